/*
 * Loads the user's whole friend list in one request, lets each row be toggled as selected, and
 * posts the selected friends' uids as invitations to the activity whose id is read from
 * ClubDetailMyPubActiveInviteActivity.act_id. list_invate_friend and addForInvited are parallel,
 * so flag i belongs to friend i. The flags are rebuilt only once the friend list has loaded. Until
 * then the array is empty, so the confirm button just reports that nobody is chosen.
 */
package com.pelletia.maomeng.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.ClubDetailMyPubActiveInviteActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.adapter.InviteFriendListAdapter;
import com.pelletia.maomeng.bean.MyFriend;
import com.pelletia.maomeng.myview.CustomButton;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteFriendFragment extends Fragment {
	private Activity mContext;
	private ListView lv_invite_friend;
	private InviteFriendListAdapter inviteFriendListAdapter;
	private List<MyFriend> list_invate_friend;
	private CustomButton sure;
	private boolean[] addForInvited;//辅助选择判断是否被选中的数组

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentLayout = inflater.inflate(R.layout.fragment_invite_friend, container, false);
		list_invate_friend = new ArrayList<MyFriend>();
		// An empty array makes inviteIds return "" before any response arrives.
		addForInvited = new boolean[0];
		initView(contentLayout);
		getFriend();
		return contentLayout;
	}

	private void initView(View view) {
		lv_invite_friend = (ListView) view.findViewById(R.id.lv_invite_friend);
		// The adapter starts over the empty list. getFriend installs a new one once rows arrive.
		initListView();
		
		
		sure = (CustomButton) view.findViewById(R.id.sure);
		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// inviteIds yields "" exactly when no friend is flagged.
				if(!inviteIds().equals("")){
					invite();
				}else{
					Toast.makeText(getActivity(), "请选择邀请的好友", Toast.LENGTH_SHORT).show();
				}
			}
		});
		lv_invite_friend.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
				ImageView img_invite = (ImageView) view.findViewById(R.id.img_invite);
				System.out.println("==========="+addForInvited.length);
				// The click position is used directly as the index into both addForInvited and
				// list_invate_friend.
				addForInvited[position]=!addForInvited[position];
				// Blue marks a selected friend, and white an unselected one.
				if(addForInvited[position]){
					img_invite.setBackgroundResource(R.drawable.invite_blue);
				}else{
					img_invite.setBackgroundResource(R.drawable.invite_white);
				}
			}

		});
	}

	private void initListView() {
		inviteFriendListAdapter = new InviteFriendListAdapter(mContext, list_invate_friend);
		lv_invite_friend.setAdapter(inviteFriendListAdapter);

	}
	
	/**
	 * Joins the uid of every flagged friend with commas, in list order. With friends 1 and 3
	 * flagged, the result is friend 1's uid, a comma, then friend 3's uid. Returns "" when nothing
	 * is flagged.
	 */
	private String inviteIds(){
		StringBuilder result = null;
		for(int i=0;i<addForInvited.length;i++){
			if(addForInvited[i]){
				if(result!=null){
					result.append(",").append(list_invate_friend.get(i).uid);
				}else{
					result = new StringBuilder(list_invate_friend.get(i).uid);
				}
			}
		}
		
		System.out.println(result);
		return result == null ? "" : result.toString();
	}
	
	/**
	 * Posts the token, the activity id and the joined uids. The response's msg is shown for any
	 * parseable reply, whatever its code.
	 */
	private void invite() {
		AjaxParams params = new AjaxParams();
        params.put("token",Applications.getInstance().getToken());
        params.put("act_id", ClubDetailMyPubActiveInviteActivity.act_id);
        params.put("uid", inviteIds());

        FinalHttp fh = new FinalHttp();
        fh.post(Port.invitemember, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }

            @Override
            @SuppressLint("NewApi")
            public void onSuccess(Object t) {
                super.onSuccess(t);
                System.out.println(t.toString());
                try {
                    JSONObject json = new JSONObject(t.toString());

					Toast.makeText(getActivity(),json.getString("msg"),Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
		
	}
	
	

	/**
	 * Sends only the token, with no paging. A code of 0 carries list.header and list.data, and
	 * each data entry is an array of values.
	 */
	private void getFriend() {

        AjaxParams params = new AjaxParams();
        params.put("token",Applications.getInstance().getToken());

        FinalHttp fh = new FinalHttp();
        fh.post(Port.Friend, params, new AjaxCallBack<Object>() {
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
                        JSONObject obj = json.getJSONObject("list");
                        JSONArray array2 = obj.getJSONArray("header");
                        for (int i = 0; i < array2.length(); i++) {
                        	String s = (String) array2.get(i);
						}
                        JSONArray array = obj.getJSONArray("data");
                        for (int i = 0; i < array.length(); i++) {
                        	JSONArray arr = (JSONArray) array.get(i);
							List<String> list1=new ArrayList<String>();
							for(int k=0;k<arr.length();k++) {
								// toString turns each value into text, including non-string JSON
								// values such as numbers, before it goes into MyFriend.
								String cate1=arr.get(k).toString();
							       list1.add(cate1);
								}
							
							MyFriend msgSystem = new MyFriend(list1);
							list_invate_friend.add(msgSystem);
						}
                        
                        // The flags are sized to the full list only after every row is appended,
                        // and all of them start unselected.
                        addForInvited = new boolean[list_invate_friend.size()];
						for(int i=0;i<addForInvited.length;i++){
							addForInvited[i] = false;
						}
                        // A fresh adapter is needed here because the one from initListView was
                        // built before any rows existed.
                        inviteFriendListAdapter = new InviteFriendListAdapter(getActivity(), list_invate_friend);
                        lv_invite_friend.setAdapter(inviteFriendListAdapter);
                        
                        

                    } else {
                        // A non-zero code leaves the list empty and shows the server's msg.
                        Toast.makeText(getActivity(),json.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
