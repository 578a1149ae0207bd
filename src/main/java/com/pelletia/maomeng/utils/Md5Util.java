/*
 * Returns the MD5 digest of a string as 32 lowercase hexadecimal characters.
 */
package com.pelletia.maomeng.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    public static String md5(String string) {
        byte[] hash;
        try {
            // getBytes uses the platform's default charset, so non-ASCII input hashes according to
            // that charset.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes());
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        }

        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // b & 0xFF turns the signed byte into 0–255, so -1 gives "ff". Values under 16 get a
            // leading zero, so 0x0A gives "0a" rather than "a".
            if ((b & 0xFF) < 0x10) hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();

    }
}
