package com.pelletia.maomeng.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class Utils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Writes text to a private file of the app. */
    public static void writeFile(String name, String text, Context context) throws IOException {
        FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
        try {
            out.write(text.getBytes("UTF-8"));
        } finally {
            out.close();
        }
    }

    /** Reads a private file of the app written by writeFile. */
    public static String readFile(String name, Context context) throws IOException {
        FileInputStream in = context.openFileInput(name);
        try {
            byte[] b = new byte[in.available()];
            int off = 0;
            while (off < b.length) {
                int n = in.read(b, off, b.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return new String(b, 0, off, "UTF-8");
        } finally {
            in.close();
        }
    }
}
