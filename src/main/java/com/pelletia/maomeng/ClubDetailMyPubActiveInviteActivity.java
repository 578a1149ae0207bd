/*
 * Loads the signed-in user's friends and clubs through two HTTP posts, lets the user toggle rows
 * in either list, and hands the toggled friend uids, club ids and nicknames back to the caller as
 * comma-joined extras with result code 18. onCreate reads org_id and act_id from the intent,
 * builds the views, shows a progress dialog and starts both requests. getFriend sorts friends by a
 * first-letter label and builds a display list of header and friend rows. Each selection lives in
 * a boolean array indexed like its data list: addForInvited for list_invate_friend, addForInvited2
 * for list_invate_club. A search box swaps the friend list and its click handler for a filtered
 * copy, and clearing the box restores them.
 */
package com.pelletia.maomeng;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avoscloud.chat.ui.view.ClearEditText;
import com.avoscloud.chat.ui.view.xlist.XListView;
import com.avoscloud.chat.util.CharacterParser;
import com.pelletia.maomeng.adapter.InviteClubListAdapter;
import com.pelletia.maomeng.adapter.InviteFriendListAdapter2;
import com.pelletia.maomeng.bean.MyClubs;
import com.pelletia.maomeng.bean.MyFriend;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubDetailMyPubActiveInviteActivity extends FragmentActivity {
    private ImageView header_leftImg;
    private LinearLayout back;
    private TextView sure;
    private XListView lv_invite_friend;
    /**
     * Display rows for the friend list: one type 0 header per first-letter label, followed by that
     * label's type 1 friend rows, in the sorted order of list_invate_friend. Because of the
     * headers, its indexes differ from list_invate_friend's.
     */
    private List<UserObject> mFriendList = new ArrayList<UserObject>();//好友列表
    /**
     * Search results in the same header-plus-friend shape as mFriendList, shown while a query is
     * active.
     */
    private List<UserObject> tempFriendListLabel = new ArrayList<UserObject>();//临时搜索到的好友
    /**
     * Raw search matches before they are sorted and grouped into tempFriendListLabel.
     */
    private List<MyFriend> tempFriendList = new ArrayList<MyFriend>();//临时搜索到的好友
    private InviteFriendListAdapter2 inviteFriendListAdapter;//适配器
    /**
     * One selection flag per entry of list_invate_friend, at the same index. It stays null until a
     * friend request succeeds with code 0.
     */
    private boolean[] addForInvited;

    /**
     * The only page number passed to getMy in this class; nothing here changes it.
     */
    private int page2=1;//俱乐部列表分页

    private List<MyFriend> list_invate_friend;//清洗string list后的好友列表
    private List<MyClubs> list_invate_club;//清洗string  list后的俱乐部列表

    /**
     * True while the friend tab is showing, false while the club tab is showing; set by the two
     * tab listeners.
     */
    private boolean left = true;

    private ClearEditText clearEditText;//关键词检索
    private ImageView img_select_friend;
    private ImageView img_select_club;
    private XListView lv_invite_club;
    private InviteClubListAdapter inviteClubListAdapter;//适配器
    /**
     * One selection flag per entry of list_invate_club, at the same index; rebuilt on each
     * successful club response.
     */
    private boolean[] addForInvited2;

    /**
     * Static, so the values are shared by every instance; onCreate overwrites both from the
     * launching intent and sets them to null if the extras are missing.
     */
    public static String org_id="";
    public static String act_id="";

    private ProgressDialog myDialog = null;


    /**
     * Friend tab: clearSelection first resets both icons, then this one is highlighted and
     * disabled so repeated taps do nothing. The friend list is shown and the club list hidden.
     */
    private View.OnClickListener myFriendOnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            left=true;
            clearSelection();
            img_select_friend.setImageResource(R.drawable.myfriend_blue);
            img_select_friend.setEnabled(false);
            lv_invite_friend.setVisibility(View.VISIBLE);
            lv_invite_club.setVisibility(View.GONE);
        }
    };

    /**
     * Club tab: the mirror of the friend tab, highlighting the club icon and showing only the club
     * list.
     */
    private View.OnClickListener clubOnClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            left=false;
            clearSelection();
            img_select_club.setImageResource(R.drawable.club_blue);
            img_select_club.setEnabled(false);
            lv_invite_friend.setVisibility(View.GONE);
            lv_invite_club.setVisibility(View.VISIBLE);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView; Android rejects window features requested after content
        // is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_club_detail_publishactive_invite);

        // Created before initView and the requests because the click handlers and both response
        // callbacks append to and index into these lists.
        list_invate_friend=new ArrayList<MyFriend>();
        list_invate_club=new ArrayList<MyClubs>();

        Intent intent=getIntent();
        org_id=intent.getStringExtra("org_id");
        act_id=intent.getStringExtra("act_id");

        initView();

        // Only getFriend's callbacks dismiss this dialog, so it closes when the friend request
        // finishes even if the club request is still running. Being cancelable lets Back close it
        // early.
        myDialog = ProgressDialog.show(ClubDetailMyPubActiveInviteActivity.this, "",
                        "努力加载中...", true);
                myDialog.setCancelable(true);
        // The two requests run independently and may complete in either order.
        getFriend();
        getMy(page2);

    }
    private void initView() {
        clearEditText=(ClearEditText)findViewById(R.id.search);

        img_select_friend=(ImageView) findViewById(R.id.img_select_friend);
        img_select_friend.setOnClickListener(myFriendOnClickListener);
        img_select_club=(ImageView) findViewById(R.id.img_select_club);
        img_select_club.setOnClickListener(clubOnClickListener);

        back=(LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        header_leftImg=(ImageView) findViewById(R.id.header_leftImg);

        lv_invite_friend=(XListView) findViewById(R.id.lv_invite_friend);
        lv_invite_friend.setPullLoadEnable(false);
        lv_invite_friend.setPullRefreshEnable(false);

        sure=(TextView) findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Only friend selections are checked here, so choosing clubs alone triggers the
                // toast. inviteIds returns an empty string when nothing is flagged or when
                // addForInvited is still null.
                if(inviteIds()==null||"".equals(inviteIds())){
                    Toast.makeText(ClubDetailMyPubActiveInviteActivity.this,"请先选择好友后才能邀请",Toast.LENGTH_SHORT).show();
                }else{
                    // Reuses the launching intent, so its org_id and act_id extras go back with
                    // the new keys, which are spelled as the receiver reads them.
                    Intent intent = getIntent();
                    intent.putExtra("frendIds",inviteIds());
                    intent.putExtra("clubIds",inviteIds2());
                    intent.putExtra("nicknames",inviteNicknames());
                    setResult(18,intent);
                    finish();
                }

            }
        });


         // Click handler for the full friend list. The row at position 1 is index 0 of
         // mFriendList, hence position-1. Header rows carry a null myFriend, so indexOf returns -1
         // and tapping a header changes nothing. Unlike the search handler, this one does not set
         // myFriend.checked.
         AdapterView.OnItemClickListener allItemClick=  new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                    ImageView img_invite=(ImageView)view.findViewById(R.id.img_invite);

                    MyFriend temp=new MyFriend();
                    temp=mFriendList.get(position-1).myFriend;

                    // The friend's index in list_invate_friend is also its flag's index in
                    // addForInvited.
                    int tempSite = list_invate_friend.indexOf(temp);
                    if(tempSite>=0){
                        addForInvited[tempSite]=!addForInvited[tempSite];
                        if(addForInvited[tempSite]){
                            img_invite.setBackgroundResource(R.drawable.choice2);
                        }else {
                            img_invite.setBackgroundResource(R.drawable.choice);
                        }
                    }
                }
            };
        lv_invite_friend.setOnItemClickListener(allItemClick);

        lv_invite_club=(XListView) findViewById(R.id.lv_invite_club);
        lv_invite_club.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
                ImageView img_invite=(ImageView)view.findViewById(R.id.img_invite);
                // As in the friend list, the row at position 1 is index 0 of list_invate_club.
                addForInvited2[position-1]=!addForInvited2[position-1];
                if(addForInvited2[position-1]){
                    img_invite.setBackgroundResource(R.drawable.choice2);
                }else {
                    img_invite.setBackgroundResource(R.drawable.choice);
                }
            }
        });

        // Runs myFriendOnClickListener so the screen opens on the friend tab.
        img_select_friend.performClick();
        clearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Reacts either to the keyboard's search action or to an Enter key event; event is
                // null for most IME actions, hence the null check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 点击搜索要进行的操作
                    if (0 < clearEditText.getText().toString().trim().length())
                    {
                        tempFriendList.clear();
                        tempFriendListLabel.clear();
                        for(MyFriend mf:list_invate_friend){
                            // Matching is exact equality on nickname, uid or phone against the
                            // trimmed query, not a substring test: the query "Tom" does not match
                            // the nickname "Tommy".
                            if(mf.nickname.equals(clearEditText.getText().toString().trim())
                                    ||mf.uid.equals(clearEditText.getText().toString().trim())
                                    ||mf.phone.equals(clearEditText.getText().toString().trim())){
                                tempFriendList.add(mf);
                            }
                        }
                        // Orders matches by the first character of CharacterParser's conversion of
                        // each nickname's first character. Each i is compared with every later j
                        // and swapped when its label is greater. Labels C, A, B become A, C, B,
                        // then A, B, C.
                        for (int i = 0; i < tempFriendList.size(); i++) {
                            for (int j = i; j < tempFriendList.size(); j++) {
                                String labeli=""+CharacterParser.getInstance().convert(""+tempFriendList.get(i).nickname.charAt(0)).charAt(0);
                                String labelj=""+CharacterParser.getInstance().convert(""+tempFriendList.get(j).nickname.charAt(0)).charAt(0);

                                if(labeli.compareTo(labelj)>0){
                                    MyFriend temp= tempFriendList.get(i);
                                    tempFriendList.set(i,tempFriendList.get(j));
                                    tempFriendList.set(j,temp);
                                }
                            }
                        }
                        // label starts empty, so the first friend always gets a header. Sorted
                        // labels A, A, B produce header A, friend, friend, header B, friend.
                        String label="";
                        for(MyFriend m:tempFriendList ){
                            String name=m.nickname;
                            String tempLabel=""+ CharacterParser.getInstance().convert(""+name.charAt(0)).charAt(0);
                            if(label.equals(tempLabel)){
                                tempFriendListLabel.add(new UserObject("",m,1));
                            }else{
                                label=tempLabel;
                                tempFriendListLabel.add(new UserObject(tempLabel,null,0));
                                tempFriendListLabel.add(new UserObject("",m,1));
                            }
                        }

                        inviteFriendListAdapter = new InviteFriendListAdapter2(ClubDetailMyPubActiveInviteActivity.this,tempFriendListLabel);
                        lv_invite_friend.setAdapter(inviteFriendListAdapter);
                        // Search-mode handler, which indexes tempFriendListLabel with the same
                        // off-by-one position. Only type 1 rows react. The flag is found through
                        // list_invate_friend, and the full-list row is found by uid so its checked
                        // mark survives when the search is cleared.
                        lv_invite_friend.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                if(tempFriendListLabel.get(i-1).type==1){
                                    MyFriend temp=new MyFriend();
                                    UserObject object=new UserObject();
                                    object=tempFriendListLabel.get(i-1);
                                    temp=object.myFriend;
                                    MyFriend tempMyFriend=tempFriendListLabel.get(i-1).myFriend;

                                    int tempPosition = list_invate_friend.indexOf(tempMyFriend);
                                    // Stays -1 when no friend row in mFriendList has this uid. In
                                    // that case the flag still toggles, but neither the icon nor
                                    // checked changes.
                                    int tempPositionLaberl = -1;
                                    for (int i2 = 0;i2< mFriendList.size();i2++){
                                        if(mFriendList.get(i2).type==1&& mFriendList.get(i2).myFriend.uid.equals(tempMyFriend.uid)){
                                            tempPositionLaberl =i2;
                                            break;
                                        }
                                    }
                                    if(tempPosition>=0){

                                        ImageView img_invite=(ImageView)view.findViewById(R.id.img_invite);
                                        addForInvited[tempPosition]=!addForInvited[tempPosition];
                                        if(tempPositionLaberl>=0){
                                            if(addForInvited[tempPosition]){
                                                mFriendList.get(tempPositionLaberl).myFriend.checked=true;
                                                img_invite.setBackgroundResource(R.drawable.choice2);
                                            }else {
                                                mFriendList.get(tempPositionLaberl).myFriend.checked=false;
                                                img_invite.setBackgroundResource(R.drawable.choice);
                                            }
                                        }
                                    }
                                }
                            }
                        });

                    }else{
                        // Hands the full list back to the existing adapter and restores
                        // allItemClick. The flags in addForInvited are left as they are, so picks
                        // made while searching are kept.
                        tempFriendListLabel.clear();
                        tempFriendList.clear();
                        inviteFriendListAdapter.setList(mFriendList);
                        inviteFriendListAdapter.notifyDataSetInvalidated();

                        lv_invite_friend.setOnItemClickListener(allItemClick);

                    }
                    return true;
                }
                return false;
            }
        });
    }
        /**
         * Resets both tab icons to white and enabled; each tab listener calls this before
         * highlighting its own icon.
         */
        private void clearSelection() {
            img_select_friend.setImageResource(R.drawable.myfriend_white);
            img_select_friend.setEnabled(true);
            img_select_club.setImageResource(R.drawable.club_white);
            img_select_club.setEnabled(true);
    }
    /**
     * Joins the uid of every flagged friend, in list_invate_friend order, with commas. For
     * example, flags true, false, true over uids 7, 8, 9 give "7,9"; with no flags the result is
     * "".
     */
    private String inviteIds() {
        StringBuilder result = null;
        for (int i = 0; addForInvited != null && i < addForInvited.length; i++) {
            if (addForInvited[i]) {
                if (result != null) {
                    result.append(",").append(list_invate_friend.get(i).uid);
                } else {
                    result = new StringBuilder(list_invate_friend.get(i).uid);
                }
            }
        }

        return result == null ? "" : result.toString();
    }
    /**
     * Same join over nicknames. It is reached only after inviteIds returned a non-empty string,
     * which means addForInvited already exists.
     */
    private String inviteNicknames() {
        StringBuilder result = null;
        for (int i = 0; i < addForInvited.length; i++) {
            if (addForInvited[i]) {
                if (result != null) {
                    result.append(",").append(list_invate_friend.get(i).nickname);
                } else {
                    result = new StringBuilder(list_invate_friend.get(i).nickname);
                }
            }
        }

        return result == null ? "" : result.toString();
    }

    /**
     * Posts the session token to the friend endpoint. On code 0, list.data is read as an array of
     * rows, each an array of column values, and each row becomes one MyFriend.
     */
    private void  getFriend( ){
        AjaxParams params = new AjaxParams();
        params.put("token",Applications.getInstance().getToken());
        System.out.println("params==="+params.toString());
        FinalHttp fh = new FinalHttp();
        fh.post(Port.Friend, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);

                // The dialog is dismissed on failure too, so a failed request does not leave it on
                // screen.
                myDialog.dismiss();
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                System.out.println(t.toString());

                myDialog.dismiss();
                try {
                    JSONObject json = new JSONObject(t.toString());
                    Log.i("spq",t.toString());

                    int code =json.getInt("code");
                    if(code==0){
                        JSONObject obj = json.getJSONObject("list");
                        JSONArray array2=obj.getJSONArray("header");

                        for ( int i = 0; i < array2.length(); i++) {
                            String cate = (String) array2.get(i);
                        }

                        JSONArray array = obj.getJSONArray("data");

                        // Every value in the row is turned into a string and the list is given to
                        // MyFriend's constructor.
                        for (int i = 0; i < array.length(); i++) {
                            JSONArray arr = (JSONArray) array.get(i);
                            List<String> things2 = new ArrayList<String>();
                            for ( int k = 0; k < arr.length(); k++) {
                                String cate1 = arr.get(k).toString();

                                things2.add(cate1);
                            }
                            MyFriend msgSystem=new MyFriend(things2);
                            list_invate_friend.add(msgSystem);
                        }

                        // The flags are sized after all friends are appended and before sorting.
                        // Since all start false, reordering the list afterwards cannot misalign a
                        // selection, and flag indexes follow the final sorted order.
                        addForInvited = new boolean[list_invate_friend.size()];
                        for (int i = 0; i < addForInvited.length; i++) {
                            addForInvited[i] = false;
                        }

                        // The same first-letter swap sort used for search results, applied to the
                        // whole list.
                        for (int i = 0; i < list_invate_friend.size(); i++) {
                            for (int j = i; j < list_invate_friend.size(); j++) {
                                String labeli=CharacterParser.getInstance().convert(list_invate_friend.get(i).nickname.charAt(0)+"")
                                        .charAt(0)+"";
                                String labelj=CharacterParser.getInstance().convert(list_invate_friend.get(j).nickname.charAt(0)+"")
                                        .charAt(0)+"";

                                if(labeli.compareTo(labelj)>0){
                                    MyFriend temp= list_invate_friend.get(i);
                                    list_invate_friend.set(i,list_invate_friend.get(j));
                                    list_invate_friend.set(j,temp);
                                }
                            }
                        }

                        // Builds mFriendList from the sorted friends, inserting a header row
                        // whenever the label changes.
                        String label="";
                        for(MyFriend m:list_invate_friend ){
                            String name=m.nickname;
                            String tempLabel=""+ CharacterParser.getInstance().convert(""+name.charAt(0)).charAt(0);
                            if(label.equals(tempLabel)){
                                mFriendList.add(new UserObject("",m,1));
                            }else{
                                label=tempLabel;
                                mFriendList.add(new UserObject(tempLabel,null,0));
                                mFriendList.add(new UserObject("",m,1));
                            }
                        }
                        inviteFriendListAdapter = new InviteFriendListAdapter2(ClubDetailMyPubActiveInviteActivity.this,mFriendList);
                        lv_invite_friend.setAdapter(inviteFriendListAdapter);
                    }
                    else{
                        // On a non-zero code the adapter is still set, over the empty mFriendList,
                        // and the server's msg is shown.
                        inviteFriendListAdapter = new InviteFriendListAdapter2(ClubDetailMyPubActiveInviteActivity.this,mFriendList);
                        lv_invite_friend.setAdapter(inviteFriendListAdapter);
                        Toast.makeText(ClubDetailMyPubActiveInviteActivity.this, json.getString("msg"), 2000).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }
    /**
     * Joins the id of every flagged club, in list_invate_club order, with commas; returns "" when
     * none are flagged or addForInvited2 is null.
     */
    private String inviteIds2() {
        StringBuilder result = null;
        for (int i = 0; addForInvited2 != null && i < addForInvited2.length; i++) {
            if (addForInvited2[i]) {
                if (result != null) {
                    result.append(",").append(list_invate_club.get(i).id);
                } else {
                    result = new StringBuilder(list_invate_club.get(i).id);
                }
            }
        }
        return result == null ? "" : result.toString();
    }
    /**
     * Posts the token, page number and a page size of 10. Club rows sit nested at
     * list.data[0][0].list.data in the response.
     */
    private void  getMy(int page){
        AjaxParams params = new AjaxParams();
        params.put("token",Applications.getInstance().getToken());
        params.put("page",page+"");
        params.put("pages","10");

        System.out.println("params==="+params.toString());
        FinalHttp fh = new FinalHttp();
        fh.post(Port.My, params, new AjaxCallBack<Object>() {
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

                    int code =json.getInt("code");
                    if(code==0){

                        JSONObject list = json.getJSONObject("list");
                        JSONArray data= list.getJSONArray("data");
                        JSONArray data0 = data.getJSONArray(0);
                        JSONObject list2= data0.getJSONObject(0);
                        JSONObject jsonObject= list2.getJSONObject("list");
                        JSONArray data2= jsonObject.getJSONArray("data");
                        System.out.println("data2====="+data2);
                        if(data2.length()>0){
                            for (int i = 0; i < data2.length(); i++) {
                                JSONArray array = data2.getJSONArray(i);
                                List<String> sList=new ArrayList<String> ();
                                for ( int j = 0; j < array.length(); j++) {
                                    String ssString = array.getString(j);
                                    sList.add(ssString);
                                }
                                // Each row's string values, together with the 0 argument, go to
                                // MyClubs's constructor.
                                MyClubs myClub = new MyClubs(sList,0);
                                list_invate_club.add(myClub);
                            }
                        }

                        // Recreated at the full size of list_invate_club on every successful
                        // response, so any clubs already picked are cleared.
                        addForInvited2 = new boolean[list_invate_club.size()];
                        for (int i = 0; i < addForInvited2.length; i++) {
                            addForInvited2[i] = false;
                        }

                        // The first page creates the adapter over list_invate_club. Later pages
                        // only notify it, since the adapter was given this same list object.
                        if(page==1){
                            inviteClubListAdapter = new InviteClubListAdapter(ClubDetailMyPubActiveInviteActivity.this,list_invate_club);
                            lv_invite_club.setAdapter(inviteClubListAdapter);
                        }else{
                            inviteClubListAdapter.notifyDataSetChanged();
                        }


                    } else{
                        Toast.makeText(ClubDetailMyPubActiveInviteActivity.this, json.getString("msg"), 2000).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    /**
     * One row of a friend list. Type 0 is a header holding a label and a null myFriend; type 1 is
     * a friend row with an empty label.
     */
    public class UserObject  {
        public String label; //标示
        public MyFriend myFriend = null;
        public int type;//0:标签,1：文本

        public UserObject(String label, MyFriend myFriend,int type) {
            this.label = label;
            this.type = type;
            this.myFriend = myFriend;
        }

        /**
         * Used by the search handler for a placeholder that is immediately replaced.
         */
        public UserObject() {
        }
    }


}
