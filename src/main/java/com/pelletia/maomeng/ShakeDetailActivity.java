package com.pelletia.maomeng;

import android.os.Bundle;

import com.pelletia.maomeng.myview.BaseActivity;

/**
 * Shows the shake detail layout with the shared header hidden, and does nothing else.
 */
public class ShakeDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shake_detail);
        setHeaderGone();
    }
}
