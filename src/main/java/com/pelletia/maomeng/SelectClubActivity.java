/*
 * Shows the user's clubs so one can be picked as the organiser of a new activity. The list is
 * fetched once in onCreate from Port.MyOrgList; a tapped club's id is passed as "org_id" to
 * MyActiveCreateActivity, and this screen closes.
 */
package com.pelletia.maomeng;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelletia.maomeng.adapter.SelectClubAdapter;
import com.pelletia.maomeng.bean.MyClubsEntity;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectClubActivity extends BaseActivity {
    private ListView listview_club;
    private List<MyClubsEntity> mList = new ArrayList<>();
    private SelectClubAdapter adapter;
    private LinearLayout backkk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_club);
        setHeaderGone();
        initView();
        // Runs after initView because the callback sets the adapter on listview_club.
        getMy();
    }

    private void initView() {
        backkk= (LinearLayout) findViewById(R.id.backkk);
        backkk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listview_club = (ListView) findViewById(R.id.listview_club);
        listview_club.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.setClass(SelectClubActivity.this, MyActiveCreateActivity.class);
                // This plain ListView has no header row, so position indexes mList directly.
                intent.putExtra("org_id",mList.get(position).id);
                startActivity(intent);
                // Closing the picker means Back from the creation screen skips it.
                finish();
            }
        });
    }


    /**
     * 获取社团列表
     */
    private void getMy(){
        AjaxParams params=new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        // An empty "words" value is sent with the token.
        params.put("words", "");
        FinalHttp fh=new FinalHttp();
        fh.post(Port.MyOrgList, params, new AjaxCallBack<Object>(){
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                System.out.println("社团列表==============="+t.toString());
                // The old rows are cleared before parsing; on success mList is replaced by the
                // parsed list anyway.
                if(mList!=null){
                    mList.clear();
                }
                try {
                    JSONObject json=new JSONObject(t.toString());
                    int code=json.getInt("code");
                    // The "data" array is read before the code is checked, so a reply without it
                    // throws, skips the message toast and is only logged.
                    JSONArray array=json.getJSONArray("data");
                    if(code==0){
                        // The adapter gets the same list object that item clicks index, keeping
                        // positions and ids aligned.
                        mList = new Gson().fromJson(array.toString(), new TypeToken<List<MyClubsEntity>>() {}.getType());
                        Log.e("", "mList===>" + mList.toString());
                        adapter = new SelectClubAdapter(SelectClubActivity.this, mList);
                        listview_club.setAdapter(adapter);
                    }else{
                        Toast.makeText(SelectClubActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
