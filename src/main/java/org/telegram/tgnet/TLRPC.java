/*
 * Plain holders for protocol objects, linked by fields: a Message carries MessageMedia, which
 * points to a Document or a Photo, and a Photo lists PhotoSizes, each with its FileLocation.
 * MediaExternal stands apart, with a url and a caption. The classes have no behaviour, and object
 * fields start as null, so readers must check media, document and photo before use.
 */
package org.telegram.tgnet;

import java.util.ArrayList;

/**
 * The protocol's objects that this part of the app uses, with the fields it reads.
 */
public class TLRPC {

    public static class Message extends TLObject {
        public int id;
        public MessageMedia media;
        public String attachPath = "";
    }

    public static class MessageMedia extends TLObject {
        public Document document;
        public Photo photo;
    }

    public static class MediaExternal extends TLObject {
        public String url;
        public String caption;
    }

    public static class Document extends TLObject {
        public long id;
        public String file_name;
        public String mime_type;
        public long size;
    }

    public static class Photo extends TLObject {
        public ArrayList<PhotoSize> sizes = new ArrayList<>();
    }

    public static class PhotoSize extends TLObject {
        public int w;
        public int h;
        public int size;
        public FileLocation location;
    }

    public static class FileLocation extends TLObject {
        public long volume_id;
        public int local_id;
    }
}
