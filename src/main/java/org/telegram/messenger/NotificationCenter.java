/*
 * Per-account event bus: code subscribes to numbered events, and a post made on the main thread
 * reaches the observers synchronously, while a post from another thread is handed to the main
 * handler first. Observers are kept per event id in a SparseArray of lists. Nothing here is
 * synchronized, and delivery reads these lists on the main thread.
 */
package org.telegram.messenger;

import android.os.Looper;
import android.util.SparseArray;

import java.util.ArrayList;

/**
 * Per-account event bus. Posts are delivered on the main thread; an observer may remove itself
 * (or another) while a post is delivered.
 */
public class NotificationCenter {

    /**
     * Counter for the ids below: messagesDidLoad gets 1, fileLoaded 2, and so on in declaration
     * order, since static initializers run top to bottom.
     */
    private static int totalEvents = 1;

    public static final int messagesDidLoad = totalEvents++;
    public static final int fileLoaded = totalEvents++;
    public static final int fileLoadFailed = totalEvents++;
    public static final int fileLoadProgressChanged = totalEvents++;
    public static final int downloadListNeedRelaod = totalEvents++;
    public static final int filesLoadCancel = totalEvents++;
    public static final int didReceivedWebFile = totalEvents++;

    private final SparseArray<ArrayList<NotificationCenterDelegate>> observers = new SparseArray<>();
    private final int currentAccount;

    public interface NotificationCenterDelegate {
        void didReceivedNotification(int id, int account, Object... args);
    }

    private static volatile NotificationCenter[] Instance = new NotificationCenter[UserConfig.MAX_ACCOUNT_COUNT];

    public static NotificationCenter getInstance(int num) {
        NotificationCenter localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (NotificationCenter.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new NotificationCenter(num);
                }
            }
        }
        return localInstance;
    }

    public NotificationCenter(int account) {
        currentAccount = account;
    }

    public void postNotificationName(int id, Object... args) {
        // Off the main thread the post is re-queued, so it arrives later and asynchronously with
        // the same args array.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            AndroidUtilities.runOnUIThread(() -> postNotificationName(id, args));
            return;
        }
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects == null) {
            return;
        }
        // Iterates a copy so observers can add or remove during delivery; the contains check skips
        // an observer that an earlier one removed in this same post.
        for (NotificationCenterDelegate delegate : new ArrayList<>(objects)) {
            if (objects.contains(delegate)) {
                delegate.didReceivedNotification(id, currentAccount, args);
            }
        }
    }

    public void addObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects == null) {
            observers.put(id, objects = new ArrayList<>());
        }
        // Adding the same observer twice for one id is ignored, so a single removeObserver undoes
        // it.
        if (!objects.contains(observer)) {
            objects.add(observer);
        }
    }

    public void removeObserver(NotificationCenterDelegate observer, int id) {
        ArrayList<NotificationCenterDelegate> objects = observers.get(id);
        if (objects != null) {
            // Removing an observer that isn't registered does nothing.
            objects.remove(observer);
        }
    }
}
