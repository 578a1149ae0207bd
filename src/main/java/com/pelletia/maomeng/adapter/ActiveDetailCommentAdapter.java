/*
 * Binds the comment rows of an activity detail screen: each ActiveTrends item shows its sender,
 * time, text, like count, avatar, up to three pictures and a nested list of replies. getView
 * reuses row views through ViewHolder and splits the comma-separated pic field to decide which
 * image slots show. It also parses the comments JSON string into Comment objects for a fresh
 * ActiveDetailCommentsAdapter on each bind, and sizes the nested list to fit its rows. Reply and
 * like taps pass the row position to static methods of FoundActiveDetailActivity. Picture taps
 * open ImageViewActivity with the whole pic string and the slot number.
 */
package com.pelletia.maomeng.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelletia.maomeng.FoundActiveDetailActivity;
import com.pelletia.maomeng.ImageViewActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.ActiveTrends;
import com.pelletia.maomeng.bean.Comment;
import com.pelletia.maomeng.myview.MyListView;
import com.pelletia.maomeng.net.Port;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动详情评论列表adapter
 *
 */
public class ActiveDetailCommentAdapter extends BaseAdapter {
    private List<ActiveTrends> list_content;// 定义动态列表数据
    private Activity activity;
    private LayoutInflater inflater;
    private FinalBitmap fb;
    /**
     * Reply list of the row bound last. Each getView creates and fills a new one, and a new
     * nested adapter wraps it each time.
     */
    private List<Comment> list_club_dynamic_reply = new ArrayList<>();
    private ActiveDetailCommentsAdapter clubDynamicReplyListAdapter;
    InputMethodManager imm;

    /**
     * Leaves list_content and inflater null, so getCount and getView need an instance made with
     * the two-argument constructor.
     */
    public ActiveDetailCommentAdapter() {

    }

    /**
     * Keeps the caller's list object itself, so the caller changes that list and calls
     * notifyDataSetChanged to update rows; fb loads every avatar and picture.
     */
    public ActiveDetailCommentAdapter(Activity ac,
                                      List<ActiveTrends> list) {
        inflater = LayoutInflater.from(ac);
        list_content = list;
        activity = ac;
        fb = FinalBitmap.create(ac);
    }

