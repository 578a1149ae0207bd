/*
 * Requests activity search results from Port.actSerach as soon as the fragment is created and
 * shows them in a ListView, one ActiveContent per row. The rows are stored in the static
 * Applications.list_active5, which is cleared on each successful response and then handed to a new
 * ActiveListAdapter. onCreateView supplies the list view that the response callback binds that
 * adapter to.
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

public class OtherContentFragment extends Fragment {

    private Activity mContext;
    private List<ActiveContent> list_active;
    private ListView lv_active_list;
    private ActiveListAdapter activeListAdapter;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request starts before onCreateView, so the callback relies on lv_active_list being
        // assigned by the time the response arrives.
        search();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentLayout;
        contentLayout = inflater.inflate(R.layout.fragment_active_content, container, false);
        list_active = new ArrayList<>();
        initView(contentLayout);
        return contentLayout;
    }

    private void initView(View view) {
        lv_active_list = (ListView) view.findViewById(R.id.lv_active_list);
        initListView();
    }
    private void initListView(){
        setList();
    }
    private void setList() {

    }
    private void search(){
        AjaxParams params = new AjaxParams();
        // Fixed query values: words and category are both 1, sent with the user token.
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
                System.out.println(t.toString());
                try {
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    // Only code 0 carries results; any other code shows the server's msg text as a
                    // toast.
                    if (code == 0) {
                        JSONObject obj = json.getJSONObject("list");
                        JSONArray array2 = obj.getJSONArray("header");
                        for (int i = 0; i < array2.length(); i++) {
                            String s = (String) array2.get(i);
                        }

                        // Cleared before parsing, so the static list holds only this response's
                        // rows; an empty data array leaves it empty.
                        Applications.list_active5.clear();
                        JSONArray array = obj.getJSONArray("data");
                        if (array.length()> 0){
                            // Rows sit at data[0][1].list.data. For example, data [[x, {list:
                            // {data: [[a, b], [c]]}}]] yields two rows, [a, b] and [c].
                            JSONArray jsonArray = array.getJSONArray(0);
                            JSONObject jsonObject = jsonArray.getJSONObject(1);
                            JSONObject listJsonObject = jsonObject.getJSONObject("list");
                            JSONArray dataArray = listJsonObject.getJSONArray("data");
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONArray arr = (JSONArray) dataArray.get(i);
                                List<String> list1 = new ArrayList<String>();
                                for (int k = 0; k < arr.length(); k++) {
                                    // Each value is turned into a string with toString, so a
                                    // number 5 is stored as the text 5.
                                    String cate1 = arr.get(k).toString();
                                    list1.add(cate1);
                                }
                                ActiveContent activeContent = new ActiveContent(list1);
                                Applications.list_active5.add(activeContent);
                            }

                        }
                        // A new adapter is built on each successful response, over the shared
                        // static list.
                        activeListAdapter = new ActiveListAdapter(getActivity(),Applications.list_active5);
                        lv_active_list.setAdapter(activeListAdapter);
                    } else {

                        Toast.makeText(getActivity(), json.getString("msg"), 2000).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
