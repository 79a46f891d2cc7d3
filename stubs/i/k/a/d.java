package i.k.a;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Replacement for the vivo push SDK's client (shrunk name d), which is not served and whose service
 * lives on the phone and vivo's servers: turning push on assigns the app a random registration id
 * once, kept in the app's SharedPreferences.
 */
public class d {

    private final SharedPreferences preferences;

    private d(Context context) {
        preferences = context.getSharedPreferences("vivo_push", Context.MODE_PRIVATE);
    }

    public static d a(Context context) {
        return new d(context.getApplicationContext());
    }

    public void turnOnPush() {
        if (a() == null) {
            preferences.edit().putString("reg_id", UUID.randomUUID().toString()).apply();
        }
    }

    /** The registration id, or null before push was turned on. */
    public String a() {
        return preferences.getString("reg_id", null);
    }
}
