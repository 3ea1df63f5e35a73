/*
 * Base for per-account controllers: stores the account number and reaches that account's
 * NotificationCenter and FileLoader through its AccountInstance.
 */
package org.telegram.messenger;

/**
 * Base of the per-account controllers.
 */
public class BaseController {

    /**
     * Subclasses use it to pick their account's singletons and files.
     */
    protected final int currentAccount;
    private final AccountInstance parentAccountInstance;

    public BaseController(int num) {
        currentAccount = num;
        parentAccountInstance = AccountInstance.getInstance(num);
    }

    protected final NotificationCenter getNotificationCenter() {
        return parentAccountInstance.getNotificationCenter();
    }

    protected final FileLoader getFileLoader() {
        return parentAccountInstance.getFileLoader();
    }
}
