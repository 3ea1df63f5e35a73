package org.telegram.messenger;

/**
 * Small shared helpers.
 */
public class Utilities {

    public interface Callback<T> {
        void run(T arg);
    }
}
