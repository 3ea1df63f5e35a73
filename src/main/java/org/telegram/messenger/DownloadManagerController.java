/*
 * Downloads media for a batch of messages for one account in the background and reports combined
 * progress. downloadFiles stores the batch, registers for file events and calls start. start
 * queues each file name whose media is missing and runs a worker thread that posts loads to the UI
 * thread, waiting on a latch once enough loads are in flight. Finished or failed file events
 * remove names from loadMediaQueue and call calcProgress, which adds that file's share, releases
 * the worker and, once the queue is empty, unregisters and stops MediaDownloadService. Progress
 * events reach the delegate at most once a second, and the whole batch is cancelled when the time
 * is outside the auto-download window and the run was not forced.
 */
package org.telegram.messenger;

import android.content.Intent;
import android.os.SystemClock;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLRPC;

public class DownloadManagerController extends BaseController implements NotificationCenter.NotificationCenterDelegate {

    /**
     * sync guards replacing the worker thread in cancelAllFiles and refreshList; queueSync guards
     * lastCountAdded and the progress step in calcProgress.
     */
    private final Object sync = new Object();
    private Thread thread;
    /**
     * Loads the worker has started that have not yet ended; the worker compares it with
     * SharedConfig.theredDownloadCount to decide whether to wait.
     */
    private int lastCountAdded;

    /**
     * Percent from 0 to 100 earned by files that have ended.
     */
    private float finishedProgress;
    private SparseArray<MessageObject> messageObjects;

    /**
     * Maps file name to download id for batch files still expected; an empty map marks the batch
     * as done.
     */
    public HashMap<String, Integer> loadMediaQueue = new HashMap<>();

    private final Object queueSync = new Object();
    /**
     * The latch the worker blocks on; calcProgress counts it down when a queued file ends.
     */
    private CountDownLatch waitingForFile;

    private DownloadDelegate delegate;

    /**
     * Latest total and loaded byte counts per file name, taken from progress events; a file's
     * entries are dropped when it ends.
     */
    private HashMap<String, Long> lastTotalSize = new HashMap<>();
    private HashMap<String, Long> lastLoadedSize = new HashMap<>();
    /**
     * When true, needDownload ignores the scheduled window. downloadFile sets it, and
     * downloadFiles takes it from its caller.
     */
    private boolean forceDownload;

    /**
     * Elapsed-realtime millis of the last progress sent to the delegate; 0 before the first.
     */
    long lastProgressTime;

    /**
     * Wall-clock time of the last progress event, or of start; checkProxy treats a gap of over a
     * minute as a stalled connection.
     */
    private long currentNextCheckTime;

    /**
     * Runs every minute on the UI thread while a VPN is active. It cancels any pending copy of
     * itself before rescheduling, so only one stays queued. Once the VPN flag is off it returns
     * without rescheduling, which ends the cycle.
     */
    private Runnable checkProxy = new Runnable() {
        @Override
        public void run() {
            if (!SharedConfig.activedVpn)
                return;
            long currentTimeMillis = System.currentTimeMillis();
            // Example: with the last event 90 s ago, the mark is older than now minus 60 s, so a
            // new server is requested.
            if (currentNextCheckTime < currentTimeMillis - 60 * 1000) {
                ConnectionsManager.getInstance(currentAccount).onRequestNewServer(true, false);
            }
            AndroidUtilities.cancelRunOnUIThread(this);
            AndroidUtilities.runOnUIThread(this, 60 * 1000);
        }
    };

    /**
     * Loads are posted to the UI thread because the worker thread calls this. The runnable runs
     * right after loadFile is called, not when the file completes. A queued message whose load
     * does not start counts as finished at once, as no file event will remove it.
     */
    private void addMessageToLoad(final MessageObject msgObject, Runnable runnable) {

        AndroidUtilities.runOnUIThread(() -> {
            loadFile(msgObject);
            // remove returns null for a name a file event has already taken out, so calcProgress
            // runs at most once per name.
            if (!getFileLoader().isLoadingFile(msgObject.getFileName()) && loadMediaQueue.remove(msgObject.getFileName()) != null) {
                calcProgress();
            }
            if (runnable != null) {
                runnable.run();
            }
        });
    }

    /**
     * Counts one ended file: it lowers the in-flight count, adds the file's share to
     * finishedProgress, releases the waiting worker and checks whether the queue is empty.
     */
    private void calcProgress() {
        synchronized (queueSync) {
            lastCountAdded--;
            if (messageObjects != null) {
                int size = messageObjects.size();
                // Each file's share is 100 divided by the batch size; with 4 messages each ended
                // file adds 25.
                finishedProgress += 100f / size;
            }
            if (waitingForFile != null) {
                waitingForFile.countDown();
            }
            checkIfFinished(false);
        }
    }

