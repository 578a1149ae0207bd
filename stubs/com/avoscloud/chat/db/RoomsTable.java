// Stand-in for the LeanChat demo's RoomsTable (missing from the tree): the conversations the current user has opened.
package com.avoscloud.chat.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import com.avos.avoscloud.AVOSCloud;

public class RoomsTable {
    private final DBHelper helper;

    private RoomsTable(DBHelper helper) {
        this.helper = helper;
    }

    public static RoomsTable getCurrentUserInstance() {
        return new RoomsTable(DBHelper.getCurrentUserInstance(AVOSCloud.applicationContext));
    }

    public void insertRoom(String convid) {
        ContentValues values = new ContentValues();
        values.put("convid", convid);
        helper.getWritableDatabase().insertWithOnConflict("rooms", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public void deleteRoom(String convid) {
        helper.getWritableDatabase().delete("rooms", "convid=?", new String[]{convid});
    }
}
