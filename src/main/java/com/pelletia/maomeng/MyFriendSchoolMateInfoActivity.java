/*
 * Shows one user's profile and lets the viewer invite them, add them as a friend, chat, or open
 * their tracks and dynamics. onCreate reads the "uid" and "my" extras, wires the views and
 * buttons, shows a progress dialog, then posts to Port.userWho. The reply callback parses a nested
 * JSON array whose length decides which of friendInfo, acts, tList and news get filled, then calls
 * setData to put them on screen. It also starts a background AVUser query by username that stores
 * its result in avuser. The static userId and my are shared by every instance and overwritten each
 * time this screen opens.
 */
package com.pelletia.maomeng;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.AVUser;
import com.avos.avoscloud.FindCallback;
import com.avoscloud.chat.ui.activity.ChatActivity;
import com.pelletia.maomeng.bean.FriendInfo;
import com.pelletia.maomeng.bean.News;
import com.pelletia.maomeng.bean.Track;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.GetPicTools;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  功能描述:我的好友—>学生信息界面
 */
public class MyFriendSchoolMateInfoActivity extends BaseActivity {

    /**
     * Id of the profile being shown; it is sent to both server calls and passed on to the dynamics
     * screen.
     */
    private String uid = null;
    /**
     * Filled only by a successful userWho reply and null until then, so chat() and the profile
     * part of setData do nothing before the reply arrives.
     */
    private FriendInfo friendInfo = null;
    private News news = null;
    /**
     * Raw string from the second element of the reply array; while it stays empty, setData shows
     * "0".
     */
    private String acts = "";
    private FinalBitmap fb;
    /**
     * Public static copy of uid, so it outlives this instance and is replaced by the next screen
     * that opens; initView compares it with the logged-in id.
     */
    public static String userId = "";
    /**
     * Holds the "my" extra and is null when the caller leaves that extra out.
     */
    public static String my = "";
    private Button mbt_school_mate_info_invite;
    private Button add_friend;
    private Button btnChat;
    //控件
    private ImageView info_image;
    private ImageView dongtai_image;
    private ImageView boyorgril;
    private CustomTextView info_nickname;
    private CustomTextView info_sign;
    private CustomTextView activitycount;
    private CustomTextView info_id;
    private CustomTextView info_newsTitle;
    private CustomTextView info_gender;



    private CustomTextView time_track1;
    private CustomTextView time_track2;

    private CustomTextView track1;
    private CustomTextView track2;
    private LinearLayout linear1;
    private LinearLayout linear2;
    private LinearLayout person_track;
    private LinearLayout person_dongtai;

