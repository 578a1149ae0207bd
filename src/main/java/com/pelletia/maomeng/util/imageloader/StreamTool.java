package com.pelletia.maomeng.util.imageloader;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StreamTool {
    /** Reads the stream to its end and closes it. */
    public static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        int n;
        while ((n = in.read(b)) != -1) {
            out.write(b, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
