// Stands in for LiteOrm's QueryBuilder (com.litesuits.orm.db.assit): a SELECT over one class's table.
package com.litesuits.orm.db.assit;

public class QueryBuilder<T> {
    private final Class<T> queryClass;
    private final WhereBuilder whereBuilder;
    private String orderBy;
    private String limit;

    public QueryBuilder(Class<T> queryClass) {
        this.queryClass = queryClass;
        this.whereBuilder = new WhereBuilder(queryClass);
    }

    public QueryBuilder<T> where(String where, Object... whereArgs) {
        whereBuilder.where(where, whereArgs);
        return this;
    }

    /** e.g. "time desc". */
    public QueryBuilder<T> orderBy(String orderBy) {
        this.orderBy = orderBy;
        return this;
    }

    /** Rows start (an offset) to start + length - 1 of the result. */
    public QueryBuilder<T> limit(int start, int length) {
        this.limit = start + "," + length;
        return this;
    }

    public Class<T> getQueryClass() {
        return queryClass;
    }

    public String[] getWhereArgs() {
        return whereBuilder.getWhereArgs();
    }

    /** The SELECT statement on the given table. */
    public String createStatement(String table) {
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(table);
        if (whereBuilder.getWhere() != null) sql.append(" WHERE ").append(whereBuilder.getWhere());
        if (orderBy != null) sql.append(" ORDER BY ").append(orderBy);
        if (limit != null) sql.append(" LIMIT ").append(limit);
        return sql.toString();
    }
}
