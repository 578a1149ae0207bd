/*
 * Shows the summary after a live broadcast ends. Four string extras from the launching intent fill
 * four text views, and the confirm button closes the page.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evlavio.base.ui.activity.BaseActivity;
import com.pelletia.maomeng.R;

/**
 * 结束直播：显示本场直播收到的猫粮、今日累计猫粮、开播和结束时间，点“确定”关闭。
 * 由 LiveAnchorChatFragment 在关闭直播间成功后打开。
 */
public class StopLiveActivity extends BaseActivity {
    /** 本场收到的猫粮；键后加 "1" 为今日累计猫粮 */
    public static final String LIVE_CATFOOD_NUM = "live_catfood_num";
    /**
     * The start and stop times arrive as ready-made strings and are shown unchanged.
     */
    public static final String LIVE_START_TIME = "live_start_time";
    public static final String LIVE_STOP_TIME = "live_stop_time";

    public StopLiveActivity() {
        pageName = "结束直播";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the view lookups below. The daily total is read under the
        // concatenated key live_catfood_num1. Any missing extra comes back as null, which leaves
        // that text view empty.
        setContentView(R.layout.activity_stop_live);
        ((TextView) findViewById(R.id.text_catfood_num)).setText(getIntent().getStringExtra(LIVE_CATFOOD_NUM));
        ((TextView) findViewById(R.id.text_daily_catfood_num)).setText(getIntent().getStringExtra(LIVE_CATFOOD_NUM + 1));
        ((TextView) findViewById(R.id.text_live_start_time)).setText(getIntent().getStringExtra(LIVE_START_TIME));
        ((TextView) findViewById(R.id.text_live_stop_time)).setText(getIntent().getStringExtra(LIVE_STOP_TIME));
        findViewById(R.id.btn_sure_quit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
