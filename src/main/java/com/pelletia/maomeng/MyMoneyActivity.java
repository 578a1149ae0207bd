/*
 * Shows the user's gold and silver coin balances above two tabbed fragments, income and pay, with
 * a bottom line image that slides under the selected tab. initView wires the views, sizes the line
 * from the screen width and shows the income tab. onResume then posts the login token to
 * Port.myMoney, so the balances are fetched again every time the screen comes back. The parsed
 * MyMoneyEntity is kept in entity, which both setData and the iv_gongxian click read, so neither
 * acts until a successful response has arrived.
 */
package com.pelletia.maomeng;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelletia.maomeng.bean.MyMoneyEntity;
import com.pelletia.maomeng.fragment.MyIncomeFragment;
import com.pelletia.maomeng.fragment.MyPayFragment;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.CustomTextView;
import com.pelletia.maomeng.net.Port;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONException;
import org.json.JSONObject;

public class MyMoneyActivity extends BaseActivity {
    /**
     * Added twice to each tab step. InitWidth derives it from half the screen minus position_one,
     * and since both equal half the screen it works out to 0.
     */
    private int offset = 0;// / 动画图片偏移量
    private FragmentManager fragmentManager;
    private Fragment myIncomeFragment;// 我的收入
    private Fragment myPayFragment;// 我的支出
    /**
     * Tab the line currently rests under. The next slide starts from currIndex times the tab step,
     * so it is updated after every slide.
     */
    private int currIndex = 0;// 当前页卡编号

    private int targetIndex = 0;// 目标Fragment页卡编号

    Animation animation = null;

    /**
     * Half the screen width in pixels, used as the distance between the two tabs.
     */
    private int position_one;// 第二个页卡的起始位置

    private TextView fragment_home_titleBar_common;
    private TextView fragment_home_titleBar_cuxiao;

    private ImageView iv_bottom_line;
    private ImageView iv_gongxian;

    private CustomTextView tv_jinbi,tv_yinbi;

    private LinearLayout backkk;

    /**
     * Null until the first successful getInfo response, and replaced on each later one.
     */
    private MyMoneyEntity entity;

