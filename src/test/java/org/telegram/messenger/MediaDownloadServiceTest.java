/*
 * Runs MediaDownloadService end to end: queued rows in cache4.db and a scheduled flag in
 * UserConfig lead LaunchActivity's start to launch the service, which loads the queued documents,
 * shows a progress notification and stops itself. Destroying the service clears the scheduled
 * state and the notification. A second test starts the service with nothing queued and checks that
 * a late reply after destroy is ignored.
 */
package org.telegram.messenger;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.telegram.tgnet.ConnectionsManager;
import org.telegram.ui.LaunchActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MediaDownloadServiceTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Fresh account singletons, so UserConfig and the queue are read anew.
        TestSupport.resetAccount();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void scheduledDownloadRunsFromAppStart() throws Exception {
        byte[] pdf = TestSupport.serverFile("501.pdf", 70000);
        byte[] video = TestSupport.serverFile("502.mp4", 1000);
        TestSupport.serverFile("503.txt", 10);
        File onDisk = new File(FileLoader.getDirectory(), "503.txt");
        // 503.txt is already on disk with other content; it must keep that content, so files
        // already present are not loaded again.
        Files.write(onDisk.toPath(), "kept".getBytes());
        TestSupport.queueDocument(1, 501, "report.pdf", "application/pdf", pdf.length);
        TestSupport.queueDocument(2, 502, "clip.mp4", "video/mp4", video.length);
        TestSupport.queueDocument(3, 503, "note.txt", "text/plain", 10);
        UserConfig.getInstance(0).setDownloadScheduled(true);

        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MediaDownloadService.class.getName(), started.getComponent().getClassName());
        // A second activity creation must start no second service.
        Robolectric.buildActivity(LaunchActivity.class).setup();
        assertNull("started once", shadowOf(app).getNextStartedService());

        // The service is built from the captured intent and started by hand, as Robolectric
        // records started services without running them.
        ServiceController<MediaDownloadService> service = Robolectric.buildService(MediaDownloadService.class, started).create().startCommand(0, 1);
        Intent[] stopped = new Intent[1];
        TestSupport.waitFor(() -> (stopped[0] = shadowOf(app).getNextStoppedService()) != null);
        assertEquals(MediaDownloadService.class.getName(), stopped[0].getComponent().getClassName());

        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1011);
        String text = notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
        // The last progress text is one or two digits and a percent sign, 1% to 99%, so neither 0%
        // nor 100% is shown.
        assertTrue(text, text.matches("[1-9][0-9]?%"));
        assertEquals("Cancel", notification.actions[0].title.toString());
        // Tapping the notification opens LaunchActivity.
        assertEquals(LaunchActivity.class.getName(), shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertArrayEquals(pdf, Files.readAllBytes(new File(FileLoader.getDirectory(), "501.pdf").toPath()));
        assertArrayEquals(video, Files.readAllBytes(new File(FileLoader.getDirectory(), "502.mp4").toPath()));
        assertEquals("kept", new String(Files.readAllBytes(onDisk.toPath())));

        // Destroy must clear the flag in memory and in the userconfig0 preferences, end
        // checkingDownload and cancel the notification.
        service.destroy();
        assertFalse(UserConfig.getInstance(0).downloadScheduled);
        assertFalse(app.getSharedPreferences("userconfig0", 0).getBoolean("downloadScheduled", true));
        assertFalse(MessagesController.getInstance(0).checkingDownload);
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1011));
    }

    @Test
    public void emptyQueueStopsAtOnce() throws Exception {
        // The test posts its late reply under the guid one above the one taken here, taken before
        // the service makes its request.
        int guid = ConnectionsManager.generateClassGuid() + 1;
        // Started with no intent and an empty queue, the service stops itself, but its
        // notification remains until destroy.
        ServiceController<MediaDownloadService> service = Robolectric.buildService(MediaDownloadService.class).create().startCommand(0, 1);
        TestSupport.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        assertNotEquals(null, shadowOf(app.getSystemService(NotificationManager.class)).getNotification(1011));
        // A reply to its request that comes after destroy loads nothing.
        service.destroy();
        ArrayList<MessageObject> late = new ArrayList<>(Collections.singletonList(TestSupport.document(601, "a.bin", "application/octet-stream")));
        // A messagesDidLoad post for account 0 carrying document 601 under that guid.
        NotificationCenter.getInstance(0).postNotificationName(NotificationCenter.messagesDidLoad, 0L, 1, late, true, 0, 0, 0, 0, 1, true, guid);
        assertTrue(DownloadManagerController.getInstance(0).loadMediaQueue.isEmpty());
    }
}
