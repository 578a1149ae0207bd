/*
 * Shows one official column entry in a list: a background picture with a title over it. setData
 * accepts any object but fills the views only for an OfficialColumnsItem, and clicks on the
 * picture go to the listener given at construction, which receives the item itself.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.OfficialColumnsItem;

public class OfficialColumnsHolder extends DataWithPositionHolder<Object>
{
	private ImageView img_active_bg;
	private TextView txt_active_title;
	private RelativeLayout rootView;

	/**
	 * Callback supplied by the owner of the list; it gets the item whose picture was tapped.
	 */
	private OfficialColumnsOnClickListener mOfficialColumnsOnClickListener;

	public OfficialColumnsHolder(ViewGroup parent,OfficialColumnsOnClickListener mOfficialColumnsOnClickListener)
	{
		super(parent, R.layout.item_find_official_columns);
		rootView = (RelativeLayout)$(R.id.rootView);
		img_active_bg = (ImageView)$(R.id.img_active_bg);
		txt_active_title = (TextView)$(R.id.txt_active_title);
		this.mOfficialColumnsOnClickListener = mOfficialColumnsOnClickListener;
	}

	@Override
	public void setData(Object obj,final int position)
	{
		// Any other object type leaves the views and the click listener as an earlier bind left
		// them.
		if (obj instanceof OfficialColumnsItem){

			final OfficialColumnsItem mOfficialColumnsItem = (OfficialColumnsItem)obj;

			// If the picture fails to load, the default drawable img_morentu is shown.
			Glide.with(getContext())
					.load(mOfficialColumnsItem.getPicture())
					.error(R.drawable.img_morentu)
					.into(img_active_bg);

			txt_active_title.setText(mOfficialColumnsItem.getTitle());

			// Only the picture is clickable; the listener is replaced on every bind, so it reports
			// the item bound last.
			img_active_bg.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					mOfficialColumnsOnClickListener.onClick(mOfficialColumnsItem);
				}
			});

		}

	}
	/**
	 * Lets the owner of the list decide what opening a column means.
	 */
	public interface OfficialColumnsOnClickListener{

		void onClick(OfficialColumnsItem mOfficialColumnsItem);
	}
}
