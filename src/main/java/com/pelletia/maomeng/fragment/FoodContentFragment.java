/*
 * Fetches an activity search result once, when the fragment is created, and shows it in a list.
 * search posts fixed words and category values with the user token through FinalHttp. The success
 * callback parses the JSON, refills the shared Applications.list_active2 with one ActiveContent
 * per row, and binds that list to the list view set up in onCreateView. A nonzero code shows the
 * server message as a toast, and parse errors are printed.
 */
package com.pelletia.maomeng.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.adapter.ActiveListAdapter;
import com.pelletia.maomeng.bean.ActiveContent;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FoodContentFragment extends Fragment {
    private ActiveListAdapter activeListAdapter;
    private ListView lv_active_list;
    private Activity mContext;

    private void setList() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 实现与 act 的通信
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContext = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts in onCreate, before the view exists; the callback later uses
        // lv_active_list, which only onCreateView assigns.
        search();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentLayout = inflater.inflate(R.layout.fragment_active_content, container, false);
        initView(contentLayout);
        return contentLayout;
    }

    /**
     * 初始化
     */
    private void initView(View view) {
        lv_active_list = (ListView) view.findViewById(R.id.lv_active_list);
        initListView();
    }

    /**
     * 初始化活动列表
     */
    private void initListView() {
        setList();

    }

    private void search() {
        AjaxParams params = new AjaxParams();
        // words and category are sent as the fixed value "1", so every call asks for the same
        // search.
        params.put("words", "1");
        params.put("category", "1");
        params.put("token", Applications.getInstance().getToken());

        FinalHttp fh = new FinalHttp();
        fh.post(Port.actSerach, params, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                // The raw response is printed before parsing.
                System.out.println(t.toString());
                JSONObject json = null;
                try {
                    json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    if (code == 0) {
                        JSONObject obj = json.getJSONObject("list");
                        // The header strings are read one by one but not kept.
                        JSONArray array2 = obj.getJSONArray("header");
                        for (int i = 0; i < array2.length(); i++) {

                            String s = (String) array2.get(i);

                        }

                        // Clearing first means the shared list holds only this response's rows; an
                        // empty data array leaves it empty, and the adapter shows nothing.
                        Applications.list_active2.clear();
                        JSONArray array = obj.getJSONArray("data");
                        if (array.length() > 0) {
                            // Rows come from data[0][1].list.data; each row is an array whose
                            // items are turned into strings in order, so a row ["a", 3] becomes
                            // the list "a", "3".
                            JSONArray jsonArray = array.getJSONArray(0);
                            JSONObject jsonObject = jsonArray.getJSONObject(1);
                            JSONObject listJsonObject = jsonObject.getJSONObject("list");
                            JSONArray dataArray = listJsonObject.getJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONArray arr = (JSONArray) dataArray.get(i);

                                List<String> list = new ArrayList<String>();
                                for (int k = 0; k < arr.length(); k++) {
                                    String cate = arr.get(k).toString();
                                    list.add(cate);
                                }
                                ActiveContent activeContent = new ActiveContent(list);
                                Applications.list_active2.add(activeContent);
                            }
                        }
                        // The adapter wraps the shared list itself, not a copy made here.
                        activeListAdapter = new ActiveListAdapter(getActivity(), Applications.list_active2);
                        lv_active_list.setAdapter(activeListAdapter);
                    } else {
                        Toast.makeText(getActivity(), json.getString("msg"), 2000).show();
                    }
                } catch (JSONException e) {
                    // A missing key stops parsing at that point; rows already added stay in the
                    // shared list, but no adapter is set.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        System.out.println("destory======================11111111111111");
    }
}
