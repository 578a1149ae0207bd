// Stand-in for the LeanChat demo's DBHelper (missing from the tree): the current user's chat database (table rooms).
package com.avoscloud.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.avos.avoscloud.AVUser;

public class DBHelper extends SQLiteOpenHelper {
    private static DBHelper instance;
    private final String userId;

    private DBHelper(Context context, String userId) {
        super(context, "chat_" + userId + ".db", null, 1);
        this.userId = userId;
    }

    public static synchronized DBHelper getCurrentUserInstance(Context context) {
        AVUser user = AVUser.getCurrentUser();
        String userId = user == null ? "guest" : user.getObjectId();
        if (instance == null || !instance.userId.equals(userId)) {
            instance = new DBHelper(context.getApplicationContext(), userId);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE rooms (convid TEXT PRIMARY KEY)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void closeHelper() {
        synchronized (DBHelper.class) {
            close();
            if (instance == this) {
                instance = null;
            }
        }
    }
}
