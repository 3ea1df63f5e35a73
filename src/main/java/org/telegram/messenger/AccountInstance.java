/*
 * Keeps one lazily created AccountInstance per account number and hands out that account's
 * NotificationCenter and FileLoader by calling their own per-account getInstance with the stored
 * number.
 */
package org.telegram.messenger;

/**
 * Gives an account's controllers their NotificationCenter and FileLoader.
 */
public class AccountInstance {

    private static volatile AccountInstance[] Instance = new AccountInstance[UserConfig.MAX_ACCOUNT_COUNT];

    /**
     * Double-checked creation: the unlocked read serves the common case, and the second read
     * inside the lock stops two threads from both creating an instance for one number. num must be
     * below UserConfig.MAX_ACCOUNT_COUNT or the array access throws.
     */
    public static AccountInstance getInstance(int num) {
        AccountInstance localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (AccountInstance.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new AccountInstance(num);
                }
            }
        }
        return localInstance;
    }

    private final int currentAccount;

    public AccountInstance(int instance) {
        currentAccount = instance;
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public FileLoader getFileLoader() {
        return FileLoader.getInstance(currentAccount);
    }
}
