/*
 * Keeps friend-invitation messages in a local SQLite table in a separate database file. Every DAO
 * reaches it through one process-wide open helper, and deleteMessage removes the rows from a given
 * user.
 */
package com.pelletia.maomeng.ui.view.activity.live.easemob.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地保存的好友邀请消息（表 new_friends_msgs，每条记着发邀请的用户名）
 */
public class InviteMessgeDao {
    public static final String TABLE_NAME = "new_friends_msgs";
    public static final String COLUMN_NAME_ID = "id";
    public static final String COLUMN_NAME_FROM = "username";
    public static final String COLUMN_NAME_REASON = "reason";
    public static final String COLUMN_NAME_STATUS = "status";
    public static final String COLUMN_NAME_TIME = "time";

    private final DbHelper dbHelper;

    public InviteMessgeDao(Context context) {
        dbHelper = DbHelper.getInstance(context);
    }

    /**
     * 删掉某用户发来的邀请
     */
    public void deleteMessage(String from) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // The user name is bound as an argument rather than spliced into the SQL. Every row from
        // that sender is removed, and no match deletes nothing.
        db.delete(TABLE_NAME, COLUMN_NAME_FROM + " = ?", new String[]{from});
    }

    private static class DbHelper extends SQLiteOpenHelper {
        private static DbHelper instance;

        /**
         * Uses the application context so the static helper keeps no activity alive. Synchronized
         * so concurrent DAOs share one helper.
         */
        static synchronized DbHelper getInstance(Context context) {
            if (instance == null) {
                instance = new DbHelper(context.getApplicationContext());
            }
            return instance;
        }

        private DbHelper(Context context) {
            // Schema version 1. onCreate runs only when the database file does not exist yet.
            super(context, "easemob_invite.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE " + TABLE_NAME + " (" + COLUMN_NAME_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + COLUMN_NAME_FROM + " TEXT, " + COLUMN_NAME_REASON + " TEXT, " + COLUMN_NAME_STATUS + " INTEGER, "
                    + COLUMN_NAME_TIME + " TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
