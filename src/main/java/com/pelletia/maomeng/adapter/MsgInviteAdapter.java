package com.pelletia.maomeng.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelletia.maomeng.MsgInviteActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.MsgInvite;
import com.pelletia.maomeng.net.Port;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

/**
 * Invite list. Each row's agree and refuse buttons send its msg_id and numeric type to
 * MsgInviteActivity.agreeOrNot.
 */
public class MsgInviteAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<MsgInvite> list_contact;
	private FinalBitmap fb;
	private Activity mContext;

	public MsgInviteAdapter() {
        super();
    }

    /**
     * The list is held by reference, not copied.
     */
    public MsgInviteAdapter(Activity ac, List<MsgInvite> list) {
        this.mContext = ac;
        this.inflater = LayoutInflater.from(ac);
        this.list_contact = list;
        this.fb = FinalBitmap.create(ac);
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		// Recycled rows reuse the holder from the tag, so every view set below must be set on each
		// bind.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_list_msg_invite, null);
			viewholder = new ViewHolder();
			viewholder.txt_private_message_name = (TextView) convertView
					.findViewById(R.id.txt_private_message_name);
			viewholder.txt_private_message_content = (TextView) convertView
					.findViewById(R.id.txt_private_message_content);
			viewholder.time = (TextView) convertView
					.findViewById(R.id.time);
			viewholder.agree = (TextView) convertView
					.findViewById(R.id.agree);
			viewholder.refuse = (TextView) convertView
                    .findViewById(R.id.refuse);
			viewholder.img_my_message_logo = (ImageView) convertView
					.findViewById(R.id.img_my_message_logo);

			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		
		// read_time must match "yyyy-MM-dd HH:mm:ss" and is shown again without the year. If
		// parsing fails, the raw string is shown.
		String time = list_contact.get(position).read_time;
		SimpleDateFormat formatter = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		Date date;
		try {
			date = formatter.parse(time);
			SimpleDateFormat formatter2 = new SimpleDateFormat(
					"MM-dd HH:mm:ss");
			time = formatter2.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		viewholder.time.setText(time);
		viewholder.txt_private_message_name
				.setText(list_contact.get(position).title);
		viewholder.txt_private_message_content.setText(list_contact
           		.get(position).content);
        // avatar must be non-null. The text "null" and the empty string skip loading, which clears
        // the view. A value containing "http" is used as is; any other value gets
        // Port.getImg in front.
        if (!list_contact.get(position).avatar.equals("null")&&!list_contact.get(position).avatar.equals("")) {
            if(list_contact.get(position).avatar.contains("http")){
            	fb.display(viewholder.img_my_message_logo,
        				list_contact.get(position).avatar);
            }else{
            fb.display(viewholder.img_my_message_logo,
                    Port.getImg + list_contact.get(position).avatar);
            }
        } else {
            viewholder.img_my_message_logo.setImageDrawable(null);
        }
        // type must parse as an int, or parseInt throws NumberFormatException, so this list takes
        // only numeric types. New listeners replace the old ones so a recycled row sends its own
        // msg_id.
        viewholder.agree.setOnClickListener(new onAgreeListener(
                list_contact.get(position).msg_id,Integer.parseInt(list_contact.get(position).type)));
        viewholder.refuse.setOnClickListener(new onRefuseListener(
        		list_contact.get(position).msg_id,Integer.parseInt(list_contact.get(position).type)));
        return convertView;
	}
	
	 
	class ViewHolder {
		TextView txt_private_message_name;
		TextView txt_private_message_content;
		TextView time;
		TextView agree;
		TextView refuse;
		ImageView img_my_message_logo;
	}

	/**
	 * Sends "0" for refuse. Being static, it keeps no adapter reference.
	 */
	public static class onRefuseListener implements View.OnClickListener {
		String msg_id;
		int type;
        public onRefuseListener(String msg_id,int type) {
            this.msg_id = msg_id;
            this.type = type;
        }
        @Override
        public void onClick(View arg0) {
            MsgInviteActivity.agreeOrNot(msg_id,"0",type);

        }
    }

    /**
     * Sends "1" for agree.
     */
    public static class onAgreeListener implements View.OnClickListener {
        String msg_id;
        int type;
        public onAgreeListener(String msg_id, int type) {
            this.msg_id = msg_id;
            this.type = type;
        }
        @Override
        public void onClick(View arg0) {
            MsgInviteActivity.agreeOrNot(msg_id,"1",type);

        }
    }
}
