package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.MsgSystemAdapter;
import com.pelletia.maomeng.bean.MsgInvite;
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

/**
 * 好友申请页面
 */
public class MsgNewFriendActivity extends BaseActivity {

    /**
     * Backs nothing directly; every invite row of type 6 from the server is collected here before
     * being reversed into mList.
     */
    private ListView lv_msg_system;
    private List<MsgInvite> mList;
    /**
     * Backs the adapter and the item-click lookup. getInvite appends to it without clearing, so
     * every reload must empty it first.
     */
    private List<MsgInvite> tempList;//去重之后
    private List<MsgInvite> list_msg_system;
    /**
     * Collects the header names from every successful load; nothing in this class clears it.
     */
    private List<String> list2;
    private MsgSystemAdapter msgSystemAdapter;
    private RelativeLayout layout_no_data;
    private ImageView iv_no_data;
    /**
     * Static so the static agree calls can show toasts. It is set in onCreate, so agreeOrNot must
     * not run before an instance has been created.
     */
    public static Context context;

    private View view;
    private LinearLayout xiaozhushou;

    /**
     * Passed to MsgSystemAdapter. A message with what 0 empties tempList and reloads; other values
     * are ignored.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // getInvite only appends to tempList, so without this clear a reload would
                    // show every entry twice.
                    if (tempList != null) {
                        lv_msg_system.setAdapter(null);
                        tempList.clear();
                    }
                    getSys();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_system);
        mList = new ArrayList<MsgInvite>();
        tempList = new ArrayList<MsgInvite>();
        list_msg_system = new ArrayList<MsgInvite>();
        list2 = new ArrayList<String>();
        context = this;
        setHeaderShow();
        setTitle("好友申请");
        setLeftImgResource(R.drawable.icon_back);
        initView();
        // getInvite dismisses this indicator on both success and failure.
        showLoading();
        getSys();
    }

    private void setList() {
    }

    private void initView() {
        view = LayoutInflater.from(this).inflate(R.layout.found_my_message_head, null);
        xiaozhushou = (LinearLayout) view.findViewById(R.id.xiaozhushou);//小助手

        xiaozhushou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MsgNewFriendActivity.this, MsgSystemHelpActivity.class);
                startActivity(intent);
            }
        });

        lv_msg_system = (ListView) findViewById(R.id.lv_msg_system);
        layout_no_data = (RelativeLayout) findViewById(R.id.layout_no_data);
        iv_no_data = (ImageView) findViewById(R.id.iv_no_data);
        initListView();
    }

    private void initListView() {
        setList();
        lv_msg_system.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent();
                intent.setClass(MsgNewFriendActivity.this, MyFriendSchoolMateInfoActivity.class);
                // position indexes tempList because that is the list the adapter was built from.
                intent.putExtra("uid", tempList.get(position).sender);
                Log.e("", "mList===>" + mList.toString());
                // Only agree equal to "1" sends "my" as the extra; any other value, including
                // null, sends an empty string.
                if ("1".equals(tempList.get(position).agree)) {
                    intent.putExtra("my","my");
                } else {
                    intent.putExtra("my","");
                }
                startActivity(intent);
            }
        });
    }


    /**
     * Loads invitation messages and rebuilds the list. The response is read as code, msg and list,
     * where list holds header, an array of strings, and data, an array of rows. Each data row
     * becomes one MsgInvite.
     */
    private void getInvite() {
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        FinalHttp fh = new FinalHttp();
        fh.post(Port.Invite, params, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                dismissLoading();
            }

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                // Dismissed before parsing, so a malformed response still clears the indicator.
                dismissLoading();
                // Only these two are reset here; tempList is emptied by the handler before a
                // reload.
                list_msg_system.clear();
                mList.clear();
                System.out.println("系统消息列表=========================" + t.toString());

                try {
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    if (code == 0) {
                        JSONObject obj = json.getJSONObject("list");
                        JSONArray array2 = obj.getJSONArray("header");
                        for (int i = 0; i < array2.length(); i++) {
                            // The cast requires string header entries. Any other type throws
                            // ClassCastException, which the JSONException catch does not cover.
                            String cate2 = (String) array2.get(i);
                            list2.add(cate2);
                        }
                        JSONArray array = obj.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                            JSONArray arr = (JSONArray) array.get(i);
                            List<String> list1 = new ArrayList<String>();
                            for (int k = 0; k < arr.length(); k++) {
                                // Every cell is turned into text, so numbers arrive as their
                                // string form and JSON null as "null".
                                String cate1 = arr.get(k).toString();
                                list1.add(cate1);
                            }
                            MsgInvite msgSystem = new MsgInvite(list1, "");
                            if (msgSystem.type.equals("6")) {//只保留type为6的消息
                                list_msg_system.add(msgSystem);
                            }
                        }

                        //把list_msg_system反转一下
                        for (int i = list_msg_system.size(); i > 0; i--) {
                            // Reverses server order: rows A, B, C end up in mList as C, B, A.
                            mList.add(list_msg_system.get(i - 1));
                        }

                        //去重
                        List<String> temp = new ArrayList<String>();
                        // Keeps the first entry per nickname in the reversed order, which is the
                        // last one the server sent. Example: A(x), B(y), C(x) reverses to C, B, A
                        // and leaves C, B in tempList.
                        for (int i = 0; i < mList.size(); i++) {
                            if (!temp.contains(mList.get(i).nickname)) {
                                temp.add(mList.get(i).nickname);
                                tempList.add(mList.get(i));
                            }
                        }

                        Log.e("", "mList===>" + mList.toString());
                        // An empty result shows the no-data view instead of setting an adapter.
                        if (tempList.size() > 0) {
                            msgSystemAdapter = new MsgSystemAdapter(
                                    MsgNewFriendActivity.this, tempList, mHandler);
                            lv_msg_system.setAdapter(msgSystemAdapter);
                        } else {
                            layout_no_data.setVisibility(View.VISIBLE);
                            iv_no_data.setImageResource(R.drawable.no_data_friend);
                        }
                    } else if (json.getInt("code") == 32) {
                        layout_no_data.setVisibility(View.VISIBLE);
                        iv_no_data.setImageResource(R.drawable.no_data_friend);
                    } else {
                        // Any other code shows the server's msg text.
                        Toast.makeText(MsgNewFriendActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


        });
    }

