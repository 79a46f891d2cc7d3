/*
 * Finds a folder for the app's files and hashes a file's bytes with MD5; the two helpers share no
 * state.
 */
package com.ixnorix.plugin.default_plugin.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileUtil {

    /** The app's external files folder for subPath, created; the internal one without external storage. */
    public static File getExternalFilesDir(Context context, String subPath) {
        File dir = context.getExternalFilesDir(subPath);
        // Null where external storage is not available, so the folder goes under the internal
        // files folder instead.
        if (dir == null) {
            dir = new File(context.getFilesDir(), subPath);
        }
        dir.mkdirs();
        return dir;
    }

    /** The file's MD5 as 32 lowercase hex digits. */
    public static String getFileMd5(File file) throws IOException, NoSuchAlgorithmException {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            // Only count bytes are fed, since the last read may fill the buffer only partly.
            for (int count; (count = in.read(buffer)) != -1; ) {
                digest.update(buffer, 0, count);
            }
        }
        // Signum 1 keeps the digest positive, and %032x keeps leading zeros, so a digest starting
        // 0x0a gives "0a…", not "a…".
        return String.format("%032x", new BigInteger(1, digest.digest()));
    }
}
