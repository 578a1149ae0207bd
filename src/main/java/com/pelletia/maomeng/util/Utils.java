package com.pelletia.maomeng.util;

import android.content.Context;

import java.io.FileInputStream;
import java.io.FileOutputStream;

public class Utils {
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Writes text to a private file of the app. */
    public static void writeFile(String name, String text, Context context) {
        try {
            FileOutputStream out = context.openFileOutput(name, Context.MODE_PRIVATE);
            out.write(text.getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Reads a private file of the app; "" when there is none. */
    public static String readFile(String name, Context context) {
        try {
            FileInputStream in = context.openFileInput(name);
            byte[] b = new byte[in.available()];
            int off = 0;
            while (off < b.length) {
                int n = in.read(b, off, b.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            in.close();
            return new String(b, 0, off, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }
}
