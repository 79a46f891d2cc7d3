package io.flutter.app;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.view.FlutterMain;
import io.flutter.view.FlutterView;

/**
 * Stand-in for the Flutter embedding's activity (io.flutter is not served): it checks that the
 * engine's initialisation has started, then shows a FlutterView.
 */
public class FlutterActivity extends Activity {

    private FlutterView flutterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FlutterMain.ensureInitializationComplete(getApplicationContext(), null);
        flutterView = new FlutterView(this);
        setContentView(flutterView);
    }

    public FlutterView getFlutterView() {
        return flutterView;
    }
}
