/*
 * Builds the shared header frame lazily, routes every setContentView into its content area, and
 * wires the header buttons to overridable callbacks; onCreate also makes the afinal helpers and a
 * single loading dialog is reused. Each header setter calls frame first, so any of them works
 * before or after setContentView.
 */
package com.pelletia.maomeng.myview;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;

/**
 * Base of the old screens: a title header (left back image, title, right image or right text) above the
 * screen's own layout, a loading dialog, and the afinal http/bitmap helpers. The header is hidden until
 * setHeaderShow() is called. The left image finishes the screen; the right ones call
 * onRightButtonClick / onRightTextViewClick. onClick is there for subclasses that register `this`; the right
 * image (id header_rightImg) reaches it too, unless a screen overrides onRightButtonClick.
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Static, so it holds whichever BaseActivity ran onCreate last, not necessarily the one on
     * screen.
     */
    protected static Context context;
    protected FinalHttp finalHttp;
    protected FinalBitmap finalBitmap;
    /**
     * Protected so screens can change the header beyond the setters below.
     */
    protected RelativeLayout rl_header;
    private ImageView iv_header_left, iv_header_right;
    private TextView tv_header_title, tv_header_right;
    private FrameLayout content;
    private ProgressDialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        finalHttp = new FinalHttp();
        finalBitmap = FinalBitmap.create(this);
    }

    /** Puts in the header frame at the first setContentView (or header call), so a window feature can still be asked first. */
    private void frame() {
        if (content != null) {
            return;
        }
        // Calls super so the frame layout goes to the window, not back through this class's
        // override into content.
        super.setContentView(R.layout.old_base_activity);
        rl_header = (RelativeLayout) findViewById(R.id.rl_header);
        iv_header_left = (ImageView) findViewById(R.id.iv_header_left);
        iv_header_right = (ImageView) findViewById(R.id.header_rightImg);
        tv_header_title = (TextView) findViewById(R.id.tv_header_title);
        tv_header_right = (TextView) findViewById(R.id.tv_header_right);
        content = (FrameLayout) findViewById(R.id.base_content);
        // Clicks go through overridable methods, so subclasses change behaviour by overriding, not
        // by replacing listeners.
        iv_header_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftButtonClick(v);
            }
        });
        iv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonClick(v);
            }
        });
        tv_header_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightTextViewClick(v);
            }
        });
    }

    @Override
    public void setContentView(int layoutResID) {
        frame();
        // Each call replaces the screen's previous content while the header stays.
        content.removeAllViews();
        // Inflating with content as parent keeps the layout root's own layout params.
        LayoutInflater.from(this).inflate(layoutResID, content, true);
    }

    @Override
    public void setContentView(View view) {
        frame();
        content.removeAllViews();
        // A view passed directly always fills the content area.
        content.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHeaderShow() {
        frame();
        rl_header.setVisibility(View.VISIBLE);
    }

    public void setHeaderGone() {
        frame();
        rl_header.setVisibility(View.GONE);
    }

    /**
     * colorRes is a colour resource id, resolved here, not a colour value.
     */
    public void setHeadColor(int colorRes) {
        frame();
        rl_header.setBackgroundColor(getResources().getColor(colorRes));
    }

    public void setHeadTextColor(int colorRes) {
        frame();
        tv_header_title.setTextColor(getResources().getColor(colorRes));
    }

    public void setTitle(String title) {
        frame();
        tv_header_title.setText(title);
    }

    public void setLeftImgResource(int resId) {
        frame();
        iv_header_left.setImageResource(resId);
        iv_header_left.setVisibility(View.VISIBLE);
    }

    /**
     * Right image and right text share one slot: showing one hides the other.
     */
    public void setRightImgResource(int resId) {
        frame();
        iv_header_right.setImageResource(resId);
        iv_header_right.setVisibility(View.VISIBLE);
        tv_header_right.setVisibility(View.GONE);
    }

    /**
     * Shows the right image without changing its drawable.
     */
    public void setRightImgVi() {
        frame();
        iv_header_right.setVisibility(View.VISIBLE);
    }

    public void setRightImgGone() {
        frame();
        iv_header_right.setVisibility(View.GONE);
    }

    public void setRightTxtResource(String text) {
        frame();
        tv_header_right.setText(text);
        tv_header_right.setVisibility(View.VISIBLE);
        iv_header_right.setVisibility(View.GONE);
    }

    public void onLeftButtonClick(View view) {
        finish();
    }

    /**
     * Default hands the right image to onClick, where a subclass can tell it apart by id.
     */
    public void onRightButtonClick(View view) {
        onClick(view);
    }

    public void onRightTextViewClick(View view) {
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Starts cls with no extras.
     */
    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showLoading() {
        if (loading == null) {
            // Created on first use and reused afterwards; the back key can cancel it.
            loading = new ProgressDialog(this);
            loading.setMessage("努力加载中...");
            loading.setCancelable(true);
        }
        // Not shown once the activity is finishing.
        if (!isFinishing()) {
            loading.show();
        }
    }

    public void dismissLoading() {
        // Does nothing when no dialog was made yet or it is already hidden.
        if (loading != null && loading.isShowing()) {
            loading.dismiss();
        }
    }
}
