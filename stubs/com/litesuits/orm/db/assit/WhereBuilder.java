// Stands in for LiteOrm's WhereBuilder (com.litesuits.orm.db.assit): a WHERE clause with ? arguments for one class's table.
package com.litesuits.orm.db.assit;

public class WhereBuilder {
    private final Class<?> tableClass;
    private String where;
    private String[] whereArgs;

    public WhereBuilder(Class<?> tableClass) {
        this.tableClass = tableClass;
    }

    public static WhereBuilder create(Class<?> tableClass) {
        return new WhereBuilder(tableClass);
    }

    /** e.g. where("name=?", "x"); the arguments are bound as text. */
    public WhereBuilder where(String where, Object... whereArgs) {
        this.where = where;
        this.whereArgs = new String[whereArgs == null ? 0 : whereArgs.length];
        for (int i = 0; i < this.whereArgs.length; i++) {
            this.whereArgs[i] = String.valueOf(whereArgs[i]);
        }
        return this;
    }

    public Class<?> getTableClass() {
        return tableClass;
    }

    public String getWhere() {
        return where;
    }

    public String[] getWhereArgs() {
        return whereArgs;
    }
}
