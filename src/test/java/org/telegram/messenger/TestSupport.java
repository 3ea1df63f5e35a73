/*
 * Shared helpers for the Robolectric tests: reflection that clears static singletons and fields,
 * builders for document messages, writers that place files in the server folder and rows in the
 * download_queue table of cache4.db, view-tree searches, and a wait that pumps the main looper.
 * Tests call resetAccount or reset in setUp, then build input, then wait on background work with
 * waitFor.
 */
package org.telegram.messenger;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.telegram.tgnet.TLRPC;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** Helpers for the tests: fresh singletons, input for the queue and the server, waiting. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Each test gets fresh static state, as a new process would: null, 0 or false. */
    public static void reset(String className, String... fieldNames) throws Exception {
        for (String fieldName : fieldNames) {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            Object value = field.get(null);
            // Arrays are cleared in place, element by element, so the array object held by the
            // field stays the same and only its entries become null.
            if (value != null && value.getClass().isArray()) {
                for (int i = 0; i < Array.getLength(value); i++) {
                    Array.set(value, i, null);
                }
            } else if (field.getType() == boolean.class) {
                field.setBoolean(null, false);
            } else if (field.getType().isPrimitive()) {
                // The (Object) casts keep each branch boxed on its own: without them the
                // conditional would promote 0 to long and box a Long for an int field, which
                // Field.set can't narrow.
                field.set(null, field.getType() == long.class ? (Object) 0L : (Object) 0);
            } else {
                // Reference fields, and array fields that are already null, are set to null.
                field.set(null, null);
            }
        }
    }

    public static void resetAccount() throws Exception {
        for (String name : new String[]{"NotificationCenter", "AccountInstance", "UserConfig", "MessagesController", "MessagesStorage", "FileLoader", "DownloadManagerController"}) {
            reset("org.telegram.messenger." + name, "Instance");
        }
    }

    /** A message with a document whose id is the message id. */
    public static MessageObject document(int id, String fileName, String mime) {
        TLRPC.Message message = new TLRPC.Message();
        message.id = id;
        message.media = new TLRPC.MessageMedia();
        message.media.document = new TLRPC.Document();
        message.media.document.id = id;
        message.media.document.file_name = fileName;
        message.media.document.mime_type = mime;
        return new MessageObject(0, message);
    }

    /** Puts a file on the stand-in server. */
    public static byte[] serverFile(String name, int length) throws IOException {
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            // Content depends on index and name length and is cut to a byte: for 7.bin, five
            // characters, byte 0 is 5, byte 1 is 36 and byte 9 is 284, stored as 28.
            bytes[i] = (byte) (i * 31 + name.length());
        }
        File dir = new File(ApplicationLoader.applicationContext.getFilesDir(), "server");
        dir.mkdirs();
        try (FileOutputStream stream = new FileOutputStream(new File(dir, name))) {
            stream.write(bytes);
        }
        return bytes;
    }

    /** Queues a document message for the scheduled download, as the README says. */
    public static void queueDocument(int mid, long docId, String fileName, String mime, long size) {
        File file = new File(ApplicationLoader.applicationContext.getFilesDir(), "cache4.db");
        try (SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            // Only the document columns are filled; the photo columns stay null.
            database.execSQL("CREATE TABLE IF NOT EXISTS download_queue(mid INTEGER PRIMARY KEY, type INTEGER, doc_id INTEGER, file_name TEXT, mime_type TEXT, size INTEGER, photo_volume_id INTEGER, photo_local_id INTEGER, photo_w INTEGER, photo_h INTEGER)");
            ContentValues values = new ContentValues();
            values.put("mid", mid);
            values.put("type", 1);
            values.put("doc_id", docId);
            values.put("file_name", fileName);
            values.put("mime_type", mime);
            values.put("size", size);
            // mid is the primary key, so queuing the same mid twice throws.
            database.insertOrThrow("download_queue", null, values);
        }
    }

    /** The first view of the given type under root, depth first. */
    public static <T extends View> T findView(View root, Class<T> type) {
        // The root itself counts, and children are searched in order, so the first match in
        // pre-order wins; null when none matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T view = findView(((ViewGroup) root).getChildAt(i), type);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    /** Whether a TextView under root shows the text. */
    public static boolean showsText(View root, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text still matches,
        // but only the whole, exact text, not a part.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                if (showsText(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs the main looper while background threads work, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten-second deadline, after which the wait fails the test with an AssertionError.
        long end = System.currentTimeMillis() + 10000;
        // One idle before the first check, so tasks already posted to the main thread count.
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Short sleeps give background threads time to post results, which the next idle
            // delivers.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
