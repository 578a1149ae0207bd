/*
 * Wraps one shared LiteOrm cascade instance in static helpers that save, query, update and delete
 * entities of any mapped class. initDb must run first, because it sets the static dbName and
 * liteOrm that every other method reads. A call made before it fails on a null liteOrm. Calling
 * initDb again switches all helpers to the database for the new sign.
 */
package com.pelletia.maomeng.utils;

import android.content.Context;

import com.litesuits.orm.LiteOrm;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.WhereBuilder;
import com.litesuits.orm.db.model.ColumnsValue;
import com.litesuits.orm.db.model.ConflictAlgorithm;

import java.util.List;

public class DbHelper {

    public static String dbName;
    public static LiteOrm liteOrm;

    /**
     * 初始化数据库，以传入的标识生成数据库名
     */
    public static void initDb(Context context, Object dbSign) {
        // The sign's toString becomes part of the file name, so sign 42 gives "pinme_42.db". A
        // null sign throws here, before liteOrm is assigned.
        dbName = "pinme_" + dbSign.toString() + ".db";
        liteOrm = LiteOrm.newCascadeInstance(context, dbName);
        liteOrm.setDebugged(true);
    }

    public static <T> void save(T entity) {
        liteOrm.save(entity);
    }

    public static <T> List<T> queryOrdered(Class<T> clazz, String fieldToOrderBy) {
        // The order is always descending. The field name is joined into the ORDER BY text
        // unchanged.
        return liteOrm.query(new QueryBuilder<> (clazz).orderBy(fieldToOrderBy + " desc"));
    }

    public static <T> void deleteAll(Class<T> clazz) {
        liteOrm.deleteAll(clazz);
    }

    public static <T> List<T> queryPage(Class<T> clazz, int page, int limit) {
        // Newest ids come first. page and limit are handed to QueryBuilder.limit exactly as
        // received.
        return liteOrm.query(new QueryBuilder<>(clazz)
                .orderBy("id desc")
                .limit(page, limit)
        );
    }

    /**
     * Writes newVal into the single column named by field, on every row where the column named by
     * where equals value[0]. Rows that hit a constraint conflict are replaced.
     */
    public static <T> void updateColumns(String field, String[] newVal, String where, String[] value, Class<T> clazz) {
        ColumnsValue cv = new ColumnsValue(new String[] {field}, newVal);
        liteOrm.update(WhereBuilder.create(clazz).where(where + "=?", value),
                cv, ConflictAlgorithm.Replace);
    }

    public static <T> void deleteWhere(Class<T> clazz, String whereSign, String[] value) {
        // The column name is joined to "=?", so value must hold exactly one argument for that
        // placeholder.
        liteOrm.delete(clazz, WhereBuilder.create(clazz).where(whereSign+"=?", value));
    }

    public static <T> List<T> queryWhere(Class<T> clazz, String whereSign, String[] value) {
        return liteOrm.query(new QueryBuilder<>(clazz)
                .where(whereSign+"=?", value));
    }

}
