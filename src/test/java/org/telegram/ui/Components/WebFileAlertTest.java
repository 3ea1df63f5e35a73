/*
 * Drives a WebFileAlert through Robolectric. setUp resets the account, starts a LaunchActivity,
 * shows an alert whose onSend records each result, and finds the alert's content layout inside its
 * ScrollView. Each test fills fields by child index, presses the bottom bar's buttons and posts
 * didReceivedWebFile on account 0. It then checks what reached onSend, vibration, the error text
 * shown and whether the alert stays open.
 */
package org.telegram.ui.Components;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.TestSupport;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.LaunchActivity;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WebFileAlertTest {

    private LaunchActivity activity;
    /**
     * Holds each MediaExternal passed to onSend. JUnit builds a new test instance per test method,
     * so each test starts with an empty list.
     */
    private final ArrayList<TLRPC.MediaExternal> sent = new ArrayList<>();
    private WebFileAlert alert;
    private LinearLayout content;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAccount();
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        alert = new WebFileAlert(activity, null) {
            @Override
            protected void onSend(View view, TLRPC.MediaExternal result) {
                sent.add(result);
            }
        };
        alert.show();
        // Children are reached by index: 2 is the link field, 3 the caption field and 4 the
        // PickerBottomLayout, as the helpers below assume.
        content = (LinearLayout) TestSupport.findView(alert.getWindow().getDecorView(), ScrollView.class).getChildAt(0);
    }

    private EditTextBoldCursor field(int index) {
        return (EditTextBoldCursor) content.getChildAt(index);
    }

    private PickerBottomLayout bar() {
        return (PickerBottomLayout) content.getChildAt(4);
    }

    @Test
    public void pastedLinkAndCaptionReachOnSendAndSuccessCloses() {
        EditTextBoldCursor link = field(2);
        assertEquals("http://", link.getText().toString());
        assertEquals(7, link.getSelectionEnd() - link.getSelectionStart());
        activity.getSystemService(ClipboardManager.class).setPrimaryClip(ClipData.newPlainText("", "https://example.org/file.zip"));
        // The first ImageView in the content is clicked as the paste control, so the link field
        // must then hold the clipboard text.
        TestSupport.findView(content, ImageView.class).performClick();
        assertEquals("https://example.org/file.zip", link.getText().toString());
        field(3).setText("my file");

        bar().doneButton.performClick();
        assertEquals(1, sent.size());
        assertEquals("https://example.org/file.zip", sent.get(0).url);
        assertEquals("my file", sent.get(0).caption);
        // Sending alone keeps the alert open until a didReceivedWebFile result arrives.
        assertTrue(alert.isShowing());

        // A false first argument is handled as success: after the main looper advances 100 ms, the
        // alert is gone.
        NotificationCenter.getInstance(0).postNotificationName(NotificationCenter.didReceivedWebFile, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertFalse(alert.isShowing());
        // A result arriving after the alert closed must not put its text on screen.
        NotificationCenter.getInstance(0).postNotificationName(NotificationCenter.didReceivedWebFile, true, "late");
        assertFalse(TestSupport.showsText(alert.getWindow().getDecorView(), "late"));
    }

    @Test
    public void badLinksShakeErrorsShowAndCloseDismisses() {
        Vibrator vibrator = activity.getSystemService(Vibrator.class);
        // An empty link and a non-http scheme must each be refused with a vibration. The main
        // looper advances one second between the two tries.
        for (String link : new String[]{"", "ftp://example.org/a"}) {
            field(2).setText(link);
            bar().doneButton.performClick();
            assertTrue(shadowOf(vibrator).isVibrating());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(sent.isEmpty());

        // A true first argument carries an error text, which the alert shows while it stays open.
        NotificationCenter.getInstance(0).postNotificationName(NotificationCenter.didReceivedWebFile, true, "File too big");
        assertTrue(TestSupport.showsText(alert.getWindow().getDecorView(), "File too big"));
        assertTrue(alert.isShowing());

        bar().cancelButton.performClick();
        assertFalse(alert.isShowing());
    }
}
