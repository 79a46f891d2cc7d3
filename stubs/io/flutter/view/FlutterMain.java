package io.flutter.view;

import android.content.Context;

/**
 * Stand-in for the Flutter engine's loader (io.flutter is not served): it only records that the
 * initialisation has started.
 */
public class FlutterMain {

    private static boolean started;

    public static void startInitialization(Context applicationContext) {
        started = true;
    }

    public static void ensureInitializationComplete(Context applicationContext, String[] args) {
        if (!started) {
            throw new IllegalStateException("ensureInitializationComplete must be called after startInitialization");
        }
    }
}
