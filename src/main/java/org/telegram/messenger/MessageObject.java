/*
 * Wraps a TLRPC.Message and derives what the save code asks of it: its document or photo sizes,
 * the file name FileLoader uses, kind checks based on the mime type, and whether its file is
 * already in the media folder.
 */
package org.telegram.messenger;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.util.ArrayList;

/**
 * A message with what the app derives from it: its media, file name and whether that file is on
 * disk.
 */
public class MessageObject {

    public TLRPC.Message messageOwner;
    public ArrayList<TLRPC.PhotoSize> photoThumbs;
    public TLObject photoThumbsObject;
    public boolean mediaExists;
    public int qualityToSave;

    public MessageObject(int accountNum, TLRPC.Message message) {
        messageOwner = message;
        // Only a photo sets photoThumbs; for documents they stay null.
        if (message.media != null && message.media.photo != null) {
            photoThumbs = message.media.photo.sizes;
            photoThumbsObject = message.media.photo;
        }
        // Checks the disk once, on whatever thread builds the object.
        mediaExists = FileLoader.getInstance(accountNum).getPathToMessage(message, true).exists();
    }

    public int getId() {
        return messageOwner.id;
    }

    /**
     * Same value as getId: the message id.
     */
    public int getDownloadId() {
        return messageOwner.id;
    }

    public TLRPC.Document getDocument() {
        return messageOwner.media != null ? messageOwner.media.document : null;
    }

    public String getFileName() {
        return FileLoader.getMessageFileName(messageOwner);
    }

    /**
     * The document's own file name, or "" when it has none.
     */
    public static String getFileNameForSave(TLRPC.Message message) {
        if (message.media != null && message.media.document != null && message.media.document.file_name != null) {
            return message.media.document.file_name;
        }
        return "";
    }

    /**
     * Prefix match on the mime type, so "audio/" covers every audio subtype; a missing document or
     * mime type gives false.
     */
    private boolean isMime(String prefix) {
        TLRPC.Document document = getDocument();
        return document != null && document.mime_type != null && document.mime_type.startsWith(prefix);
    }

    public boolean isGif() {
        return isMime("image/gif");
    }

    public boolean isPhoto() {
        // Goes by media.photo, not by a mime type, so a document is never a photo here.
        return messageOwner.media != null && messageOwner.media.photo != null;
    }

    public boolean isMusic() {
        return isMime("audio/");
    }

    public static boolean isVideoDocument(TLRPC.Document document) {
        return document != null && document.mime_type != null && document.mime_type.startsWith("video/");
    }

    public boolean isVideo() {
        return isVideoDocument(getDocument());
    }

    /**
     * No secret chats or self-destructing media exist in this app.
     */
    public boolean shouldEncryptPhotoOrVideo() {
        return false;
    }
}
