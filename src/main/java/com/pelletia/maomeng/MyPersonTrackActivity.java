/*
 * Lists a person's track records in a ListView through PensonTrackAdapter, taking them from one of
 * two sources chosen by the "type" extra. With type "0", the caller supplies a ready ArrayList of
 * Track under "list", and the adapter is built with mode 1. Any other value, including a missing
 * extra, posts the login token to Port.userTrack and turns the returned rows into MyTrack objects
 * in mList. A loading dialog shown in onCreate is dismissed on either path.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.PensonTrackAdapter;
import com.pelletia.maomeng.bean.MyTrack;
import com.pelletia.maomeng.bean.Track;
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

public class MyPersonTrackActivity extends BaseActivity {
    private ListView mListView;

    /**
     * Rows built from the network response. Only userTrack fills it, and onCreate calls that at
     * most once, so it starts empty.
     */
    private List<MyTrack> mList;

    private PensonTrackAdapter adapter;
    private String type;//"0" 表示轨迹由启动方传入，否则从网络获取

    private ProgressDialog myDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_person_track);
        setHeaderShow();
        setTitle("个人轨迹");
        setLeftImgResource(R.drawable.icon_back);
        mList = new ArrayList<>();
        // The dialog is shown before the source is known, so it covers the network request; the
        // user can cancel it.
        myDialog = ProgressDialog.show(this, "", "努力加载中...", true);
        myDialog.setCancelable(true);
        init();

        type = getIntent().getStringExtra("type");
        // Calling equals on the literal means a null type, when the extra is absent, falls to the
        // network branch instead of throwing.
        if ("0".equals(type)){
            myDialog.dismiss();
            // The extra must have been put as a serializable ArrayList of Track, or this cast
            // fails.
            ArrayList<Track> list = (ArrayList<Track>) getIntent().getSerializableExtra("list");
            adapter = new PensonTrackAdapter(MyPersonTrackActivity.this, list, 1);
            mListView.setAdapter(adapter);
        }else {
            userTrack();
        }

    }


    private void init() {
        mListView = (ListView) findViewById(R.id.lv_guiji);
    }

    private void userTrack() {
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        System.out.println("params===" + params.toString());
        FinalHttp fh = new FinalHttp();
        fh.post(Port.userTrack, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // On failure only the dialog is closed, and the list stays empty.
                myDialog.dismiss();
            }

            @SuppressLint({"NewApi", "ShowToast"})
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                System.out.println("个人轨迹==================" + t.toString());
                // The dialog is dismissed before parsing, so it closes even when the body is not
                // valid JSON.
                myDialog.dismiss();
                JSONObject json;
                try {
                    json = new JSONObject(t.toString());
                    if ((json.getInt("code")) == 0) {
                        if (json.getInt("code") == 0) {
                            // Expected shape: "list" holds a "header" array of strings and a
                            // "data" array whose items are themselves arrays.
                            JSONObject obj = json.getJSONObject("list");
                            JSONArray array2 = obj.getJSONArray("header");
                            String obj2;
                            for (int i = 0; i < array2.length(); i++) {
                                obj2 = (String) array2.get(i);
                            }
                            JSONArray array;
                            array = obj.getJSONArray("data");
                            for (int i = 0; i < array.length(); i++) {
                                // Each inner array becomes one MyTrack holding the string form of
                                // its items in order; for example, [3,"a"] gives ["3","a"].
                                JSONArray arr = (JSONArray) array.get(i);
                                List<String> list1 = new ArrayList<>();
                                for (int k = 0; k < arr.length(); k++) {
                                    String cate1 = arr.get(k).toString();
                                    list1.add(cate1);

                                }
                                MyTrack myTrack = new MyTrack(list1);
                                mList.add(myTrack);
                            }
                            System.out.println("=============" + mList.size());

                            // The adapter is created only after all rows are added, so the list
                            // appears once with the full data.
                            adapter = new PensonTrackAdapter(MyPersonTrackActivity.this, mList);
                            mListView.setAdapter(adapter);
                        } else {
                            Toast.makeText(MyPersonTrackActivity.this, json.getString("msg"), 2000).show();
                        }


                    } else {
                        // A non-zero code shows the server's "msg" text instead of a list.
                        Toast.makeText(MyPersonTrackActivity.this, json.getString("msg"), 2000).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }
            }
        });
    }
}
