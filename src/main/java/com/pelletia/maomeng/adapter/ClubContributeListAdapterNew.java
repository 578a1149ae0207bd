/*
 * Builds the same tick-and-coin rows as the older contribute list, but recycles row views through
 * a ViewHolder. On a click it redraws only the touched row instead of the whole list. getView
 * binds an entry to a row. The click handlers change the entry and call updateView, which finds
 * the row's live child in listView and rebinds its check state and coin field. A coin TextWatcher
 * is kept in the EditText's tag so removeCoinWatcher can detach it before the field is rebound.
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
import com.pelletia.maomeng.myview.MyListView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.ImagerLoaderUtil;

import java.util.List;

/**
 * 选择社团的Adapter
 */
public class ClubContributeListAdapterNew extends BaseAdapter {

	private LayoutInflater mInflater = null;
	/**
	 * Set only through setListView. updateView uses it to map an item index to its on-screen child
	 * view.
	 */
	private MyListView listView;
	/**
	 * Public so callers can read the ticked entries and their coin counts.
	 */
	public List<ClubContributeEntity> mList;
	private Context mContext;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;

	public ClubContributeListAdapterNew(Context context, List<ClubContributeEntity> list) {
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

		final int pos = position;
		// Captured for the listeners below, so a click always acts on the entry this row was bound
		// to in this call.
		final ClubContributeEntity entity = mList.get(pos);
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_club_contribute, parent, false);
			
			holder = new ViewHolder();
			holder.dialog_checkbox = (ImageView)convertView.findViewById(R.id.dialog_checkbox);
			holder.tv_club_name = (CustomTextView)convertView.findViewById(R.id.tv_club_name);
			holder.tv_school = (CustomTextView)convertView.findViewById(R.id.tv_school);
			holder.layout_hide = (LinearLayout)convertView.findViewById(R.id.layout_hide);
			holder.edittext_number = (EditText)convertView.findViewById(R.id.edittext_number);
			holder.head_image = (ImageView)convertView.findViewById(R.id.head_image);
			holder.imageview_minus = (ImageView)convertView.findViewById(R.id.imageview_minus);
			holder.iv_flag = (ImageView)convertView.findViewById(R.id.iv_flag);
			holder.imageview_plus = (ImageView)convertView.findViewById(R.id.imageview_plus);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Detaching any watcher that updateView left on a recycled field comes first. Without it,
		// the next setText would write this entry's coin into the entry the row showed before.
		// getView itself attaches no watcher; only updateView adds one.
		removeCoinWatcher(holder.edittext_number);
		holder.edittext_number.setText(""+entity.getCoin());
		holder.tv_club_name.setText(mList.get(position).getName());
		holder.tv_school.setText(mList.get(position).getUniversity());
		// Type "B" shows the lanv badge and "P" shows the huangv badge. Every other value hides
		// the badge but keeps its space.
		if("B".equals(mList.get(position).getIdentificate_type())){
			holder.iv_flag.setVisibility(View.VISIBLE);
			holder.iv_flag.setBackgroundResource(R.drawable.lanv);
		} else if("P".equals(mList.get(position).getIdentificate_type())){
			holder.iv_flag.setVisibility(View.VISIBLE);
			holder.iv_flag.setBackgroundResource(R.drawable.huangv);
		} else if ("N".equals(mList.get(position).getIdentificate_type())) {
			holder.iv_flag.setVisibility(View.INVISIBLE);
		} else {
			holder.iv_flag.setVisibility(View.INVISIBLE);
		}
		
