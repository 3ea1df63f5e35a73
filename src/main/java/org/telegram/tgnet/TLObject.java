package org.telegram.tgnet;

/**
 * Base of the protocol's objects.
 */
public class TLObject {
}
