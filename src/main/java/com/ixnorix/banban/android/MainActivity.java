/*
 * Hosts the Flutter view and answers calls from Dart on "default_method_channel", mapping each
 * method name to a native action such as opening a URL, installing an APK, hashing a file or
 * reading device and channel identifiers. onCreate registers plugins and sets up the window before
 * it installs the handler, so the channel is created only once the Flutter view exists. A
 * getDeviceId call may need a runtime permission. When it does, its Result is parked in
 * pendingResult and completed later by onRequestPermissionsResult, which matches it by request
 * code 99998. Launch and new intents only reach handleIntent, which logs.
 */
package com.ixnorix.banban.android;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ixnorix.plugin.default_plugin.util.AppUtil;
import com.ixnorix.plugin.default_plugin.util.FileUtil;
import com.ixnorix.plugin.default_plugin.util.NetworkUtil;

import com.meituan.android.walle.WalleChannelReader;

import io.flutter.app.FlutterActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends FlutterActivity {

    private static final String TAG = MainActivity.class.getSimpleName();

    /**
     * Result of a getDeviceId call that is waiting on the READ_PHONE_STATE prompt; it is null when
     * nothing is pending and reset to null once answered.
     */
    private MethodChannel.Result pendingResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        GeneratedPluginRegistrant.registerWith(this);
        final View contentView = getFlutterView();
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so the fullscreen flag is cleared once, after
                // the first layout pass, and not again on later layouts.
                contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        });
        // Covers the intent that started the activity; later intents arrive through onNewIntent.
        handleIntent(getIntent());

        MethodChannel methodChannel = new MethodChannel(getFlutterView(), "default_method_channel");
        methodChannel.setMethodCallHandler(new MethodChannel.MethodCallHandler() {
            @Override
            public void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
                // Dispatch is by exact method name, and any unmatched name falls through to
                // notImplemented; every branch except a deferred getDeviceId replies on result
                // before returning.
                String methodName = methodCall.method;
                Log.d(TAG, "onMethodCall method = " + methodName);
                if (methodName.equals("android_view_url")) {
                    // The argument must be non-null, since calling toString on a missing argument
                    // throws NullPointerException before any reply is sent.
                    String url = methodCall.arguments().toString();
                    openUrl(url);
                    result.success(null);
                } else if (methodName.equals("getExternalFilesDir")) {
                    String subPath = methodCall.arguments().toString();
                    File dir = FileUtil.getExternalFilesDir(MainActivity.this, subPath);
                    result.success(dir.getAbsolutePath());
                } else if (methodName.equals("installApk")) {
                    String apkFilePath = methodCall.arguments.toString();
                    AppUtil.installApk(MainActivity.this, apkFilePath);
                    result.success(null);
                } else if (methodName.equals("getMacAddress")) {
                    // Replies with the Settings.Secure.ANDROID_ID value, or an empty string when
                    // the system returns null, so Dart never receives null here.
                    String androidId = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    androidId = androidId != null ? androidId : "";
                    result.success(androidId);
                } else if (methodName.equals("getWalleChannel")) {
                    // A null channel from Walle is mapped to an empty string before replying.
                    String channel = WalleChannelReader.getChannel(getApplicationContext());
                    channel = channel != null ? channel : "";
                    result.success(channel);
                } else if (methodName.equals("getFileMD5")) {
                    String filePath = methodCall.arguments.toString();
                    try {
                        File file = new File(filePath);
                        // A missing file answers success(null) rather than an error; only an
                        // exception while building or hashing the file reaches result.error, with
                        // code "error" and the exception message.
                        if (file.exists()) {
                            String md5 = FileUtil.getFileMd5(file);
                            result.success(md5);
                        } else {
                            result.success(null);
                        }
                    } catch (Exception e) {
                        result.error("error", e.getMessage(), null);
                    }
                } else if (methodName.equals("getWifiIpAddress")) {
                    String ip = NetworkUtil.getWifiIpAddress(getApplicationContext());
                    result.success(ip);
                } else if (methodName.equals("getMetadata")) {
                    String key = methodCall.arguments.toString();
                    String value = AppUtil.getMetadata(getApplicationContext(), key);
                    result.success(value);
                } else if (methodName.equals("getDeviceId")) {
                    // Without READ_PHONE_STATE the call is not answered now: the Result is stored
                    // and the prompt is raised with request code 99998, and
                    // onRequestPermissionsResult sends the reply.
                    if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                        pendingResult = result;
                        ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 99998);
                    } else {
                        String deviceId = AppUtil.getDeviceId(getApplicationContext());
                        result.success(deviceId);
                    }
                } else if (methodName.equals("getBuildConfig")) {
                    // Every entry is a fixed literal; nothing is read from the generated build
                    // configuration.
                    Map<String, Object> configMap = new HashMap<>();
                    configMap.put("DEBUG", false);
                    configMap.put("APPLICATION_ID", "com.ixnorix.huacai.android");
                    configMap.put("BUILD_TYPE", "release");
                    configMap.put("FLAVOR", "guess");
                    configMap.put("VERSION_CODE", 1);
                    configMap.put("VERSION_NAME", "1.0.0.1");
                    result.success(configMap);
                } else if (methodName.equals("backToHome")) {
                    // moveTaskToBack(true) sends the whole task to the background without
                    // finishing the activity, even when it is not the task root.
                    moveTaskToBack(true);
                    result.success(null);
                } else if (methodName.equals("goToAppMarket")) {
                    String packageName = methodCall.arguments.toString();
                    result.success(AppUtil.goToAppMarket(MainActivity.this, packageName));
                } else {
                    result.notImplemented();
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the device-ID request code is handled here. The reply is sent whatever grantResults
        // holds, and pendingResult is then nulled so the same Result is never answered twice.
        if (requestCode == 99998) {
            if (pendingResult != null) {
                String deviceId = AppUtil.getDeviceId(getApplicationContext());
                pendingResult.success(deviceId);
                pendingResult = null;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Uses an implicit ACTION_VIEW intent, so the handling app is picked by the URI; for example,
     * an http link opens in a browser.
     */
    private void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    /**
     * Receives both the launch intent and each new intent, and only logs; no intent data is read.
     */
    private void handleIntent(Intent intent) {
        Log.d(TAG, "handleIntent");
    }
}
