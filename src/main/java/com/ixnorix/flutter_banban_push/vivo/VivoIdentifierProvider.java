/*
 * Supplies the push identifier as the vivo push client's registration ID, obtained through the
 * application context.
 */
package com.ixnorix.flutter_banban_push.vivo;

import android.content.Context;

import com.ixnorix.flutter_banban_push.IdentifierProvider;

import com.vivo.push.PushClient;

public class VivoIdentifierProvider implements IdentifierProvider {

    @Override
    public String getIdentifier(Context context) {
        return PushClient.getInstance(context.getApplicationContext()).getRegId();
    }
}
