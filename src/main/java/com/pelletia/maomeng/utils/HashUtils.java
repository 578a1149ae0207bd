/*
 * Hex-encodes byte arrays and computes message digests of strings. sha1 is digest with the "SHA1"
 * algorithm name, and toHexString turns a digest into text. toHexString is static, while sha1 and
 * digest need an instance.
 */
package com.pelletia.maomeng.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @FileName: com.pelletia.maomeng.utils.HashUtils
 * @Function: 加密工具类
 **/
public class HashUtils {
    /**
     * 通过stringbuffer方法将加密的byte[] b转化为16进制的字符串
     */
    public static String toHexString(byte[] b) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < b.length; ++i) {
            // Masking with 0xff maps a negative byte into 0..255. Values below 0x10 get a leading
            // zero so each byte gives exactly two lowercase digits: 0x0a gives "0a" and -1 gives
            // "ff".
            if ((b[i] & 0xff) < 0x10) {//十六进制的赋值
                sb.append("0");//如果比16小，加0
            }
            //int.换成可读的十六进制字符串
            sb.append(Integer.toHexString(b[i] & 0xff));//把十六进制附加到StringBuffer上
        }
        return sb.toString();//返回见解的16进制字符串
    }

    public byte[] sha1(String data) throws NoSuchAlgorithmException {
        return digest(data, "SHA1");
    }
    /**
     * digest加密算法
     *
     * @param data
     * @param digestName
     * @return
     */
    public byte[] digest(String data, String digestName) {
        byte[] res = null;
        try {
            MessageDigest md = MessageDigest.getInstance(digestName);
            // getBytes uses the platform default charset, so the digest depends on it. The method
            // returns null when the algorithm is unavailable.
            md.update(data.getBytes());
            res = md.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return res;
    }
}
