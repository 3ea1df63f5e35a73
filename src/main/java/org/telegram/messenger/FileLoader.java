/*
 * Downloads an account's media by fetching parts from ConnectionsManager and appending them to a
 * .temp file in the media folder, which is renamed to its final name only when every byte arrived.
 * Each public loadFile reduces its input to a file name with getAttachFileName. loadOperations
 * maps that name to a token object, so one name loads at most once at a time, and cancelLoadFile
 * removing the token makes the running loop stop at its next check. Loads run one after another on
 * a single thread and report progress, success and failure through NotificationCenter on the main
 * thread.
 */
package org.telegram.messenger;

import android.text.TextUtils;

import org.telegram.tgnet.ConnectionsManager;
import org.telegram.tgnet.TLObject;
import org.telegram.tgnet.TLRPC;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads media files in parts from the server into one folder under the app's files dir, on its
 * own thread, and reports fileLoadProgressChanged, fileLoaded and fileLoadFailed.
 */
public class FileLoader extends BaseController {

    /**
     * Bytes asked for per part; the loop advances by the length actually returned, so shorter
     * parts still work.
     */
    private static final int PART_SIZE = 32 * 1024;

    /**
     * One thread, so files load strictly one after another in the order loadFile queued them.
     */
    private final ExecutorService fileLoaderQueue = Executors.newSingleThreadExecutor();
    /**
     * Maps a file name to the token of its running load; tasks compare the token, not just the
     * key, so a load cancelled and restarted under the same name is not stopped or unregistered by
     * the older task.
     */
    private final ConcurrentHashMap<String, Object> loadOperations = new ConcurrentHashMap<>();

    private static volatile FileLoader[] Instance = new FileLoader[UserConfig.MAX_ACCOUNT_COUNT];

