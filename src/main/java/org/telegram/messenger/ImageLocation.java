package org.telegram.messenger;

import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

/**
 * Where an image is loaded from: one size of a photo.
 */
public class ImageLocation {

    public TLRPC.PhotoSize photoSize;

    public static ImageLocation getForObject(TLRPC.PhotoSize photoSize, TLObject object) {
        if (photoSize == null || photoSize.location == null || !(object instanceof TLRPC.Photo)) {
            return null;
        }
        ImageLocation imageLocation = new ImageLocation();
        imageLocation.photoSize = photoSize;
        return imageLocation;
    }
}
