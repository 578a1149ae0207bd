/*
 * Shows the user's level details that the caller passes in. gotoMyLevelActivity packs a
 * UserHeadInfoRes.DataEntity into the intent under "date". onCreate then inflates the layout,
 * binds the views and sets up the toolbar. Last, initDate reads the extra back, gives its level
 * list to a LevelUpAdapter and shows its hint text.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.response.UserHeadInfoRes;
import com.pelletia.maomeng.ui.adpter.LevelUpAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;

public class MyLevelActivity extends BaseActivity {
    @Bind(R.id.listview)
    ListView   listView;
    @Bind(R.id.toolbar)
    Toolbar    toolbar;
    LevelUpAdapter mAdapter;
    private UserHeadInfoRes.DataEntity mDataEntity;
    @Bind(R.id.txt_tips)
    TextView txt_tips;

    /**
     * The entity travels as an intent extra under the key "date", and initDate reads it back with
     * getSerializableExtra under the same key.
     */
    public static void gotoMyLevelActivity(Context context, UserHeadInfoRes.DataEntity dataEntity){
        Intent intent=new Intent(context,MyLevelActivity.class);
        intent.putExtra("date",dataEntity);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_level);
        // Binding must come after setContentView so the ids resolve, and before initToolbar and
        // initDate, which use the bound fields.
        ButterKnife.bind(this);
        initToolbar();
        initDate();
    }


    private void initToolbar() {
        // An alpha of 255 makes the toolbar background fully opaque.
        toolbar.getBackground().setAlpha(255);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void initDate(){
        mDataEntity= (UserHeadInfoRes.DataEntity) getIntent().getSerializableExtra("date");
        // Without the extra, the list gets no adapter and the tips text is left unchanged.
        if(mDataEntity!=null){
           mAdapter=new LevelUpAdapter(mDataEntity.getLevelInfoJson(),this);
            listView.setAdapter(mAdapter);
            txt_tips.setText(mDataEntity.getLevelInfoHint());
        }
    }
}
