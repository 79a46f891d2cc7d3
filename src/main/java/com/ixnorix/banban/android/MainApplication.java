/*
 * Sets up process-wide state for the Flutter app before any activity runs. attachBaseContext
 * installs MultiDex first, then initializes JLibrary and, below Android M, stops the finalizer
 * watchdog; failures in those last two steps are printed and ignored. onCreate then starts the
 * bootstrap, Bugly crash reporting and the SDK initializer. On Android P and above it also gives
 * each non-main process its own WebView data directory.
 */
package com.ixnorix.banban.android;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.webkit.WebView;

import androidx.multidex.MultiDex;

import com.bun.miitmdid.core.JLibrary;
import com.ixnorix.plugin.default_plugin.util.AppUtil;
import com.ixnorix.plugin.default_plugin.util.SdkInitializer;
import com.tencent.bugly.crashreport.CrashReport;

import io.flutter.app.FlutterApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class MainApplication extends FlutterApplication {

    // Stops the finalizer watchdog daemon via reflection on devices below Android M.
    private void stopFinalizerWatchdog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return;
        } else {
            try {
                // Class, method and field are looked up by name; if any is absent the reflective
                // call throws, the catch below prints it, and the watchdog keeps running.
                Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
                Method methodOfClass = clazz.getSuperclass().getDeclaredMethod("stop");
                methodOfClass.setAccessible(true);
                Field field = clazz.getDeclaredField("INSTANCE");
                field.setAccessible(true);
                methodOfClass.invoke(field.get(null));
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed before classes in secondary dex files can load, so it runs
        // ahead of JLibrary.InitEntry and the reflection.
        MultiDex.install(this);
        try {
            JLibrary.InitEntry(base);
        } catch (Exception e) {
            e.printStackTrace();
        }
        stopFinalizerWatchdog();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        new AppBootstrap(this);
        String bugly_id = AppUtil.getMetadata(this, "BUGLY_APPID");
        // The app ID comes from the BUGLY_APPID manifest meta-data, and the final false turns off
        // Bugly debug mode.
        CrashReport.initCrashReport(getApplicationContext(), bugly_id, false);

        SdkInitializer sdkInitializer = new SdkInitializer();
        sdkInitializer.init(getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = Application.getProcessName();
            // Since Android P, WebView data directories cannot be shared between processes. Any
            // process whose name differs from the package name therefore gets a suffix named after
            // that process.
            if (!getPackageName().equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
    }
}