    /**
     * Single reload entry point, used by onCreate and by the handler.
     */
    private void getSys() {
        getInvite();
    }

    /**
     * Sends an accept or reject answer to the endpoint chosen by type 1 to 6; any other type sends
     * nothing. The result toasts rely on the static context field.
     */
    public static void agreeOrNot(String msg_id, String agreeOrNot, int type) {
        System.out.println("=======" + type);
        switch (type) {
            case 1:
                orgAgree(msg_id, agreeOrNot);
                break;
            case 2:
                orgInviteAgree(msg_id, agreeOrNot);
                break;
            case 3:
                actAgree(msg_id, agreeOrNot);
                break;
            case 4:
                actInviteAgreeUser(msg_id, agreeOrNot);
                break;
            case 5:
                actInviteAgreeOrg(msg_id, agreeOrNot);
                break;
            case 6:
                memberAgree(msg_id, agreeOrNot);
                break;
        }
    }

    private static void orgAgree(String msg_id, String agreerNot) {
        AjaxParams params = new AjaxParams();
        params.put("msg_id", msg_id);
        params.put("agree", agreerNot);
        params.put("token", Applications.getInstance().getToken());
        FinalHttp fh = new FinalHttp();
        fh.post(Port.orgAgree, params, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // Network failure and any non-zero code both show this fixed text instead of the
                // server message.
                Toast.makeText(context, "已经加入该社团", Toast.LENGTH_SHORT).show();
            }

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                try {
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    if (code == 0) {
                        Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "已经加入该社团", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Both branches show the server's msg, so success and failure differ only in its text. Network
     * failure shows nothing beyond the base callback.
     */
    private static void orgInviteAgree(String msg_id, String agreeOrNot) {
        AjaxParams params = new AjaxParams();
        params.put("msg_id", msg_id);
        params.put("token", Applications.getInstance().getToken());
        params.put("agree", agreeOrNot);
        FinalHttp fh = new FinalHttp();
        fh.post(Port.orgInviteAgree, params, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                Toast.makeText(context, "已经加入该社团", Toast.LENGTH_SHORT).show();
            }

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                System.out.println(t.toString());
                try {
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    if (code == 0) {
                        Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * A network failure is silent here and in the calls below; only a parsed response produces a
     * toast, whatever its code.
     */
    private static void actAgree(String msg_id, String agreeOrNot) {
        AjaxParams params = new AjaxParams();
        params.put("msg_id", msg_id);
        params.put("agree", agreeOrNot);
        params.put("token", Applications.getInstance().getToken());
        FinalHttp fh = new FinalHttp();
        fh.post(Port.actAgree, params, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                try {
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    if (code == 0) {
                        Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void actInviteAgreeUser(String msg_id, String agreeOrNot) {
        AjaxParams params = new AjaxParams();
        params.put("msg_id", msg_id);
        params.put("agree", agreeOrNot);
        params.put("token", Applications.getInstance().getToken());
        FinalHttp fh = new FinalHttp();
        fh.post(Port.actInviteAgreeUser, params, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                try {
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    if (code == 0) {
                        Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private static void actInviteAgreeOrg(String msg_id, String agreeOrNot) {
        AjaxParams params = new AjaxParams();
        params.put("msg_id", msg_id);
        params.put("token", Applications.getInstance().getToken());
        params.put("agree", agreeOrNot);
        FinalHttp fh = new FinalHttp();
        fh.post(Port.actInviteAgreeOrg, params, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                try {
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    if (code == 0) {
                        Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    private static void memberAgree(String msg_id, String agreeOrNot) {
        AjaxParams params = new AjaxParams();
        params.put("msg_id", msg_id);
        params.put("agree", agreeOrNot);
        params.put("token", Applications.getInstance().getToken());
        FinalHttp fh = new FinalHttp();
        fh.post(Port.memberAgree, params, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                try {
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    if (code == 0) {
                        Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


}
