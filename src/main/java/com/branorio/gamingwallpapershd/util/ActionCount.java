package com.branorio.gamingwallpapershd.util;

/**
 * The tap counts of the ad schedule, kept for the life of the process.
 */
public class ActionCount {
    /**
     * These values live only in static fields. They start at 0 in each process, and nothing here
     * stores them.
     */
    private static int initialCount;
    private static int actionCount;

    public static int getInitialCount() {
        return initialCount;
    }

    public static void setInitialCount(int count) {
        initialCount = count;
    }

    public static int getActionCount() {
        return actionCount;
    }

    public static void setActionCount(int count) {
        actionCount = count;
    }
}
