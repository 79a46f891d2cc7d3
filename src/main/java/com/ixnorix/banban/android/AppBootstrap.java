package com.ixnorix.banban.android;

import android.app.Application;

import io.flutter.view.FlutterMain;

/**
 * Starts the Flutter engine's initialisation, which FlutterActivity needs before it shows its view.
 */
public class AppBootstrap {

    public AppBootstrap(Application application) {
        FlutterMain.startInitialization(application);
    }
}
