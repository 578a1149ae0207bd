// Stands in for LiteOrm (com.litesuits.orm): keeps objects in an SQLite database, one table per class
// (named by @Table, else the class name) and one column per field; an integer field named "id" is the row id.
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class LiteOrm {
    private static final String ID = "id";
    private final SQLiteDatabase db;
    private final Set<Class<?>> created = new HashSet<>();
    private boolean debugged;

    /** One open connection per database file, shared by the instances on it. */
    private static final Map<String, SQLiteDatabase> OPEN = new HashMap<>();

    private LiteOrm(Context context, String dbName) {
        String path = context.getDatabasePath(dbName).getPath();
        synchronized (OPEN) {
            SQLiteDatabase open = OPEN.get(path);
            if (open == null || !open.isOpen()) {
                open = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
                OPEN.put(path, open);
            }
            db = open;
        }
    }

    /**
     * Unlike the library's cascade instance, which also saves, loads and deletes related objects
     * through its mapping annotations, this one only stores each object's own simple fields and
     * follows no relations to other objects.
     */
    public static LiteOrm newCascadeInstance(Context context, String dbName) {
        return new LiteOrm(context, dbName);
    }

    /** When on, every statement is logged. */
    public void setDebugged(boolean debugged) {
        this.debugged = debugged;
    }

    /** Inserts the object (or replaces the row with its id) and sets its id field to the row id. */
    public long save(Object entity) {
        String table = table(entity.getClass());
        ContentValues cv = new ContentValues();
        Field idField = null;
        try {
            for (Field f : fields(entity.getClass())) {
                Object v = f.get(entity);
                if (isId(f)) {
                    idField = f;
                    if (v == null || ((Number) v).longValue() <= 0) continue;
                }
                put(cv, f.getName(), v);
            }
            log("INSERT OR REPLACE INTO " + table + " " + cv);
            long rowId = db.insertWithOnConflict(table, null, cv, SQLiteDatabase.CONFLICT_REPLACE);
            if (idField != null && rowId > 0) {
                Class<?> t = idField.getType();
                idField.set(entity, t == int.class || t == Integer.class ? (Object) (int) rowId : (Object) rowId);
            }
            return rowId;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public <T> ArrayList<T> query(QueryBuilder<T> qb) {
        Class<T> c = qb.getQueryClass();
        String sql = qb.createStatement(table(c));
        log(sql);
        ArrayList<T> list = new ArrayList<>();
        Cursor cursor = db.rawQuery(sql, qb.getWhereArgs());
        try {
            List<Field> fields = fields(c);
            while (cursor.moveToNext()) {
                T obj = newInstance(c);
                for (Field f : fields) {
                    int i = cursor.getColumnIndex(f.getName());
                    if (i >= 0) read(cursor, i, f, obj);
                }
                list.add(obj);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            cursor.close();
        }
        return list;
    }

    public int update(WhereBuilder where, ColumnsValue cvs, ConflictAlgorithm conflictAlgorithm) {
        String table = table(where.getTableClass());
        log("UPDATE " + table + " SET " + cvs.toContentValues() + " WHERE " + where.getWhere());
        return db.updateWithOnConflict(table, cvs.toContentValues(), where.getWhere(), where.getWhereArgs(),
                conflictAlgorithm.algorithm);
    }

    public <T> int delete(Class<T> claxx, WhereBuilder where) {
        String table = table(claxx);
        log("DELETE FROM " + table + " WHERE " + where.getWhere());
        return db.delete(table, where.getWhere(), where.getWhereArgs());
    }

    public <T> int deleteAll(Class<T> claxx) {
        String table = table(claxx);
        log("DELETE FROM " + table);
        return db.delete(table, null, null);
    }

    /** The class's table name, creating the table on first use. */
    private String table(Class<?> c) {
        Table t = c.getAnnotation(Table.class);
        String name = t != null ? t.value() : c.getSimpleName();
        // The CREATE TABLE runs once per class per instance, and an existing table is left as it
        // is. A field added to the class later gets no column here, whereas the library checks the
        // table and adds missing columns.
        if (created.add(c)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            String sep = "";
            for (Field f : fields(c)) {
                sql.append(sep).append(f.getName()).append(' ').append(sqlType(f.getType()));
                if (isId(f)) sql.append(" PRIMARY KEY AUTOINCREMENT");
                sep = ", ";
            }
            sql.append(')');
            log(sql.toString());
            db.execSQL(sql.toString());
        }
        return name;
    }

    /** Stored fields of the class and its superclasses: not static or transient, of a type SQLite holds. */
    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isSynthetic() || sqlType(f.getType()) == null) {
                    continue;
                }
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    /** The row id: an integer field named "id". */
    private static boolean isId(Field f) {
        // The row id is chosen by field name and type here. The library instead uses the field
        // marked with its @PrimaryKey annotation, whatever that field is called.
        return f.getName().equals(ID) && "INTEGER".equals(sqlType(f.getType())) && f.getType() != boolean.class
                && f.getType() != Boolean.class;
    }

    private static String sqlType(Class<?> t) {
        if (t == String.class) return "TEXT";
        if (t == byte[].class) return "BLOB";
        if (t == float.class || t == Float.class || t == double.class || t == Double.class) return "REAL";
        if (t == int.class || t == Integer.class || t == long.class || t == Long.class || t == short.class
                || t == Short.class || t == byte.class || t == Byte.class || t == boolean.class || t == Boolean.class) {
            return "INTEGER";
        }
        return null;
    }

    private static void put(ContentValues cv, String key, Object v) {
        if (v == null) cv.putNull(key);
        else if (v instanceof String) cv.put(key, (String) v);
        else if (v instanceof byte[]) cv.put(key, (byte[]) v);
        else if (v instanceof Boolean) cv.put(key, (Boolean) v ? 1 : 0);
        else if (v instanceof Float || v instanceof Double) cv.put(key, ((Number) v).doubleValue());
        else cv.put(key, ((Number) v).longValue());
    }

    private static void read(Cursor cursor, int i, Field f, Object obj) throws IllegalAccessException {
        Class<?> t = f.getType();
        if (cursor.isNull(i)) {
            if (!t.isPrimitive()) f.set(obj, null);
        } else if (t == String.class) f.set(obj, cursor.getString(i));
        else if (t == byte[].class) f.set(obj, cursor.getBlob(i));
        else if (t == int.class || t == Integer.class) f.set(obj, cursor.getInt(i));
        else if (t == long.class || t == Long.class) f.set(obj, cursor.getLong(i));
        else if (t == short.class || t == Short.class) f.set(obj, cursor.getShort(i));
        else if (t == byte.class || t == Byte.class) f.set(obj, (byte) cursor.getInt(i));
        else if (t == boolean.class || t == Boolean.class) f.set(obj, cursor.getInt(i) != 0);
        else if (t == float.class || t == Float.class) f.set(obj, cursor.getFloat(i));
        else f.set(obj, cursor.getDouble(i));
    }

    /** Through the constructor with the fewest parameters, given null/zero/false; the fields are set after. */
    private static <T> T newInstance(Class<T> c) throws ReflectiveOperationException {
        Constructor<?> best = null;
        for (Constructor<?> k : c.getDeclaredConstructors()) {
            if (best == null || k.getParameterTypes().length < best.getParameterTypes().length) best = k;
        }
        Class<?>[] types = best.getParameterTypes();
        Object[] args = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i];
            if (t == boolean.class) args[i] = false;
            else if (t == char.class) args[i] = '\0';
            else if (t == byte.class) args[i] = (byte) 0;
            else if (t == short.class) args[i] = (short) 0;
            else if (t == int.class) args[i] = 0;
            else if (t == long.class) args[i] = 0L;
            else if (t == float.class) args[i] = 0f;
            else if (t == double.class) args[i] = 0d;
        }
        best.setAccessible(true);
        return c.cast(best.newInstance(args));
    }

    private void log(String sql) {
        if (debugged) Log.d("LiteOrm", sql);
    }
}
