/*
 * Shows the fan list. onCreate sets the layout and title, makes the back arrow finish the page,
 * and places one FansOutFragment in fl_content.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.fragment.FansOutFragment;

/**
 * 我的粉丝：粉丝列表（可回关）
 */
public class MyFansActivity extends BaseActivity {

    public MyFansActivity() {
        this.pageName = "我的粉丝";
    }

    /**
     * Starts the page from any Context with an empty intent.
     */
    public static void gotoMyFansActivity(Context context) {
        context.startActivity(new Intent(context, MyFansActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_fans);
        ((TextView) findViewById(R.id.txt_title)).setText("我的粉丝");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Skipped on recreation, because the fragment manager restores the earlier fragment and a
        // second add would stack another copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new FansOutFragment()).commit();
        }
    }
}