    /**
     * Tracks parsed from the userWho reply; its size decides how many track rows setData shows and
     * whether tapping person_track opens the track screen.
     */
    private List<Track> tList;
    /**
     * Shown just before the userWho request and dismissed in both its success and failure
     * callbacks.
     */
    private ProgressDialog myDialog = null;
    /**
     * Written asynchronously by the username query in userWho, so it stays null until that query
     * completes.
     */
    private AVUser avuser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_friend_school_mate_info);
        // Must run before initView, which compares userId with the logged-in id; otherwise userId
        // would still hold the previous screen's value.
        getData();
        setHeaderShow();
        setTitle("好友信息");
        setLeftImgResource(R.drawable.icon_back);
        fb = FinalBitmap.create(this); // 初始化FinalBitmap模块

        // Created before the request starts so the reply callback and the track click can both use
        // it without a null check.
        tList = new ArrayList<Track>();
        initView(); //初始化控件
        myDialog = ProgressDialog.show(this, "", "努力加载中...", true);
        // Cancelling only hides the dialog; the request keeps running and its callback still fills
        // the views.
        myDialog.setCancelable(true);
        userWho(uid);
    }


    /**
     * 功能描述: 从上个界面获取的得数据
     */
    private void getData() {

        Intent intent = getIntent();
        //获取用户ID
        uid = intent.getStringExtra("uid"); //userID
        my = intent.getStringExtra("my");
        // Mirrors uid into the static field that initView checks.
        userId = uid;
    }

    /**
     * 功能描述: 控件初始化
     */
    private void initView() {


        linear1 = (LinearLayout) findViewById(R.id.linear1);
        linear2 = (LinearLayout) findViewById(R.id.linear2);
        info_nickname = (CustomTextView) findViewById(R.id.info_nickname); //用户昵称
        info_sign = (CustomTextView) findViewById(R.id.info_sign);
        activitycount = (CustomTextView) findViewById(R.id.activitycount);
        info_id = (CustomTextView) findViewById(R.id.info_id);
        info_newsTitle = (CustomTextView) findViewById(R.id.info_newsTitle);
        info_gender = (CustomTextView) findViewById(R.id.info_gender);
        track1 = (CustomTextView) findViewById(R.id.track1);
        track2 = (CustomTextView) findViewById(R.id.track2);
        mbt_school_mate_info_invite = (Button) findViewById(R.id.mbt_school_mate_info_invite);
        mbt_school_mate_info_invite.setOnClickListener(this);
        add_friend = (Button) findViewById(R.id.add_friend);
        add_friend.setOnClickListener(this);

        info_image = (ImageView) findViewById(R.id.info_image);  //个人头像
        boyorgril = (ImageView) findViewById(R.id.boyorgril);  //性别头像

        dongtai_image = (ImageView) findViewById(R.id.dongtai_image); //动态图片

        time_track1 = (CustomTextView) findViewById(R.id.time_track1);
        time_track2 = (CustomTextView) findViewById(R.id.time_track2);

        person_track = (LinearLayout) findViewById(R.id.person_track);
        person_dongtai = (LinearLayout) findViewById(R.id.person_dongtai);

        person_track.setOnClickListener(this);
        person_dongtai.setOnClickListener(this);


        btnChat = (Button) findViewById(R.id.btnChat);
        btnChat.setOnClickListener(this);

        // When the profile is the viewer's own, all three action buttons are made unclickable and
        // given the greyed background.
        if (userId.equals(Applications.getInstance().getId()) ) {
            add_friend.setClickable(false);
            btnChat.setClickable(false);
            mbt_school_mate_info_invite.setClickable(false);
            btnChat.setBackgroundResource(R.drawable.half_round_mback);
            add_friend.setBackgroundResource(R.drawable.half_round_mback);
            mbt_school_mate_info_invite.setBackgroundResource(R.drawable.half_round_mback);
        }
        // The caller passes "my" when the user is already in the friend list, so adding is turned
        // off. Without this extra, my is null and adding stays enabled.
        if ("my".equals(my)) {
            add_friend.setBackgroundResource(R.drawable.half_round_mback);
            add_friend.setClickable(false);
        }
    }

    /**
     * 功能描述: 点击事件
     */
    @Override
    public void onClick(View v) {
        // The base class gets the click first, then the view id picks the action.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.mbt_school_mate_info_invite:  //约
                startActivity(MyFriendSchoolMateInviteActivity.class);
                break;
            case R.id.add_friend: //添加好友
                // The button is disabled before the request so repeated taps send only one
                // request; nothing in this class enables it again, even after a failure.
                add_friend.setClickable(false);
                addFriend();
                break;
            case R.id.person_track:   //好友轨迹界面
                // The track screen opens only if at least one track was parsed; the whole list
                // goes along as a Serializable extra with type "0".
                if (tList.size() != 0) {
                    Intent it = new Intent(MyFriendSchoolMateInfoActivity.this, MyPersonTrackActivity.class);
                    it.putExtra("list", (Serializable) tList);
                    it.putExtra("type", "0");
                    startActivity(it);
                }
                break;
            case R.id.person_dongtai:  //好友动态界面
                Intent person_dongtai = new Intent(MyFriendSchoolMateInfoActivity.this, MyFriendDynamicActivity.class);
                person_dongtai.putExtra("uid", uid);
                startActivity(person_dongtai);
                break;
            case R.id.btnChat:
                chat();
                break;
            default:
                break;
        }
    }



    /**
     * Opens a chat keyed by friendInfo.id; before the profile reply arrives, or when the id is
     * empty, the tap does nothing.
     */
    public void chat() {
        if (friendInfo != null && friendInfo.id!=null && !"".equals(friendInfo.id)) {
            ChatActivity.goByUserId(this, friendInfo.id);
        }
    }

    /**
     *  功能描述:请求添加好友
     */
    private void addFriend() {
        // Sends the session token and the shown uid; the reply is expected as JSON with "code" and
        // "msg".
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("uid", uid);
        System.out.println("uid===" + uid);
        FinalHttp fh = new FinalHttp();
        fh.post(Port.userAddFriend, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                // A network failure shows nothing to the user, and the add button stays disabled.
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                try {
                    JSONObject json = new JSONObject(t.toString());
                    // Both branches show the server's msg, so the user sees the same toast whether
                    // the code is 0 or not.
                    if (json.getInt("code") == 0) {
                        Toast.makeText(MyFriendSchoolMateInfoActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(MyFriendSchoolMateInfoActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * 功能描述: 获取被点击的好友信息
     */
    private void userWho(String uid) {
        // Fetches the profile; the reply is expected as {"code":0,"list":{"data":[[...]]}}, and
        // only the first inner array is read.
        AjaxParams params = new AjaxParams();
        params.put("uid", uid);
        params.put("token", Applications.getInstance().getToken());
        System.out.println("uid===" + uid);
        FinalHttp fh = new FinalHttp();
        fh.post(Port.userWho, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                myDialog.dismiss();
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                myDialog.dismiss();
                System.out.println("个人信息=====" + t.toString());
                try {
                    JSONObject json = new JSONObject(t.toString());
                    if (json.getInt("code") == 0) {
                        JSONObject jsonObject = json.getJSONObject("list");//获取list
                        JSONArray data = jsonObject.getJSONArray("data");
                        JSONArray dataArray = data.getJSONArray(0);
                        System.out.println("==================" + dataArray.length());
                        // The inner array's length picks what is present: 1 is user info only, 2
                        // adds acts, 3 adds one track, 4 adds several tracks and a news item. Any
                        // other length leaves every field unset, but setData still runs.
                        switch (dataArray.length()) {
                            case 1:
                                JSONObject userinfo = dataArray.getJSONObject(0);
                                friendInfo = FriendInfo.createFromJson(userinfo);
                                break;
                            case 2:
                                JSONObject userinfo2 = dataArray.getJSONObject(0);
                                friendInfo = FriendInfo.createFromJson(userinfo2);
                                acts = dataArray.getString(1);
                                break;
                            case 3:
                                JSONObject userinfo3 = dataArray.getJSONObject(0);
                                friendInfo = FriendInfo.createFromJson(userinfo3);
                                acts = dataArray.getString(1);

                                // For length 3 the third element holds its own list.data, and only
                                // its first array is turned into a single Track; for example
                                // [userinfo, "5", {"list":{"data":[["a","b"]]}}] gives one track
                                // built from "a" and "b".
                                JSONObject trackJsonObject = dataArray.getJSONObject(2);
                                JSONObject jsonObject2 = trackJsonObject.getJSONObject("list");
                                JSONArray data2 = jsonObject2.getJSONArray("data");
                                JSONArray jsonArray = data2.getJSONArray(0);
                                List<String> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    String ss = jsonArray.getString(i);
                                    list.add(ss);
                                }
                                tList.add(new Track(list));
                                break;
                            case 4:
                                JSONObject userinfo4 = dataArray.getJSONObject(0);
                                // In the four-element form the user object is wrapped under
                                // "item", unlike the shorter forms.
                                friendInfo = FriendInfo.createFromJson(userinfo4.getJSONObject("item"));
                                acts = dataArray.getString(1);


                                JSONObject trackJsonObject4 = dataArray.getJSONObject(2);
                                // Tracks are read only when the third element has no usable
                                // "item"; each inner array of its list.data becomes one Track, so
                                // data [["a","b"],["c","d"]] adds two tracks.
                                if (trackJsonObject4.isNull("item")) {

                                    JSONObject jsonObject4 = trackJsonObject4.getJSONObject("list");
                                    JSONArray data4 = jsonObject4.getJSONArray("data");

                                    for (int i = 0; i < data4.length(); i++) {
                                        List<String> list4 = new ArrayList<>();
                                        JSONArray jsonArray2 = data4.getJSONArray(i);
                                        for (int j = 0; j < jsonArray2.length(); j++) {
                                            String ss = jsonArray2.getString(j).toString();
                                            list4.add(ss);
                                        }
                                        Track track = new Track(list4);
                                        tList.add(track);
                                    }

                                }


                                // The fourth element may be JSON null, which prints as "null";
                                // only otherwise is the news item read from its "item".
                                if (!dataArray.get(3).toString().equals("null")) {
                                    JSONObject jsonObject3 = dataArray.getJSONObject(3).getJSONObject("item");
                                    news = News.createFromJson(jsonObject3);
                                }
                                break;
                            default:
                                break;
                        }
                        //判断返回的条目 赋值处理
                        setData();
                    } else {
                        Toast.makeText(MyFriendSchoolMateInfoActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                    // The username query runs whenever a profile was parsed. whereContains matches
                    // on a substring, and only the first match is kept.
                    if ( friendInfo != null && friendInfo.username!=null && !"".equals(friendInfo.username) ) {
                        AVQuery<AVUser> q = AVUser.getQuery(AVUser.class);
                        q.whereContains("username", friendInfo.username);
                        q.findInBackground(new FindCallback<AVUser>() {
                            @Override
                            public void done(List<AVUser> avUsers, AVException avException) {
                                // Starts from an empty AVUser, so after an error or zero matches
                                // avuser is a blank user rather than null.
                                avuser = new AVUser();
                                if (avUsers!=null && !avUsers.isEmpty())
                                    avuser = avUsers.get(0);
                            }
                        });
                    }
                } catch (JSONException e) {
                    // A JSON error ends the callback early, so setData and the username query are
                    // skipped; fields already assigned keep their values.
                    System.out.println("json error===" + e.toString());
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     *  功能描述:判断返回的条目   显示控件
     */
    private void setData() {

        if (friendInfo != null) {
            // The server's is_friend flag disables adding in the same way the "my" extra does in
            // initView.
            if (friendInfo.is_friend == 1) {  //判断是否已经是好友
                add_friend.setBackgroundResource(R.drawable.half_round_mback);
                add_friend.setClickable(false);
            }
            // Missing values arrive as the literal string "null", so the username is shown in
            // place of a missing nickname.
            if (friendInfo.nickname.equals("null")) {  //判断有没有昵称
                info_nickname.setText(friendInfo.username);
            } else {
                info_nickname.setText(friendInfo.nickname);
            }
            if (friendInfo.sign.equals("null")) {    //判断有没有签名
                info_sign.setText("");
            } else {
                info_sign.setText(friendInfo.sign);
            }
            // The avatar value is passed through GetPicTools to get the small-image address before
            // FinalBitmap loads it.
            fb.display(info_image, GetPicTools.getsmallPic(friendInfo.avatar));  //个人头像
            if(friendInfo.university_name.equals(""))
            {
                info_gender.setText("");
            }
            else
            {
                // The school name is shown in the info_gender view, and an empty name clears it.
                info_gender.setText(friendInfo.university_name);// 学校名字
            }
            info_id.setText(friendInfo.id);  //id
            // Any gender value other than "male" shows the second icon.
            if (friendInfo.gender.equals("male")) {   //性别
                boyorgril.setImageResource(R.drawable.nans);
            } else {
                boyorgril.setImageResource(R.drawable.nvs);
            }
            // acts is shown as given; an empty value is shown as "0".
            if (acts.equals("")) {   //acts
                activitycount.setText("0");
            } else {
                activitycount.setText(acts);
            }
        }

        // At most two track rows exist, so three or more tracks show the first two exactly as in
        // case 2, and zero tracks leave both rows as the layout set them.
        switch (tList.size()) {
            case 0:
                break;
            case 1:
                track1.setText(tList.get(0).title);
                linear1.setVisibility(View.VISIBLE);
                time_track1.setText(getTime(tList.get(0).created));
                break;
            case 2:
                track1.setText(tList.get(0).title);
                track2.setText(tList.get(1).title);
                time_track1.setText(getTime(tList.get(0).created));
                time_track2.setText(getTime(tList.get(1).created));
                linear1.setVisibility(View.VISIBLE);
                linear2.setVisibility(View.VISIBLE);
                break;
            default:
                track1.setText(tList.get(0).title);
                track2.setText(tList.get(1).title);
                time_track1.setText(getTime(tList.get(0).created));
                time_track2.setText(getTime(tList.get(1).created));
                linear1.setVisibility(View.VISIBLE);
                linear2.setVisibility(View.VISIBLE);
                break;
        }


        if (news != null) {    //动态
            info_newsTitle.setText(news.content);
            // A pic value containing "http" is used as a full address; anything else is treated as
            // a path and prefixed with Port.getImg.
            if (news.pic.contains("http")) {
                fb.display(dongtai_image, news.pic);
            } else {
                fb.display(dongtai_image, Port.getImg + news.pic);
            }
        }

    }


    /**
     *  功能描述:将yyyy-MM-dd格式的日期转为MM-dd，解析失败时原样返回
     */
    private String getTime(String times) {
        // The input is returned unchanged if it cannot be parsed.
        String time = times;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");//小写的mm表示的是分钟
        try {
            // parse reads only a leading yyyy-MM-dd, so a value that has a time after the date
            // still parses and the time is dropped.
            Date date = formatter.parse(time);
            SimpleDateFormat formatter2 = new SimpleDateFormat("MM-dd");//小写的mm表示的是分钟
            // Converts the parsed date to month and day, so a value of the form yyyy-MM-dd comes
            // back as MM-dd.
            time = formatter2.format(date);

        } catch (ParseException e) {
            // On a ParseException, time still holds the original string, which is returned.
            e.printStackTrace();
        }

        return time;
    }

}
