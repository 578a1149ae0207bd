/*
 * Reads an entire input stream into memory and decodes it as a UTF-8 string, closing the stream
 * afterwards.
 */
package com.pelletia.maomeng.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class InputStreamTools {
	public static String covert2String(InputStream inputStream) {
		String str = "";
		ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
		byte[] data = new byte[1024];
		int len = 0;
		try {
			// Copies 1024-byte chunks until read returns -1. Decoding happens only after all bytes
			// are collected, so a multi-byte character split across two chunks still decodes
			// correctly.
			while ((len = inputStream.read(data)) != -1) {
				byteArrayOutputStream.write(data, 0, len);
			}
			// If reading throws IOException, this line is skipped and the method returns "".
			str = new String(byteArrayOutputStream.toByteArray(),"UTF-8");
			
			Log.e("str", str);
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if(inputStream!=null)
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return str;
	}
}