		// 切换选中状态，只刷新当前item
		holder.dialog_checkbox.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(entity.isChecked()){
					entity.setIsChecked(false);
				}else{
					entity.setIsChecked(true);
				}
				updateView(pos);
			}
		});
		// Ticked entries show the coin editor and the xuanze image. Unticked ones collapse it with
		// GONE and show weixuan_n.
		holder.layout_hide.setVisibility(View.VISIBLE);
		if (entity.isChecked()) {
			holder.layout_hide.setVisibility(View.VISIBLE);
			holder.dialog_checkbox.setBackgroundResource(R.drawable.xuanze);
		} else {
			holder.layout_hide.setVisibility(View.GONE);
			holder.dialog_checkbox.setBackgroundResource(R.drawable.weixuan_n);
		}
		
		holder.imageview_minus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The coin stays at 1 or more through this button. At 1 only a toast is shown.
				if(entity.getCoin() > 1){
					int coin = entity.getCoin()-1;
					entity.setCoin(coin);
					updateView(pos);
				}else{
					Toast.makeText(mContext, "最低需要贡献1个金币", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		holder.imageview_plus.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				entity.setCoin(entity.getCoin()+1);
				updateView(pos);
			}
		});
		
		// With no thumbnail, any pending load into this recycled ImageView is cancelled and its
		// image cleared, so a picture from the row's earlier position cannot appear. Otherwise an
		// "http" value is loaded as given and any other value is prefixed with Port.getImg.
		if (mList.get(position).getThumb() == null || "".equals(mList.get(position).getThumb()) || "null".equals(mList.get(position).getThumb())) {
			imageLoader.cancelDisplayTask(holder.head_image);
			holder.head_image.setImageDrawable(null);
		} else {
			if (mList.get(position).getThumb().contains("http")) {
				imageLoader.displayImage(mList.get(position).getThumb(), holder.head_image, options);
			} else {
				imageLoader.displayImage(Port.getImg + mList.get(position).getThumb(), holder.head_image, options);
			}
		}
		return convertView;
	}
	
	class ViewHolder {
		private ImageView dialog_checkbox;
		private CustomTextView tv_club_name;
		private CustomTextView tv_school;
		private LinearLayout layout_hide;
		private EditText edittext_number;
		private ImageView head_image;
		private ImageView imageview_minus;
		private ImageView iv_flag;
		private ImageView imageview_plus;
	}
	
	/**
	 * Redraws one row in place. The child index is the item index minus the first visible
	 * position, so item 7 with first visible 5 uses child 2. The holder is rebuilt by findViewById
	 * on that child rather than read from its tag. The coin field then gets a fresh watcher bound
	 * to this entry.
	 */
	private void updateView(int itemIndex) {
			// Get the first visible position of listView.
		final int visiblePosition = listView.getFirstVisiblePosition();
			// Get the view object of the item at itemIndex.
		View view = listView.getChildAt(itemIndex - visiblePosition);
		final ClubContributeEntity entity = mList.get(itemIndex);
		final ViewHolder holderOne = new ViewHolder();
		holderOne.dialog_checkbox = (ImageView)view.findViewById(R.id.dialog_checkbox);
		holderOne.tv_club_name = (CustomTextView)view.findViewById(R.id.tv_club_name);
		holderOne.tv_school = (CustomTextView)view.findViewById(R.id.tv_school);
		holderOne.layout_hide = (LinearLayout)view.findViewById(R.id.layout_hide);
		holderOne.edittext_number = (EditText)view.findViewById(R.id.edittext_number);
		holderOne.head_image = (ImageView)view.findViewById(R.id.head_image);
		holderOne.imageview_minus = (ImageView)view.findViewById(R.id.imageview_minus);
		holderOne.iv_flag = (ImageView)view.findViewById(R.id.iv_flag);
		holderOne.imageview_plus = (ImageView)view.findViewById(R.id.imageview_plus);
		// Keeps at most one watcher on the field. The old one is removed here, and the new one is
		// stored in the tag below so the next rebind or getView can find and remove it.
		removeCoinWatcher(holderOne.edittext_number);
				TextWatcher watcher = new TextWatcher() {
					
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
							// Empty text or "0" stores 1 and writes "1" back. That re-enters this
							// method with "1" and stores 1 again. Unparsable text, such as a
							// number past the int range, stores 1 but leaves the field as typed.
							if ("".equals(s.toString()) || "0".equals(s.toString())) {
								entity.setCoin(1);
								holderOne.edittext_number.setText("1");
							} else {
								entity.setCoin(Integer.valueOf(s.toString()));
							}
						} catch (Exception e) {
							entity.setCoin(1);
							e.printStackTrace();
						}
					}
				};
		holderOne.edittext_number.addTextChangedListener(watcher);
		holderOne.edittext_number.setTag(watcher);
		// Set after the watcher is attached, so this call fires afterTextChanged and stores the
		// shown value back into the entry. A coin of 0 would be replaced by 1 there.
		holderOne.edittext_number.setText(""+entity.getCoin());

		// Below part is show area.
		if (entity.isChecked()) {
			holderOne.layout_hide.setVisibility(View.VISIBLE);
			holderOne.dialog_checkbox.setBackgroundResource(R.drawable.xuanze);
		} else {
			holderOne.layout_hide.setVisibility(View.GONE);
			holderOne.dialog_checkbox.setBackgroundResource(R.drawable.weixuan_n);
		}
		mList.set(itemIndex, entity);
	}
	
	/**
	 * Removes only a TextWatcher found in the tag, then clears the tag. A field with no tag, or a
	 * tag of another kind, is left untouched.
	 */
	private void removeCoinWatcher(EditText editText) {
		Object tag = editText.getTag();
		if (tag instanceof TextWatcher) {
			editText.removeTextChangedListener((TextWatcher) tag);
			editText.setTag(null);
		}
	}

	/**
	 * Must be given the list that shows this adapter before any row is clicked, because updateView
	 * calls getFirstVisiblePosition and getChildAt on it.
	 */
	public void setListView(MyListView listView) {
		this.listView = listView;
	}
}