    /**
     * Sums all values, so an empty map gives 0. The result is a float, so the caller's division is
     * fractional.
     */
    private float calcTotal(HashMap<String, Long> hashMap) {
        long total = 0;
        for (Map.Entry<String, Long> entry : hashMap.entrySet()) {
            total += entry.getValue();
        }
        return total;
    }

    /**
     * Ends the batch when no queued file is left, or when forced. The proxy check is stopped;
     * then, on the UI thread, the file observers are removed, the size maps cleared and
     * MediaDownloadService stopped.
     */
    private void checkIfFinished(boolean forced) {
        if (loadMediaQueue.size() == 0 || forced) {
            if (SharedConfig.activedVpn) {
                AndroidUtilities.cancelRunOnUIThread(checkProxy);
            }
            AndroidUtilities.runOnUIThread(() -> {
                getNotificationCenter().removeObserver(this, NotificationCenter.fileLoaded);
                getNotificationCenter().removeObserver(this, NotificationCenter.fileLoadProgressChanged);
                getNotificationCenter().removeObserver(this, NotificationCenter.fileLoadFailed);
                if (lastTotalSize != null && lastLoadedSize != null) {
                    lastTotalSize.clear();
                    lastLoadedSize.clear();
                }
                Intent service = new Intent(ApplicationLoader.applicationContext, MediaDownloadService.class);
                ApplicationLoader.applicationContext.stopService(service);
            });
        }
    }

    /**
     * One controller per account slot, created lazily. The double check under the class lock makes
     * concurrent first callers share one instance. num must be 0 to 3, as any other index throws.
     */
    private static volatile DownloadManagerController[] Instance = new DownloadManagerController[4];

