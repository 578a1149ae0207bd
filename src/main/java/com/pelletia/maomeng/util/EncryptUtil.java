/*
 * Base64-encodes a string's UTF-8 bytes; Base64.DEFAULT wraps long output and ends it with a line
 * break.
 */
package com.pelletia.maomeng.util;

import android.util.Base64;

public class EncryptUtil {
    public static String encryptBASE64(String text) {
        try {
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.DEFAULT);
        } catch (Exception e) {
            return "";
        }
    }
}
