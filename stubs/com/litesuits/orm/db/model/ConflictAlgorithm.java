// Stands in for LiteOrm's ConflictAlgorithm (com.litesuits.orm.db.model): what SQLite does on a constraint conflict.
package com.litesuits.orm.db.model;

import android.database.sqlite.SQLiteDatabase;

public enum ConflictAlgorithm {
    Replace(SQLiteDatabase.CONFLICT_REPLACE);

    /** The SQLiteDatabase.CONFLICT_* value. */
    public final int algorithm;

    ConflictAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }
}
