/*
 * Binds a list of ClubTrends posts to rows of a list view, one row per post, reusing inflated rows
 * through a ViewHolder stored as the row's tag. Each bind fills the author name, club name, text,
 * time, comment and like counts, like icon and avatar. It also lays out a picture grid of up to
 * six images from the post's comma-separated pic field, with every image loaded by FinalBitmap.
 * Avatar, reply and share clicks open a profile screen, a reply screen or a ShareSDK share dialog.
 * Like and delete clicks pass the row index to static methods of ClubCheckDynamicActivity, so that
 * activity's post list and this adapter's list must stay in the same order.
 */
package com.pelletia.maomeng.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.ClubDynamicReplyActivity;
import com.pelletia.maomeng.MyFriendSchoolMateInfoActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ClubCheckDynamicActivity;
import com.pelletia.maomeng.bean.ClubTrends;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ClubDynamicListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * Activity that owns the list. It is used to inflate rows, create the image loader, start the
     * profile and reply screens and show the share dialog.
     */
    private Activity mContent;
    /**
     * The caller's list, held by reference and never copied, so every count, item and bind reads
     * its current contents.
     */
    private List<ClubTrends> list_contact;
    /**
     * Image loader shared by all rows, for both avatars and post pictures.
     */
    private FinalBitmap fb;
    /**
     * Screen size in pixels, read once at construction. Only width is used to size the picture
     * grid.
     */
    private int height, width;
    /**
     * Sized from the list at construction and not resized afterwards. The loop in getView walks
     * this array's own length, so a list that later grows or shrinks does not change how far it
     * writes.
     */
    private boolean addForInvited[];
    /**
     * Scratch offset shared across binds, set on every comma-separated pic before use: 1 when the
     * split's first entry is empty, else 0.
     */
    private int len = 0;

    /**
     * Leaves every field unset. Only the two-argument constructor prepares the inflater, image
     * loader, flag array and screen width that getView uses.
     */
    public ClubDynamicListAdapter() {

    }

    public ClubDynamicListAdapter(Activity ac, List<ClubTrends> list) {
        mContent = ac;
        inflater = LayoutInflater.from(ac);
        list_contact = list;
        fb = FinalBitmap.create(mContent);
        addForInvited = new boolean[list.size()];
        // Reads the default display's metrics so grid sizes can be derived from the screen width
        // in getView.
        WindowManager wm = (WindowManager) mContent.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;
        width = dm.widthPixels;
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
        // The row index doubles as the item id, so ids follow list order rather than any post
        // identifier.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder = null;
        // A new row is inflated and its views are looked up once, then kept in a ViewHolder tag. A
        // recycled row reuses that holder, so every visibility and size below must be set on each
        // bind or it carries over from the post shown earlier.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_list_club_dynamic, null);
            viewholder = new ViewHolder();
            viewholder.delete = (CustomTextView) convertView.findViewById(R.id.delete);
            viewholder.txt_club_dynamic_name = (TextView) convertView.findViewById(R.id.txt_club_dynamic_name);
            viewholder.txt_club_dynamic_club = (TextView) convertView.findViewById(R.id.txt_club_dynamic_club);
            viewholder.img_club_dynamic_header = (ImageView) convertView.findViewById(R.id.img_club_dynamic_header);
            viewholder.comments = (TextView) convertView.findViewById(R.id.comments);
            viewholder.time = (TextView) convertView.findViewById(R.id.time);
            viewholder.mtxt_club_dynamic_content = (TextView) convertView.findViewById(R.id.mtxt_club_dynamic_content);
            viewholder.goods_count = (TextView) convertView.findViewById(R.id.goods_count);
            viewholder.love = (ImageView) convertView.findViewById(R.id.love);
            viewholder.linear_club_dynamic_reply = (LinearLayout) convertView.findViewById(R.id.linear_club_dynamic_reply);
            viewholder.share = (LinearLayout)convertView.findViewById(R.id.share);
            viewholder.zan = (LinearLayout)convertView.findViewById(R.id.zan);
            viewholder.image_linear = (LinearLayout)convertView.findViewById(R.id.image_linear);
            viewholder.linear_image_lin1 = (LinearLayout)convertView.findViewById(R.id.linear_image_lin1);
            viewholder.linear_image_lin2 = (LinearLayout)convertView.findViewById(R.id.linear_image_lin2);
            viewholder.image_clubdynamic1 = (ImageView)convertView.findViewById(R.id.image_clubdynamic1);
            viewholder.image_clubdynamic2 = (ImageView)convertView.findViewById(R.id.image_clubdynamic2);
            viewholder.image_clubdynamic3 = (ImageView)convertView.findViewById(R.id.image_clubdynamic3);
            viewholder.image_clubdynamic4 = (ImageView)convertView.findViewById(R.id.image_clubdynamic4);
            viewholder.image_clubdynamic5 = (ImageView)convertView.findViewById(R.id.image_clubdynamic5);
            viewholder.image_clubdynamic6 = (ImageView)convertView.findViewById(R.id.image_clubdynamic6);
            viewholder.zhiding = (LinearLayout)convertView.findViewById(R.id.zhiding);

            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }

        // The delete control is shown only when the post's sender equals the signed-in user's id.
        // Otherwise it is removed from layout.
        if(list_contact.get(position).sender.equals(Applications.user.id)){
            viewholder.delete.setVisibility(View.VISIBLE);
        }else{
            viewholder.delete.setVisibility(View.GONE);
        }
        // An empty pic, the text "null", or any value of five characters or fewer hides the whole
        // picture area, including both grid rows.
        if(list_contact.get(position).pic.equals("") || list_contact.get(position).pic.equals("null") || list_contact.get(position).pic.length()<=5){
            viewholder.image_linear.setVisibility(View.GONE);
            viewholder.linear_image_lin1.setVisibility(View.GONE);
            viewholder.linear_image_lin2.setVisibility(View.GONE);
        }else {
            viewholder.image_linear.setVisibility(View.VISIBLE);
            // A comma means several images. Java's split drops trailing empty entries, so
            // "a.png,b.png," gives two, while a leading comma leaves an empty first entry that len
            // skips.
            if(list_contact.get(position).pic.contains(",")){
                String[] str = list_contact.get(position).pic.split(",");
                // skip a leading empty entry when the list starts with a comma
                if(str[0].equals("")){
                    len = 1;
                }else {
                    len = 0;
                }
                // The count excludes a skipped leading entry. For example ",a.png,b.png" splits
                // into three entries with len = 1, so the count is 2 and entries 1 and 2 are
                // loaded.
                switch (str.length - len){
                    case 1:
                        viewholder.image_clubdynamic1.setVisibility(View.VISIBLE);
                        viewholder.image_clubdynamic2.setVisibility(View.GONE);
                        viewholder.image_clubdynamic3.setVisibility(View.GONE);
                        viewholder.linear_image_lin1.setVisibility(View.VISIBLE);
                        viewholder.linear_image_lin2.setVisibility(View.GONE);
                        // One image fills a single row of width*3/4 by width*3/7. On a
                        // 1080-pixel-wide screen that is 810 by 462 pixels. The second grid row is
                        // hidden, so images 4 to 6 need no visibility change here.
                        viewholder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 7));
                        viewholder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 7));
                        fb.display(viewholder.image_clubdynamic1, Port.getImg + str[0 + len]);
                        break;
                    case 2:
                        fb.display(viewholder.image_clubdynamic1, Port.getImg + str[0 + len]);
                        fb.display(viewholder.image_clubdynamic2, Port.getImg + str[1 + len]);
                        viewholder.linear_image_lin1.setVisibility(View.VISIBLE);
                        viewholder.linear_image_lin2.setVisibility(View.GONE);
                        viewholder.image_clubdynamic1.setVisibility(View.VISIBLE);
                        viewholder.image_clubdynamic2.setVisibility(View.VISIBLE);
                        viewholder.image_clubdynamic3.setVisibility(View.GONE);
                        // Two or three images sit in one row half as tall as the single-image
                        // case, width*3/14. On a 1080 screen that is 231 pixels.
                        viewholder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width*3/4, width * 3 / 14));
                        viewholder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
                        break;
                    case 3:
                        fb.display(viewholder.image_clubdynamic1, Port.getImg + str[0 + len]);
                        fb.display(viewholder.image_clubdynamic2, Port.getImg + str[1 + len]);
                        fb.display(viewholder.image_clubdynamic3, Port.getImg + str[2 + len]);
                        viewholder.image_clubdynamic1.setVisibility(View.VISIBLE);
                        viewholder.image_clubdynamic2.setVisibility(View.VISIBLE);
                        viewholder.image_clubdynamic3.setVisibility(View.VISIBLE);
                        viewholder.linear_image_lin1.setVisibility(View.VISIBLE);
                        viewholder.linear_image_lin2.setVisibility(View.GONE);
                        viewholder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
                        viewholder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
                        break;
                    case 4:
                        fb.display(viewholder.image_clubdynamic1, Port.getImg + str[0 + len]);
                        fb.display(viewholder.image_clubdynamic2, Port.getImg + str[1 + len]);
                        fb.display(viewholder.image_clubdynamic4, Port.getImg + str[2 + len]);
                        fb.display(viewholder.image_clubdynamic5, Port.getImg + str[3 + len]);

                        viewholder.image_clubdynamic1.setVisibility(View.VISIBLE);
                        viewholder.image_clubdynamic2.setVisibility(View.VISIBLE);
                        // For four images, slots 3 and 6 are INVISIBLE rather than GONE, so they
                        // keep their space. This leaves images 1, 2, 4 and 5 at the same size and
                        // position as in the three-per-row layouts.
                        viewholder.image_clubdynamic3.setVisibility(View.INVISIBLE);
                        viewholder.image_clubdynamic4.setVisibility(View.VISIBLE);
                        viewholder.image_clubdynamic5.setVisibility(View.VISIBLE);
                        viewholder.image_clubdynamic6.setVisibility(View.INVISIBLE);
                        viewholder.linear_image_lin1.setVisibility(View.VISIBLE);
                        viewholder.linear_image_lin2.setVisibility(View.VISIBLE);
                        viewholder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
                        // With two grid rows, the outer area is width*3/7, twice the first row's
                        // width*3/14, so both 231-pixel rows fit within 462 pixels on a 1080
                        // screen.
                        viewholder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 7));
                        break;
                    case 5:
                        fb.display(viewholder.image_clubdynamic1, Port.getImg + str[0 + len]);
                        fb.display(viewholder.image_clubdynamic2, Port.getImg + str[1 + len]);
                        fb.display(viewholder.image_clubdynamic3, Port.getImg + str[2 + len]);
                        fb.display(viewholder.image_clubdynamic4, Port.getImg + str[3 + len]);
                        fb.display(viewholder.image_clubdynamic5, Port.getImg + str[4 + len]);

                        viewholder.image_clubdynamic1.setVisibility(View.VISIBLE);
                        viewholder.image_clubdynamic2.setVisibility(View.VISIBLE);
                        viewholder.image_clubdynamic3.setVisibility(View.VISIBLE);
                        viewholder.image_clubdynamic4.setVisibility(View.VISIBLE);
                        viewholder.image_clubdynamic5.setVisibility(View.VISIBLE);
                        viewholder.image_clubdynamic6.setVisibility(View.INVISIBLE);
                        viewholder.linear_image_lin1.setVisibility(View.VISIBLE);
                        viewholder.linear_image_lin2.setVisibility(View.VISIBLE);
                        viewholder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
                        viewholder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 7));
                        break;
                    case 6:
                    // Six or more entries fall here and show only the first six after the offset.
                    // Any extra entries are not displayed.
                    default:
                        fb.display(viewholder.image_clubdynamic1, Port.getImg + str[0 + len]);
                        fb.display(viewholder.image_clubdynamic2, Port.getImg + str[1 + len]);
                        fb.display(viewholder.image_clubdynamic3, Port.getImg + str[2 + len]);
                        fb.display(viewholder.image_clubdynamic4, Port.getImg + str[3 + len]);
                        fb.display(viewholder.image_clubdynamic5, Port.getImg + str[4 + len]);
                        fb.display(viewholder.image_clubdynamic6, Port.getImg + str[5 + len]);

                        viewholder.image_clubdynamic1.setVisibility(View.VISIBLE);
                        viewholder.image_clubdynamic2.setVisibility(View.VISIBLE);
                        viewholder.image_clubdynamic3.setVisibility(View.VISIBLE);
                        viewholder.image_clubdynamic4.setVisibility(View.VISIBLE);
                        viewholder.image_clubdynamic5.setVisibility(View.VISIBLE);
                        viewholder.image_clubdynamic6.setVisibility(View.VISIBLE);
                        viewholder.linear_image_lin1.setVisibility(View.VISIBLE);
                        viewholder.linear_image_lin2.setVisibility(View.VISIBLE);
                        viewholder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
                        viewholder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 7));
                        break;
                }
            }else{
                // Without a comma, the whole pic value is one relative path and is shown as a
                // single large image, with the same sizes as the one-image case.
                viewholder.image_clubdynamic1.setVisibility(View.VISIBLE);
                viewholder.image_clubdynamic2.setVisibility(View.GONE);
                viewholder.image_clubdynamic3.setVisibility(View.GONE);
                viewholder.linear_image_lin1.setVisibility(View.VISIBLE);
                viewholder.linear_image_lin2.setVisibility(View.GONE);
                viewholder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 7));
                viewholder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 7));
                fb.display(viewholder.image_clubdynamic1, Port.getImg + list_contact.get(position).pic);
            }
        }

        // Listeners are created on each bind and capture this call's position, so a recycled row's
        // clicks always act on the post it currently shows.
        viewholder.img_club_dynamic_header.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContent, MyFriendSchoolMateInfoActivity.class);
                // The profile screen receives the post sender's id under "uid" and an empty string
                // under "my".
                intent.putExtra("uid", list_contact.get(position).sender);
                intent.putExtra("my","");
                mContent.startActivity(intent);
            }
        });
        viewholder.linear_club_dynamic_reply.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContent, ClubDynamicReplyActivity.class);
                // The reply screen receives the post's id under "clubtrends".
                intent.putExtra("clubtrends", list_contact.get(position).id);
                mContent.startActivity(intent);
            }
        });
        viewholder.txt_club_dynamic_club.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        viewholder.share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Every share builds the same fixed content. Nothing from the post in this row is
                // passed to the dialog.
                showShare();
            }
        });
        viewholder.txt_club_dynamic_name.setText(list_contact.get(position).sendername);
        // A count of exactly "0" is replaced by a fixed label. Any other value is shown as the raw
        // count text.
        if (list_contact.get(position).comment_count.equals("0")) {
            viewholder.comments.setText("评论");
        } else {
            viewholder.comments.setText(list_contact.get(position).comment_count);
        }
        viewholder.time.setText(list_contact.get(position).created);
        viewholder.mtxt_club_dynamic_content.setText(list_contact.get(position).content);
        // The like count and time are shown exactly as the post holds them, with no formatting.
        viewholder.goods_count.setText(list_contact.get(position).goods_count);
        viewholder.txt_club_dynamic_club.setText("@"+list_contact.get(position).org_name);
        viewholder.txt_club_dynamic_club.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {

            }
        });
        // Writes this row's like flag into every entry of addForInvited, so after a bind the whole
        // array holds the value of the row bound most recently.
        for (int i = 0; i < addForInvited.length; i++) {
            addForInvited[i] = list_contact.get(position).zan;
        }
        // The like icon has two states: the zan drawable when the post is marked liked, else the
        // love drawable.
        if (list_contact.get(position).zan){
            viewholder.love.setImageResource(R.drawable.zan);
        }else {
            viewholder.love.setImageResource(R.drawable.love);
        }
        if(list_contact.get(position).senderavatar.equals("null")||list_contact.get(position).senderavatar.equals("")){
            // Clearing the drawable stops a recycled row from showing the avatar of the post it
            // displayed before.
            viewholder.img_club_dynamic_header.setImageDrawable(null);
        }else {
            // A value containing "http" is used as a full address. Anything else is treated as a
            // relative path under Port.getImg. An empty or "null" avatar clears the header image.
            if(list_contact.get(position).senderavatar.contains("http")){
                fb.display(viewholder.img_club_dynamic_header, list_contact.get(position).senderavatar);
            }else {
                fb.display(viewholder.img_club_dynamic_header, Port.getImg + list_contact.get(position).senderavatar);
            }
        }

        // New listeners are attached on each bind and carry the current position. The click work
        // is passed by that index to ClubCheckDynamicActivity's static like/delete over its post list.
        viewholder.zan.setOnClickListener(new OnClickZanListener(position));
        viewholder.delete.setOnClickListener(new OnClicDeleListener(position));
        return convertView;
    }
    //点赞
    public class OnClickZanListener implements OnClickListener {
        /**
         * Row index fixed when the listener is built in getView. It indexes the activity's post
         * list, not the view.
         */
        private int position;

        public OnClickZanListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
           // All like handling, including any change to the post or the list, happens inside the
           // activity's static method.
           ClubCheckDynamicActivity.zan(position);
        }
    }
    //删除
    public class OnClicDeleListener implements OnClickListener {
        /**
         * Row index fixed at bind time and passed on unchanged when the delete control is clicked.
         */
        private int position;

        public OnClicDeleListener(int position) {
            this.position = position;
        }


        @Override
        public void onClick(View v) {
             // Removal is delegated to the activity. This adapter's list changes only through that
             // shared list reference.
             ClubCheckDynamicActivity.del(position);
        }
    }
    /**
     * Holds a row's looked-up views so that a recycled row skips findViewById. Fields are public
     * and set directly in getView. Images 1 to 3 belong to the first grid row and images 4 to 6 to
     * the second.
     */
    public static class ViewHolder {
        public TextView txt_club_dynamic_name, time, mtxt_club_dynamic_content, comments, goods_count, txt_club_dynamic_club;
        public ImageView img_club_dynamic_header, love;
        public LinearLayout linear_club_dynamic_reply,share,zan,image_linear,linear_image_lin1,linear_image_lin2,zhiding;
        public CustomTextView delete;
        public ImageView image_clubdynamic1,image_clubdynamic2,image_clubdynamic3,image_clubdynamic4,image_clubdynamic5,image_clubdynamic6;
    }

    private void showShare() {
        // Initialises ShareSDK with the activity on every share, then builds a new one-key share
        // dialog each time, with single sign-on disabled before it is shown.
        ShareSDK.initSDK(mContent);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // 标题
        oks.setTitle("猫盟");
        // 标题的网络链接
        oks.setTitleUrl("http://2r8o.l.mob.com/Wx7HX");
        // 分享文本
        oks.setText("说点什么吧～喵～");
        // 分享图片的网络地址
        String path = Port.getImg + "/20150415/1429079607-662.png";
        // The share image is a fixed path under the same Port.getImg base used for post pictures
        // and relative avatars.
        oks.setImageUrl(path);
        // 分享链接
        oks.setUrl("http://2r8o.l.mob.com/Wx7HX");
        // 评论
        oks.setComment("");
        // 网站名称
        oks.setSite("http://2r8o.l.mob.com/Wx7HX");
        // 网站地址
        oks.setSiteUrl("http://2r8o.l.mob.com/Wx7HX");
        // 启动分享GUI
        oks.show(mContent);
    }
}
