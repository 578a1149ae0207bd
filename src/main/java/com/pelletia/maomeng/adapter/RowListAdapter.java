/*
 * Builds each row in code: a horizontal LinearLayout holding an ImageView as child 0 and a
 * vertical LinearLayout of two TextViews as child 1. getView fills these from the subclass hooks.
 * title is required, while subtitle, image and bitmap default to null, and a null hides the
 * matching view. Recycled rows keep the same structure, so getView finds its views by child index.
 * withInviteMark lets subclasses append a mark image to a row.
 */
package com.pelletia.maomeng.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * Base of the old screens' plain list adapters: one row per item, an optional picture (a URL or a
 * bitmap) beside a title and a second line. Subclasses say what each item shows.
 */
public abstract class RowListAdapter<T> extends BaseAdapter {
    protected final Context context;
    /**
     * Not final, so subclasses may swap the list; getCount treats a null list as empty.
     */
    protected List<T> list;
    /**
     * Created on the first row that needs a URL picture, then shared by all later rows.
     */
    private FinalBitmap finalBitmap;

    protected RowListAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    protected abstract String title(T item);

    protected String subtitle(T item) {
        return null;
    }

    /** The picture's URL, or null for none. */
    protected String image(T item) {
        return null;
    }

    protected Bitmap bitmap(T item) {
        return null;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is assumed to be a row built below; the casts and child indexes rely on that
        // layout.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            // 8dp in pixels; the picture is six times that, e.g. density 3 gives pad 24 and a
            // 144px square.
            int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
            row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(iv, new LinearLayout.LayoutParams(pad * 6, pad * 6));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, 0, 0);
            texts.addView(new TextView(context));
            texts.addView(new TextView(context));
            row.addView(texts);
        }
        T item = getItem(position);
        ImageView iv = (ImageView) row.getChildAt(0);
        String url = image(item);
        Bitmap bm = bitmap(item);
        // Reset on every draw because a recycled row may have shown a picture for another item; it
        // is hidden only when both sources are null.
        iv.setVisibility(url == null && bm == null ? View.GONE : View.VISIBLE);
        // A bitmap wins over a URL when both are given.
        if (bm != null) {
            iv.setImageBitmap(bm);
        } else if (url != null) {
            if (finalBitmap == null) {
                finalBitmap = FinalBitmap.create(context);
            }
            finalBitmap.display(iv, url);
        }
        LinearLayout texts = (LinearLayout) row.getChildAt(1);
        ((TextView) texts.getChildAt(0)).setText(title(item));
        String sub = subtitle(item);
        // A null subtitle hides the second line, so title-only rows carry no empty gap.
        texts.getChildAt(1).setVisibility(sub == null ? View.GONE : View.VISIBLE);
        ((TextView) texts.getChildAt(1)).setText(sub);
        return row;
    }

    /** A new row gets the invite mark (R.id.img_invite) that the inviting screen's row click turns blue or white. */
    protected View withInviteMark(View row, View convertView) {
        // The mark is appended only to a newly built row, whose convertView is null; a recycled
        // row already has it. Either way it is reset to white, so a previous item's mark does not
        // carry over.
        if (convertView == null) {
            ImageView mark = new ImageView(context);
            mark.setId(R.id.img_invite);
            mark.setImageResource(R.drawable.invite_white);
            ((ViewGroup) row).addView(mark);
        }
        ((ImageView) row.findViewById(R.id.img_invite)).setImageResource(R.drawable.invite_white);
        return row;
    }
}
