/*
 * Feeds a grid of MyPhotoEntity photos, sizing each cell as a square from the screen width and
 * marking the first item as the cover. Each item shows a delete icon, except that when isPicNumMax
 * is false the last entry's icon is hidden and tapping it shows a toast. A delete tap posts a
 * Message with what 0 and the position in arg1 to the supplied Handler. That handler is left to
 * remove the photo and refresh the adapter, since nothing here changes the list.
 */
package com.pelletia.maomeng.ui.adpter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.MyPhotoEntity;

import java.util.List;

public class MyPhotoGridViewAdapter extends BaseAdapter {
    /**
     * Decides how the last list entry behaves: when false it is not treated as a deletable photo.
     */
    public boolean isPicNumMax;
    private Context mContext;
    private LayoutInflater inflater; // 视图容器
    private Handler mHandler;
    private List<MyPhotoEntity> photo_list;

    public MyPhotoGridViewAdapter(Context context,
                                  List<MyPhotoEntity> photo_list, Handler mHandler, boolean isPicNumMax) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.photo_list = photo_list;
        this.mHandler = mHandler;
        this.isPicNumMax = isPicNumMax;
    }

    /**
     * dp2px:像素转换
     */
    private int dp2px(int dp) {
        return (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext
                        .getResources().getDisplayMetrics());
    }

    /**
     * 屏幕宽度
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    public int getCount() {
        return photo_list.size();

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int arg0) {

        return null;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Standard convertView reuse: a new row stores its ViewHolder as the tag, and a recycled
        // row reads it back.
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.photo_item, null);
            holder.img = (ImageView) convertView.findViewById(R.id.photo_image);
            holder.img_delete = (ImageView) convertView.findViewById(R.id.img_delete);
            holder.txt_fengmian = (TextView) convertView.findViewById(R.id.txt_fengmian);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Example: a 1080 px wide screen at density 3 gives dp2px(30) = 90, so each cell is (1080
        // - 90) / 3 = 330 px square.
        int item_width = (getScreenWidth(mContext) - dp2px(30)) / 3; // 一个item的宽度
        // FrameLayout.LayoutParams are used, so the image's parent in photo_item is taken to be a
        // FrameLayout.
        holder.img.setLayoutParams(new FrameLayout.LayoutParams(item_width, item_width)); // 重置imageview宽高
        holder.img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (position == 0) { // 第一张默认为封面
            holder.txt_fengmian.setVisibility(View.VISIBLE);
        } else {
            holder.txt_fengmian.setVisibility(View.INVISIBLE);
        }

        // With three photos and isPicNumMax false, positions 0 and 1 show the delete icon and
        // position 2 hides it; with isPicNumMax true, all three show it.
        if ((isPicNumMax && position == photo_list.size() - 1)) {
            holder.img_delete.setVisibility(View.VISIBLE);
        } else if (!isPicNumMax && position == photo_list.size() - 1) {
            holder.img_delete.setVisibility(View.INVISIBLE);
        } else {
            holder.img_delete.setVisibility(View.VISIBLE);
        }
        // Image sources are tried in order: URL, then in-memory bitmap, then file path. If all
        // three are null, a recycled cell keeps the image it showed before.
        if (photo_list.get(position).getUrl() != null) {
            Glide.with(mContext)
                    .load(photo_list.get(position).getUrl())
                    .into(holder.img);
        } else if (photo_list.get(position).getBitmap() != null) {
            holder.img.setImageBitmap(photo_list.get(position).getBitmap());
        } else if (photo_list.get(position).getFilePath() != null) {
            Glide.with(mContext)
                    .load(photo_list.get(position).getFilePath())
                    .into(holder.img);
        }

        // The listener is replaced on every getView, so it always captures this call's position.
        holder.img_delete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Same condition that hides the last entry's delete icon above, so taps on that
                // slot never reach the handler.
                if (!isPicNumMax && position == photo_list.size() - 1) {
                    ToastUtils.showLong("");
                } else {
                    // what 0 marks a delete request and arg1 carries the grid position; the
                    // handler processes it on its own looper thread.
                    Message message = new Message();
                    message.what = 0;
                    message.arg1 = position;
                    mHandler.sendMessage(message);
                }
            }
        });
        return convertView;
    }

    private final class ViewHolder {
        ImageView img, img_delete;
        TextView txt_fengmian;
    }

}