    public static DownloadManagerController getInstance(int num) {
        DownloadManagerController localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (DownloadManagerController.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new DownloadManagerController(num);
                }
            }
        }
        return localInstance;
    }

    public DownloadManagerController(int num) {
        super(num);
    }

    /**
     * Starts a FileLoader load for a message whose media is missing. A document is loaded
     * directly; without one, the photo size closest to the display photo size is used. Videos pass
     * 1 where the other calls pass 0. The last argument becomes 2 when the media must be
     * encrypted, and for plain documents only when they are video documents.
     */
    private void loadFile(final MessageObject msgObject) {
        if (msgObject.mediaExists) {
            return;
        }
        TLRPC.Document document = msgObject.getDocument();
        TLRPC.PhotoSize photoSize = null;
        if (document == null) {
            photoSize = FileLoader.getClosestPhotoSizeWithSize(msgObject.photoThumbs, AndroidUtilities.getPhotoSize());
        }
        // With neither a document nor a photo size nothing loads, and addMessageToLoad then clears
        // the queue entry.
        if (document == null && photoSize == null) {
            return;
        }
        if (msgObject.isVideo()) {
            if (document == null) {
                return;
            }
            getFileLoader().loadFile(document, msgObject, 1, msgObject.shouldEncryptPhotoOrVideo() ? 2 : 0);
        } else {
            if (document == null) {
                getFileLoader().loadFile(ImageLocation.getForObject(photoSize, msgObject.photoThumbsObject), msgObject, null, 0, msgObject.shouldEncryptPhotoOrVideo() ? 2 : 0);
            } else {
                getFileLoader().loadFile(document, msgObject, 0, MessageObject.isVideoDocument(document) && msgObject.shouldEncryptPhotoOrVideo() ? 2 : 0);
            }
        }
    }

    /**
     * Cancels only files FileLoader reports as loading, and ends the worker thread. Clearing
     * delegate stops progress from reaching the service. The forced finish stops the service even
     * with entries left.
     */
    public void cancelAllFiles() {
        // Before the first batch is set there is nothing to cancel.
        if (messageObjects == null) return;
        int size = messageObjects.size();
        for (int a = 0; a < size; a++) {
            MessageObject messageObject = messageObjects.valueAt(a);
            if (getFileLoader().isLoadingFile(messageObject.getFileName())) {
                getFileLoader().cancelLoadFile(messageObject.getFileName());
            }
        }
        synchronized (sync) {
            if (thread != null) {
                // The interrupt breaks the worker out of its latch wait. The resulting
                // InterruptedException is caught in the worker, and its loop ends.
                thread.interrupt();
                thread = null;
            }
        }
        delegate = null;
        if (loadMediaQueue.size() > 0) {
            loadMediaQueue.clear();
        }
        // Asks listeners to reload the download list.
        getNotificationCenter().postNotificationName(NotificationCenter.downloadListNeedRelaod);
        checkIfFinished(true);
    }

    /**
     * Cancels one file only if it is loading, and does not touch loadMediaQueue itself.
     */
    public void cancelDownloadFile(MessageObject messageObject) {
        if (messageObject == null) return;
        String fileName = messageObject.getFileName();
        if (getFileLoader().isLoadingFile(fileName)) {
            getFileLoader().cancelLoadFile(fileName);
        }
    }

    @Override
    public void didReceivedNotification(int id, int account, Object... args) {
        // Finished and failed loads count the same. Names not in loadMediaQueue belong to other
        // loads and are ignored.
        if (id == NotificationCenter.fileLoaded || id == NotificationCenter.fileLoadFailed) {
            String fileName = (String) args[0];
            Integer index = loadMediaQueue.remove(fileName);
            if (index != null) {
                lastTotalSize.remove(fileName);
                lastLoadedSize.remove(fileName);
                calcProgress();
            }
        } else if (id == NotificationCenter.fileLoadProgressChanged) {
            // Any progress event counts as connection activity for checkProxy.
            currentNextCheckTime = System.currentTimeMillis();
            // Outside the scheduled window and not forced, the first progress event cancels the
            // whole batch.
            if (!needDownload()) {
                cancelAllFiles();
            } else {
                if (delegate != null && messageObjects != null) {
                    String fileName = (String) args[0];
                    Long loadedSize = (Long) args[1];
                    Long totalSize = (Long) args[2];
                    // args hold the file name, the loaded bytes and the total bytes.
                    lastTotalSize.put(fileName, totalSize);
                    lastLoadedSize.put(fileName, loadedSize);
                    // Combined progress of the files still loading, capped at 1. With
                    // finishedProgress 50, 4 messages and itemProgress 0.4: 50 + 0.4 / 4 * 100 =
                    // 60.
                    float itemProgress = Math.min(1f, calcTotal(lastLoadedSize) / calcTotal(lastTotalSize));
                    final int p = (int) (finishedProgress + itemProgress / messageObjects.size() * 100);
                    long tms = SystemClock.elapsedRealtime();
                    // At most one update per second. elapsedRealtime does not jump when the wall
                    // clock is changed. The flag is true only while the files still loading have
                    // loaded nothing.
                    if (lastProgressTime == 0 || lastProgressTime < tms - 1000) {
                        lastProgressTime = tms;
                        delegate.currentProgress(p, itemProgress == 0);
                    }
                }
            }
        }
    }

    public void downloadFile(MessageObject object, Runnable runnable) {
        if (object == null) {
            return;
        }
        getNotificationCenter().addObserver(this, NotificationCenter.fileLoadFailed);
        getNotificationCenter().addObserver(this, NotificationCenter.fileLoaded);
        getNotificationCenter().addObserver(this, NotificationCenter.fileLoadProgressChanged);
        // A single file requested this way ignores the scheduled window.
        forceDownload = true;
        try {
            if (!object.mediaExists) {
                // On first use, the batch becomes just this message.
                if (messageObjects == null) {
                    messageObjects = new SparseArray<>();
                    messageObjects.put(object.getDownloadId(), object);
                }
                // Every batch file name is queued again, so the batch counts as unfinished until a
                // file event removes each one.
                int size = messageObjects.size();
                for (int i = 0; i < size; i++) {
                    MessageObject messageObject = messageObjects.valueAt(i);
                    String fileName = messageObject.getFileName();
                    loadMediaQueue.put(fileName, messageObject.getDownloadId());
                }
                addMessageToLoad(object, runnable);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Entry point for a batch; null or empty input is ignored. fromService becomes forceDownload,
     * so a forced batch skips the schedule check. The array itself is stored, and the worker
     * thread reads it.
     */
    public void downloadFiles(SparseArray<MessageObject> messages, boolean fromService) {
        if (messages == null || messages.size() == 0) {
            return;
        }
        forceDownload = fromService;
        messageObjects = messages;
        getNotificationCenter().addObserver(this, NotificationCenter.fileLoadFailed);
        getNotificationCenter().addObserver(this, NotificationCenter.fileLoaded);
        getNotificationCenter().addObserver(this, NotificationCenter.fileLoadProgressChanged);
        start();
    }


    /**
     * True only for forced runs with files still queued; a scheduled batch reports false even
     * while it is loading.
     */
    public boolean isLoading() {
        if (forceDownload && loadMediaQueue != null && loadMediaQueue.size() != 0) {
            return true;
        }
        return false;
    }

    /**
     * Compares minutes since midnight with the configured window, both ends inclusive. When start
     * is before end, the window lies within one day. Otherwise it wraps past midnight: with start
     * 1320 and end 360, times 1410 and 180 are inside and 720 is not. Equal start and end fall
     * into the wrapping branch and cover the whole day.
     */
    public boolean needDownload() {
        if (forceDownload) {
            return true;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        int currentTime = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);

        if (SharedConfig.autoDownloadStartTime < SharedConfig.autoDownloadEndTime) {
            if (SharedConfig.autoDownloadStartTime <= currentTime && currentTime <= SharedConfig.autoDownloadEndTime) {
                return true;
            } else {
                return false;
            }
        } else {
            if (SharedConfig.autoDownloadStartTime <= currentTime && currentTime <= 24 * 60 || 0 <= currentTime && currentTime <= SharedConfig.autoDownloadEndTime) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * Removes the listed ids from the batch and restarts it: the running worker is interrupted,
     * and start rebuilds the counters and the queue. Each id is looked up as a batch key, and the
     * message found is removed by its download id.
     */
    public void refreshList(ArrayList<Integer> messages) {
        synchronized (sync) {
            if (thread != null) {
                try {
                    thread.interrupt();
                } catch (Exception ignore) {
                }
                thread = null;
            }
            if (messages != null && messageObjects != null) {
                int size = messages.size();
                for (int a = 0; a < size; a++) {
                    if (a >= messages.size()) {
                        break;
                    }
                    int mid = messages.get(a);
                    MessageObject messageObject = messageObjects.get(mid);
                    if (messageObject != null) {
                        messageObjects.remove(messageObject.getDownloadId());
                    }
                }
            }
            start();
        }
    }

    public void setDelegate(DownloadDelegate downloadDelegate) {
        delegate = downloadDelegate;
    }

    /**
     * Resets progress, arms the proxy check when a VPN is active, rebuilds loadMediaQueue from the
     * batch and launches a new worker. Callers must have set messageObjects first.
     */
    public void start() {
        lastCountAdded = 0;
        finishedProgress = 0;
        if (SharedConfig.activedVpn) {
            currentNextCheckTime = System.currentTimeMillis();
            AndroidUtilities.cancelRunOnUIThread(checkProxy);
            AndroidUtilities.runOnUIThread(checkProxy, 60 * 1000);
        }
        loadMediaQueue.clear();
        int size = messageObjects.size();
        for (int a = 0; a < size; a++) {
            MessageObject messageObject = messageObjects.valueAt(a);
            // The worker skips messages whose media exists, so they are not waited for.
            if (messageObject.mediaExists) {
                continue;
            }
            String fileName = messageObject.getFileName();
            loadMediaQueue.put(fileName, messageObject.getDownloadId());
        }

        // The worker walks the batch in order, posting each load to the UI thread and blocking on
        // the latch between loads. The size check inside the loop stops it early if the batch has
        // shrunk.
        thread = new Thread(() -> {
            try {
                int size1 = messageObjects.size();
                for (int a = 0; a < size1; a++) {
                    if (a >= messageObjects.size()) {
                        break;
                    }
                    MessageObject messageObject = messageObjects.valueAt(a);
                    if (messageObject.mediaExists) {
                        continue;
                    }
                    // A fresh latch is made before each load, so a countdown from calcProgress
                    // releases the wait that follows that load.
                    waitingForFile = new CountDownLatch(1);

                    synchronized (queueSync) {
                        lastCountAdded++;
                    }
                    addMessageToLoad(messageObject, null);
                    // Start up to theredDownloadCount files at once before waiting for one to finish
                    if (messageObjects.size() >= SharedConfig.theredDownloadCount && lastCountAdded < SharedConfig.theredDownloadCount)
                        continue;
                    // Example with a limit of 3 and 10 messages: the first two loads leave the
                    // count at 1 and 2, so the worker moves on; at 3 it waits, and each ended file
                    // lowers the count and lets it post one more. With fewer messages than the
                    // limit, it waits after every load.
                    waitingForFile.await();
                }
            } catch (Exception ignore) {
            }
        });
        thread.start();
    }

    /**
     * Receives batch progress as a percent from 0 to 100; the flag is true while the files in
     * flight have loaded nothing.
     */
    public interface DownloadDelegate {
        void currentProgress(int progress, boolean forced);
    }
}
