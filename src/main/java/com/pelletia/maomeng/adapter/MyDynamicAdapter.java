/*
 * Binds a list of FriendTrends posts to rows built from item_list_my_dynamic. getView reuses each
 * row through a ViewHolder kept in the row's tag, then fills the text fields and shows the delete
 * button only for posts whose sender equals the id held by Applications. It loads the avatar and
 * up to six pictures through one FinalBitmap, laying the pictures out in two rows sized from the
 * screen width read in the constructor. Tapping a picture opens ImageDetailsActivity with the
 * picture list and a start index, tapping delete calls MyDynamicActivity.del with the row
 * position, and tapping share opens a ShareSDK one-key share panel.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.ImageDetailsActivity;
import com.pelletia.maomeng.MyDynamicActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.FriendTrends;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.GetPicTools;

import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class MyDynamicAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;
    /**
     * The caller's list is held by reference, and getCount, getItem and getView all read it
     * directly, so the adapter always shows the list's current contents when the list view next
     * asks for rows.
     */
    private List<FriendTrends> mList;
    private Context mContext;
    private ViewHolder holder = null;
    /**
     * width is the screen width in pixels, taken once in the constructor; every fixed picture-area
     * size in getView is a fraction of it.
     */
    private int height, width;
    /**
     * Number of entries skipped at the front of the split picture list, either 0 or 1. It is a
     * field, so every multi-picture row overwrites it, and getView copies it into a local before
     * the click listeners capture it.
     */
    private int len = 0;
    /**
     * One loader serves every row, and it fills the avatar and picture ImageViews from URLs.
     */
    private FinalBitmap fb;
    private int pos;

    /**
     * The display size is read only here, so a display size that changes later is not seen by this
     * adapter.
     */
    public MyDynamicAdapter(Context context, List<FriendTrends> list) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
        this.mList = list;
        fb = FinalBitmap.create(mContext);
        // The default display's metrics give the size in pixels, which is the unit the
        // LayoutParams below expect.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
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
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is only the position, so it names a different post once items are added to or
        // removed from the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        pos = position;
        ViewHolder holder;
        // A new row has its children looked up once and stored in its tag. A recycled row gets
        // them back from the tag, so every field set below must be set on every path, or the row
        // keeps the values of the post it showed before.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_list_my_dynamic, null);
            holder = new ViewHolder();
            holder.name3 = (CustomTextView) convertView.findViewById(R.id.name_1);
            holder.clubname = (TextView) convertView.findViewById(R.id.clubname);
            holder.time_1 = (CustomTextView) convertView.findViewById(R.id.time_1);
            holder.content_1 = (CustomTextView) convertView.findViewById(R.id.content_1);
            holder.share = (LinearLayout) convertView.findViewById(R.id.share);
            holder.isgoods = (LinearLayout) convertView.findViewById(R.id.isgood);
            holder.comments = (LinearLayout) convertView.findViewById(R.id.comments);
            holder.goods = (CustomTextView) convertView.findViewById(R.id.goods);
            holder.comment_count = (CustomTextView) convertView.findViewById(R.id.comment_count);
            holder.senderavatar = (ImageView) convertView.findViewById(R.id.senderavatar);
            holder.love = (ImageView) convertView.findViewById(R.id.love);
            holder.name = (CustomTextView) convertView.findViewById(R.id.name);
            holder.delete = (ImageView)convertView.findViewById(R.id.delete);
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
        // Both branches set visibility because a recycled row would otherwise keep the delete
        // button of its previous post. The equals call is made on sender, so every post needs a
        // non-null sender.
        if (mList.get(position).sender.equals(Applications.getInstance().getId())){
            holder.delete.setVisibility(View.VISIBLE);
        }else{
            holder.delete.setVisibility(View.GONE);
        }

        // A club name is shown with a leading "@", for example "@Cats". A null or empty name
        // clears the text so that a recycled row does not show the old one.
        if (mList.get(position).org_name!=null&&!"".equals(mList.get(position).org_name)) {
            holder.clubname.setText("@"+mList.get(position).org_name);
        } else {
            holder.clubname.setText("");
        }
        holder.name3.setText(mList.get(position).sendername);
        holder.time_1.setText(mList.get(position).created);
        holder.content_1.setText(mList.get(position).content);
        holder.goods.setText(mList.get(position).goods_count);
        holder.comment_count.setText(mList.get(position).comment_count);
        holder.name3.setText(mList.get(position).sendername);

        // The literal string "null" means there is no avatar, and the drawable is cleared. A value
        // containing "http" is used as it is, and any other value is treated as a path under
        // Port.getImg, so "/a/b.png" becomes Port.getImg + "/a/b.png".
        if (!mList.get(position).senderavatar.equals("null")) {
            if (mList.get(position).senderavatar.contains("http")) {
                fb.display(holder.senderavatar, mList.get(position).senderavatar);
            } else {
                fb.display(holder.senderavatar, Port.getImg + mList.get(position).senderavatar);
            }
        } else {
            holder.senderavatar.setImageDrawable(null);
        }
        // The text "null", an empty string or any value of five characters or fewer counts as no
        // picture, so "a.png" hides the whole picture area. All three containers are hidden so
        // that a recycled row shows no old pictures.
        if (mList.get(position).pic.equals("null") || mList.get(position).pic.equals("")||mList.get(position).pic.length()<=5) {
            holder.image_linear.setVisibility(View.GONE);
            holder.linear_image_lin1.setVisibility(View.GONE);
            holder.linear_image_lin2.setVisibility(View.GONE);
        } else {
            // Made visible again because a recycled row may have hidden it.
            holder.image_linear.setVisibility(View.VISIBLE);
            String separator = ",";
            // A comma marks a list of several paths. Without one, the value is a single picture
            // and the else branch below handles it.
            if (mList.get(position).pic.contains(separator)) {
                final String[] str = mList.get(position).pic.split(",");
                // skip an empty first entry left by a leading comma
                if (str[0].equals("") || str[0] == null)
                    len = 1;
                else
                    len = 0;
                // The count leaves out a skipped leading empty entry, and String.split already
                // drops trailing empty entries. For ",a,b,c" the array is ["", "a", "b", "c"], len
                // is 1, and case 3 runs. Counts from 1 to 6 have a layout, and a longer list shows
                // its first six.
                switch (Math.min(str.length - len, 6)) {
                    // One picture goes in the first row and the second row is gone. Slots 2 and 3
                    // are INVISIBLE rather than GONE, so they keep their layout space. The row is
                    // width*3/4 by width*3/14: for a width of 1080 that is 810 by 231.
                    case 1:
                        fb.display(holder.image_clubdynamic1, Port.getImg + str[len + 0]);

                        holder.linear_image_lin1.setVisibility(View.VISIBLE);
                        holder.linear_image_lin2.setVisibility(View.GONE);

                        holder.image_clubdynamic1.setVisibility(View.VISIBLE);
                        holder.image_clubdynamic2.setVisibility(View.INVISIBLE);
                        holder.image_clubdynamic3.setVisibility(View.INVISIBLE);
                        holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
                        holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
                        break;
                    // Two pictures sit side by side in the first row, the third slot stays
                    // invisible, and the sizes are the same as for one picture.
                    case 2:
                        fb.display(holder.image_clubdynamic1, Port.getImg + str[len + 0]);
                        fb.display(holder.image_clubdynamic2, Port.getImg + str[len + 1]);

                        holder.linear_image_lin1.setVisibility(View.VISIBLE);
                        holder.linear_image_lin2.setVisibility(View.GONE);

                        holder.image_clubdynamic1.setVisibility(View.VISIBLE);
                        holder.image_clubdynamic2.setVisibility(View.VISIBLE);
                        holder.image_clubdynamic3.setVisibility(View.INVISIBLE);
                        holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
                        holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
                        break;
                    // Three pictures fill the whole first row. The second row is gone, and its
                    // slots from a previous binding are hidden with it.
                    case 3:
                        fb.display(holder.image_clubdynamic1, Port.getImg + str[len + 0]);
                        fb.display(holder.image_clubdynamic2, Port.getImg + str[len + 1]);
                        fb.display(holder.image_clubdynamic3, Port.getImg + str[len + 2]);

                        holder.image_clubdynamic1.setVisibility(View.VISIBLE);
                        holder.image_clubdynamic2.setVisibility(View.VISIBLE);
                        holder.image_clubdynamic3.setVisibility(View.VISIBLE);

                        holder.linear_image_lin1.setVisibility(View.VISIBLE);
                        holder.linear_image_lin2.setVisibility(View.GONE);
                        holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
                        holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
                        break;
                    // Pictures 3 and 4 go to slots 4 and 5 rather than to slot 3, which gives a
                    // two-by-two grid with slots 3 and 6 invisible. The outer area is width*3/7
                    // high, room for two rows of width*3/14: for a width of 1080 that is 462.
                    case 4:
                        fb.display(holder.image_clubdynamic1, Port.getImg + str[len + 0]);
                        fb.display(holder.image_clubdynamic2, Port.getImg + str[len + 1]);
                        fb.display(holder.image_clubdynamic4, Port.getImg + str[len + 2]);
                        fb.display(holder.image_clubdynamic5, Port.getImg + str[len + 3]);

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
                    // Five pictures fill slots 1 to 5 in order, and slot 6 stays invisible to keep
                    // the grid aligned. The sizes match the four-picture case.
                    case 5:
                        fb.display(holder.image_clubdynamic1, Port.getImg + str[len + 0]);
                        fb.display(holder.image_clubdynamic2, Port.getImg + str[len + 1]);
                        fb.display(holder.image_clubdynamic3, Port.getImg + str[len + 2]);
                        fb.display(holder.image_clubdynamic4, Port.getImg + str[len + 3]);
                        fb.display(holder.image_clubdynamic5, Port.getImg + str[len + 4]);

                        holder.image_clubdynamic1.setVisibility(View.VISIBLE);
                        holder.image_clubdynamic2.setVisibility(View.VISIBLE);
                        holder.image_clubdynamic3.setVisibility(View.VISIBLE);
                        holder.image_clubdynamic4.setVisibility(View.VISIBLE);
                        holder.image_clubdynamic5.setVisibility(View.VISIBLE);
                        holder.image_clubdynamic6.setVisibility(View.INVISIBLE);
                        holder.linear_image_lin1.setVisibility(View.VISIBLE);
                        holder.linear_image_lin2.setVisibility(View.VISIBLE);
                        holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 14));
                        holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(width * 3 / 4, width * 3 / 7));
                        break;
                    // Six pictures fill both rows completely. Any further entries are ignored
                    // because the switch value is capped at 6.
                    case 6:
                        fb.display(holder.image_clubdynamic1, Port.getImg + str[len + 0]);
                        fb.display(holder.image_clubdynamic2, Port.getImg + str[len + 1]);
                        fb.display(holder.image_clubdynamic3, Port.getImg + str[len + 2]);
                        fb.display(holder.image_clubdynamic4, Port.getImg + str[len + 3]);
                        fb.display(holder.image_clubdynamic5, Port.getImg + str[len + 4]);
                        fb.display(holder.image_clubdynamic6, Port.getImg + str[len + 5]);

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
                }
                // Anonymous listeners can only capture effectively final locals, and len is a
                // field that later rows overwrite, so its value is fixed here. Each listener
                // passes the whole split array, including any skipped empty first entry, so the
                // start index is offset by first: for ",a,b", first is 1 and slot 1 opens at index
                // 1, which is "a".
                final int first = len;
                // Listeners are set on all six slots whatever the picture count. Slots that are
                // INVISIBLE or GONE receive no touches, so only the shown pictures respond.
                holder.image_clubdynamic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                        Bundle b = new Bundle();
                        b.putStringArray("images", str);
                        b.putInt("position", first + 0);
                        intent.putExtras(b);
                        mContext.startActivity(intent);
                    }
                });
                holder.image_clubdynamic2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                        Bundle b = new Bundle();
                        b.putStringArray("images", str);
                        b.putInt("position", first + 1);
                        intent.putExtras(b);
                        mContext.startActivity(intent);
                    }
                });
                holder.image_clubdynamic3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                        Bundle b = new Bundle();
                        b.putStringArray("images", str);
                        b.putInt("position", first + 2);
                        intent.putExtras(b);
                        mContext.startActivity(intent);
                    }
                });
                holder.image_clubdynamic4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                        Bundle b = new Bundle();
                        b.putStringArray("images", str);
                        b.putInt("position", first + 3);
                        intent.putExtras(b);
                        mContext.startActivity(intent);
                    }
                });
                holder.image_clubdynamic5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                        Bundle b = new Bundle();
                        b.putStringArray("images", str);
                        b.putInt("position", first + 4);
                        intent.putExtras(b);
                        mContext.startActivity(intent);
                    }
                });
                holder.image_clubdynamic6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                        Bundle b = new Bundle();
                        b.putStringArray("images", str);
                        b.putInt("position", first + 5);
                        intent.putExtras(b);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                // Slots 2 and 3 are GONE here rather than INVISIBLE, and the containers use
                // wrap_content, so the single picture is laid out by its own size instead of the
                // fixed grid.
                holder.image_clubdynamic1.setVisibility(View.VISIBLE);
                holder.image_clubdynamic2.setVisibility(View.GONE);
                holder.image_clubdynamic3.setVisibility(View.GONE);
                holder.linear_image_lin1.setVisibility(View.VISIBLE);
                holder.linear_image_lin2.setVisibility(View.GONE);
                holder.image_linear.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                holder.linear_image_lin1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                // The displayed URL comes from GetPicTools.getmiddlePic applied to the stored
                // value, not from the Port.getImg prefix used by the multi-picture cases.
                fb.display(holder.image_clubdynamic1, GetPicTools.getmiddlePic(mList.get(position).pic));
                holder.image_clubdynamic1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The post is read from mList when the picture is tapped, not when the row
                        // is bound, so the tap uses whatever item is at that index at that moment.
                        // A trailing comma is added before splitting, and split drops the trailing
                        // empty entry, so "p.png" becomes the one-element array ["p.png"] and the
                        // viewer opens at index 0.
                        if (mContext != null) {
                            Intent intent = new Intent(mContext, ImageDetailsActivity.class);
                            String separator = ",";
                            String[] str = (mList.get(position).pic + separator).split(",");
                            if (str.length >= 1) {
                                Bundle b = new Bundle();
                                b.putStringArray("images", str);
                                b.putInt("position", 0);
                                intent.putExtras(b);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
        }
        }

        // The share action takes nothing from the row, so every post opens the same share content.
        holder.share.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View arg0) {
                showShare();
            }
        });

        // A new listener is made on each binding so that a recycled row deletes the position it
        // now shows, not the one it was first built for.
        holder.delete.setOnClickListener(new onDeletetClickListener(position));
        return convertView;
    }

    /**
     * Holds the child views found once when a row is inflated. getView reads them from the row's
     * tag on every later binding of that row.
     */
    class ViewHolder {
        private LinearLayout share;
        private ImageView senderavatar;
        private LinearLayout isgoods;
        private LinearLayout comments;
        private ImageView love;
        private ImageView pic_1;
        public CustomTextView name;
        public CustomTextView time_1;
        public CustomTextView content_1;
        public CustomTextView goods;
        public CustomTextView comment_count;
        public CustomTextView name2;
        public CustomTextView name1;
        public CustomTextView name3;
        private TextView clubname;
        private ImageView delete;
        public LinearLayout image_linear;
        public LinearLayout linear_image_lin1, linear_image_lin2;
        public ImageView image_clubdynamic1, image_clubdynamic2, image_clubdynamic3, image_clubdynamic4, image_clubdynamic5, image_clubdynamic6;
    }

    /**
     * Keeps the row position given at construction and passes it to the static
     * MyDynamicActivity.zan when clicked.
     */
    public class OnClickZanListener implements View.OnClickListener {
        private int position;

        public OnClickZanListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            MyDynamicActivity.zan(position);
        }
    }

    /**
     * Keeps the row position given at construction and passes it to the static
     * MyDynamicActivity.del when clicked, so MyDynamicActivity owns the removal step.
     */
    public class onDeletetClickListener implements View.OnClickListener{
        private int position2;
        public onDeletetClickListener(int position){
            this.position2=position;
        }
        @Override
        public void onClick(View v) {
            MyDynamicActivity.del(position2);

        }
    }

    /**
     * ShareSDK is initialized with the adapter's context on every call before the panel is built.
     * The panel is filled with fixed title, text, image and link values that do not depend on any
     * post.
     */
    private void showShare() {
        ShareSDK.initSDK(mContext);
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        oks.setTitle("\u00e8\ufffd\ufffd");
        oks.setTitleUrl("http://2r8o.l.mob.com/Wx7HX");
        oks.setText("\u02f5\ufffd\ufffd\u02b2\u00f4\ufffd\u0261\ufffd\ufffd\ufffd\ufffd\ufffd");
        // The shared image uses the same Port.getImg prefix as the post pictures, plus a fixed
        // path.
        oks.setImageUrl(Port.getImg+"/20150415/1429079607-662.png");
        oks.setUrl("http://2r8o.l.mob.com/Wx7HX");
        oks.setComment("");
        oks.setSite("http://2r8o.l.mob.com/Wx7HX");
        oks.setSiteUrl("http://2r8o.l.mob.com/Wx7HX");

        // 启动分享GUI
        oks.show(mContext);
    }
}
