package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server stand-in's records: named tables of JSON objects, seeded from seed.json (classpath server/seed.json,
 * else stubs/server/seed.json, or the file the setting maomeng.seed names). Each record has an "id"; new records
 * go first, so lists come newest first. Fields are found without regard to case; the app's parser (Gson) reads
 * them by their exact names, so records keep the names of the app's beans.
 */
public class Store {
    private final Map<String, List<JSONObject>> tables = new LinkedHashMap<>();
    private long nextId = 1000;

    Store() {
        JSONObject seed = JSON.parseObject(readSeed(), com.alibaba.fastjson.parser.Feature.OrderedField);
        for (String t : seed.keySet())
            for (Object o : seed.getJSONArray(t)) table(t).add((JSONObject) o);
    }

    private static String readSeed() {
        try {
            String file = System.getProperty("maomeng.seed");
            if (file == null) {
                InputStream in = Store.class.getResourceAsStream("/server/seed.json");
                if (in != null) try (InputStream i = in) {
                    java.util.Scanner sc = new java.util.Scanner(i, "UTF-8").useDelimiter("\\A");
                    return sc.hasNext() ? sc.next() : "{}";
                }
                file = "stubs/server/seed.json";
            }
            Path p = Paths.get(file);
            return Files.exists(p) ? new String(Files.readAllBytes(p), StandardCharsets.UTF_8) : "{}";
        } catch (Exception e) {
            throw new IllegalStateException("server stand-in seed: " + e, e);
        }
    }

    public synchronized List<JSONObject> table(String name) {
        List<JSONObject> t = tables.get(name);
        if (t == null) tables.put(name, t = new ArrayList<>());
        return t;
    }

    /** Value of a field, its name matched without regard to case. */
    public static Object get(JSONObject r, String field) {
        if (r.containsKey(field)) return r.get(field);
        for (String k : r.keySet()) if (k.equalsIgnoreCase(field)) return r.get(k);
        return null;
    }

    static boolean eq(Object a, Object b) {
        return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
    }

    /** Records whose fields equal the given values (a null or empty value doesn't filter). */
    public synchronized List<JSONObject> find(String table, Map<String, ?> where) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject r : table(table)) {
            boolean ok = true;
            for (Map.Entry<String, ?> w : where.entrySet())
                if (w.getValue() != null && !"".equals(w.getValue()) && !eq(get(r, w.getKey()), w.getValue())) ok = false;
            if (ok) out.add(r);
        }
        return out;
    }

    public synchronized JSONObject first(String table, String field, Object value) {
        for (JSONObject r : table(table)) if (eq(get(r, field), value)) return r;
        return null;
    }

    public synchronized JSONObject add(String table, JSONObject r) {
        if (get(r, "id") == null) r.put("id", String.valueOf(nextId++));
        if (get(r, "createTime") == null) r.put("createTime", System.currentTimeMillis());
        table(table).add(0, r);
        return r;
    }

    public synchronized boolean remove(String table, JSONObject r) {
        return table(table).remove(r);
    }

    public synchronized String newId() {
        return String.valueOf(nextId++);
    }
}