    /**
     * Returns false so the list view does not assume every row is enabled; isEnabled is not
     * overridden here, so each row is answered by BaseAdapter's default.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public int getCount() {
        return list_content.size();
    }

    @Override
    public Object getItem(int postion) {
        return list_content.get(postion);
    }

    @Override
    public long getItemId(int postion) {
        return postion;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Views are looked up once per inflated row and kept in the tag. Recycled rows reuse them,
        // so every visibility, text and listener below is set again on each bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_list_active_detail_comment,
                    null);
            viewHolder.activeComments = (MyListView) convertView.findViewById(R.id.activeComments);
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.goods = (TextView) convertView.findViewById(R.id.goods);
            viewHolder.huifu = (LinearLayout) convertView.findViewById(R.id.huifu);
            viewHolder.image1 = (ImageView) convertView.findViewById(R.id.image1);
            viewHolder.image2 = (ImageView) convertView.findViewById(R.id.image2);
            viewHolder.image3 = (ImageView) convertView.findViewById(R.id.image3);
            viewHolder.bg = (LinearLayout) convertView.findViewById(R.id.bg);
            viewHolder.dianzan = (LinearLayout) convertView.findViewById(R.id.dianzan);
            viewHolder.zan = (ImageView) convertView.findViewById(R.id.zan);
            viewHolder.active_head = (ImageView) convertView.findViewById(R.id.active_head);
            convertView.setTag(viewHolder);
        } else
            viewHolder = (ViewHolder) convertView.getTag();

        viewHolder.name.setText(list_content.get(position).sendername);
        viewHolder.time.setText(list_content.get(position).created);
        viewHolder.content.setText(list_content.get(position).content);
        viewHolder.goods.setText(list_content.get(position).goods_count);

        // New listeners on each bind capture the current position, since a recycled row may have
        // shown another item before.
        viewHolder.huifu.setOnClickListener(new OnBackListener(position));
        viewHolder.dianzan.setOnClickListener(new OnClickZanListener(position));

        // pic holds file names joined by commas, each appended to Port.getImg. String.split drops
        // trailing empty parts, so "a," gives one part and lands in case 1, while "a,b" gives two.
        // A part equal to "null" or empty hides its slot, and the switch has cases for one to
        // three parts.
        if (list_content.get(position).pic.contains(",")) {
            //证明此时图片是多张
            String[] ss = list_content.get(position).pic.split(",");
            switch (ss.length) {
                case 1:
                    viewHolder.image1.setVisibility(View.VISIBLE);
                    if (ss[0].equals("null") || ss[0].equals("")) {
                        viewHolder.image1.setVisibility(View.GONE);
                        viewHolder.image2.setVisibility(View.GONE);
                        viewHolder.image3.setVisibility(View.GONE);
                    } else {
                        viewHolder.image1.setVisibility(View.VISIBLE);
                        viewHolder.image2.setVisibility(View.GONE);
                        viewHolder.image3.setVisibility(View.GONE);
                        fb.display(viewHolder.image1, Port.getImg + ss[0]);
                    }
                    break;
                // With two parts, image3 is always hidden, and an empty second part hides image2
                // as well.
                case 2:
                    viewHolder.image1.setVisibility(View.VISIBLE);
                    viewHolder.image3.setVisibility(View.GONE);
                    if (ss[0].equals("null") || ss[0].equals("")) {
                        viewHolder.image1.setVisibility(View.GONE);
                        viewHolder.image3.setVisibility(View.GONE);
                    } else {
                        viewHolder.image1.setVisibility(View.VISIBLE);
                        fb.display(viewHolder.image1, Port.getImg + ss[0]);
                    }
                    viewHolder.image2.setVisibility(View.VISIBLE);
                    if (ss[1].equals("null") || ss[1].equals("")) {
                        viewHolder.image2.setVisibility(View.GONE);
                        viewHolder.image3.setVisibility(View.GONE);
                    } else {
                        viewHolder.image2.setVisibility(View.VISIBLE);
                        fb.display(viewHolder.image2, Port.getImg + ss[1]);
                    }
                    break;
                case 3:
                    viewHolder.image1.setVisibility(View.VISIBLE);
                    if (ss[0].equals("null") || ss[0].equals("")) {
                        viewHolder.image1.setVisibility(View.GONE);
                    } else {
                        viewHolder.image1.setVisibility(View.VISIBLE);
                        fb.display(viewHolder.image1, Port.getImg + ss[0]);
                    }
                    viewHolder.image2.setVisibility(View.VISIBLE);
                    if (ss[1].equals("null") || ss[1].equals("")) {
                        viewHolder.image2.setVisibility(View.GONE);
                    } else {
                        viewHolder.image2.setVisibility(View.VISIBLE);
                        fb.display(viewHolder.image2, Port.getImg + ss[1]);
                    }
                    viewHolder.image3.setVisibility(View.VISIBLE);
                    if (ss[2].equals("null") || ss[2].equals("")) {
                        viewHolder.image3.setVisibility(View.GONE);
                    } else {
                        viewHolder.image3.setVisibility(View.VISIBLE);
                        fb.display(viewHolder.image3, Port.getImg + ss[2]);
                    }
                    break;

            }

        } else {
            // Without a comma, pic is a single name or "null"/empty; a single name fills image1
            // only.
            if (list_content.get(position).pic.equals("null") || list_content.get(position).pic.equals("")) {
                viewHolder.image1.setVisibility(View.GONE);
                viewHolder.image2.setVisibility(View.GONE);
                viewHolder.image3.setVisibility(View.GONE);
            } else {
                viewHolder.image1.setVisibility(View.VISIBLE);
                fb.display(viewHolder.image1, Port.getImg + list_content.get(position).pic);
                viewHolder.image2.setVisibility(View.GONE);
                viewHolder.image3.setVisibility(View.GONE);
            }
        }


        // The zan flag picks the liked or the unliked icon; this adapter never changes the flag,
        // so the icon updates only when the row is bound again.
        if (list_content.get(position).zan) {
            viewHolder.zan.setImageResource(R.drawable.zan);
        } else {
            viewHolder.zan.setImageResource(R.drawable.love);
        }
        fb.display(viewHolder.active_head, Port.getImg + list_content.get(position).senderavatar);

        //评论和回复
        list_club_dynamic_reply = new ArrayList<>();
        // A new nested adapter over an empty list, tagged with the row position, is attached on
        // every bind; replies are added to that list afterwards and announced by
        // notifyDataSetChanged.
        clubDynamicReplyListAdapter = new ActiveDetailCommentsAdapter(activity, list_club_dynamic_reply, position);
        viewHolder.activeComments.setAdapter(clubDynamicReplyListAdapter);

        // comments is a JSON string whose list.data is an array of rows, each an array whose
        // values become strings for Comment. A null field or the text "null" means no replies and
        // collapses the nested list to height 0.
        if (list_content.get(position).comments != null && !list_content.get(position).comments.equals("null")) {
            JSONObject jsonObject;
            try {
                jsonObject = new JSONObject(list_content.get(position).comments);
                JSONObject jsonObject2 = jsonObject.getJSONObject("list");
                JSONArray array = jsonObject2.getJSONArray("data");
                list_club_dynamic_reply.clear();
                for (int i = 0; i < array.length(); i++) {
                    JSONArray array2 = array.getJSONArray(i);
                    List<String> sList = new ArrayList<>();
                    for (int j = 0; j < array2.length(); j++) {
                        String dataString = array2.get(j).toString();
                        sList.add(dataString);
                    }
                    Comment comment = new Comment(sList);
                    list_club_dynamic_reply.add(comment);
                }
            } catch (JSONException e) {
                // On a parse error, the replies read so far stay in the list and the height is
                // still computed from them.
                e.printStackTrace();
            }
            clubDynamicReplyListAdapter.notifyDataSetChanged();

            //设置listview的高度
            int totalHeight = 0;

            // The nested list sits inside a row of the outer list, so its height is fixed to the
            // sum of its rows. measure(0, 0) passes UNSPECIFIED specs, letting each row take its
            // natural height. Example: two replies 40 px tall with a 1 px divider give 80 + 1 + 2
            // × 8 = 97 px, with 8 px added per row.
            for (int f = 0; f < clubDynamicReplyListAdapter.getCount(); f++) {
                View listItem = clubDynamicReplyListAdapter.getView(f, null, viewHolder.activeComments);
                listItem.measure(0, 0);
                totalHeight += listItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = viewHolder.activeComments.getLayoutParams();

            params.height = totalHeight
                    + (viewHolder.activeComments.getDividerHeight() * (clubDynamicReplyListAdapter.getCount() - 1)) + (clubDynamicReplyListAdapter.getCount() * 8);
            viewHolder.activeComments.setLayoutParams(params);

        } else {
            ViewGroup.LayoutParams params = viewHolder.activeComments.getLayoutParams();
            params.height = 0;
            viewHolder.activeComments.setLayoutParams(params);
        }

        // Each picture tap sends the full pic string and a 1-based slot number from 1 to 3 to
        // ImageViewActivity; the string is the same whichever slot is tapped.
        viewHolder.image1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(activity, ImageViewActivity.class);
                intent.putExtra("pic", list_content.get(position).pic);
                intent.putExtra("position", 1);
                activity.startActivity(intent);
            }
        });

        viewHolder.image2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(activity, ImageViewActivity.class);
                intent.putExtra("pic", list_content.get(position).pic);
                intent.putExtra("position", 2);
                activity.startActivity(intent);
            }
        });
        viewHolder.image3.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent intent = new Intent(activity, ImageViewActivity.class);
                intent.putExtra("pic", list_content.get(position).pic);
                intent.putExtra("position", 3);
                activity.startActivity(intent);
            }
        });



        return convertView;
    }

    class ViewHolder {
        LinearLayout bg, huifu, dianzan;
        ImageView image1, image2, image3, zan, active_head;
        TextView name, time, content;
        MyListView activeComments;
        TextView goods;
    }

    /**
     * Reply tap: forwards the position captured at bind time to the static
     * FoundActiveDetailActivity.huifu.
     */
    public class OnBackListener implements View.OnClickListener {
        private int position;

        public OnBackListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            FoundActiveDetailActivity.huifu(position);
        }

    }

    /**
     * Like tap: forwards the position captured at bind time to the static
     * FoundActiveDetailActivity.zan.
     */
    public class OnClickZanListener implements View.OnClickListener {
        private int position;

        public OnClickZanListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            FoundActiveDetailActivity.zan(position);
        }

    }

}
