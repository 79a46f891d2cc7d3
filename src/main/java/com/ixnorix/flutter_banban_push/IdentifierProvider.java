package com.ixnorix.flutter_banban_push;

import android.content.Context;

/** Gives the push service's identifier of this app on this device. */
public interface IdentifierProvider {

    String getIdentifier(Context context);
}
