package io.flutter.plugins;

import io.flutter.app.FlutterActivity;

/**
 * Stand-in for the class that the Flutter tool generates from the Dart project's pubspec, which
 * is not in this repository: it registers no plugin.
 */
public final class GeneratedPluginRegistrant {

    public static void registerWith(FlutterActivity registry) {
    }
}
