package io.flutter.plugin.common;

import io.flutter.view.FlutterView;

/** Stand-in for Flutter's method channel (io.flutter is not served), bound to a FlutterView. */
public class MethodChannel {

    private final FlutterView view;
    private final String name;

    public MethodChannel(FlutterView view, String name) {
        this.view = view;
        this.name = name;
    }

    /**
     * Stores the handler unwrapped, unlike Flutter, which wraps it with a codec.
     */
    public void setMethodCallHandler(MethodCallHandler handler) {
        view.setMethodCallHandler(name, handler);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }

    public interface Result {
        void success(Object result);

        void error(String errorCode, String errorMessage, Object errorDetails);

        void notImplemented();
    }
}
