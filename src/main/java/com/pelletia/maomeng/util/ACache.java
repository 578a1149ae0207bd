/*
 * Keeps one instance per cache folder, shared through a synchronized static map keyed by the
 * folder's absolute path. Each key is stored as one file named after the key's hashCode, holding
 * the value as UTF-8 text. JSON objects are stored as their text and parsed again on read. Errors
 * do not propagate: writes print the stack trace, and reads return null.
 */
package com.pelletia.maomeng.util;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * A small file cache: each key is one file in the cache folder holding its value's text.
 */
public class ACache {
    private static final Map<String, ACache> caches = new HashMap<String, ACache>();
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        // Creates the folder and any missing parent folders.
        dir.mkdirs();
    }

    public static synchronized ACache get(File cacheDir, long maxSize, int maxCount) {
        ACache c = caches.get(cacheDir.getAbsolutePath());
        if (c == null) {
            c = new ACache(cacheDir);
            caches.put(cacheDir.getAbsolutePath(), c);
        }
        return c;
    }

    private File file(String key) {
        // The file name is the key's hashCode in decimal; for example, key "a" becomes file "97".
        return new File(dir, String.valueOf(key.hashCode()));
    }

    public void put(String key, String value) {
        try {
            // FileOutputStream truncates an existing file, so each put replaces the old value
            // entirely.
            FileOutputStream out = new FileOutputStream(file(key));
            out.write(value.getBytes("UTF-8"));
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void put(String key, JSONObject value) {
        put(key, value.toString());
    }

    public String getAsString(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(f);
            // The buffer is sized to the file length, and the loop repeats because read may return
            // fewer bytes than asked. An early end of stream decodes only what was read.
            byte[] b = new byte[(int) f.length()];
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
            return null;
        }
    }

    public JSONObject getAsJSONObject(String key) {
        try {
            String s = getAsString(key);
            // A missing file gives null, and text that is not a JSON object makes the constructor
            // throw, which also yields null.
            return s == null ? null : new JSONObject(s);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean remove(String key) {
        // Returns false when no file exists for the key.
        return file(key).delete();
    }
}
