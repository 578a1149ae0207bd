/*
 * Screen that lists the tasks returned by getDayTasks in a vertical list. onCreate binds the
 * views, sets up the toolbar and the list, then sends the request. The reply arrives as a NetEvent
 * in onEventMainThread, which passes events whose bean class is CatFoodTaskRes to handleData,
 * where a successful response becomes the list's adapter. onResume and onPause report the page
 * start and end to MobclickAgent.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.umeng.analytics.MobclickAgent;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.CatFoodTaskRes;
import com.pelletia.maomeng.ui.adpter.CatFoodGetAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;

/**
 * CatFoodGetActivity，每日任务获得猫粮页面
 */

public class CatFoodGetActivity extends BaseActivity {

	@Bind(R.id.toolbar)
	Toolbar toolbar;
	@Bind(R.id.recycler_catfood_get)
	RecyclerView recycler_catfood_get;

	private CatFoodGetAdapter catFoodGetAdapter;

	/**
	 * Sets the inherited pageName when the activity object is created, before any lifecycle
	 * callback runs.
	 */
	public CatFoodGetActivity() {
		pageName = "每日任务";
	}

	public static void gotoCatFoodGetActivity(Activity context){
		Intent intent = new Intent();
		intent.setClass(context, CatFoodGetActivity.class);
		context.startActivity(intent);
	}

	private void initToolbar() {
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

	private void initViews(){
		LinearLayoutManager layoutManager =new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recycler_catfood_get.setLayoutManager(layoutManager);
		// Tells the list that its own size does not depend on the adapter's contents, so item
		// changes need not trigger a relayout of the list itself.
		recycler_catfood_get.setHasFixedSize(true);
	}

	private void initData(){
		ApiClient.getInstance(this).getDayTasks(this,CatFoodGetActivity.class);
	}

	private void handleData(NetEvent event) {
		new ResponseDispatcher() {
			@Override
			public void onResSuccess(Object o, Class<? extends NetResponseType> aClass) {
				CatFoodTaskRes res = (CatFoodTaskRes) o;
				// Until a successful reply arrives the list has no adapter and shows nothing; a
				// failed reply leaves it that way, with no message from this method.
				if (res.getCode() == NetResponseType.SUCCESS){
					catFoodGetAdapter = new CatFoodGetAdapter(res);
					recycler_catfood_get.setAdapter(catFoodGetAdapter);
				}
			}
		}.dataSeparate(this, event);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_cat_food_get);
		ButterKnife.bind(this);
		initToolbar();
		initViews();
		initData();
	}

	@Override
	public void onEventMainThread(NetEvent event) {
		if(event.getResponseType()!=null){
			// Matching on the bean class rather than the API address means any CatFoodTaskRes
			// reply that reaches this screen is treated as the task list.
			if(event.getBeanClass() == CatFoodTaskRes.class){
				handleData(event);
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The name passed to onPageEnd matches the one given to onPageStart in onResume, so the
		// two calls pair up.
		MobclickAgent.onPageEnd("CatFoodGetActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("CatFoodGetActivity");
		MobclickAgent.onResume(this);
	}
}
