/*
 * Keeps one SQLite database per account with a download_queue table, opened on the instance's own
 * single-thread executor as soon as the instance is created. Every query is queued on that same
 * executor, so it runs after openDatabase has set the database field. loadInternalMessages turns
 * the rows of one queue type into minimal TLRPC messages, wraps them in MessageObject and posts
 * messagesDidLoad on the main thread.
 */
package org.telegram.messenger;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.telegram.tgnet.TLRPC;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The account's database: the queue of messages whose media is to be downloaded. It works on its
 * own thread and reports through NotificationCenter on the main thread.
 */
public class MessagesStorage extends BaseController {

    private final ExecutorService storageQueue = Executors.newSingleThreadExecutor();
    private SQLiteDatabase database;

    private static volatile MessagesStorage[] Instance = new MessagesStorage[UserConfig.MAX_ACCOUNT_COUNT];

    public static MessagesStorage getInstance(int num) {
        MessagesStorage localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (MessagesStorage.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new MessagesStorage(num);
                }
            }
        }
        return localInstance;
    }

    public MessagesStorage(int instance) {
        super(instance);
        // Queued first, so every later task on this executor runs after the database is open.
        storageQueue.execute(this::openDatabase);
    }

    private void openDatabase() {
        // Account 0 keeps the plain name; other accounts get their number, as in cache4_2.db.
        File file = new File(ApplicationLoader.applicationContext.getFilesDir(), currentAccount == 0 ? "cache4.db" : "cache4_" + currentAccount + ".db");
        database = SQLiteDatabase.openOrCreateDatabase(file, null);
        // mid is the primary key, so a message has at most one row. A row with doc_id set
        // describes a document; otherwise photo_volume_id set describes a photo.
        database.execSQL("CREATE TABLE IF NOT EXISTS download_queue(mid INTEGER PRIMARY KEY, type INTEGER, doc_id INTEGER, file_name TEXT, mime_type TEXT, size INTEGER, photo_volume_id INTEGER, photo_local_id INTEGER, photo_w INTEGER, photo_h INTEGER)");
    }

    /**
     * Reads the queued messages of one queue type and posts messagesDidLoad with them at index 2 and
     * the guid at index 10.
     */
    public void loadInternalMessages(int classGuid, int type) {
        storageQueue.execute(() -> {
            ArrayList<MessageObject> messages = new ArrayList<>();
            // Rows come in message id order; the type is bound as a string parameter.
            try (Cursor cursor = database.rawQuery("SELECT mid, doc_id, file_name, mime_type, size, photo_volume_id, photo_local_id, photo_w, photo_h FROM download_queue WHERE type = ? ORDER BY mid", new String[]{String.valueOf(type)})) {
                while (cursor.moveToNext()) {
                    TLRPC.Message message = new TLRPC.Message();
                    message.id = cursor.getInt(0);
                    message.media = new TLRPC.MessageMedia();
                    // A document wins when both are set. A row with neither gives empty media,
                    // whose file name is "", so it never exists on disk.
                    if (!cursor.isNull(1)) {
                        message.media.document = new TLRPC.Document();
                        message.media.document.id = cursor.getLong(1);
                        message.media.document.file_name = cursor.getString(2);
                        message.media.document.mime_type = cursor.getString(3);
                        message.media.document.size = cursor.getLong(4);
                    } else if (!cursor.isNull(5)) {
                        TLRPC.PhotoSize photoSize = new TLRPC.PhotoSize();
                        // The size column serves both kinds; photos read it as int.
                        photoSize.size = cursor.getInt(4);
                        photoSize.location = new TLRPC.FileLocation();
                        photoSize.location.volume_id = cursor.getLong(5);
                        photoSize.location.local_id = cursor.getInt(6);
                        photoSize.w = cursor.getInt(7);
                        photoSize.h = cursor.getInt(8);
                        message.media.photo = new TLRPC.Photo();
                        // The photo gets a single size, so getClosestPhotoSizeWithSize always
                        // returns this one for it.
                        message.media.photo.sizes.add(photoSize);
                    }
                    // MessageObject checks the disk here, on the storage thread.
                    messages.add(new MessageObject(currentAccount, message));
                }
            } catch (Exception e) {
                FileLog.e(e);
            }
            // Index 1 holds the count and index 8 the queue type; index 0 is 0L.
            AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(NotificationCenter.messagesDidLoad, 0L, messages.size(), messages, true, 0, 0, 0, 0, type, true, classGuid));
        });
    }
}
