package org.telegram.ui;

import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.ui.ActionBar.BaseFragment;

import java.util.ArrayList;

/**
 * A screen over the documents of some messages; here it answers where a message's file lies.
 */
public class MessageDocumentFragment extends BaseFragment {

    private final ArrayList<MessageObject> messages;

    public MessageDocumentFragment(ArrayList<MessageObject> messages) {
        this.messages = messages;
    }

    public String getPathByMessageId(int id) {
        for (MessageObject messageObject : messages) {
            if (messageObject.getId() == id) {
                return FileLoader.getInstance(currentAccount).getPathToMessage(messageObject.messageOwner, true).toString();
            }
        }
        return null;
    }
}
