package org.telegram.tgnet;

import android.util.Log;

import org.telegram.messenger.ApplicationLoader;
import org.telegram.messenger.UserConfig;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the app's native network library and its servers, which can't be had here. It
 * keeps the members the app calls and serves each file's bytes in parts from a local folder, the
 * "server": the files dir's "server" folder, where a file lies under the name FileLoader asks for.
 * Its clock is the local one.
 */
public class ConnectionsManager {

    private static final AtomicInteger lastClassGuid = new AtomicInteger(1);

    private static volatile ConnectionsManager[] Instance = new ConnectionsManager[UserConfig.MAX_ACCOUNT_COUNT];

    public static ConnectionsManager getInstance(int num) {
        ConnectionsManager localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (ConnectionsManager.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new ConnectionsManager();
                }
            }
        }
        return localInstance;
    }

    /**
     * The local clock: there is no server to correct it.
     */
    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Decodes nothing: hands back the bytes it is given, as text.
     */
    public static String native_ReqId(byte[] data) {
        return new String(data);
    }

    public static int generateClassGuid() {
        return lastClassGuid.getAndIncrement();
    }

    private static File getServerFile(String name) throws FileNotFoundException {
        File file = new File(new File(ApplicationLoader.applicationContext.getFilesDir(), "server"), name);
        if (!file.isFile()) {
            throw new FileNotFoundException("FILE_NOT_FOUND " + name);
        }
        return file;
    }

    public long getFileSize(String name) throws IOException {
        return getServerFile(name).length();
    }

    public byte[] getFilePart(String name, long offset, int limit) throws IOException {
        try (RandomAccessFile file = new RandomAccessFile(getServerFile(name), "r")) {
            byte[] part = new byte[(int) Math.max(0, Math.min(limit, file.length() - offset))];
            file.seek(offset);
            file.readFully(part);
            return part;
        }
    }

    /**
     * There is one local server: the request is only logged.
     */
    public void onRequestNewServer(boolean force, boolean secondary) {
        Log.d("ConnectionsManager", "new server requested");
    }
}
