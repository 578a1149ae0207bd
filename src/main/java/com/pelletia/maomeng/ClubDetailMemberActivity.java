/*
 * Loads a club's members from Port.Member and shows them as a chief header, a deputy list and an
 * ordinary member list, with a name search over everyone. onCreate derives my from the admin
 * extra, initList binds views and the search watcher, then getMember posts the request. Each
 * returned row goes through addToList, which routes it by memberType and sets the chief and
 * permission flags. initListView then builds adapters from those lists and flags. operation posts
 * an action on one member and, on success, clears the lists and reloads. The three role lists,
 * allMember and the flags are shared by these methods.
 */
package com.pelletia.maomeng;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.ClubDetailMemberAdapter;
import com.pelletia.maomeng.bean.ClubMember;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomEditText;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClubDetailMemberActivity extends BaseActivity {
    private List<ClubMember> list_club_deputyHead;
    private List<ClubMember> list_club_member;
    private ClubDetailMemberAdapter clubMemberAdapter;
    private ClubDetailMemberAdapter clubMemberAdapter_deputyHead;
    private ListView lv_club_deputy_head;
    private ListView lv_club_member;
    private TextView txt_chief_name;
    private FinalBitmap fb;
    /**
     * Holds the chief's userId, set in addToList when a chief row arrives.
     */
    private int id;
    private CustomTextView text_futuanzhang;

    /**
     * Becomes true once a row with a memberType other than 0 or 2 is seen; initListView reads it
     * to choose between chief details and the apply button.
     */
    private boolean haveduanzhang = false;
    /**
     * True when my is "my" or when the current user appears as a deputy; handed to every adapter
     * created here.
     */
    private boolean guanli = false;
    /**
     * selectedMemberType and selectedPosition are set through setSelectedMember; type 2 makes
     * selectedPosition an index into list_club_deputyHead, any other type an index into
     * list_club_member.
     */
    private int selectedMemberType;
    private int selectedPosition;
    private CustomTextView right;
    private ClubDetailMemberAdapter adapter;
    private boolean fuduanzhang = false;
    private CustomTextView header_leftTxt;
    private LinearLayout back;
    private CustomEditText search;
    /**
     * Every fetched member regardless of role; the search filters this list, not the role lists.
     */
    private List<ClubMember> allMember;
    private ListView search_club_member;
    private ImageView searchnow;
    private ImageView image_tuzhang;
    private List<ClubMember> searcher;
    private String my = "";
    private LinearLayout tuanzhang_details;
    private String org_id = "";
    private String mc_project_id = "";
    private LinearLayout left;
    /**
     * Message 0 shows the chief views and hides the apply button, message 1 does the reverse,
     * matching the two branches of initListView.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 有团长
                    right.setVisibility(View.GONE);
                    header_leftTxt.setVisibility(View.VISIBLE);
                    tuanzhang_details.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    // 无团长
                    right.setVisibility(View.VISIBLE);
                    header_leftTxt.setText("");
                    header_leftTxt.setVisibility(View.GONE);
                    tuanzhang_details.setVisibility(View.GONE);
                    break;
            }
        }
    };
    private String admin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_detail_member);
        setHeaderGone();
        fb = FinalBitmap.create(this);
        Intent intent = getIntent();
        admin = intent.getStringExtra("admin");
        // "1" and "2" both give "my", "0" gives an empty my, and null or an empty string keeps the
        // default "". This must run before initList, which reads my.
        if (admin != null) {
			if(admin.equals("")){
				
			}else if (admin.equals("0")) {
				my = "";
			} else if (admin.equals("1")) {
				my = "my";
			} else if (admin.equals("2")) {
				my = "my";
			}
		}
        org_id = intent.getStringExtra("org_id");
        mc_project_id = intent.getStringExtra("mc_project_id");
        // initList must come first because the network callbacks write into views and lists it
        // creates.
        initList();
        getMember();
    }

    private void initList() {
        back = (LinearLayout) findViewById(R.id.back22);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

        right = (CustomTextView) findViewById(R.id.right);
        right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(ClubDetailMemberActivity.this, WebActivity.class);
                // The page address embeds mc_project_id, so a null extra puts the text "null" into
                // it.
                String url = "http://api.clubapp.example/1.3.3/club/" + mc_project_id + ".html";
                intent.putExtra("url", url);
                intent.putExtra("title", "申请团长");
                startActivity(intent);
            }
        });
        header_leftTxt = (CustomTextView) findViewById(R.id.header_leftTxt);
        text_futuanzhang = (CustomTextView) findViewById(R.id.text_futuanzhang);
        list_club_deputyHead = new ArrayList<ClubMember>();
        list_club_member = new ArrayList<ClubMember>();
        allMember = new ArrayList<ClubMember>();
        searcher = new ArrayList<ClubMember>();
        txt_chief_name = (TextView) findViewById(R.id.txt_chief_name);
        lv_club_deputy_head = (ListView) findViewById(R.id.lv_club_deputy_head);
        lv_club_member = (ListView) findViewById(R.id.lv_club_member);
        search_club_member = (ListView) findViewById(R.id.search_club_member);
        search = (CustomEditText) findViewById(R.id.search);
        searchnow = (ImageView) findViewById(R.id.searchnow);
        image_tuzhang = (ImageView) findViewById(R.id.image_tuzhang);
        tuanzhang_details = (LinearLayout) findViewById(R.id.tuanzhang_details);
        if (my.equals("my")) {
            guanli = true;
            // Managers first see their own avatar in the chief image; an avatar containing "http"
            // is used as is, otherwise Port.getImg is prefixed. addToList replaces it if a chief
            // row is loaded.
            if (Applications.getInstance().getUser_2().getAvatar().contains("http")) {
                fb.display(image_tuzhang, Applications.getInstance().getUser_2()
                        .getAvatar());
            } else {
                fb.display(image_tuzhang, Port.getImg + Applications.getInstance().getUser_2().getAvatar());
            }
        }
        search.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2,
                                      int arg3) {
                // Clearing the box hides the results; any other text re-runs the filter.
                if (cs.length() <= 0) {
                    search_club_member.setVisibility(View.GONE);
                } else {
                    getSearcherMember(cs);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
    }

    private void getSearcherMember(CharSequence words) {
        // Each keystroke rebuilds searcher and a new adapter. Matching is a case-sensitive
        // substring test, so "Li" matches "Lin" but not "lina".
        searcher.clear();
        for (int i = 0; i < allMember.size(); i++) {
            if (allMember.get(i).name.contains(words)) {
                searcher.add(allMember.get(i));
            }
        }
        adapter = new ClubDetailMemberAdapter(ClubDetailMemberActivity.this,
                searcher, guanli, fuduanzhang);
        search_club_member.setAdapter(adapter);
        search_club_member.setVisibility(View.VISIBLE);
        search_club_member.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int arg2, long arg3) {
                Intent intent = new Intent();
                intent.setClass(ClubDetailMemberActivity.this,
                        MyFriendSchoolMateInfoActivity.class);
                // arg2 indexes searcher, the same list given to the adapter, so the clicked row
                // and the looked-up member line up.
                intent.putExtra("uid", "" + searcher.get(arg2).userId);
                intent.putExtra("my", "");
                startActivity(intent);
            }
        });
    }

    public void setSelectedMember(int memberType, int position) {
        this.selectedMemberType = memberType;
        this.selectedPosition = position;
    }

    /**
     * 对成员执行 port 指定的操作，成功后重新加载成员列表
     */
    public void operation(String port, int uid) {
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("org_id", org_id);
        params.put("uid", "" + uid);
        System.out.println("params====" + params);
        FinalHttp fh = new FinalHttp();
        fh.post(port, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                try {
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    if (code == 0) {
                        list_club_deputyHead.clear();
                        list_club_member.clear();
                        allMember.clear();
                        getMember();
                    } else {
                        Toast.makeText(ClubDetailMemberActivity.this,
                                json.getString("msg"), Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 任命或撤销成功
     */
    private void grantOrRevoke() {
        // Type 2 means the selected row came from the deputy list and is moved to the member list;
        // otherwise it moves from members to deputies. selectedPosition must be valid in the
        // source list or remove throws.
        if (selectedMemberType == 2) { // 副团长撤销为团员
            ClubMember forChange = list_club_deputyHead.remove(selectedPosition);
            clubMemberAdapter_deputyHead.setList(list_club_deputyHead);
            lv_club_deputy_head.setAdapter(clubMemberAdapter_deputyHead);

            list_club_member.add(forChange);
            clubMemberAdapter.setList(list_club_member);
            lv_club_member.setAdapter(clubMemberAdapter);
            // 团员任命成为副团长
        } else {
            ClubMember forChange = list_club_member.remove(selectedPosition);
            clubMemberAdapter.setList(list_club_member);
            lv_club_member.setAdapter(clubMemberAdapter);

            list_club_deputyHead.add(forChange);
            clubMemberAdapter_deputyHead.setList(list_club_deputyHead);
            lv_club_deputy_head.setAdapter(clubMemberAdapter_deputyHead);
        }
    }

    /**
     * 移除成员成功
     */
    private void remove() {
        // Drops the selected row from whichever list selectedMemberType points to and rebinds that
        // list only; allMember still holds it.
        if (selectedMemberType == 2) {
            list_club_deputyHead.remove(selectedPosition);
            clubMemberAdapter_deputyHead.setList(list_club_deputyHead);
            lv_club_deputy_head.setAdapter(clubMemberAdapter_deputyHead);
        } else {
            list_club_member.remove(selectedPosition);
            clubMemberAdapter.setList(list_club_member);
            lv_club_member.setAdapter(clubMemberAdapter);
        }
    }

    private void getMember() {
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("org_id", org_id);
        System.out.println("params===" + params.toString());
        FinalHttp fh = new FinalHttp();
        fh.post(Port.Member, params, new AjaxCallBack<Object>() {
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
                    if (code == 0) {
                        // The reply is read as code, then list.data as an array whose items are
                        // themselves arrays passed to ClubMember.createFromJson. An empty array
                        // still reaches initListView, which then shows the apply button and hides
                        // the deputy section.
                        JSONArray data = json.getJSONObject("list")
                                .getJSONArray("data");
                        if (data.length() > 0) {
                            for (int i = 0; i < data.length(); i++) {
                                ClubMember clubMember = ClubMember
                                        .createFromJson(data.getJSONArray(i));
                                addToList(clubMember);
                                allMember.add(clubMember);
                            }
                        }
                        initListView();
                    } else {
                        Toast.makeText(ClubDetailMemberActivity.this,
                                json.getString("msg"), Toast.LENGTH_SHORT)
                                .show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void addToList(ClubMember clubMember) {
        // memberType 0 is an ordinary member, 2 a deputy, and any other value is treated as the
        // chief; with several such rows the last one's name, id and avatar remain.
        if (clubMember.memberType == 0) {
            list_club_member.add(clubMember);

        } else {
            if (2 == clubMember.memberType) {
                // The logged-in id is parsed as an int for every deputy row; a non-numeric id
                // throws NumberFormatException out of the callback.
                if (clubMember.userId == Integer.parseInt(Applications.getInstance().getId())) {
                    fuduanzhang = true;
                    guanli = true;
                }
                list_club_deputyHead.add(clubMember);
            } else {// 团长
                txt_chief_name.setVisibility(View.VISIBLE);
                header_leftTxt.setVisibility(View.VISIBLE);
                tuanzhang_details.setVisibility(View.VISIBLE);
                id = clubMember.userId;
                txt_chief_name.setText(clubMember.name);
                if (clubMember.avatar.contains("http")) {
                    fb.display(image_tuzhang, clubMember.avatar);
                } else {
                    fb.display(image_tuzhang, Port.getImg + clubMember.avatar);
                }
                haveduanzhang = true;
            }
        }

    }

    private void initListView() {
        // Chief details appear only if addToList saw a chief; otherwise the apply button is shown
        // and the header text cleared.
        if (haveduanzhang) {
            right.setVisibility(View.GONE);
            header_leftTxt.setVisibility(View.VISIBLE);
            tuanzhang_details.setVisibility(View.VISIBLE);
        } else {
            right.setVisibility(View.VISIBLE);
            header_leftTxt.setText("");
            header_leftTxt.setVisibility(View.GONE);
            tuanzhang_details.setVisibility(View.GONE);
        }
        // Both adapters are rebuilt on every load so they receive the guanli and fuduanzhang
        // values computed from this response. With no deputies, e.g. size 0, the deputy title and
        // list are hidden.
        clubMemberAdapter_deputyHead = new ClubDetailMemberAdapter(this,
                list_club_deputyHead, guanli, fuduanzhang);
        lv_club_deputy_head.setAdapter(clubMemberAdapter_deputyHead);
        if (list_club_deputyHead.size() == 0) {
            text_futuanzhang.setVisibility(View.GONE);
            lv_club_deputy_head.setVisibility(View.GONE);
        } else {
            text_futuanzhang.setVisibility(View.VISIBLE);
            lv_club_deputy_head.setVisibility(View.VISIBLE);
        }
        clubMemberAdapter = new ClubDetailMemberAdapter(this, list_club_member,
                guanli, fuduanzhang);
        lv_club_member.setAdapter(clubMemberAdapter);
    }
}
