/*
 * Shows one image from a URL, loaded with Glide, in a full-screen PopupWindow. Tapping the
 * surrounding layout dismisses the popup, and tapping the image itself does nothing.
 */
package com.pelletia.maomeng.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.pelletia.maomeng.R;

public class SinglePicPopup {


    private View view;
    private String imageUrl;
    private Context context;

    public SinglePicPopup(Context context, String imageUrl, View view) {
        this.view = view;
        this.imageUrl = imageUrl;
        this.context = context;
    }

    public void showImagePopup() {
        View popView = LayoutInflater.from(context).inflate(R.layout.single_pic_layout, null);

        // Both dimensions are MATCH_PARENT, so the popup covers the whole window and its
        // background layout catches every tap outside the image.
        final PopupWindow pw = new PopupWindow(popView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

        RelativeLayout itemsLayout = (RelativeLayout) popView.findViewById(R.id.rel);
        ImageView imgSinglePic = (ImageView) popView.findViewById(R.id.img_single);

        Glide.with(context)
                .load(imageUrl)

                .into(imgSinglePic);

        // The empty listener makes the image consume its own clicks, so tapping the picture does
        // not reach itemsLayout and does not dismiss the popup.
        imgSinglePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        itemsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
            }
        });

        // The popup is centered with no offset.
        pw.showAtLocation(popView, Gravity.CENTER, 0, 0);
    }
}
