package com.pelletia.maomeng;

import android.os.Bundle;

import com.pelletia.maomeng.myview.BaseActivity;

/**
 * 疑问: what the wallet's gold and silver coins are and what they are for (opened from MyMoneyActivity).
 */
public class QuestionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.old_activity_question);
        setHeaderShow();
        setLeftImgResource(R.drawable.icon_back);
        setTitle(getString(R.string.old_question));
    }
}
