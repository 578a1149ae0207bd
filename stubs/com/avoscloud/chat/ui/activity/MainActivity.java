// Stand-in for the LeanChat demo's MainActivity (missing from the tree): a plain screen built in code listing the
// current user's chat rooms; a tap opens the room in ChatActivity.
package com.avoscloud.chat.ui.activity;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.avoscloud.chat.db.DBHelper;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        Cursor c = DBHelper.getCurrentUserInstance(this).getReadableDatabase().rawQuery("SELECT convid FROM rooms", null);
        while (c.moveToNext()) {
            adapter.add(c.getString(0));
        }
        c.close();
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ChatActivity.gotochat(MainActivity.this, adapter.getItem(position));
            }
        });
        setContentView(list);
    }
}
