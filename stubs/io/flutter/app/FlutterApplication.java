package io.flutter.app;

import android.app.Application;

/**
 * Stand-in for the Flutter embedding's application class (io.flutter is not served): a plain
 * Application.
 */
public class FlutterApplication extends Application {
}
