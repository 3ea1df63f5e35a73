/*
 * Checks SaveToDownloadAlert shown over a fragment in LaunchActivity: with a path to a file
 * already on disk it offers a name and copies the file into the public Downloads folder, with no
 * path it first loads the file and reports progress, and errors or cancels end without a saved
 * file. Fragments are presented so that the result bulletin text can be found in their view.
 * Delayed UI steps are reached by advancing the main looper clock with idle.
 */
package org.telegram.ui.Components;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.telegram.messenger.FileLoader;
import org.telegram.messenger.MessageObject;
import org.telegram.messenger.TestSupport;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;
import org.telegram.ui.MessageDocumentFragment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SaveToDownloadAlertTest {

    private LaunchActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetAccount();
        activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
    }

    private BaseFragment show(BaseFragment fragment) {
        // presentFragment makes the fragment's created view the activity content, where the
        // saved-or-not message is later looked for.
        activity.presentFragment(fragment);
        return fragment;
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time, running tasks posted with delays up
        // to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void save(SaveToDownloadAlert alert, String name) {
        // Types the name into the first EditTextBoldCursor in the dialog and clicks button -1, the
        // save button.
        TestSupport.findView(alert.getWindow().getDecorView(), EditTextBoldCursor.class).setText(name);
        alert.getButton(-1).performClick();
    }

    private static File download(String name) {
        // Saved files are checked in the public Downloads directory.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name);
    }

    @Test
    public void savesFileOnDiskUnderEditedName() throws Exception {
        byte[] bytes = "the report".getBytes();
        Files.write(new File(FileLoader.getDirectory(), "71.pdf").toPath(), bytes);
        MessageObject message = TestSupport.document(71, "report.pdf", "application/pdf");
        BaseFragment fragment = show(new MessageDocumentFragment(new ArrayList<>(Collections.singletonList(message))));
        SaveToDownloadAlert alert = new SaveToDownloadAlert(activity, fragment, message, new File(FileLoader.getDirectory(), "71.pdf").getPath(), null);
        // After 300 ms the save button is visible and the name is selected up to the extension:
        // report in report.pdf is 6 characters.
        idle(300);
        EditTextBoldCursor editText = TestSupport.findView(alert.getWindow().getDecorView(), EditTextBoldCursor.class);
        assertEquals(View.VISIBLE, alert.getButton(-1).getVisibility());
        assertEquals(0, editText.getSelectionStart());
        assertEquals(6, editText.getSelectionEnd());
        // The dialog is as wide as a platform alert dialog in the same activity.
        android.app.AlertDialog platform = new android.app.AlertDialog.Builder(activity).setMessage("x").show();
        idle(10);
        assertEquals(platform.getWindow().getDecorView().getWidth(), alert.getWindow().getDecorView().getWidth());
        platform.dismiss();

        save(alert, "renamed.pdf");
        TestSupport.waitFor(() -> !alert.isShowing());
        assertArrayEquals(bytes, Files.readAllBytes(download("renamed.pdf").toPath()));
        // The bulletin for a pdf says File, unlike the Video wording for the mp4 below.
        assertTrue(TestSupport.showsText(fragment.getFragmentView(), "File saved to Downloads"));
    }

    @Test
    public void loadsFileFirstThenSaves() throws Exception {
        byte[] bytes = TestSupport.serverFile("72.mp4", 200000);
        MessageObject message = TestSupport.document(72, "clip.mp4", "video/mp4");
        BaseFragment fragment = show(new MessageDocumentFragment(new ArrayList<>(Collections.singletonList(message))));
        ArrayList<Integer> progress = new ArrayList<>();
        // The override records every progress value before passing it on, so the sequence can be
        // checked.
        SaveToDownloadAlert alert = new SaveToDownloadAlert(activity, fragment, message, null, null) {
            @Override
            public void setProgress(int value) {
                progress.add(value);
                super.setProgress(value);
            }
        };
        assertTrue(TestSupport.showsText(alert.getWindow().getDecorView(), "Loading…"));
        // With no path the dialog opens in the loading state at 0%.
        assertTrue(TestSupport.showsText(alert.getWindow().getDecorView(), "0%"));
        idle(150);
        TestSupport.waitFor(() -> progress.contains(100));
        // More than two values with the first below 100 show that progress came in steps, not only
        // as a final 100.
        assertTrue(progress.size() > 2 && progress.get(0) < 100);
        idle(600);
        // The save button is checked only after a further 600 ms of looper time.
        assertEquals(View.VISIBLE, alert.getButton(-1).getVisibility());

        save(alert, "clip2.mp4");
        TestSupport.waitFor(() -> !alert.isShowing());
        assertArrayEquals(bytes, Files.readAllBytes(download("clip2.mp4").toPath()));
        assertTrue(TestSupport.showsText(fragment.getFragmentView(), "Video saved to Downloads"));
    }

    @Test
    public void emptyNameCancelAndUnsavablePath() throws Exception {
        Files.write(new File(FileLoader.getDirectory(), "73.txt").toPath(), "x".getBytes());
        MessageObject onDisk = TestSupport.document(73, "a.txt", "text/plain");
        BaseFragment fragment = show(new MessageDocumentFragment(new ArrayList<>(Collections.singletonList(onDisk))));
        SaveToDownloadAlert alert = new SaveToDownloadAlert(activity, fragment, onDisk, new File(FileLoader.getDirectory(), "73.txt").getPath(), null);
        idle(300);
        // An empty name is refused: the dialog stays open and the device vibrates for 200 ms.
        save(alert, "");
        idle(1000);
        assertTrue(alert.isShowing());
        assertEquals(200, shadowOf(activity.getSystemService(Vibrator.class)).getMilliseconds());

        // Cancel while loading posts filesLoadCancel and the load stops.
        TestSupport.serverFile("74.bin", 8 * 1024 * 1024);
        MessageObject remote = TestSupport.document(74, "big.bin", "application/octet-stream");
        ArrayList<Integer> progress = new ArrayList<>();
        SaveToDownloadAlert loading = new SaveToDownloadAlert(activity, show(new MessageDocumentFragment(new ArrayList<>(Collections.singletonList(remote)))), remote, null, null) {
            @Override
            public void setProgress(int value) {
                // No super call here, so the dialog's own progress display is never updated in
                // this case.
                progress.add(value);
            }
        };
        idle(150);
        loading.getButton(-2).performClick();
        TestSupport.waitFor(() -> !FileLoader.getInstance(0).isLoadingFile("74.bin"));
        idle(100);
        // Cancel leaves the dialog marked canceled and closed, with no 100 reported and no partial
        // file left.
        assertTrue(loading.isCanceled());
        assertFalse(loading.isShowing());
        assertFalse(progress.contains(100));
        assertFalse(new File(FileLoader.getDirectory(), "74.bin").exists());

        // A path that can't be read shows "File not saved".
        BaseFragment plain = show(new BaseFragment());
        // The path is the file directory itself and the document has no file name, so saving
        // fails.
        SaveToDownloadAlert failing = new SaveToDownloadAlert(activity, plain, TestSupport.document(75, null, "text/plain"), FileLoader.getDirectory().getPath(), null);
        idle(300);
        failing.getButton(-1).performClick();
        TestSupport.waitFor(() -> !failing.isShowing());
        assertTrue(TestSupport.showsText(plain.getFragmentView(), "File not saved"));
    }
}
