/*
 * Creates bulletins that share one look: white 15dp text with 14dp padding on a nearly opaque
 * background, placed in the FrameLayout given at construction. The public methods differ only in
 * text source, background colour and duration. Each call builds a fresh TextView and Bulletin,
 * which the caller still has to show.
 */
package org.telegram.ui.Components;

import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.LocaleController;
import org.telegram.messenger.R;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;

/**
 * Makes the app's bulletins in a fragment's or a sheet's FrameLayout.
 */
public class BulletinFactory {

    /**
     * Each type carries the string resource that createDownloadBulletin shows; UNKNOWN gives the
     * generic file message.
     */
    public enum FileType {
        PHOTO_TO_DOWNLOADS(R.string.PhotoSavedToDownloads),
        VIDEO_TO_DOWNLOADS(R.string.VideoSavedToDownloads),
        GIF_TO_DOWNLOADS(R.string.GifSavedToDownloads),
        UNKNOWN(R.string.FileSavedToDownloads);

        private final int textRes;

        FileType(int textRes) {
            this.textRes = textRes;
        }
    }

    private final FrameLayout containerLayout;

    public static BulletinFactory of(BaseFragment fragment) {
        // The fragment's view must already exist; before createView it is null, and create fails
        // when it asks for a context.
        return new BulletinFactory(fragment.getFragmentView());
    }

    public static BulletinFactory of(FrameLayout containerLayout, Theme.ResourcesProvider resourcesProvider) {
        return new BulletinFactory(containerLayout);
    }

    private BulletinFactory(FrameLayout containerLayout) {
        this.containerLayout = containerLayout;
    }

    private Bulletin create(CharSequence text, int backgroundColor, int duration) {
        TextView textView = new TextView(containerLayout.getContext());
        textView.setText(text);
        textView.setTextColor(0xffffffff);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        // The top byte 0xf0 of the colours passed in, 240 of 255, leaves the background slightly
        // see-through.
        textView.setBackgroundColor(backgroundColor);
        int padding = AndroidUtilities.dp(14);
        textView.setPadding(padding, padding, padding, padding);
        return new Bulletin(containerLayout, textView, duration);
    }

    public Bulletin createDownloadBulletin(FileType fileType, Theme.ResourcesProvider resourcesProvider) {
        return create(LocaleController.getString(fileType.textRes), 0xf0333333, Bulletin.DURATION_SHORT);
    }

    public Bulletin createErrorBulletin(CharSequence text, Theme.ResourcesProvider resourcesProvider) {
        return create(text, 0xf0c62828, Bulletin.DURATION_SHORT);
    }

    public Bulletin createInfoBulletin(CharSequence text, boolean longDuration) {
        // true keeps the bulletin for DURATION_LONG, 2750, instead of DURATION_SHORT, 1500.
        return create(text, 0xf0333333, longDuration ? Bulletin.DURATION_LONG : Bulletin.DURATION_SHORT);
    }
}
