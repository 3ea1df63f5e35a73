/*
 * Drives DownloadManagerController for account 0 against files placed in the server folder by
 * TestSupport, checking what lands in FileLoader's directory, when the download service is stopped
 * and what stays in loadMediaQueue. Messages are built as documents or photos and keyed by their
 * download id; background loads are awaited with TestSupport.waitFor, which also runs main looper
 * tasks. Files on disk are named by id, such as 7.bin for document 7 or 6_800.jpg for a photo
 * size.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.util.SparseArray;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.telegram.tgnet.TLRPC;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerControllerTest {

    private Application app;
    private DownloadManagerController controller;

    @Before
    public void setUp() throws Exception {
        // Fresh account singletons, so the controller and its queue are new in each test.
        TestSupport.resetAccount();
        app = RuntimeEnvironment.getApplication();
        controller = DownloadManagerController.getInstance(0);
    }

    @After
    public void tearDown() {
        // Reloads the stored config, undoing the download window fields that downloadWindow sets
        // only in memory.
        SharedConfig.loadConfig();
    }

    private static MessageObject document(int id) {
        return TestSupport.document(id, "a.bin", "application/octet-stream");
    }

    /** A photo message whose sizes are side x 3/4 side, named volume_side.jpg. */
    private static MessageObject photo(int id, int volume, int... sides) {
        TLRPC.Message message = new TLRPC.Message();
        message.id = id;
        message.media = new TLRPC.MessageMedia();
        message.media.photo = new TLRPC.Photo();
        for (int side : sides) {
            TLRPC.PhotoSize size = new TLRPC.PhotoSize();
            size.w = side;
            // Height is three quarters of the side in integer math, so 90 gives 90 x 67 and 800
            // gives 800 x 600.
            size.h = side * 3 / 4;
            size.location = new TLRPC.FileLocation();
            size.location.volume_id = volume;
            size.location.local_id = side;
            message.media.photo.sizes.add(size);
        }
        return new MessageObject(0, message);
    }

    private static SparseArray<MessageObject> messages(MessageObject... objects) {
        SparseArray<MessageObject> array = new SparseArray<>();
        for (MessageObject object : objects) {
            array.put(object.getDownloadId(), object);
        }
        return array;
    }

    @Test
    public void downloadFileLoadsOneMessageThenRunsRunnable() throws Exception {
        byte[] bytes = TestSupport.serverFile("7.bin", 5000);
        AtomicBoolean ran = new AtomicBoolean();
        controller.downloadFile(document(7), () -> ran.set(true));
        assertTrue(controller.isLoading());
        TestSupport.waitFor(() -> !controller.isLoading());
        assertTrue(ran.get());
        assertArrayEquals(bytes, Files.readAllBytes(new File(FileLoader.getDirectory(), "7.bin").toPath()));
    }

    @Test
    public void failedFileCountsAsFinished() throws Exception {
        TestSupport.serverFile("11.bin", 100);
        // Only 11.bin exists on the server, so message 10 fails, yet the run still ends and the
        // service is stopped.
        controller.downloadFiles(messages(document(10), document(11)), true);
        TestSupport.waitFor(() -> !controller.isLoading());
        assertNotNull(shadowOf(app).getNextStoppedService());
        assertTrue(new File(FileLoader.getDirectory(), "11.bin").exists());
        assertFalse(new File(FileLoader.getDirectory(), "10.bin").exists());
    }

    @Test
    public void messagesWithNothingToLoadStillFinish() throws Exception {
        TestSupport.serverFile("51.bin", 100);
        Files.write(new File(FileLoader.getDirectory(), "52.bin").toPath(), new byte[1]);
        TLRPC.Message noMedia = new TLRPC.Message();
        noMedia.id = 50;
        noMedia.media = new TLRPC.MessageMedia();
        // One message has no document or photo and 52.bin is already on disk, so only 51 needs a
        // load; the run must still finish.
        controller.downloadFiles(messages(new MessageObject(0, noMedia), document(51), document(52)), true);
        TestSupport.waitFor(() -> !controller.isLoading());
        assertNotNull(shadowOf(app).getNextStoppedService());
    }

    @Test
    public void cancelAllFilesEmptiesQueueAndStops() throws Exception {
        TestSupport.serverFile("20.bin", 100);
        AtomicBoolean reload = new AtomicBoolean();
        // Records whether downloadListNeedRelaod is posted for account 0.
        NotificationCenter.getInstance(0).addObserver((id, account, args) -> reload.set(true), NotificationCenter.downloadListNeedRelaod);
        controller.downloadFiles(messages(document(20)), true);
        controller.cancelAllFiles();
        // Cancelling is seen at once: loading is false and the reload notice was posted before
        // returning; only the service stop needs a looper idle.
        assertFalse(controller.isLoading());
        assertTrue(reload.get());
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(app).getNextStoppedService());
        // A photo load in progress stops too.
        TestSupport.serverFile("7_800.jpg", 4 << 20);
        controller.downloadFiles(messages(photo(70, 7, 800)), true);
        TestSupport.waitFor(() -> FileLoader.getInstance(0).isLoadingFile("7_800.jpg"));
        controller.cancelAllFiles();
        TestSupport.waitFor(() -> !FileLoader.getInstance(0).isLoadingFile("7_800.jpg"));
        assertFalse(new File(FileLoader.getDirectory(), "7_800.jpg").exists());
    }

    @Test
    public void refreshListDropsListedMessages() {
        controller.downloadFiles(messages(document(30), document(31)), true);
        controller.refreshList(new ArrayList<>(Collections.singletonList(30)));
        // The queue is keyed by file name, so dropping message 30 leaves only 31.bin.
        assertEquals(Collections.singleton("31.bin"), controller.loadMediaQueue.keySet());
    }

    @Test
    public void downloadWindow() throws Exception {
        Calendar calendar = Calendar.getInstance();
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        // Wrapping midnight, from now until a minute before.
        SharedConfig.autoDownloadStartTime = Math.max(now, 1);
        SharedConfig.autoDownloadEndTime = Math.max(now, 1) - 1;
        assertTrue(controller.needDownload());
        // Within one day, away from now.
        SharedConfig.autoDownloadStartTime = now < 720 ? now + 1 : 0;
        SharedConfig.autoDownloadEndTime = now < 720 ? 1439 : now - 1;
        assertFalse(controller.needDownload());
        // Progress outside the window cancels all before any progress is reported.
        TestSupport.serverFile("40.bin", 100);
        AtomicBoolean reported = new AtomicBoolean();
        controller.setDelegate((progress, forced) -> reported.set(true));
        // Called with false instead of true; outside the window the queue empties and the service
        // stops, while the delegate never receives a report.
        controller.downloadFiles(messages(document(40), document(41)), false);
        TestSupport.waitFor(() -> controller.loadMediaQueue.isEmpty());
        assertNotNull(shadowOf(app).getNextStoppedService());
        assertFalse(reported.get());
    }

    @Test
    public void photoLoadsClosestSize() throws Exception {
        byte[] bytes = TestSupport.serverFile("6_800.jpg", 300);
        TestSupport.serverFile("6_2560.jpg", 900);
        // Only the 800 and 2560 sizes exist on the server; the load must pick 800 and leave 2560
        // untouched.
        controller.downloadFile(photo(60, 6, 90, 800, 2560), null);
        TestSupport.waitFor(() -> !controller.isLoading());
        assertArrayEquals(bytes, Files.readAllBytes(new File(FileLoader.getDirectory(), "6_800.jpg").toPath()));
        assertFalse(new File(FileLoader.getDirectory(), "6_2560.jpg").exists());
        // A null size list gives null rather than throwing.
        assertNull(FileLoader.getClosestPhotoSizeWithSize(null, 1280));
    }
}
