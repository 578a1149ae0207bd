/*
 * Buffering indicator made of a progress bar and a percentage label that can be shown, hidden and
 * updated. When built in code it inflates its own layout and looks up both children at once. When
 * inflated from XML it does not inflate anything itself; its children are found in
 * onFinishInflate, so that XML must provide pb_buffering and tv_buffering.
 */
package com.pelletia.maomeng.ui.liveroom.sizechange;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;

public class MediaPlayerBufferingView extends RelativeLayout {

    private ProgressBar mProgressBar;
    private TextView    mTextView;

    public MediaPlayerBufferingView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.blue_media_player_buffering_view, this);
        initViews();
    }

    public MediaPlayerBufferingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaPlayerBufferingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        mProgressBar = (ProgressBar) findViewById(R.id.pb_buffering);
        mTextView = (TextView) findViewById(R.id.tv_buffering);
    }

    public void hide() {
        // Only a VISIBLE view is changed to GONE; an INVISIBLE one stays INVISIBLE.
        if (getVisibility() == VISIBLE) {
            setVisibility(GONE);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Out-of-range values are ignored and the previous text stays: 45 shows "45%", while 120 or -1
     * leave the label unchanged.
     */
    public void setBufferingProgress(int percent) {
        if (percent >= 0 && percent <= 100) {
            mTextView.setText(percent + "%");
        }
    }

    public void show() {
        // Changes both GONE and INVISIBLE to VISIBLE, and skips the call when the view is already
        // visible.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
    }

}
