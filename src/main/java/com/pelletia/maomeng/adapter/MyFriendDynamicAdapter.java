/*
 * Turns a list of friend posts into ListView rows, each showing the sender, time, text, like and
 * comment counts, avatar and up to six pictures. Rows are inflated once and then reused through a
 * ViewHolder kept in the view's tag, so every bind must reset whatever a previous post may have
 * changed. The picture grid is sized from the screen width, which the constructor reads once. Like
 * and delete taps pass the row position to static methods of MyFriendDynamicActivity. The share
 * control opens a ShareSDK one-key share panel with fixed content, whichever post was tapped.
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
import com.pelletia.maomeng.MyFriendDynamicActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.FriendTrends;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.GetPicTools;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MyFriendDynamicAdapter extends BaseAdapter{
	
	
	private Context mContext;
	private LayoutInflater mInflater = null;
	private List<FriendTrends> mList;
	private ViewHolder holder = null;
	private int pos;
	/**
	 * Index of the first picture name in the split pic string: 1 when the string starts with a
	 * comma (so the first element is empty), otherwise 0. It is recomputed for each row that has
	 * several pictures, before it is used.
	 */
	private int len = 0;
	private FinalBitmap fb;
	/**
	 * Screen width in pixels, read at construction. Every picture-area size in getView is a
	 * fraction of it.
	 */
	private int width;
	private int height;
	
	
	public MyFriendDynamicAdapter(Context mContext, List<FriendTrends> mList) {
		super();
		this.mContext = mContext;
		this.mInflater = LayoutInflater.from(mContext);
		this.mList = mList;
		
		// One image loader is shared by all rows. It fills each ImageView from a URL.
		fb = FinalBitmap.create(mContext);
		//获取屏幕信息，用来适当的显示内容
		DisplayMetrics dm = new DisplayMetrics();
		// Reads the default display's metrics once, so later layout math uses the size the screen
		// had when the adapter was built.
		WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);

		height = dm.heightPixels;
		width = dm.widthPixels;
		
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return  mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return  position;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Holds the position of the most recent getView call and is overwritten on every bind.
		pos = position;
		ViewHolder holder;
		// A null convertView means a fresh row. Its child views are looked up once and cached in a
		// holder set as its tag, and recycled rows reuse that holder.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_list_my_dynamic, null);
			holder = new ViewHolder();
			
			holder.name3 = (CustomTextView) convertView.findViewById(R.id.name_1);
			holder.time_1 = (CustomTextView) convertView.findViewById(R.id.time_1);
			holder.content_1 = (CustomTextView) convertView.findViewById(R.id.content_1);
			
			holder.share =  (LinearLayout) convertView.findViewById(R.id.share);
			
			holder.isgoods = (LinearLayout) convertView.findViewById(R.id.isgood);
			
			holder.comments = (LinearLayout) convertView.findViewById(R.id.comments);
			holder.goods = (CustomTextView) convertView.findViewById(R.id.goods);
			holder.comment_count = (CustomTextView) convertView.findViewById(R.id.comment_count);
			
			holder.senderavatar = (ImageView) convertView.findViewById(R.id.senderavatar);
			holder.love = (ImageView) convertView.findViewById(R.id.love);
			holder.name = (CustomTextView) convertView.findViewById(R.id.name);
			holder.delete = (ImageView) convertView.findViewById(R.id.delete);
			holder.image_linear  = (LinearLayout) convertView.findViewById(R.id.image_linear);
			holder.linear_image_lin1  = (LinearLayout) convertView.findViewById(R.id.linear_image_lin1);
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
		
		// Delete is shown only when the post's sender equals the current user's id. Both branches
		// set visibility because a recycled row may still carry the other state. The sender must
		// be non-null for equals to run.
		if(mList.get(position).sender.equals(Applications.getInstance().getId())){
			holder.delete.setVisibility(View.VISIBLE);
		}else{
			holder.delete.setVisibility(View.GONE);
		}
		
		holder.name3.setText(mList.get(position).sendername); //发布者
		holder.time_1.setText(mList.get(position).created); //发布时间
		holder.content_1.setText(mList.get(position).content); //内容
		holder.goods.setText(mList.get(position).goods_count); //赞的个数
		holder.comment_count.setText(mList.get(position).comment_count); //评论数
		holder.name3.setText(mList.get(position).sendername); //昵称
		
		//加载图片
		if(!mList.get(position).senderavatar.equals("null")){
			// When the avatar string is not the literal "null", its middle-size URL from
			// GetPicTools is loaded.
			fb.display(holder.senderavatar, GetPicTools.getmiddlePic(mList.get(position).senderavatar));
			}else{
				// Clearing the image keeps a recycled row from showing the previous post's avatar.
				holder.senderavatar.setImageDrawable(null);
			}
		// The picture area appears only when pic is not "null", not empty and longer than five
		// characters. For example, "a.png" has length 5 and hides the whole area.
		if (!mList.get(position).pic.equals("null") && !mList.get(position).pic.equals("") && mList.get(position).pic.length()>5) {
			holder.image_linear.setVisibility(View.VISIBLE);
			// A comma means several picture names. Without one, the whole string is treated as a
			// single picture.
			if (mList.get(position).pic.contains(",")) {
				// Java's split keeps a leading empty element and drops trailing ones. So
				// ",a.jpg,b.jpg" gives ["", "a.jpg", "b.jpg"], with len 1 and a count of 2, while
				// "a.jpg,b.jpg," gives ["a.jpg", "b.jpg"], with len 0 and the same count of 2.
				String[] array = mList.get(position).pic.split(",");
				if(array[0].equals("")){
					len=1;
				}else{
					len=0;
				}
				// Counts from 1 to 6 have a case, and more than six show the first six.
				switch (array.length-len) {
				// This layout has two rows of three slots. With width 1080, the area is 1080*3/4 =
				// 810 wide and 1080*3/7 = 462 tall, and each row is 1080*3/14 = 231 tall. Because
				// rows are recycled, the cases set the visibility of the slots and rows they rely
				// on.
				case 6:
				default:
					fb.display(holder.image_clubdynamic1, Port.getImg + array[0+len]);
					fb.display(holder.image_clubdynamic2, Port.getImg + array[1+len]);
					fb.display(holder.image_clubdynamic3, Port.getImg + array[2+len]);
					fb.display(holder.image_clubdynamic4, Port.getImg + array[3+len]);
					fb.display(holder.image_clubdynamic5, Port.getImg + array[4+len]);
					fb.display(holder.image_clubdynamic6, Port.getImg + array[5+len]);
					holder.image_clubdynamic1.setVisibility(View.VISIBLE);
					holder.image_clubdynamic2.setVisibility(View.VISIBLE);
					holder.image_clubdynamic3.setVisibility(View.VISIBLE);
					holder.image_clubdynamic4.setVisibility(View.VISIBLE);
					holder.image_clubdynamic5.setVisibility(View.VISIBLE);
					holder.image_clubdynamic6.setVisibility(View.VISIBLE);
					holder.linear_image_lin1.setVisibility(View.VISIBLE);
					holder.linear_image_lin2.setVisibility(View.VISIBLE);
					holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
					holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 7));
					break;
				case 5:
					fb.display(holder.image_clubdynamic1, Port.getImg + array[0+len]);
					fb.display(holder.image_clubdynamic2, Port.getImg + array[1+len]);
					fb.display(holder.image_clubdynamic3, Port.getImg + array[2+len]);
					fb.display(holder.image_clubdynamic4, Port.getImg + array[3+len]);
					fb.display(holder.image_clubdynamic5, Port.getImg + array[4+len]);
					holder.image_clubdynamic1.setVisibility(View.VISIBLE);
					holder.image_clubdynamic2.setVisibility(View.VISIBLE);
					holder.image_clubdynamic3.setVisibility(View.VISIBLE);
					holder.image_clubdynamic4.setVisibility(View.VISIBLE);
					holder.image_clubdynamic5.setVisibility(View.VISIBLE);
					// The sixth slot is INVISIBLE rather than GONE, so it still takes its space
					// and the five pictures stay in their grid positions.
					holder.image_clubdynamic6.setVisibility(View.INVISIBLE);
					holder.linear_image_lin1.setVisibility(View.VISIBLE);
					holder.linear_image_lin2.setVisibility(View.VISIBLE);
					holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
					holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 7));
					break;
				case 4:
					// Four pictures go into slots 1, 2, 4 and 5. Slots 3 and 6 stay invisible but
					// keep their space, which forms a two-by-two block on the left.
					fb.display(holder.image_clubdynamic1, Port.getImg + array[0+len]);
					fb.display(holder.image_clubdynamic2, Port.getImg + array[1+len]);
					fb.display(holder.image_clubdynamic4, Port.getImg + array[2+len]);
					fb.display(holder.image_clubdynamic5, Port.getImg + array[3+len]);
					holder.image_clubdynamic1.setVisibility(View.VISIBLE);
					holder.image_clubdynamic2.setVisibility(View.VISIBLE);
					holder.image_clubdynamic3.setVisibility(View.INVISIBLE);
					holder.image_clubdynamic4.setVisibility(View.VISIBLE);
					holder.image_clubdynamic5.setVisibility(View.VISIBLE);
					holder.image_clubdynamic6.setVisibility(View.INVISIBLE);
					holder.linear_image_lin1.setVisibility(View.VISIBLE);
					holder.linear_image_lin2.setVisibility(View.VISIBLE);
					holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
					holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 7));
					break;
				// Three pictures need only the first row. The second row is GONE, and the whole
				// area is shrunk to one row's height (width*3/14), so slots 4 to 6 need no change.
				case 3:
					fb.display(holder.image_clubdynamic1, Port.getImg + array[0+len]);
					fb.display(holder.image_clubdynamic2, Port.getImg + array[1+len]);
					fb.display(holder.image_clubdynamic3, Port.getImg + array[2+len]);
					holder.image_clubdynamic1.setVisibility(View.VISIBLE);
					holder.image_clubdynamic2.setVisibility(View.VISIBLE);
					holder.image_clubdynamic3.setVisibility(View.VISIBLE);
					holder.linear_image_lin1.setVisibility(View.VISIBLE);
					holder.linear_image_lin2.setVisibility(View.GONE);
					holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
					holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
					break;
				case 2:
					fb.display(holder.image_clubdynamic1, Port.getImg + array[0+len]);
					fb.display(holder.image_clubdynamic2, Port.getImg + array[1+len]);
					holder.linear_image_lin1.setVisibility(View.VISIBLE);
					holder.linear_image_lin2.setVisibility(View.GONE);
					holder.image_clubdynamic1.setVisibility(View.VISIBLE);
					holder.image_clubdynamic2.setVisibility(View.VISIBLE);
					// Slot 3 is GONE here, so it takes no space in the first row.
					holder.image_clubdynamic3.setVisibility(View.GONE);
					holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
					holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
					break;
				// A single picture gets a taller block. Both the area and the first row are
				// width*3/7 high (462 for width 1080), twice a grid row's height.
				case 1:
					holder.image_clubdynamic1.setVisibility(View.VISIBLE);
					holder.image_clubdynamic2.setVisibility(View.GONE);
					holder.image_clubdynamic3.setVisibility(View.GONE);
					holder.linear_image_lin1.setVisibility(View.VISIBLE);
					holder.linear_image_lin2.setVisibility(View.GONE);
					holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 7));
					holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 7));
					fb.display(holder.image_clubdynamic1, Port.getImg + array[0+len]);
					break;
				}
				
			} else {
				// Same layout as the single-picture case, but the URL uses the whole pic string
				// because there is nothing to split.
				holder.image_clubdynamic1.setVisibility(View.VISIBLE);
				holder.image_clubdynamic2.setVisibility(View.GONE);
				holder.image_clubdynamic3.setVisibility(View.GONE);
				holder.linear_image_lin1.setVisibility(View.VISIBLE);
				holder.linear_image_lin2.setVisibility(View.GONE);
				holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 7));
				holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 7));
				fb.display(holder.image_clubdynamic1, Port.getImg + mList.get(position).pic);
				
			}
		} else {
			// With no pictures, the area and both rows are hidden so a recycled row shows no stale
			// images.
			holder.image_linear.setVisibility(View.GONE);
			holder.linear_image_lin1.setVisibility(View.GONE);
			holder.linear_image_lin2.setVisibility(View.GONE);
		}
		
		
		// A new listener is bound on every bind, so a recycled view's tap reports the position it
		// currently shows, not the one it was inflated for.
		holder.isgoods.setOnClickListener(new OnClickZanListener(position));

		// Sharing takes no input from the row. Every post opens the same share content.
		holder.share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showShare();
			}
		});
		
		holder.delete.setOnClickListener(new onDeletetClickListener(position));
		
		return convertView;
	}
	
	
	
	/**
	 * ShareSDK is initialized on each call before the OnekeyShare panel is built and shown. The
	 * title, text, image and links are constants.
	 */
	private  void  showShare(){
	
		ShareSDK.initSDK(this.mContext);
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize(); 

		// title标题
		oks.setTitle("猫盟");
		// titleUrl是标题的网络链接
		oks.setTitleUrl("http://2r8o.l.mob.com/Wx7HX");
		// text是分享文本
		oks.setText("说点什么吧～喵～");
		
		// imageUrl是图片的网络路径
		oks.setImageUrl(Port.getImg+"/20150415/1429079607-662.png");

		// url是分享的链接
		oks.setUrl("http://2r8o.l.mob.com/Wx7HX");
		// comment是我对这条分享的评论
		oks.setComment("");
		// site是分享此内容的网站名称
		oks.setSite("http://2r8o.l.mob.com/Wx7HX");
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://2r8o.l.mob.com/Wx7HX");
		// 启动分享GUI
		oks.show(mContext);

	
		
	}
	
	
	
	
	/**
	 * Caches a row's child views so findViewById runs only when a row is first inflated. getView
	 * reads these fields on every bind.
	 */
	class ViewHolder{
		public CustomTextView name;
		public CustomTextView name1;
		public CustomTextView content_1;
		public CustomTextView time_1;
		private ImageView senderavatar;
		private ImageView pic_1;
		
		public CustomTextView name3;
		
		private LinearLayout share;
		
		private LinearLayout comments;
		private LinearLayout isgoods;
		
		public CustomTextView goods;
		public CustomTextView comment_count;
		
		private ImageView love;
		private ImageView delete;
		public CustomTextView name2;
		public LinearLayout image_linear;
		public LinearLayout linear_image_lin1;
		public LinearLayout linear_image_lin2;
		public ImageView image_clubdynamic1;
		public ImageView image_clubdynamic2;
		public ImageView image_clubdynamic3;
		public ImageView image_clubdynamic4;
		public ImageView image_clubdynamic5;
		public ImageView image_clubdynamic6;
	}
	
	
	/**
	 * Keeps the position given at bind time and passes it to MyFriendDynamicActivity.zan. The
	 * index refers to this adapter's list order.
	 */
	public  class OnClickZanListener implements View.OnClickListener{
		private  int position;
		
	
		public OnClickZanListener(int position) {
			super();
			this.position = position;
		}



		@Override
		public void onClick(View v) {
			MyFriendDynamicActivity.zan(position);
		}
		
	}
	
	/**
	 * Keeps the bound position and passes it to MyFriendDynamicActivity.del on tap, the same way
	 * the like listener does.
	 */
	public  class onDeletetClickListener implements View.OnClickListener{
		private  int position2;
		
		
		
		public onDeletetClickListener(int position) {
			position2 = position;
		}



		@Override
		public void onClick(View v) {
			MyFriendDynamicActivity.del(position2);
		}
		
	}
	
}
