package com.vivo.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Replacement for the vivo push SDK's client, which is not served and whose service lives on the
 * phone and vivo's servers: turning push on assigns the app a random registration id once, kept in
 * the app's SharedPreferences.
 */
public class PushClient {

    private final SharedPreferences preferences;

    private PushClient(Context context) {
        preferences = context.getSharedPreferences("vivo_push", Context.MODE_PRIVATE);
    }

    public static PushClient getInstance(Context context) {
        return new PushClient(context.getApplicationContext());
    }

    public void turnOnPush() {
        if (getRegId() == null) {
            preferences.edit().putString("reg_id", UUID.randomUUID().toString()).apply();
        }
    }

    /** The registration id, or null before push was turned on. */
    public String getRegId() {
        return preferences.getString("reg_id", null);
    }
}
