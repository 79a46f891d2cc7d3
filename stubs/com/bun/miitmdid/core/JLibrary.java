package com.bun.miitmdid.core;

import android.content.Context;

/** Stand-in for the MSA device-id SDK's loader, which is native and not served: it does nothing. */
public class JLibrary {

    public static void InitEntry(Context context) {
    }
}
