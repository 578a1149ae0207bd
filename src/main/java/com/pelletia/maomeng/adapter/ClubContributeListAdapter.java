/*
 * Builds the rows of a list where the user ticks clubs and sets how many coins to give each one.
 * Each row reads and writes its ClubContributeEntity in mList directly. The tick box toggles
 * isChecked, and the minus and plus buttons and the number field change coin. The tick box and the
 * buttons then call notifyDataSetChanged, so every row is rebuilt from the updated entries. The
 * coin editor shows only for ticked rows, and callers read the choices back from the public mList.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.ClubContributeEntity;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ImagerLoaderUtil;

import java.util.List;

/**
 * 选择社团的Adapter
 */
public class ClubContributeListAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;
	/**
	 * Public so the owner can read back each entry's isChecked and coin after the user edits them.
	 */
	public List<ClubContributeEntity> mList;
	private Context mContext;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public ClubContributeListAdapter(Context context, List<ClubContributeEntity> list) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		mList = list;
		imageLoader = ImageLoader.getInstance();
		options = ImagerLoaderUtil.initRoundOptions();
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is never reused, so each row gets
		// its own listeners and text watcher and none carry over from another position.
		View viewlayout = mInflater.inflate(R.layout.item_list_club_contribute, parent, false);
		final ImageView dialog_checkbox = (ImageView)viewlayout.findViewById(R.id.dialog_checkbox);
		CustomTextView tv_club_name = (CustomTextView)viewlayout.findViewById(R.id.tv_club_name);
		CustomTextView tv_school = (CustomTextView)viewlayout.findViewById(R.id.tv_school);
		final LinearLayout layout_hide = (LinearLayout)viewlayout.findViewById(R.id.layout_hide);
		final EditText edittext_number = (EditText)viewlayout.findViewById(R.id.edittext_number);
		ImageView head_image = (ImageView)viewlayout.findViewById(R.id.head_image);
		ImageView imageview_minus = (ImageView)viewlayout.findViewById(R.id.imageview_minus);
		ImageView iv_flag = (ImageView)viewlayout.findViewById(R.id.iv_flag);
		ImageView imageview_plus = (ImageView)viewlayout.findViewById(R.id.imageview_plus);
		// The text is set before the watcher below is attached, so filling the field does not
		// write back into the entry.
		edittext_number.setText(""+mList.get(position).getCoin());
		tv_club_name.setText(mList.get(position).getName());
		tv_school.setText(mList.get(position).getUniversity());
		imageview_minus.setTag(position);
		imageview_plus.setTag(position);
		// Type "B" shows the lanv badge and "P" shows the huangv badge. Anything else, including
		// null, makes the badge INVISIBLE, which keeps its space in the layout.
		if("B".equals(mList.get(position).getIdentificate_type())){
			iv_flag.setVisibility(View.VISIBLE);
			iv_flag.setBackgroundResource(R.drawable.lanv);
		} else if("P".equals(mList.get(position).getIdentificate_type())){
			iv_flag.setVisibility(View.VISIBLE);
			iv_flag.setBackgroundResource(R.drawable.huangv);
		} else if ("N".equals(mList.get(position).getIdentificate_type())) {
			iv_flag.setVisibility(View.INVISIBLE);
		} else {
			iv_flag.setVisibility(View.INVISIBLE);
		}
		
		// Toggles the entry rather than the view. notifyDataSetChanged then redraws this row with
		// the matching check image and coin editor visibility.
		dialog_checkbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mList.get(position).isChecked()){
					mList.get(position).setIsChecked(false);
				}else{
					mList.get(position).setIsChecked(true);
				}
				notifyDataSetChanged();
			}
		});
		layout_hide.setVisibility(View.VISIBLE);
		// Ticked rows show the coin editor and the xuanze image. Unticked rows collapse the editor
		// with GONE and show weixuan_n.
		if (mList.get(position).isChecked()) {
			layout_hide.setVisibility(View.VISIBLE);
			dialog_checkbox.setBackgroundResource(R.drawable.xuanze);
		} else {
			layout_hide.setVisibility(View.GONE);
			dialog_checkbox.setBackgroundResource(R.drawable.weixuan_n);
		}
		edittext_number.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				try {
					// An empty field or "0" resets the coin to 1 and writes "1" back. That fires
					// this method again with "1", which stores 1 once more. Text that
					// Integer.valueOf rejects, such as a number past the int range, sets the coin
					// to 1 but leaves the text as typed.
					if ("".equals(s.toString()) || "0".equals(s.toString())) {
						mList.get(position).setCoin(1);
						edittext_number.setText("1");
					} else {
						mList.get(position).setCoin(Integer.valueOf(s.toString()));
					}
				} catch (Exception e) {
					mList.get(position).setCoin(1);
					e.printStackTrace();
				}
			}
		});
		
		imageview_minus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// This button never takes the coin below 1. At 1 a toast is shown instead and
				// nothing is stored.
				if(mList.get(position).getCoin() > 1){
					int coin = mList.get(position).getCoin()-1;
					mList.get(position).setCoin(coin);
					notifyDataSetChanged();
				}else{
					Toast.makeText(mContext, "最低需要贡献1个金币", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		imageview_plus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// No upper bound is checked. The redraw then shows the new count in the number
				// field.
				mList.get(position).setCoin(mList.get(position).getCoin()+1);
				notifyDataSetChanged();
			}
		});
		// The background picture follows the same rule as the thumbnails elsewhere. Null, empty or
		// "null" loads nothing, a value with "http" is used as is, and any other value is prefixed
		// with Port.getImg.
		if (mList.get(position).getBackground_pic() == null || "".equals(mList.get(position).getBackground_pic()) || "null".equals(mList.get(position).getBackground_pic())) {

		} else {
			if (mList.get(position).getBackground_pic().contains("http")) {
				imageLoader.displayImage(mList.get(position).getBackground_pic(), head_image, options);
			} else {
				imageLoader.displayImage(Port.getImg + mList.get(position).getBackground_pic(), head_image, options);
			}
		}
		return viewlayout;
	}
}
