/*
 * Renders the comment list of an activity detail screen: each row shows the sender's avatar, name,
 * formatted time and text, a grid of the comment's pictures, and a nested list of reply rows.
 * Tapping a reply written by someone else writes reply state straight into public fields of the
 * hosting FoundActiveDetailActivity and opens its send box. Tapping one's own reply offers
 * deletion through deleteReplay, which posts to the server, then prunes the shared comment list
 * and refreshes. Picture and avatar URLs are built by appending server-supplied paths to
 * Port.getImg.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avoscloud.chat.ui.activity.ImageBrowserActivity;
import com.pelletia.maomeng.Applications;
import com.pelletia.maomeng.FoundActiveDetailActivity;
import com.pelletia.maomeng.MyFriendSchoolMateInfoActivity;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.bean.ActChildComment;
import com.pelletia.maomeng.bean.ActComment;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.EmotionUtils;
import com.pelletia.maomeng.util.Utils;
import com.pelletia.view.ActionSheetDialog;
import com.pelletia.view.SmartImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.bitmap.core.BitmapDisplayConfig;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动评论adapter
 */

public class AcCommentListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    /**
     * Backing data; deleteReplay removes child comments from the lists inside it in place.
     */
    private List<ActComment> actComments;
    /**
     * Host screen whose public fields (send box, edit text, ids, position) are written when a
     * reply row is clicked.
     */
    private FoundActiveDetailActivity activity;
    /**
     * Loader that fetches and shows each picture in a comment's image grid.
     */
    private FinalBitmap fb;

    public AcCommentListAdapter(Context context, List<ActComment> actComments, FoundActiveDetailActivity activity) {
        this.context = context;
        this.actComments = actComments;
        inflater = LayoutInflater.from(context);
        this.activity = activity;
        fb = FinalBitmap.create(context);
    }

    public List<ActComment> getActComment(){
        return actComments;
    }

    /**
     * Only swaps the reference; it does not call notifyDataSetChanged.
     */
    public void setActComment(List<ActComment> actComments){
        this.actComments = actComments;
    }

    @Override
    public int getCount() {
        return actComments.size();
    }

    @Override
    public Object getItem(int position) {
        return actComments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView( final int position, View convertView, ViewGroup viewGroup) {
        final ActComment actComment = actComments.get(position);
        List<ActChildComment> actChildComments = new ArrayList<>();
        actChildComments = actComment.getChild_comments();
        Holder holder = new Holder();
        // Views are inflated and looked up only for a fresh row; a recycled row brings its Holder
        // back through the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_ac_comment, null);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.time = (TextView) convertView.findViewById(R.id.time);
            holder.avatar = (SmartImageView) convertView.findViewById(R.id.avatar);
            holder.imgLayout = (GridLayout) convertView.findViewById(R.id.img_layout);
            holder.childLayout = (LinearLayout) convertView.findViewById(R.id.child_layout);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // A recycled row still holds the images and reply rows of the comment it showed before, so
        // both containers are emptied before refilling; without this they would pile up across
        // rows.
        holder.imgLayout.removeAllViews();
        holder.childLayout.removeAllViews();

        // created arrives as yyyy-MM-dd HH:mm:ss and is shown as month, day, hour and minute only;
        // if parsing fails, time stays empty and the row shows no time.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat showDate = new SimpleDateFormat("MM月dd号 HH:mm");
        String time = "";
        Date date = new Date();
        try {
            date = formatter.parse(actComment.getCreated());
            time = showDate.format(date);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        holder.avatar.setImageUrl(Port.getImg + actComment.getSenderavatar());
        holder.name.setText(actComment.getSenderName());
        CharSequence spannableString = EmotionUtils.replace(context, actComment.getContent());
        holder.content.setText(spannableString);
        holder.time.setText(time);

        // One item_replay row is added per child comment, in list order, showing the replier, the
        // replied-to name, and the content. The ": " prefix is added before EmotionUtils.replace,
        // so it goes through the same conversion as the content.
        for (final ActChildComment childComment : actChildComments) {
            final RelativeLayout replayLayout = (RelativeLayout) inflater.inflate(R.layout.item_replay, null);
            TextView replay = (TextView) replayLayout.findViewById(R.id.replay);
            TextView replayTo = (TextView) replayLayout.findViewById(R.id.replay_to);
            TextView replayContent = (TextView) replayLayout.findViewById(R.id.content);
            holder.childLayout.addView(replayLayout);
            replay.setText(childComment.getReplyName());
            replayTo.setText(childComment.getTo_reply_uid_name());
            CharSequence temp = EmotionUtils.replace(context, ": " + childComment.getContent());
            replayContent.setText(temp);

            replayLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // A reply row whose reply_uid differs from the signed-in user's id opens the
                    // activity's send box with a reply hint; the user's own reply row offers
                    // deletion instead.
                    if (!Applications.getInstance().getId().equals(childComment.getReply_uid())) {
                        activity.send_comment_layout.setVisibility(View.VISIBLE);
                        activity.textEdit.setHintTextColor(Color.GRAY);
                        activity.textEdit.setHint("回复" + childComment.getReplyName() + ":");
                        activity.textEdit.requestFocus();
                        // parentId takes the tapped reply's own id, while newsId takes the id of
                        // the top-level comment it sits under; the row position is stored as well.
                        activity.parentId = childComment.getId();
                        activity.newsId = actComment.getId();
                        activity.to_replay_uid = childComment.getReply_uid();
                        activity.comment_position = position;
                    } else {
                        new ActionSheetDialog(context).builder().setCancelable(true).setCanceledOnTouchOutside(true)
                                .setTitle("删除我的评论")
                                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red,
                                        new ActionSheetDialog.OnSheetItemClickListener() {
                                            @Override
                                            public void onClick(int which) {
                                                // The row layout is passed along so it can be hidden
                                                // once the server confirms the deletion.
                                                deleteReplay(childComment.getId(), replayLayout);
                                            }
                                        }).show();
                    }
                }
            });

        }

        // pic is a comma-separated list, and an empty string or the literal "null" means no
        // pictures. For "a.jpg,null,b.jpg" the split gives three entries; the middle one is
        // skipped in the loop below, so two thumbnails are added.
        if (!"".equals(actComment.getPic()) && !"null".equals(actComment.getPic())) {
            imgs = actComment.getPic().split(",");
        } else {
            Log.i("spq", "数组清零");
            imgs = new String[0];
        }
        actComment.getPic_width();
        actComment.getPic_height();

        for (int i = 0; i < imgs.length; i++) {
            if (!imgs[i].equals("null")) {
                final String url = Port.getImg + imgs[i];
                ImageView imageView = new ImageView(context);
                GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
                // Each thumbnail is a 70dp square cropped to fill, with 15px left and top margins
                // inside the grid.
                lp.setMargins(15, 15, 0, 0);
                lp.width = Utils.dip2px(context, 70);
                lp.height = Utils.dip2px(context, 70);
                imageView.setLayoutParams(lp);
                holder.imgLayout.addView(imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                BitmapDisplayConfig config = new BitmapDisplayConfig();
                fb.display(imageView, url);

                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a thumbnail opens ImageBrowserActivity.go with an empty first
                        // argument and the full picture URL.
                        ImageBrowserActivity.go(context, "", url);
                    }
                });
            }

        }

        // Tapping the avatar opens the sender's profile screen, passing the sender id as uid plus
        // a fixed "my" extra.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyFriendSchoolMateInfoActivity.class);
                intent.putExtra("uid", actComment.getSender());
                intent.putExtra("my", "my");
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Caches the view lookups in the row's tag, so recycled rows skip findViewById.
     */
    public class Holder {
        public TextView content;
        public TextView name;
        public TextView time;
        SmartImageView avatar;
        GridLayout imgLayout;
        LinearLayout childLayout;
    }

    /**
     * Scratch array refilled from the row's pic field on each getView call; it carries nothing
     * over between rows.
     */
    private String[] imgs = new String[0];

    /**
     * Blocking download: opens an HTTP connection and decodes the whole body with BitmapFactory.
     * It returns null when an IOException is printed or the stream cannot be decoded. Because it
     * does network I/O it has to run off the main thread, as getBitmap does.
     */
    private Bitmap returnBitmap(String url) {
        URL fileUrl = null;
        Bitmap bitmap = null;
        try {
            fileUrl = new URL(url);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        try {
            HttpURLConnection conn = (HttpURLConnection) fileUrl.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Runs returnBitmap in the background. Back on the UI thread, it crops the result to a
     * centered 70dp square with ThumbnailUtils before setting it; a null download leaves the view
     * unchanged.
     */
    private class getBitmap extends AsyncTask<Void, Void, Bitmap> {
        private String url;
        private ImageView imageView;

        public getBitmap(String url, ImageView imageView) {
            this.url = url;
            this.imageView = imageView;
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            Bitmap bitmap = returnBitmap(url);
            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            if (result != null) {
                Bitmap bitmap = ThumbnailUtils.extractThumbnail(result,
                        Utils.dip2px(context, 70), Utils.dip2px(context, 70));
                imageView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * The server replies with JSON holding code and msg. msg is always toasted. Only code "0"
     * hides the row and removes the child comment from the list data.
     */
    private void deleteReplay(final String commentId, final RelativeLayout relativeLayout) {
        // The request carries the signed-in user's token and the id of the reply to delete, posted
        // to Port.deleteComments.
        AjaxParams params = new AjaxParams();
        params.put("token", Applications.getInstance().getToken());
        params.put("commentid", commentId);
        FinalHttp fh = new FinalHttp();
        fh.post(Port.deleteComments, params, new AjaxCallBack<Object>() {
            @Override
            public void onSuccess(Object o) {
                super.onSuccess(o);
                try {
                    JSONObject json = new JSONObject(o.toString());
                    String code = json.getString("code");
                    String msg = json.getString("msg");
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                    if ("0".equals(code)) {
                        // Hiding the row gives immediate feedback; pruning the data below keeps
                        // the reply gone after the rebuild that notifyDataSetChanged triggers.
                        relativeLayout.setVisibility(View.GONE);
                        // The id is searched under every comment, not only the one the row
                        // belonged to. Each child list is walked backwards so removing an entry
                        // does not shift the indexes still to be checked, and every match is
                        // dropped.
                        for (ActComment comment : actComments) {
                            List<ActChildComment> children = comment.getChild_comments();
                            for (int i = children.size() - 1; i >= 0; i--) {
                                if (commentId.equals(children.get(i).getId())) {
                                    children.remove(i);
                                }
                            }
                        }
                        notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network failures only reach the base callback: no toast is shown and the row stays
            // visible.
            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }
}
