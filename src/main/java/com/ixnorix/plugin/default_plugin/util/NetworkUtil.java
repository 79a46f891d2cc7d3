package com.ixnorix.plugin.default_plugin.util;

import android.content.Context;
import android.net.wifi.WifiManager;

public class NetworkUtil {

    /** The Wi-Fi connection's IPv4 address in dotted form; WifiInfo's int holds the first byte lowest. */
    public static String getWifiIpAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int ip = wifiManager.getConnectionInfo().getIpAddress();
        return (ip & 0xff) + "." + (ip >> 8 & 0xff) + "." + (ip >> 16 & 0xff) + "." + (ip >>> 24);
    }
}
