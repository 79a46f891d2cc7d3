package com.ixnorix.plugin.default_plugin.util;

import android.content.Context;

import com.vivo.push.PushClient;

/** Starts the SDKs that the app needs at its start: vivo push, so that its identifier exists. */
public class SdkInitializer {

    public void init(Context context) {
        PushClient.getInstance(context).turnOnPush();
    }
}