    private ImageView yiwen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mymoney);
        setHeaderGone();
        initView();
    }


    private void initView() {

        backkk = (LinearLayout) findViewById(R.id.backkk);
        backkk.setOnClickListener(this);

        tv_jinbi = (CustomTextView) findViewById(R.id.tv_jinbi);
        tv_yinbi = (CustomTextView) findViewById(R.id.tv_yinbi);

        fragment_home_titleBar_cuxiao = (TextView) findViewById(R.id.fragment_home_titleBar_cuxiao);
        fragment_home_titleBar_common = (TextView) findViewById(R.id.fragment_home_titleBar_common);

        iv_bottom_line = (ImageView) findViewById(R.id.bottom_line);
        iv_gongxian = (ImageView) findViewById(R.id.iv_gongxian);
        iv_gongxian.setOnClickListener(this);

        // Must run before any tab click, since onClick multiplies position_one and offset.
        InitWidth();

        fragmentManager = getFragmentManager();
        // Fragments are looked up by tag first, so ones the FragmentManager restored after
        // recreation are reused by setTabSelection instead of being added a second time.
        myIncomeFragment = fragmentManager.findFragmentByTag("income");
        myPayFragment = fragmentManager.findFragmentByTag("pay");
        setTabSelection(0);

        fragment_home_titleBar_cuxiao.setOnClickListener(this);
        fragment_home_titleBar_common.setOnClickListener(this);

        yiwen = (ImageView) findViewById(R.id.yiwen);
        yiwen.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate keeps the coin counts current after returning from
        // ClubContributeActivity or any other screen.
        getInfo();
    }

    private void InitWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenW = dm.widthPixels;

        // The line image is made one tab wide, half the screen, and as tall as the tiao drawable
        // decoded from resources.
        iv_bottom_line.setLayoutParams(new LinearLayout.LayoutParams(screenW / 2, BitmapFactory.decodeResource(getResources(), R.drawable.tiao).getHeight()));
        position_one = screenW / 2;

        // Worked example: on a 1080 px wide screen position_one is 540 and offset is (540 - 540) /
        // 2 = 0, so the translation matrix leaves the image where it is.
        offset = (screenW / 2 - position_one) / 2;
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset, 0);
        iv_bottom_line.setImageMatrix(matrix);

    }



    /**
     * Hides every fragment already created, then shows the one for index 0 (income) or 1 (pay).
     * The first time, it creates that fragment and adds it to id_content_money under its tag. Any
     * other index just hides both. All changes go into one transaction committed at the end.
     */
    private void setTabSelection(int index) {
        // 开启一个Fragment事务
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // 隐藏所有Fragment
        hideFragments(transaction);
        switch (index) {
            case 0:
                if (myIncomeFragment == null) {
                    myIncomeFragment = new MyIncomeFragment();
                    transaction.add(R.id.id_content_money, myIncomeFragment, "income");
                } else {
                    transaction.show(myIncomeFragment);
                }
                break;
            case 1:
                if (myPayFragment == null) {
                    myPayFragment = new MyPayFragment();
                    transaction.add(R.id.id_content_money, myPayFragment, "pay");
                } else {
                    transaction.show(myPayFragment);
                }
                break;

        }
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction
     *            用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (myIncomeFragment != null) {
            transaction.hide(myIncomeFragment);
        }
        if (myPayFragment != null) {
            transaction.hide(myPayFragment);
        }

    }

        @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backkk:
                // 返回
                finish();
                break;
            case R.id.fragment_home_titleBar_common:
                // 收入
                setTabSelection(0);
                targetIndex = 0;
                // The tab step is offset * 2 + position_one, which is 540 on a 1080 px screen.
                // Coming back from tab 1 animates from 540 to 0 px; clicking the tab already
                // selected animates from 0 to 0.
                int one = offset * 2 + position_one;
                animation = new TranslateAnimation(currIndex * one, targetIndex
                        * one, 0, 0);
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(200);
                iv_bottom_line.startAnimation(animation);
                // 把将要显示的页面作为当前来保存
                currIndex = targetIndex;
                break;
            case R.id.fragment_home_titleBar_cuxiao:
                // 支出
                setTabSelection(1);
                targetIndex = 1;
                // Same step as for the income tab, so from tab 0 the line slides from 0 to 540 px
                // on a 1080 px screen.
                int two = offset * 2 + position_one;
                animation = new TranslateAnimation(currIndex * two, targetIndex
                        * two, 0, 0);
                animation.setFillAfter(true);// True:图片停在动画结束位置
                animation.setDuration(200);
                iv_bottom_line.startAnimation(animation);
                currIndex = targetIndex;
                break;
            case R.id.yiwen:
                // 疑问
                Intent intent = new Intent(this, QuestionActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_gongxian:
                // 贡献
                if (null != entity) {
                    if (0 == entity.getGoldCoin()) {
                        Toast.makeText(this, "金币数为零，快去赚取金币吧", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent contribute = new Intent(this, ClubContributeActivity.class);
                        // The gold coin count goes along as the extra "goldCoin", so the next
                        // screen gets the figure shown here.
                        contribute.putExtra("goldCoin", entity.getGoldCoin());
                        startActivity(contribute);
                    }
                }
                break;
        }
    }

    private void setData() {
        if (entity != null) {
            // Both counts are turned into strings for display; nothing is shown if no response has
            // been parsed yet.
            tv_jinbi.setText(entity.getGoldCoin() + "");
            tv_yinbi.setText(entity.getSilverCoin() + "");
        }
    }

    private void getInfo() {
        AjaxParams params = new AjaxParams();
        // The request carries only the stored login token.
        params.put("token", Applications.getInstance().getToken());
        FinalHttp fh = new FinalHttp();
        fh.post(Port.myMoney, params, new AjaxCallBack<Object>() {

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {

                super.onFailure(t, errorNo, strMsg);


            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);
                try {
                    JSONObject json = new JSONObject(t.toString());
                    int code = json.getInt("code");
                    // Code 0 means success. Any other code shows the server's "msg" text as a
                    // toast and leaves entity and the shown counts unchanged.
                    if (code == 0) {
                        // data
                        JSONObject item = json.getJSONObject("data");
                        Gson gson = new Gson();
                        // Gson maps the "data" object onto MyMoneyEntity, after which setData
                        // pushes both counts to the views.
                        entity = gson.fromJson(item.toString(),new TypeToken<MyMoneyEntity>() {}.getType());
                        setData();
                    } else {
                        Toast.makeText(MyMoneyActivity.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A malformed body or a missing key is only logged, and the counts already on
                    // screen stay as they were.
                    e.printStackTrace();

                }
            }
        });
    }

}
