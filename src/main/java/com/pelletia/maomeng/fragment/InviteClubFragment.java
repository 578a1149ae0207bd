/*
 * Shows the user's clubs a page at a time, lets each row be toggled as selected, and posts the ids
 * of the selected clubs to invite them to the activity whose id is read from
 * ClubDetailMyPubActiveInviteActivity.act_id. list_invate_club and addForInvited are parallel:
 * flag i belongs to club i. The page field tracks the last page requested. onRefresh resets it to
 * 1 and clears the list, and onLoadMore advances it. Each successful getMy response appends rows,
 * rebuilds the flags, and then either installs a fresh adapter for page 1 or notifies the existing
 * one.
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
import android.widget.Toast;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.ClubDetailMyPubActiveInviteActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.adapter.InviteClubListAdapter;
import com.pelletia.maomeng.bean.MyClubs;
import com.pelletia.maomeng.myview.CustomButton;
import com.pelletia.maomeng.myview.XListView;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InviteClubFragment extends Fragment implements XListView.IXListViewListener{
	private Activity mContext;
	private XListView lv_invite_club;
	private List<MyClubs> list_invate_club;
	private InviteClubListAdapter inviteClubListAdapter;
	private CustomButton sure;
	/**
	 * Empty until the first load, so inviteIds returns "" and the confirm button only shows a
	 * toast.
	 */
	private boolean[] addForInvited = new boolean[0];//辅助选择判断是否被选中的数组
	private int page = 1;
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// super.onAttach has already attached the activity, so getActivity returns it here.
		mContext = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentLayout = inflater.inflate(R.layout.fragment_invite_club,container, false);
		// The list must exist before initView, because initListView hands this same instance to
		// the adapter and later loads append into it.
		list_invate_club = new ArrayList<MyClubs>();
		initView(contentLayout);
		getMy(page);
		return contentLayout;
	}

	private void initView(View view) {
		lv_invite_club = (XListView) view.findViewById(R.id.lv_invite_club);
		
		sure = (CustomButton) view.findViewById(R.id.sure);
		sure.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// inviteIds yields "" exactly when no flag is set.
				if(!inviteIds().equals(""))
				{
					invite();
				}else{
					Toast.makeText(getActivity(), "请选择邀请的社团", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		
		initListView();
	}

	/**
	 * Joins the id of every selected club with commas, in list order. With rows 0 and 2 selected,
	 * the result is row 0's id, a comma, then row 2's id. Returns "" when no flag is set or
	 * nothing has loaded.
	 */
	private String inviteIds(){
		StringBuilder result = null;
		for(int i=0;i<addForInvited.length;i++){
			if(addForInvited[i]){
				if(result!=null){
					result.append(",").append(list_invate_club.get(i).id);
				}else{
					result = new StringBuilder(list_invate_club.get(i).id);
				}
			}
		}
		
		System.out.println(result);
		return result == null ? "" : result.toString();
	}
	
	/**
	 * Sends the token, the activity id and the comma-joined club ids. inviteIds is evaluated again
	 * here, so it matches the check in onClick as long as nothing is toggled in between.
	 */
	private void invite() {
		AjaxParams params = new AjaxParams();
        params.put("token",Applications.getInstance().getToken());
        params.put("act_id", ClubDetailMyPubActiveInviteActivity.act_id);
        params.put("org_id", inviteIds());

        FinalHttp fh = new FinalHttp();
        fh.post(Port.inviteorg, params, new AjaxCallBack<Object>() {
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

					// The server's msg is shown for any response that parses, whatever its code. A
					// failed request shows nothing.
					Toast.makeText(getActivity(),json.getString("msg"),Toast.LENGTH_SHORT).show();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
		
	}

	
	/**
	 * Registers this fragment as the XListView listener, so pull-to-refresh and load-more drive
	 * paging through onRefresh and onLoadMore.
	 */
	private void initListView() {
		
		inviteClubListAdapter = new InviteClubListAdapter(mContext, list_invate_club);
		lv_invite_club.setAdapter(inviteClubListAdapter);
		lv_invite_club.setPullLoadEnable(true);
		lv_invite_club.setXListViewListener(this);
		lv_invite_club.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,long arg3) {
				ImageView img_invite = (ImageView) view.findViewById(R.id.img_invite);
				// The list's header row comes first, so the row at position 1 is index 0 of
				// addForInvited and list_invate_club. Rows only exist after a load has allocated
				// the flags array.
				addForInvited[position-1] = !addForInvited[position-1];
				// The icon mirrors the new flag: blue when selected, white when not.
				if(addForInvited[position-1]){
					img_invite.setBackgroundResource(R.drawable.invite_blue);
				}else{
					img_invite.setBackgroundResource(R.drawable.invite_white);
				}
				
			}

			
		});
	}

	/**
	 * Requests one page of ten clubs. The page parameter shadows the field, so the callback sees
	 * the page number this request was made with.
	 */
	private void getMy(final int page) {
    	
        AjaxParams params = new AjaxParams();
        params.put("token",Applications.getInstance().getToken());
        params.put("page",page+"");
        params.put("pages","10");

        FinalHttp fh = new FinalHttp();
        fh.post(Port.My, params, new AjaxCallBack<Object>() {
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                // Both indicators are stopped because either a refresh or a load-more may have
                // started this request.
                lv_invite_club.stopRefresh();
                lv_invite_club.stopLoadMore();
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                lv_invite_club.stopRefresh();
                lv_invite_club.stopLoadMore();
                System.out.println(t.toString());
                try {
                    JSONObject json = new JSONObject(t.toString());
                    int code=json.getInt("code");
					if(code==0) {
						JSONObject list=json.getJSONObject("list");
						
						JSONArray data = list.getJSONArray("data");
						
						// Rows sit under list.data[0][0].list.data, and each row is itself an
						// array of string values.
						JSONArray data0 = data.getJSONArray(0);
						JSONObject list2 = data0.getJSONObject(0);
						JSONObject jsonObject = list2.getJSONObject("list");
						JSONArray data2 = jsonObject.getJSONArray("data");
						
						System.out.println("data2====="+data2);
						if(data2.length()>0){
							for (int i=0;i<data2.length();i++)
							{
								JSONArray array = data2.getJSONArray(i);
								List<String>sList=new ArrayList<String>();
								for (int j = 0; j < array.length(); j++) {
									String ssString = array.getString(j);
									sList.add(ssString);
								}
								
								// A MyClubs is built from the row's values in their array order.
								MyClubs myClub=new MyClubs(sList);
								list_invate_club.add(myClub);
									
							}
						}
						
						
						// The flags array is rebuilt at the full list size after every successful
						// load. A later page keeps the selections on earlier pages; page 1 (a first
						// load or a refresh) starts unselected.
						boolean[] chosen = addForInvited;
						addForInvited = new boolean[list_invate_club.size()];
						for(int i=0;i<addForInvited.length;i++){
							addForInvited[i] = page>1 && i<chosen.length && chosen[i];
						}
						
						  // Page 1 gets a new adapter over the same list object. Later pages only
						  // notify, so the rows already shown stay where they are.
						  if(page==1)
						    {
						    	inviteClubListAdapter = new InviteClubListAdapter(getActivity(), list_invate_club);
						    	lv_invite_club.setAdapter(inviteClubListAdapter);
						    }else{
						    	inviteClubListAdapter.notifyDataSetChanged();
						    }
					}else{
						// A non-zero code leaves the list and flags unchanged and shows the
						// server's msg.
						Toast.makeText(getActivity(),json.getString("msg"),Toast.LENGTH_SHORT).show();
					}
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

	@Override
	public void onRefresh() {
		page=1;
		// The list is cleared before the request, so the page-1 response fills it rather than
		// appending to old rows.
		list_invate_club.clear();
		getMy(page);
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request is sent, whatever its outcome.
		page++;
		getMy(page);
	}

}
