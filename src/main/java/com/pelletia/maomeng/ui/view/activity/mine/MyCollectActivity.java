/*
 * Shows collected anchors. onCreate sets the layout and title, makes the back arrow finish the
 * page, and places one CollectAnchorFragment in fl_content.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.fragment.CollectAnchorFragment;

/**
 * 我的收藏：收藏（关注）的主播
 */
public class MyCollectActivity extends BaseActivity {

    public MyCollectActivity() {
        this.pageName = "我的收藏";
    }

    /**
     * Starts the page from any Context with an empty intent.
     */
    public static void gotoMyCollectActivity(Context context) {
        context.startActivity(new Intent(context, MyCollectActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_collect);
        ((TextView) findViewById(R.id.txt_title)).setText("我的收藏");
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only on first creation. After recreation the fragment manager restores the earlier
        // fragment, and adding again would stack a second copy in fl_content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new CollectAnchorFragment()).commit();
        }
    }
}
