// Stand-in for the LeanChat demo's ImageBrowserActivity (missing from the tree): shows one image (local path or URL)
// full screen through Glide; a tap closes it.
package com.avoscloud.chat.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageBrowserActivity extends Activity {
    public static void go(Context context, String path, String url) {
        context.startActivity(new Intent(context, ImageBrowserActivity.class).putExtra("path", path).putExtra("url", url));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setContentView(image);
        String path = getIntent().getStringExtra("path");
        Glide.with(this).load(TextUtils.isEmpty(path) ? getIntent().getStringExtra("url") : path).into(image);
    }
}
