/*
 * Binds a list of FriendTrends posts to list rows. Each row shows the sender, time, content, like
 * and comment counts, a like icon chosen by the zan flag, the sender's avatar and a grid of up to
 * six pictures in one or two rows. The constructor reads the screen size once, and getView uses
 * the width to size the picture grid. Images load through FinalBitmap, with relative paths
 * prefixed by Port.getImg. A delete click calls MyDynamicActivity.del with the row position, and a
 * share click opens a OnekeyShare dialog whose content is the same for every row.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.MyDynamicActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.FriendTrends;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MyDynamicAdapterNew extends BaseAdapter {
	private Context mContext;
	private FinalBitmap fb;
	private LayoutInflater mInflater = null;
	private ViewHolder holder = null;
	private List<FriendTrends> mList;
	/**
	 * Set to the position of the most recent getView call, so it reflects the last row bound
	 * rather than any particular visible row.
	 */
	private int pos;
	/**
	 * Index of the first real picture in a split pic string, either 0 or 1. It is a field shared
	 * by all rows, but getView rewrites it before each use, so one row's value never carries into
	 * another.
	 */
	private int len=0;
	/**
	 * Screen size in pixels, read once in the constructor. Only width is used, to size the picture
	 * grid.
	 */
	private int height, width;
	
	/**
	 * The list is stored as given, not copied. The screen metrics are taken once here, so a later
	 * rotation does not change the width used for the grid.
	 */
	public MyDynamicAdapterNew(Context context, List<FriendTrends> list) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
		mList = list;
		fb = FinalBitmap.create(mContext);
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);
		height = dm.heightPixels;
		width = dm.widthPixels;
	}

	@Override
	public int getCount() {
		// The row count follows the stored list directly; a null list passed to the constructor
		// would fail here.
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are stable only while the list order stays the
		// same.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		pos = position;
		ViewHolder holder;
		// On first use the row layout is inflated and every child view is looked up once and
		// cached in a ViewHolder stored as the view's tag. Recycled rows skip the lookups and read
		// the holder back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_my_dynamic,
					null);
			holder = new ViewHolder();
			
			holder.name3 = (CustomTextView) convertView.findViewById(R.id.name_1);
			holder.time_1 = (CustomTextView) convertView
					.findViewById(R.id.time_1);
			holder.content_1 = (CustomTextView) convertView
					.findViewById(R.id.content_1);
			holder.share = (LinearLayout) convertView.findViewById(R.id.share);
			holder.isgoods = (LinearLayout) convertView.findViewById(R.id.isgood);
			holder.comments = (LinearLayout) convertView.findViewById(R.id.comments);
			holder.goods = (CustomTextView) convertView.findViewById(R.id.goods);
			holder.comment_count = (CustomTextView) convertView.findViewById(R.id.comment_count);
			holder.senderavatar = (ImageView) convertView
					.findViewById(R.id.senderavatar);
			holder.love = (ImageView) convertView
					.findViewById(R.id.love);
			holder.name = (CustomTextView) convertView.findViewById(R.id.name);
			holder.delete = (ImageView) convertView.findViewById(R.id.delete);
			holder.image_linear = (LinearLayout) convertView.findViewById(R.id.image_linear);
			holder.linear_image_lin1 = (LinearLayout) convertView.findViewById(R.id.linear_image_lin1);
			holder.linear_image_lin2 = (LinearLayout) convertView.findViewById(R.id.linear_image_lin2);
			holder.image_clubdynamic1 = (ImageView) convertView.findViewById(R.id.image_clubdynamic1);
			holder.image_clubdynamic2 = (ImageView) convertView.findViewById(R.id.image_clubdynamic2);
			holder.image_clubdynamic3 = (ImageView) convertView.findViewById(R.id.image_clubdynamic3);
			holder.image_clubdynamic4 = (ImageView) convertView.findViewById(R.id.image_clubdynamic4);
			holder.image_clubdynamic5 = (ImageView) convertView.findViewById(R.id.image_clubdynamic5);
			holder.image_clubdynamic6 = (ImageView) convertView.findViewById(R.id.image_clubdynamic6);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The delete button shows only when the post's sender equals the current user's id from
		// Applications. sender must be non-null, or equals throws.
		if(mList.get(position).sender.equals(Applications.getInstance().getId())) {
			holder.delete.setVisibility(View.VISIBLE);
		}else {
			holder.delete.setVisibility(View.GONE);
		}
		holder.name3.setText(mList.get(position).sendername);
		holder.time_1.setText(mList.get(position).created);
		holder.content_1.setText(mList.get(position).content);
		holder.goods.setText(mList.get(position).goods_count);
		holder.comment_count.setText(mList.get(position).comment_count);
		holder.name3.setText(mList.get(position).sendername);
		// A true zan flag shows the zan drawable and false shows zan_2. Both branches set the
		// image, so a recycled row never keeps the previous post's icon.
		if(mList.get(position).zan){
			holder.love.setImageResource(R.drawable.zan);
		}else{
			holder.love.setImageResource(R.drawable.zan_2);
		}
		// An avatar of the literal text "null" is not loaded, and the view is cleared instead.
		// A value containing "http" is loaded as is; anything else is a path appended
		// to Port.getImg.
		if (!mList.get(position).senderavatar.equals("null")) {
			if (mList.get(position).senderavatar.contains("http")) {
				fb.display(holder.senderavatar,
						mList.get(position).senderavatar);
			} else {
				fb.display(holder.senderavatar, Port.getImg
						+ mList.get(position).senderavatar);
			}
		} else {
			holder.senderavatar.setImageDrawable(null);
		}
		// 如果有图就把控件显示
		if (!mList.get(position).pic.equals("null")&&!mList.get(position).pic.equals("")&&mList.get(position).pic.length()>5) {
			holder.image_linear.setVisibility(View.VISIBLE);
			// A comma means several pictures. String.split drops trailing empty entries but keeps
			// a leading one, so ",a.jpg,b.jpg" gives ["", "a.jpg", "b.jpg"]. Here len becomes 1
			// and the count is 3-1=2, with the indices shifted by len.
			if (mList.get(position).pic.contains(",")) {
				String[] str = mList.get(position).pic.split(",");
				if(!str[0].equals("")&&str[0]!=null) {
					len = 0;
				}else {
					len = 1;
				}
				// Only counts 1 to 6 are handled. Any other count leaves the grid as the reused
				// row last set it. The grid is 3/4 of the screen wide; one row is width*3/14 high
				// and two rows width*3/7. At width 1080 that is 810 wide, 231 for one row and 462
				// for two, using integer division.
				switch (str.length-len) {
				// With one picture, only cell 1 is shown, in the first row, at the two-row height
				// width*3/7.
				case 1:
					holder.image_clubdynamic1.setVisibility(View.VISIBLE);
					holder.image_clubdynamic2.setVisibility(View.GONE);
					holder.image_clubdynamic3.setVisibility(View.GONE);
					holder.linear_image_lin1.setVisibility(View.VISIBLE);
					holder.linear_image_lin2.setVisibility(View.GONE);
					holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width*3 / 4,width*3/7));//参数一为宽度，参数二为高度。
					holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width*3 / 4,width*3/7));//参数一为宽度，参数二为高度。
					fb.display(holder.image_clubdynamic1, Port.getImg+ str[len]);
					break;
				// With two pictures, both sit in the first row at the one-row height width*3/14,
				// and cell 3 is GONE.
				case 2:
					fb.display(holder.image_clubdynamic1, Port.getImg+ str[0+len]);
					fb.display(holder.image_clubdynamic2, Port.getImg+ str[1+len]);
					holder.linear_image_lin1.setVisibility(View.VISIBLE);
					holder.linear_image_lin2.setVisibility(View.GONE);
					holder.image_clubdynamic1.setVisibility(View.VISIBLE);
					holder.image_clubdynamic2.setVisibility(View.VISIBLE);
					holder.image_clubdynamic3.setVisibility(View.GONE);
					holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width*3 / 4,width*3/14));//参数一为宽度，参数二为高度。
					holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width*3 / 4,width*3/14));//参数一为宽度，参数二为高度。
					break;
				case 3:
					fb.display(holder.image_clubdynamic1, Port.getImg+ str[0+len]);
					fb.display(holder.image_clubdynamic2, Port.getImg+ str[1+len]);
					fb.display(holder.image_clubdynamic3, Port.getImg+ str[2+len]);
					holder.image_clubdynamic1.setVisibility(View.VISIBLE);
					holder.image_clubdynamic2.setVisibility(View.VISIBLE);
					holder.image_clubdynamic3.setVisibility(View.VISIBLE);
					holder.linear_image_lin1.setVisibility(View.VISIBLE);
					holder.linear_image_lin2.setVisibility(View.GONE);
					holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width*3 / 4,width*3/14));//参数一为宽度，参数二为高度。
					holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width*3 / 4,width*3/14));//参数一为宽度，参数二为高度。
					break;
				// With four pictures, cells 1, 2, 4 and 5 are filled across both rows. Cells 3 and
				// 6 are INVISIBLE rather than GONE, so they keep their space and each picture
				// keeps the size it has in the three-column layout.
				case 4:
					fb.display(holder.image_clubdynamic1, Port.getImg+ str[0+len]);
					fb.display(holder.image_clubdynamic2, Port.getImg+ str[1+len]);
					fb.display(holder.image_clubdynamic4, Port.getImg+ str[2+len]);
					fb.display(holder.image_clubdynamic5, Port.getImg+ str[3+len]);
					holder.image_clubdynamic1.setVisibility(View.VISIBLE);
					holder.image_clubdynamic2.setVisibility(View.VISIBLE);
					holder.image_clubdynamic3.setVisibility(View.INVISIBLE);
					holder.image_clubdynamic4.setVisibility(View.VISIBLE);
					holder.image_clubdynamic5.setVisibility(View.VISIBLE);
					holder.image_clubdynamic6.setVisibility(View.INVISIBLE);
					holder.linear_image_lin1.setVisibility(View.VISIBLE);
					holder.linear_image_lin2.setVisibility(View.VISIBLE);
					holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width*3 / 4,width*3/14));//参数一为宽度，参数二为高度。
					holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width*3 / 4,width*3/7));//参数一为宽度，参数二为高度。
					break;
				// With five pictures, only cell 6 is INVISIBLE. The first row is one row high and
				// the outer grid two rows high; the second row keeps the layout params it had
				// before.
				case 5:
					fb.display(holder.image_clubdynamic1, Port.getImg+ str[0+len]);
					fb.display(holder.image_clubdynamic2, Port.getImg+ str[1+len]);
					fb.display(holder.image_clubdynamic3, Port.getImg+ str[2+len]);
					fb.display(holder.image_clubdynamic4, Port.getImg+ str[3+len]);
					fb.display(holder.image_clubdynamic5, Port.getImg+ str[4+len]);
					holder.image_clubdynamic1.setVisibility(View.VISIBLE);
					holder.image_clubdynamic2.setVisibility(View.VISIBLE);
					holder.image_clubdynamic3.setVisibility(View.VISIBLE);
					holder.image_clubdynamic4.setVisibility(View.VISIBLE);
					holder.image_clubdynamic5.setVisibility(View.VISIBLE);
					holder.image_clubdynamic6.setVisibility(View.INVISIBLE);
					holder.linear_image_lin1.setVisibility(View.VISIBLE);
					holder.linear_image_lin2.setVisibility(View.VISIBLE);
					holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width*3 / 4,width*3/14));//参数一为宽度，参数二为高度。
					holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width*3 / 4,width*3/7));//参数一为宽度，参数二为高度。
					break;
				// With six pictures, all cells are shown. The sizes are the same as in cases 4 and
				// 5.
				case 6:
					fb.display(holder.image_clubdynamic1, Port.getImg+ str[0+len]);
					fb.display(holder.image_clubdynamic2, Port.getImg+ str[1+len]);
					fb.display(holder.image_clubdynamic3, Port.getImg+ str[2+len]);
					fb.display(holder.image_clubdynamic4, Port.getImg+ str[3+len]);
					fb.display(holder.image_clubdynamic5, Port.getImg+ str[4+len]);
					fb.display(holder.image_clubdynamic6, Port.getImg+ str[5+len]);
					holder.image_clubdynamic1.setVisibility(View.VISIBLE);
					holder.image_clubdynamic2.setVisibility(View.VISIBLE);
					holder.image_clubdynamic3.setVisibility(View.VISIBLE);
					holder.image_clubdynamic4.setVisibility(View.VISIBLE);
					holder.image_clubdynamic5.setVisibility(View.VISIBLE);
					holder.image_clubdynamic6.setVisibility(View.VISIBLE);
					holder.linear_image_lin1.setVisibility(View.VISIBLE);
					holder.linear_image_lin2.setVisibility(View.VISIBLE);
					holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width*3 / 4,width*3/14));//参数一为宽度，参数二为高度。
					holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width*3 / 4,width*3/7));//参数一为宽度，参数二为高度。
					break;
				}
			}else {
				// Without a comma, the whole pic string is one path appended to Port.getImg. It is
				// shown in cell 1 at the two-row height, the same as case 1.
				holder.image_clubdynamic1.setVisibility(View.VISIBLE);
				holder.image_clubdynamic2.setVisibility(View.GONE);
				holder.image_clubdynamic3.setVisibility(View.GONE);
				holder.linear_image_lin1.setVisibility(View.VISIBLE);
				holder.linear_image_lin2.setVisibility(View.GONE);
				holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width*3 / 4,width*3/7));//参数一为宽度，参数二为高度。
				holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width*3 / 4,width*3/7));//参数一为宽度，参数二为高度。
				fb.display(holder.image_clubdynamic1, Port.getImg+ mList.get(position).pic);
			}
		} else {
			holder.image_linear.setVisibility(View.GONE);
			holder.linear_image_lin1.setVisibility(View.GONE);
			holder.linear_image_lin2.setVisibility(View.GONE);
		}
		// A new listener is set on every bind. The share action ignores the row and always opens
		// the same content.
		holder.share.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showShare();
				
			}
		});
		// A fresh listener captures this row's position. Because it replaces the listener on every
		// bind, a recycled view deletes the post it currently shows.
		holder.delete.setOnClickListener(new onDeletetClickListener(position));
		return convertView;
	}

	/**
	 * Sends the stored position to MyDynamicActivity.zan when clicked.
	 */
	public class OnClickZanListener implements View.OnClickListener{
		private int position;
		//构造器，传进被点击图标的序号
		public OnClickZanListener(int position) {
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			MyDynamicActivity.zan(position);
		}
		
	}
	
	/**
	 * Sends the position captured at bind time to MyDynamicActivity.del, so the activity resolves
	 * which post to remove.
	 */
	public class onDeletetClickListener implements View.OnClickListener{
		private int position2;
		//构造器，传进被点击图标的序号
		public onDeletetClickListener(int position) {
			this.position2 = position;
		}

		@Override
		public void onClick(View v) {
			MyDynamicActivity.del(position2);
		}

	}
	/**
	 * Caches the child views of one row, filled once at inflation and kept as the row's tag.
	 */
	class ViewHolder {
		public CustomTextView name1,name3;
		public CustomTextView name2;
		public CustomTextView name;
		public CustomTextView time_1;
		public CustomTextView content_1;
		public CustomTextView goods;
		public CustomTextView comment_count;
		private ImageView senderavatar;
		private ImageView pic_1;
		private ImageView love;
		private ImageView delete; // 删除
		public  LinearLayout image_linear;
		public  LinearLayout linear_image_lin1;
		public  LinearLayout linear_image_lin2;
		public  ImageView image_clubdynamic1;
		public  ImageView image_clubdynamic2;
		public  ImageView image_clubdynamic3;
		public  ImageView image_clubdynamic4;
		public  ImageView image_clubdynamic5;
		public  ImageView image_clubdynamic6;
		private LinearLayout share;
		private LinearLayout isgoods;
		private LinearLayout comments;
		
	}
	private void showShare() {
        // ShareSDK is initialised with the adapter's context on every share click, before the
        // dialog is built.
        ShareSDK.initSDK(mContext);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize(); 

        // title标题
        oks.setTitle("\u00e8\ufffd\ufffd");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://2r8o.l.mob.com/Wx7HX");
        // text是分享文本
        oks.setText("\u02f5\ufffd\ufffd\u02b2\u00f4\ufffd\u0261\ufffd\ufffd\ufffd\ufffd\ufffd");
       // imageUrl是图片的网络路径
	oks.setImageUrl(Port.getImg+"/20150415/1429079607-662.png");
        oks.setUrl("http://2r8o.l.mob.com/Wx7HX");
        // comment是我对这条分享的评论
        oks.setComment("");
        oks.setSite("http://2r8o.l.mob.com/Wx7HX");
        // siteUrl是分享此内容的网站地址
        oks.setSiteUrl("http://2r8o.l.mob.com/Wx7HX");
        // 启动分享GUI
        oks.show(mContext);
	}

}
