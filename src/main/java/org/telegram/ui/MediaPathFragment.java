package org.telegram.ui;

import org.telegram.messenger.MessageObject;

import java.util.ArrayList;

/**
 * A screen over the media of some messages; here it answers where a message's file lies. The
 * media of this app has one quality.
 */
public class MediaPathFragment extends MessageDocumentFragment {

    public MediaPathFragment(ArrayList<MessageObject> messages) {
        super(messages);
    }

    public String getPathByMessageId(int id, int quality) {
        return getPathByMessageId(id);
    }
}
