package com.ixnorix.flutter_banban_push.vivo;

import android.content.Context;

import com.ixnorix.flutter_banban_push.IdentifierProvider;

import i.k.a.d;

public class VivoIdentifierProvider implements IdentifierProvider {

    @Override
    public String getIdentifier(Context context) {
        // The application context is used rather than the one passed in.
        return d.a(context.getApplicationContext()).a();
    }
}
