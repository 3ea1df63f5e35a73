package org.telegram.ui.ActionBar;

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
    };

    public static int getColor(int key, ResourcesProvider provider) {
        return provider != null ? provider.getColor(key) : defaultColors[key];
    }
}
