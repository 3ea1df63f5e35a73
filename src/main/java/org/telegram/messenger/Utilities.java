package org.telegram.messenger;

import java.security.SecureRandom;

/**
 * Small shared helpers.
 */
public class Utilities {

    private static final SecureRandom random = new SecureRandom();

    public interface Callback<T> {
        void run(T arg);
    }

    /**
     * A random number from min up to, not including, max.
     */
    public static long randLong(long min, long max) {
        return min + (long) (random.nextDouble() * (max - min));
    }
}
