/*
 * Saves messages' media in two steps. saveFilesFromMessages makes sure each message's file is in
 * the app's media folder, starting loads through FileLoader and tracking them by
 * NotificationCenter events. saveFile copies one file to the public Downloads or Music folder on a
 * single-thread executor. Both update an AlertDialog's progress and report through callbacks on
 * the main thread, and a filesLoadCancel post stops either: pending loads are cancelled and a
 * partial copy is deleted.
 */
package org.telegram.messenger;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import org.telegram.ui.ActionBar.AlertDialog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Media work: loads messages' files before a save and saves a file to the public folders, on its
 * own thread. Both stop when filesLoadCancel is posted. No player is part of this app.
 */
public class MediaController {

    private static volatile MediaController Instance;
    /**
     * Static, so every save in the process shares this one thread and copies run one after
     * another.
     */
    private static final ExecutorService mediaQueue = Executors.newSingleThreadExecutor();

    public static MediaController getInstance() {
        MediaController localInstance = Instance;
        if (localInstance == null) {
            synchronized (MediaController.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new MediaController();
                }
            }
        }
        return localInstance;
    }

    public MessageObject getPlayingMessageObject() {
        return null;
    }

    /**
     * Loads the files of the messages that are not on disk, reporting 0-100 to the dialog, then
     * calls onSaved with their count on the main thread. A file that fails to load counts as done.
     */
    public static void saveFilesFromMessages(Context context, AlertDialog dialog, AccountInstance accountInstance, ArrayList<MessageObject> messageObjects, String fileName, boolean onlyDownload, Utilities.Callback<Integer> onSaved) {
        FileLoader fileLoader = accountInstance.getFileLoader();
        NotificationCenter notificationCenter = accountInstance.getNotificationCenter();
        // Names of files still waiting for fileLoaded or fileLoadFailed. Being a set, two messages
        // with the same file wait for a single load.
        HashSet<String> loading = new HashSet<>();
        for (MessageObject messageObject : messageObjects) {
            // A file already on disk is neither loaded nor counted in the progress.
            if (!fileLoader.getPathToMessage(messageObject.messageOwner, true).exists()) {
                loading.add(messageObject.getFileName());
            }
        }
        // With nothing to load, onSaved runs at once on the calling thread, not posted, and no
        // observer is registered.
        if (loading.isEmpty()) {
            onSaved.run(messageObjects.size());
            return;
        }
        // Fixed denominator for progress while the loading set shrinks as files settle.
        int total = loading.size();
        NotificationCenter.NotificationCenterDelegate observer = new NotificationCenter.NotificationCenterDelegate() {
            @Override
            public void didReceivedNotification(int id, int account, Object... args) {
                // Cancel stops every pending load, then falls through to unregister the observer
                // without calling onSaved.
                if (id == NotificationCenter.filesLoadCancel) {
                    for (String name : loading) {
                        fileLoader.cancelLoadFile(name);
                    }
                    loading.clear();
                } else if (id == NotificationCenter.fileLoadProgressChanged) {
                    // Counts only this save's files and ignores a zero total, which would divide
                    // by zero.
                    if (loading.contains((String) args[0]) && (Long) args[2] > 0) {
                        float fileProgress = (Long) args[1] / (float) (Long) args[2];
                        // Settled files plus the current file's fraction: with 4 files, 1 settled
                        // and the current one half loaded, (4 - 3 + 0.5) * 100 / 4 gives 37.
                        dialog.setProgress((int) ((total - loading.size() + fileProgress) * 100 / total));
                    }
                    return;
                } else if (!loading.remove((String) args[0])) {
                    return;
                } else {
                    // Integer percent: 3 of 4 settled gives 75.
                    dialog.setProgress((total - loading.size()) * 100 / total);
                    if (!loading.isEmpty()) {
                        return;
                    }
                    onSaved.run(messageObjects.size());
                }
                // Reached only after a cancel or the last file, so the observer serves exactly one
                // save; removing itself during delivery works because postNotificationName
                // iterates a copy.
                notificationCenter.removeObserver(this, NotificationCenter.fileLoaded);
                notificationCenter.removeObserver(this, NotificationCenter.fileLoadFailed);
                notificationCenter.removeObserver(this, NotificationCenter.fileLoadProgressChanged);
                notificationCenter.removeObserver(this, NotificationCenter.filesLoadCancel);
            }
        };
        // Registered before any load is started.
        notificationCenter.addObserver(observer, NotificationCenter.fileLoaded);
        notificationCenter.addObserver(observer, NotificationCenter.fileLoadFailed);
        notificationCenter.addObserver(observer, NotificationCenter.fileLoadProgressChanged);
        notificationCenter.addObserver(observer, NotificationCenter.filesLoadCancel);
        for (MessageObject messageObject : messageObjects) {
            // Loads only files found missing above. A photo uses the size closest to getPhotoSize
            // from photoThumbs, the same list and side getFileName used, so the loaded name
            // matches the one in the set.
            if (loading.contains(messageObject.getFileName())) {
                if (messageObject.getDocument() != null) {
                    fileLoader.loadFile(messageObject.getDocument(), messageObject, 0, 0);
                } else {
                    fileLoader.loadFile(ImageLocation.getForObject(FileLoader.getClosestPhotoSizeWithSize(messageObject.photoThumbs, AndroidUtilities.getPhotoSize()), messageObject.photoThumbsObject), messageObject, null, 0, 0);
                }
            }
        }
    }

    /**
     * Copies the file to the public Downloads folder (Music for type 3) under the given name,
     * reporting progress to the dialog, then calls onSaved with its Uri on the main thread, or
     * onError when it can't be saved.
     */
    public static void saveFile(String fullPath, Context context, int type, String name, String mime, Utilities.Callback<Uri> onSaved, boolean showProgress, AlertDialog dialog, Runnable onError) {
        // Uses the selected account's NotificationCenter, so only a filesLoadCancel posted there
        // stops this copy.
        NotificationCenter notificationCenter = NotificationCenter.getInstance(UserConfig.selectedAccount);
        // Set by the observer on the main thread and read by the copy thread.
        AtomicBoolean cancelled = new AtomicBoolean();
        NotificationCenter.NotificationCenterDelegate observer = (id, account, args) -> cancelled.set(true);
        notificationCenter.addObserver(observer, NotificationCenter.filesLoadCancel);
        File sourceFile = new File(fullPath);
        // Any type other than 3 goes to Downloads; an existing file of the same name is
        // overwritten.
        File destFile = new File(Environment.getExternalStoragePublicDirectory(type == 3 ? Environment.DIRECTORY_MUSIC : Environment.DIRECTORY_DOWNLOADS), name);
        mediaQueue.execute(() -> {
            boolean saved = false;
            boolean written = false;
            // If the source can't be opened, written stays false and nothing at the destination is
            // deleted.
            try (FileInputStream in = new FileInputStream(sourceFile)) {
                destFile.getParentFile().mkdirs();
                // Set before the destination is opened: from here on, a failure or cancel deletes
                // the destination.
                written = true;
                try (FileOutputStream out = new FileOutputStream(destFile)) {
                    long size = sourceFile.length();
                    long done = 0;
                    byte[] buffer = new byte[64 * 1024];
                    int count;
                    // Cancellation is checked before each 64 KB read, so a cancel takes effect
                    // within one buffer.
                    while (!cancelled.get() && (count = in.read(buffer)) > 0) {
                        out.write(buffer, 0, count);
                        done += count;
                        if (showProgress && dialog != null && size > 0) {
                            // Long arithmetic before the cast: 192 KB copied of 256 KB gives 75.
                            // Each chunk posts its own update.
                            int progress = (int) (done * 100 / size);
                            AndroidUtilities.runOnUIThread(() -> dialog.setProgress(progress));
                        }
                    }
                }
                // A cancel seen after the last write still counts as not saved.
                saved = !cancelled.get();
            } catch (IOException e) {
                FileLog.e(e);
            }
            if (written && !saved) {
                destFile.delete();
            }
            boolean result = saved;
            AndroidUtilities.runOnUIThread(() -> {
                // Unregistered on the main thread, where the observer lists are read.
                notificationCenter.removeObserver(observer, NotificationCenter.filesLoadCancel);
                if (result) {
                    onSaved.run(Uri.fromFile(destFile));
                } else if (!cancelled.get() && onError != null) {
                    onError.run();
                }
            });
        });
    }
}
