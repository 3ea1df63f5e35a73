/*
 * Resolves colour keys to ARGB values and builds ripple drawables. Each key constant is an index
 * into defaultColors, so a new key needs an entry at the same position. With no provider, a key
 * outside 0 to 17 throws. A non-null ResourcesProvider answers every key itself, and the palette
 * is not consulted.
 */
package org.telegram.ui.ActionBar;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

/**
 * The app's colours: one light palette, indexed by key; a ResourcesProvider may give its own.
 */
public class Theme {

    public interface ResourcesProvider {
        int getColor(int key);
    }

    public static final int key_dialogTextBlack = 0;
    public static final int key_dialogTextLink = 1;
    public static final int key_dialogLineProgress = 2;
    public static final int key_dialogLineProgressBackground = 3;
    public static final int key_dialogTextGray2 = 4;
    public static final int key_dialogInputField = 5;
    public static final int key_dialogInputFieldActivated = 6;
    public static final int key_text_RedRegular = 7;
    public static final int key_windowBackgroundWhiteBlackText = 8;
    public static final int key_dialogTextGray4 = 9;
    public static final int key_picker_enabledButton = 10;
    public static final int key_divider = 11;
    public static final int key_windowBackgroundWhiteHintText = 12;
    public static final int key_windowBackgroundWhiteBlueHeader = 13;
    public static final int key_windowBackgroundWhiteInputField = 14;
    public static final int key_windowBackgroundWhiteInputFieldActivated = 15;
    public static final int key_dialogBackground = 16;
    public static final int key_dialogTextBlue2 = 17;

    /**
     * Entries are in key order; for example key_divider, 11, reads the twelfth entry, 0xffd9d9d9.
     */
    private static final int[] defaultColors = {
            0xff222222, // dialogTextBlack
            0xff2678b6, // dialogTextLink
            0xff527da3, // dialogLineProgress
            0xffdbdbdb, // dialogLineProgressBackground
            0xff757575, // dialogTextGray2
            0xffdbdbdb, // dialogInputField
            0xff37a9f0, // dialogInputFieldActivated
            0xffcc2929, // text_RedRegular
            0xff222222, // windowBackgroundWhiteBlackText
            0xff808080, // dialogTextGray4
            0xff19a7e8, // picker_enabledButton
            0xffd9d9d9, // divider
            0xffa8a8a8, // windowBackgroundWhiteHintText
            0xff3e7fb7, // windowBackgroundWhiteBlueHeader
            0xffdbdbdb, // windowBackgroundWhiteInputField
            0xff37a9f0, // windowBackgroundWhiteInputFieldActivated
            0xffffffff, // dialogBackground
            0xff3a8ccf, // dialogTextBlue2
    };

    /**
     * A ripple in the given colour: type 1 is borderless, of the given radius; others fill the
     * view.
     */
    public static Drawable createSelectorDrawable(int color, int maskType, int radius) {
        // The mask limits where the ripple draws: the opaque white ColorDrawable bounds it to the
        // view, while a null mask lets it spread past the view's edges.
        RippleDrawable drawable = new RippleDrawable(ColorStateList.valueOf(color), null, maskType == 1 ? null : new ColorDrawable(0xffffffff));
        // setRadius exists only from API 23; on older versions a borderless ripple keeps its
        // default size and the radius argument is ignored.
        if (maskType == 1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            drawable.setRadius(radius);
        }
        return drawable;
    }

    public static int getColor(int key, ResourcesProvider provider) {
        // Example: getColor(key_dialogTextLink, null) returns 0xff2678b6.
        return provider != null ? provider.getColor(key) : defaultColors[key];
    }
}
