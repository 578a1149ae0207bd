/*
 * Builds a friend-picker list that mixes label header rows with selectable friend rows, both taken
 * from UserObject entries. Each entry's type picks the row kind: 0 for a label, and 1 for a friend
 * showing nickname, id, gender icon, avatar, university and a selection marker. getViewTypeCount
 * and getItemViewType let the ListView recycle views only within the same kind, so the tag read
 * from a convertView matches that kind. setList and getList replace or return the list, and the
 * SectionIndexer methods report no sections.
 */
package com.pelletia.maomeng.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.pelletia.maomeng.ClubDetailMyPubActiveInviteActivity.UserObject;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.MyFriend;
import com.pelletia.maomeng.net.Port;
import com.pelletia.view.SmartImageView;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class InviteFriendListAdapter2 extends BaseAdapter implements SectionIndexer{
	private LayoutInflater inflater;
	private Activity activity;
	private List<UserObject> list;
	private FinalBitmap fb;
	public InviteFriendListAdapter2(){
		super();
	}
	public InviteFriendListAdapter2(Activity ac,List<UserObject> list){
		activity = ac;
		inflater = LayoutInflater.from(ac);
		this.list = list;
		fb = FinalBitmap.create(ac);
	}
	public void setList(List<UserObject> list){
		this.list = list;
	}
	public List<UserObject> getList(){
		return this.list;
	}
	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	@Override
	public int getViewTypeCount() {
		return 2;
	}
	/**
	 * The type comes straight from the entry, and ListView requires it to lie between 0 and
	 * getViewTypeCount() - 1, which here means 0 or 1.
	 */
	@Override
	public int getItemViewType(int position) {
		UserObject userobject = list.get(position);
		return userobject.type;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		// Both holders start as fresh objects; only the one matching the row type is filled or
		// taken from the tag, and only that one is used below.
		ViewHolder viewholder = new ViewHolder();
		laberlHolder laberlHolder = new laberlHolder();
		int type = getItemViewType(position);
		if(convertView==null){
			if(type==1){
				convertView = inflater.inflate(R.layout.item_list_invite_friend, parent, false);
				viewholder = new ViewHolder();
				viewholder.txt_invite_friend_name = (TextView)convertView.findViewById(R.id.txt_invite_friend_name);
				viewholder.img_invite = (ImageView)convertView.findViewById(R.id.img_invite);
				viewholder.image = (SmartImageView)convertView.findViewById(R.id.image);
				viewholder.numberId  = (TextView)convertView.findViewById(R.id.number_Id);
				viewholder.gender = (ImageView)convertView.findViewById(R.id.gender);
				viewholder.university = (TextView)convertView.findViewById(R.id.university);
				convertView.setTag(viewholder);
			}else if(type==0){
				convertView = inflater.inflate(R.layout.item_label, parent, false);
				laberlHolder = new laberlHolder();
				laberlHolder.laberl = (TextView)convertView.findViewById(R.id.label);
				convertView.setTag(laberlHolder);
			}
			
		}else{
			if(type==1){
				viewholder = (ViewHolder) convertView.getTag();
			}else if(type==0){
				laberlHolder = (laberlHolder)convertView.getTag();
			}
			
		}
		// Type 1 rows read the MyFriend inside the entry; every other type is bound as a label.
		if(type==1){
			MyFriend myFriend = list.get(position).myFriend;
			viewholder.txt_invite_friend_name.setText(myFriend.nickname);
			if("".equals(myFriend.uid)){
				viewholder.numberId.setText("");
			}else{
				viewholder.numberId.setText(myFriend.uid);
			}
			// Gender "male" and "female" each show their own icon, and any other value hides it,
			// which also resets a recycled row.
			if(myFriend.gender.equals("male")){
				viewholder.gender.setVisibility(View.VISIBLE);
				viewholder.gender.setBackgroundResource(R.drawable.nans);
			}else if(myFriend.gender.equals("female")){
				viewholder.gender.setVisibility(View.VISIBLE);
				viewholder.gender.setBackgroundResource(R.drawable.nvs);
			}else{
				viewholder.gender.setVisibility(View.GONE);
			}
			// Empty or "null" avatars clear the image, values containing "http" are used as full
			// URLs, and any other value is prefixed with Port.getImg before SmartImageView loads
			// it.
			if (!myFriend.avatar.equals("")	&& !myFriend.avatar.equals("null")) {
				if (myFriend.avatar.contains("http")) {
					viewholder.image.setImageUrl(myFriend.avatar);
				} else {
					viewholder.image.setImageUrl(Port.getImg+ myFriend.avatar);
				}
	
			} else {
				viewholder.image.setImageDrawable(null);
			}
			// The checked flag picks the selection background, choice2 when checked and choice
			// otherwise, so toggling the flag and refreshing the list updates the marker.
			if(!myFriend.checked){
				viewholder.img_invite.setBackgroundResource(R.drawable.choice);
			}else{
				viewholder.img_invite.setBackgroundResource(R.drawable.choice2);
			}
			viewholder.university.setText(myFriend.university);
		}else{
			laberlHolder.laberl.setText(list.get(position).label);
		}
		
		return convertView;
	}
	/**
	 * No sections are exposed, so section lookups map every position to section 0 and every
	 * section to position 0.
	 */
	public Object[] getSections() {
		return new Object[0];
	}
	public int getPositionForSection(int sectionIndex) {
		return 0;
	}
	public int getSectionForPosition(int position) {
		return 0;
	}
	class ViewHolder {
	   TextView txt_my_message_time;
	   TextView txt_invite_friend_name;
	   TextView university;
	   ImageView img_invite;
	   SmartImageView image;
	   TextView numberId;
	   ImageView gender;
	}
	class laberlHolder{
		TextView laberl;
	}
}