    public static FileLoader getInstance(int num) {
        FileLoader localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (FileLoader.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new FileLoader(num);
                }
            }
        }
        return localInstance;
    }

    public FileLoader(int instance) {
        super(instance);
    }

    public static File getDirectory() {
        File dir = new File(ApplicationLoader.applicationContext.getFilesDir(), "media");
        dir.mkdirs();
        return dir;
    }

    /**
     * The size whose longer side is nearest to side; on a tie, the larger one.
     */
    public static TLRPC.PhotoSize getClosestPhotoSizeWithSize(ArrayList<TLRPC.PhotoSize> sizes, int side) {
        // A null or empty list gives null. For sizes 90x90, 320x240 and 1280x960 at side 1280 the
        // differences are 1190, 960 and 0, so the last wins; with 1200x900 and 1360x1020 both
        // differ by 80 and the 1360 one wins.
        if (sizes == null) {
            return null;
        }
        TLRPC.PhotoSize closest = null;
        int closestDiff = Integer.MAX_VALUE;
        for (TLRPC.PhotoSize size : sizes) {
            int diff = Math.abs(Math.max(size.w, size.h) - side);
            if (closest == null || diff < closestDiff || diff == closestDiff && Math.max(size.w, size.h) > Math.max(closest.w, closest.h)) {
                closest = size;
                closestDiff = diff;
            }
        }
        return closest;
    }

    /**
     * Makes a name safe for a file: characters that a path or a file system reserves become "_".
     */
    public static String fixFileName(String fileName) {
        // Replaces backslash, slash, colon, * ? " < > | and control characters 0 to 31, then trims
        // spaces, so "a:b?.txt" becomes "a_b_.txt".
        return fileName == null ? null : fileName.replaceAll("[\\\\/:*?\"<>|\\x00-\\x1f]", "_").trim();
    }

    /**
     * A document is named by its id plus the extension from the last dot of its own name, so id 7
     * with "clip.v2.mp4" gives "7.mp4". A photo size is named volume_id_local_id.jpg. Anything
     * else, including null or a size without a location, gives "", which loadFile ignores.
     */
    public static String getAttachFileName(TLObject attach) {
        if (attach instanceof TLRPC.Document) {
            TLRPC.Document document = (TLRPC.Document) attach;
            String ext = "";
            if (document.file_name != null && document.file_name.lastIndexOf('.') != -1) {
                ext = document.file_name.substring(document.file_name.lastIndexOf('.'));
            }
            return document.id + ext;
        } else if (attach instanceof TLRPC.PhotoSize && ((TLRPC.PhotoSize) attach).location != null) {
            TLRPC.FileLocation location = ((TLRPC.PhotoSize) attach).location;
            return location.volume_id + "_" + location.local_id + ".jpg";
        }
        return "";
    }

    /**
     * The name of a message's document, or of its photo's size closest to the photo size; "" without
     * either.
     */
    public static String getMessageFileName(TLRPC.Message message) {
        if (message == null || message.media == null) {
            return "";
        }
        if (message.media.document != null) {
            return getAttachFileName(message.media.document);
        }
        return message.media.photo != null ? getAttachFileName(getClosestPhotoSizeWithSize(message.media.photo.sizes, AndroidUtilities.getPhotoSize())) : "";
    }

    public File getPathToMessage(TLRPC.Message message, boolean useFileDatabaseQueue) {
        String fileName = getMessageFileName(message);
        // An empty name gives new File(""), whose exists() is false, so a message without media
        // counts as not on disk.
        return TextUtils.isEmpty(fileName) ? new File("") : new File(getDirectory(), fileName);
    }

    public void loadFile(TLRPC.Document document, Object parentObject, int priority, int cacheType) {
        if (document != null) {
            loadFile(getAttachFileName(document));
        }
    }

    public void loadFile(ImageLocation imageLocation, Object parentObject, String ext, int priority, int cacheType) {
        if (imageLocation != null) {
            loadFile(getAttachFileName(imageLocation.photoSize));
        }
    }

    public boolean isLoadingFile(String fileName) {
        return fileName != null && loadOperations.containsKey(fileName);
    }

    public void cancelLoadFile(String fileName) {
        if (fileName != null) {
            // Only removes the token. The running task sees this at its next loop check, deletes
            // its .temp file and posts fileLoadFailed. A load still waiting in the queue fails the
            // same way when it starts.
            loadOperations.remove(fileName);
        }
    }

    private void loadFile(String fileName) {
        Object operation = new Object();
        // The token is stored only when no load of this name is registered; a duplicate request
        // returns without queuing, so its caller gets the first load's notifications.
        if (TextUtils.isEmpty(fileName) || loadOperations.putIfAbsent(fileName, operation) != null) {
            return;
        }
        fileLoaderQueue.execute(() -> {
            File tempFile = new File(getDirectory(), fileName + ".temp");
            boolean loaded = false;
            try (FileOutputStream stream = new FileOutputStream(tempFile)) {
                ConnectionsManager connectionsManager = ConnectionsManager.getInstance(currentAccount);
                long total = connectionsManager.getFileSize(fileName);
                long offset = 0;
                // Runs until every byte is written or the token has been removed or replaced.
                while (offset < total && loadOperations.get(fileName) == operation) {
                    byte[] part = connectionsManager.getFilePart(fileName, offset, PART_SIZE);
                    // An empty part ends the loop early; offset then stays below total, so the
                    // load fails.
                    if (part.length == 0) {
                        break;
                    }
                    stream.write(part);
                    offset += part.length;
                    // Copied into a final local because the lambda runs later on the main thread.
                    final long loadedSize = offset;
                    AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.fileLoadProgressChanged, fileName, loadedSize, total));
                }
                // Success needs every byte and the token still in place; a total of 0 with the
                // token intact succeeds with an empty file.
                loaded = offset >= total && loadOperations.get(fileName) == operation;
            } catch (IOException e) {
                FileLog.e(e);
            }
            File file = new File(getDirectory(), fileName);
            // A failed rename is treated like a failed load: the temp file is deleted and
            // fileLoadFailed is posted.
            if (loaded && tempFile.renameTo(file)) {
                AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.fileLoaded, fileName, file));
            } else {
                tempFile.delete();
                AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.fileLoadFailed, fileName));
            }
            // Removes only this task's own token, leaving a newer load of the same name
            // registered.
            loadOperations.remove(fileName, operation);
        });
    }
}
