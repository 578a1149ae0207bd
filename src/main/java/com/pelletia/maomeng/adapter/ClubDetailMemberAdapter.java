/*
 * Lists the members of a club with name and avatar, and lets a manager open an action dialog for a
 * member. The activity passed in supplies the context and the fragment manager for the dialog, and
 * it receives the chosen member's type and position. The two flags decide whether the manage
 * button shows and are passed into each dialog. Rows are recycled through a ViewHolder. setList
 * swaps the data without calling notifyDataSetChanged, so the caller must do that.
 */
package com.pelletia.maomeng.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.ClubDetailMemberActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.ClubMember;
import com.pelletia.maomeng.myview.MyDialogOrgManager;
import com.pelletia.maomeng.net.Port;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * 
 *	社团管理成员Adapter
 */
public class ClubDetailMemberAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<ClubMember> list_contact;
	/**
	 * When true, the manage button on each row is made visible. Nothing here hides it again.
	 */
	private boolean guanli;
	private FinalBitmap fb;
	/**
	 * Not read while binding rows; it is only handed to each MyDialogOrgManager.
	 */
	private boolean futuan;
	private ClubDetailMemberActivity mContent;
	private MyDialogOrgManager dialog_manager;
	
	public ClubDetailMemberAdapter() {

	}

	public ClubDetailMemberAdapter(ClubDetailMemberActivity ac, List<ClubMember> list, boolean guanli, boolean futuan) {
		mContent = ac;
		inflater = LayoutInflater.from(ac);
		list_contact = list;
		this.guanli = guanli;
		// One FinalBitmap per adapter, used to load every avatar.
		fb = FinalBitmap.create(ac);
		this.futuan = futuan;
	}

	public void setList(List<ClubMember> list) {
		this.list_contact = list;
	}

	@Override
	public int getCount() {
		return list_contact.size();
	}

	@Override
	public Object getItem(int position) {
		return list_contact.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		final ClubMember club_member = list_contact.get(position);
		final int tempPosition = position;
		ViewHolder viewholder = null;
		
		if (convertView == null) {
			
            convertView = inflater.inflate(R.layout.item_list_club_member, parent, false);
            viewholder = new ViewHolder();
            viewholder.txt_club_member_name = (TextView) convertView.findViewById(R.id.txt_club_member_name);
            viewholder.txt_club_member_manager = (TextView) convertView.findViewById(R.id.txt_club_member_manager);
            viewholder.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

		// A name equal to the text "null" is shown as the generic 社团成员 label instead.
		if (!club_member.name.equals("null")) {
			viewholder.txt_club_member_name.setText(club_member.name);
		} else {
			viewholder.txt_club_member_name.setText("社团成员");
		}

		// A click opens the dialog first, then reports the member type and row position to the
		// activity.
		viewholder.txt_club_member_manager.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showDialog(club_member.memberType, club_member.userId);	
				mContent.setSelectedMember(club_member.memberType, tempPosition);
			}
		});

		if (guanli == true) {
			viewholder.txt_club_member_manager.setVisibility(View.VISIBLE);
		}

		// An avatar equal to "null" clears the image, so a recycled row keeps no earlier picture.
		// A value with "http" is loaded as given, and any other value is prefixed with
		// Port.getImg.
		if (!club_member.avatar.equals("null")) {
			if (club_member.avatar.contains("http")) {
				fb.display(viewholder.image, club_member.avatar);
			} else {
				fb.display(viewholder.image, Port.getImg + club_member.avatar);
			}
		} else {
			viewholder.image.setImageDrawable(null);
		}

		return convertView;
	}
	
	private void showDialog(int memberType, int uid) {
	    // A new dialog is built on each call for the chosen member.
	    dialog_manager = new MyDialogOrgManager(memberType, mContent, uid, futuan);
		dialog_manager.show(mContent.getFragmentManager(), "EditNameDialog");
	}

	class ViewHolder {
		TextView txt_club_member_name;
		TextView txt_club_member_manager;
		ImageView image;
	}
}
