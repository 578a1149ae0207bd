package com.pelletia.maomeng;

import android.annotation.SuppressLint;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.fragment.MyActiveOverFragment;
import com.pelletia.maomeng.fragment.MyActiveRunFragment;
import com.pelletia.maomeng.myview.BaseActivity;

/**
 * 我参与的活动
 */
public class MyActiveActivity extends BaseActivity{
	private FragmentManager fragmentManager;
	private TextView fragment_home_titleBar_common;
	private TextView fragment_home_titleBar_cuxiao;
	
	private Fragment myActiveRunFragment;
	private Fragment myActiveOverFragment;
	
	private ImageView iv_back,iv_add_active,iv_bottom_line;
	
	private int offset = 0;//动画图片偏移量
	private int currIndex = 0;//当前页卡编号
	private int arg0=0;
	private int position_one;
	Animation animation = null;
	private TextView words;
	private RelativeLayout layout_search;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_active);
		setHeaderGone();
		initView();
	}
	private void initView() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.setOnClickListener(this);
		
		iv_add_active = (ImageView) findViewById(R.id.iv_add_active);
		iv_add_active.setOnClickListener(this);
		
		fragment_home_titleBar_cuxiao = (TextView) findViewById(R.id.fragment_home_titleBar_cuxiao);
		fragment_home_titleBar_common = (TextView) findViewById(R.id.fragment_home_titleBar_common);
		words = (TextView) findViewById(R.id.words_my_active);
		layout_search = (RelativeLayout) findViewById(R.id.layout_search);
		layout_search.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MyActiveActivity.this,SearchActiveActivity.class);
				startActivity(intent);
			}
		});
		iv_bottom_line = (ImageView) findViewById(R.id.bottom_line);
		// InitWidth must run before any tab click, because the click animation uses position_one
		// and offset.
		InitWidth();
		
		fragmentManager = getFragmentManager();
		// Tab 0 is selected before the click listeners are attached, and after fragmentManager is
		// set, which setTabSelection needs.
		setTabSelection(0);
		fragment_home_titleBar_cuxiao.setOnClickListener(this);
		fragment_home_titleBar_common.setOnClickListener(this);
	}
	/**
	 * @Description :初始化底部线条位置
	 * @Return : void
	 */
	private void InitWidth() {
		DisplayMetrics dm = new DisplayMetrics();    
        getWindowManager().getDefaultDisplay().getMetrics(dm);    
        int screenW = dm.widthPixels;// 获取分辨率宽度
       
		// The underline is half the screen wide and as tall as the R.drawable.tiao bitmap.
		iv_bottom_line.setLayoutParams(new LinearLayout.LayoutParams(screenW/2,
				BitmapFactory.decodeResource(getResources(), R.drawable.tiao).getHeight()));  
		// Because position_one equals screenW/2, offset always comes out 0. For example, with
		// screenW = 1080 the line is 540 px wide, offset is (540 - 540) / 2 = 0, and one tab step
		// is 540 px.
		position_one = screenW/2;  
		offset = (screenW/2 - position_one)/2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);  
		iv_bottom_line.setImageMatrix(matrix);	
	}
	/**
	 * @param index
	 * @description 设置Tab按钮选择
	 */
	private void setTabSelection(int index) {
		// All other fragments are hidden in the same transaction, so only the selected tab's
		// fragment is visible after commit.
		resetBtn();
		FragmentTransaction transaction = fragmentManager.beginTransaction(); 
        hideFragments(transaction);  
        switch (index) {
		case 0:
			fragment_home_titleBar_common.setTextColor(getResources().getColor(R.color.color_blue));//普通
			// A fragment is created and added only the first time its tab is chosen. Later
			// selections show it again, call onRefresh(""), and reset page to 1.
			if(myActiveRunFragment == null){
				myActiveRunFragment = new MyActiveRunFragment();
				transaction.add(R.id.id_content_active, myActiveRunFragment);
			}else{
				((MyActiveRunFragment)myActiveRunFragment).onRefresh("");
				transaction.show(myActiveRunFragment);
			}
			if(myActiveRunFragment != null){
				((MyActiveRunFragment)myActiveRunFragment).page = 1;
			}
			break;
		case 1:
			fragment_home_titleBar_cuxiao.setTextColor(getResources().getColor(R.color.color_blue));//促销
			
			if(myActiveOverFragment == null){
				myActiveOverFragment = new MyActiveOverFragment();
				transaction.add(R.id.id_content_active, myActiveOverFragment);
			}else{
				((MyActiveOverFragment)myActiveOverFragment).onRefresh("");
				transaction.show(myActiveOverFragment);
			}
			if(myActiveOverFragment != null){
				((MyActiveOverFragment)myActiveOverFragment).page = 1;
			}
			break;

		default:
			break;
		}
		transaction.commit();
	}
	/**
	 * @param transaction
	 * @description 隐藏Fragment
	 */
	private void hideFragments(FragmentTransaction transaction) {
		if(myActiveRunFragment != null){
			transaction.hide(myActiveRunFragment);
		}
		if(myActiveOverFragment != null){
			transaction.hide(myActiveOverFragment);
		}
	}
	/**
	 * @description 重置Tab按钮
	 */
	private void resetBtn() {
		fragment_home_titleBar_cuxiao.setTextColor(getResources().getColor(R.color.txt_gray));//文字浅灰色
		fragment_home_titleBar_common.setTextColor(getResources().getColor(R.color.txt_gray));//文字浅灰色
	}
	@SuppressLint("ShowToast")
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_add_active:
				Intent toChooseClub= new Intent(MyActiveActivity.this,ClubChooseActivity.class);
				toChooseClub.putExtra("flag", 1);
				startActivity(toChooseClub);
			break;
		case R.id.fragment_home_titleBar_common:
			setTabSelection(0);
			arg0 = 0;
			
			// The slide goes from the current tab's x to the new tab's x. With a step of 540 px,
			// moving from tab 1 to tab 0 animates 540 → 0. setFillAfter keeps the line at the end
			// position, because the view itself does not move.
			int one2 = offset * 2 +position_one;  
	        animation = new TranslateAnimation(currIndex*one2, arg0*one2, 0, 0);  
	        animation.setFillAfter(true);
	        animation.setDuration(200);  
	        iv_bottom_line.startAnimation(animation);  
	        // currIndex is set after the animation starts, so the next click animates from this
	        // tab.
	        currIndex = 0;
			break;
		case R.id.fragment_home_titleBar_cuxiao:
			setTabSelection(1);
			arg0 = 1;
			int one1 = offset * 2 +position_one;  
	        animation = new TranslateAnimation(currIndex*one1, arg0*one1, 0, 0);  
	        animation.setFillAfter(true);
	        animation.setDuration(200);  
	        iv_bottom_line.startAnimation(animation);  
	        currIndex = 1;
			break;
		}
	}
}
