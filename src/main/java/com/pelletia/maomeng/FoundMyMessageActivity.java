package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.FoundMyMessageAdapter;
import com.pelletia.maomeng.bean.MyMessageBean;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class FoundMyMessageActivity extends BaseActivity{

    private ListView lv_found_my_message;
    private FoundMyMessageAdapter myMessageAdapter;
    private List<MyMessageBean> list_myMsg;
    private String sys_count,invite_count,org_count,act_count,me_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_found_my_message);
        list_myMsg=new ArrayList<MyMessageBean>();
        setHeaderShow();
        setTitle("我的消息");
        setLeftImgResource(R.drawable.icon_back);
        initView();
        showLoading();
        getMsgNew();
    }

    /**
     * 初始化view与初始化Listener
     */
    private void initView() {
        lv_found_my_message=(ListView)findViewById(R.id.lv_found_my_message);
        lv_found_my_message.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(list_myMsg.get(position).getFlag()==1) //==1 为系统消息
                    startActivity(MsgSystemActivity.class);
                else if(list_myMsg.get(position).getFlag()==2) //=2为私信消息
                    startActivity(MsgPrivateActivity.class);
                else if(list_myMsg.get(position).getFlag()==3) //=3为活动消息
                    startActivity(MsgActiveActivity.class);
                else if(list_myMsg.get(position).getFlag()==4) //=4 为社团消息
                    startActivity(MsgClubActivity.class);
            }
        });
    }

    /**
     * 获取新的信息
     */
    private void getMsgNew() {
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        FinalHttp fh = new FinalHttp();
        fh.post(Port.New, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                dismissLoading();
            }

            @SuppressLint("NewApi")
            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                dismissLoading();
                System.out.println("我的消息================" + t.toString());
                JSONObject json;
                try {
                    json = new JSONObject(t.toString());
                    if (json.getInt("code") == 0) {
                        JSONObject  jsonObject=json.getJSONObject("item");
                        sys_count=jsonObject.getString("sys_count");
                        invite_count=jsonObject.getString("invite_count");
                        org_count=jsonObject.getString("org_count");
                        act_count=jsonObject.getString("act_count");
                        me_count=jsonObject.getString("me_count");
                        int num=Integer.parseInt(sys_count)+Integer.parseInt(invite_count);
                        list_myMsg.add(new MyMessageBean(R.drawable.msg_system,"系统消息("+num+")","",1));
                        list_myMsg.add(new MyMessageBean(R.drawable.msg_system,"私信消息("+me_count+")","",2));
                        list_myMsg.add(new MyMessageBean(R.drawable.msg_system, "活动消息(" + act_count + ")", "", 3));
                        list_myMsg.add(new MyMessageBean(R.drawable.msg_system,"社团消息("+ org_count + ")", "", 4));
                        myMessageAdapter = new FoundMyMessageAdapter(FoundMyMessageActivity.this,list_myMsg);
                        lv_found_my_message.setAdapter(myMessageAdapter);
                    } else {
                        Toast.makeText(FoundMyMessageActivity.this,json.getString("msg"),Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }
}
