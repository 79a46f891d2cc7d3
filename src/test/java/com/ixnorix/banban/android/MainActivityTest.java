/*
 * Runs MainActivity under Robolectric and plays the Dart side of default_method_channel through
 * the stub FlutterView, checking each method's answer and what it leaves in Robolectric's shadows:
 * started intents, the task moved back, permission requests, settings, Wi-Fi and telephony. Every
 * call goes through call, which resets answer and reads it straight back, because the stub view
 * runs the handler on the calling thread. The device-id test instead reads answer after the
 * permission result, when a parked reply arrives. apk builds the smallest layout that the stub
 * Walle reader walks.
 */
package com.ixnorix.banban.android;

import static android.Manifest.permission.READ_PHONE_STATE;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.WindowManager;

import com.tencent.bugly.crashreport.CrashReport;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    /**
     * A field, not a local, so that a Result answered later still lands here; "unanswered" means
     * no reply yet.
     */
    private Object answer;

    @Before
    public void startActivity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        activity = controller.get();
        // Checked right after create: the flag is set then, and the first test asserts it is gone
        // once the activity is resumed and visible.
        assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        controller.start().resume().visible();
    }

    /** Plays the Dart side: calls method on default_method_channel and returns its answer. */
    private Object call(String method, Object arguments) {
        answer = "unanswered";
        // The stub view catches a RuntimeException from the handler and answers error, so "error"
        // covers both failure paths.
        activity.getFlutterView().send("default_method_channel", new MethodCall(method, arguments), new MethodChannel.Result() {
            @Override
            public void success(Object result) {
                answer = result;
            }

            @Override
            public void error(String errorCode, String errorMessage, Object errorDetails) {
                answer = "error";
            }

            @Override
            public void notImplemented() {
                answer = "notImplemented";
            }
        });
        return answer;
    }

    @Test
    public void appStartsAndActivityAnswersOnItsChannel() {
        assertTrue(activity.getApplication() instanceof MainApplication);
        // The same value that getMetadata returns for BUGLY_APPID in answersDeviceAndAppFacts.
        assertEquals("placeholder-bugly-appid", CrashReport.getAppID());
        assertEquals(Color.TRANSPARENT, activity.getWindow().getStatusBarColor());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
        assertEquals("notImplemented", call("unknown", null));
    }

    @Test
    public void opensUrlsApksAndTheMarket() {
        assertNull(call("android_view_url", "https://example.com/a"));
        assertEquals(Uri.parse("https://example.com/a"), shadowOf(activity).getNextStartedActivity().getData());

        File dir = new File((String) call("getExternalFilesDir", "apk"));
        assertTrue(dir.isDirectory() && dir.getName().equals("apk"));
        // The APK need not exist: FileProvider only maps the path to a content URI.
        assertNull(call("installApk", new File(dir, "update.apk").getPath()));
        Intent install = shadowOf(activity).getNextStartedActivity();
        // The authority is the package name plus ".fileprovider"; external_files is the root name
        // under which the provider maps the external files folder.
        assertEquals("content://com.ixnorix.banban.android.fileprovider/external_files/apk/update.apk", install.getData().toString());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // With this on, startActivity throws ActivityNotFoundException when nothing resolves the
        // intent, so goToAppMarket answers false until a ResolveInfo is added.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(false, call("goToAppMarket", "com.example.app"));
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        assertEquals(true, call("goToAppMarket", "com.example.app"));

        assertNull(call("backToHome", null));
        assertTrue(shadowOf(activity).isTaskMovedToBack());
    }

    @Test
    public void answersDeviceAndAppFacts() throws Exception {
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", call("getMacAddress", null));
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
        // A missing ANDROID_ID is answered as "", not null.
        assertEquals("", call("getMacAddress", null));

        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        // WifiInfo's int is 10 + 1<<8 + 2<<16 + 200<<24, which is negative; NetworkUtil's unsigned
        // >>> 24 still gives 200.
        wifiInfo.setInetAddress(InetAddress.getByAddress(new byte[]{10, 1, 2, (byte) 200}));
        shadowOf(activity.getSystemService(WifiManager.class)).setConnectionInfo(wifiInfo);
        assertEquals("10.1.2.200", call("getWifiIpAddress", null));

        assertEquals("placeholder-bugly-appid", call("getMetadata", "BUGLY_APPID"));
        assertNull(call("getMetadata", "ABSENT_KEY"));

        assertEquals("1.0.0.1", ((Map<?, ?>) call("getBuildConfig", null)).get("VERSION_NAME"));
    }

    @Test
    public void parksGetDeviceIdUntilThePermissionIsAnswered() {
        ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
        telephony.setDeviceId("860000000000001");
        // The shadow then throws SecurityException from getDeviceId.
        telephony.setReadPhoneStatePermission(false);
        assertEquals("unanswered", call("getDeviceId", null));
        // The call is parked: no answer yet, and the activity asks for the permission with request
        // code 99998.
        assertEquals(99998, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(99998, new String[]{READ_PHONE_STATE}, new int[]{-1});
        // -1 is PERMISSION_DENIED; null here means the parked reply was success(null), since error
        // and notImplemented set strings.
        assertNull(answer);

        // The grant lets the activity answer at once; the shadow flag stops getDeviceId from
        // throwing.
        shadowOf(activity.getApplication()).grantPermissions(READ_PHONE_STATE);
        telephony.setReadPhoneStatePermission(true);
        assertEquals("860000000000001", call("getDeviceId", null));
    }

    @Test
    public void hashesFiles() throws IOException {
        File file = new File(activity.getFilesDir(), "hello.txt");
        Files.write(file.toPath(), "hello".getBytes(UTF_8));
        assertEquals("5d41402abc4b2a76b9719d911017c592", call("getFileMD5", file.getPath()));
        // A missing file is answered with null, while a directory gives an error.
        assertNull(call("getFileMD5", file.getPath() + ".missing"));
        assertEquals("error", call("getFileMD5", activity.getFilesDir().getPath()));
    }

    @Test
    public void readsTheWalleChannelOfItsApk() throws IOException {
        File apk = new File(activity.getFilesDir(), "base.apk");
        // Points the reader at this file instead of the app's installed APK.
        activity.getApplicationInfo().sourceDir = apk.getPath();
        Files.write(apk.toPath(), apk("{\"channel\":\"huawei\",\"extra\":1}"));
        assertEquals("huawei", call("getWalleChannel", null));
        Files.write(apk.toPath(), apk(null));
        // Without the channel pair the reader finds nothing and the call answers "".
        assertEquals("", call("getWalleChannel", null));
    }

    /** An empty ZIP file whose APK Signing Block holds another pair and, where given, Walle's channel JSON. */
    private static byte[] apk(String channelJson) {
        // Layout: size, pairs, size again, the 16-byte magic, then a 22-byte end record whose last
        // two bytes, the comment length, stay zero; that is pairs + 54 bytes.
        byte[] channel = channelJson != null ? channelJson.getBytes(UTF_8) : new byte[0];
        // 15 bytes for the other pair (8 length, 4 id, 3 value), plus 12 and the JSON for the
        // channel pair.
        int pairs = 15 + (channelJson != null ? 12 + channel.length : 0);
        ByteBuffer apk = ByteBuffer.allocate(pairs + 54).order(ByteOrder.LITTLE_ENDIAN);
        // The size field counts all but itself: pairs, the trailing size and the magic.
        apk.putLong(pairs + 24).putLong(7).putInt(0x7109871a).put(new byte[3]);
        if (channelJson != null) {
            apk.putLong(4 + channel.length).putInt(0x71777777).put(channel);
        }
        apk.putLong(pairs + 24).put("APK Sig Block 42".getBytes(UTF_8));
        // The end-of-central-directory record, pointing at the empty central directory after the block.
        apk.putInt(0x06054b50).put(new byte[12]).putInt(pairs + 32);
        return apk.array();
    }
}
