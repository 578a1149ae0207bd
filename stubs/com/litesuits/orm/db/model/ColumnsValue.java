// Stands in for LiteOrm's ColumnsValue (com.litesuits.orm.db.model): the new values of some columns.
package com.litesuits.orm.db.model;

import android.content.ContentValues;

public class ColumnsValue {
    private final String[] columns;
    private final Object[] values;

    public ColumnsValue(String[] columns, Object[] values) {
        this.columns = columns;
        this.values = values;
    }

    /** Values as text; SQLite stores numeric text in INTEGER/REAL columns as numbers. */
    public ContentValues toContentValues() {
        ContentValues cv = new ContentValues();
        for (int i = 0; i < columns.length; i++) {
            Object v = values[i];
            if (v == null) {
                cv.putNull(columns[i]);
            } else if (v instanceof Boolean) {
                cv.put(columns[i], (Boolean) v ? 1 : 0);
            } else {
                cv.put(columns[i], v.toString());
            }
        }
        return cv;
    }
}
