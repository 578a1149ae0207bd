/*
 * An Android screen for one organisation, showing its avatar, badge, name and university, a
 * three-page pager of balance, income and expense fragments, and a row of up to six sponsor
 * images. onCreate builds the views, sizes the tab indicator line, then reads the intent extras
 * and starts the sponsor request. That request runs on a background thread that posts the token
 * and org_id, parses the reply into listSponsor and signals a Handler, which shows or hides the
 * sponsor slots by list size. While the page scrolls, the stop layout stays pinned to the top edge
 * once it has been scrolled past.
 */
package com.pelletia.maomeng;

import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.SDKInitializer;
import com.pelletia.maomeng.ui.adpter.MyFragmentPagerAdapter;
import com.pelletia.maomeng.bean.Sponsor;
import com.pelletia.maomeng.fragment.BalancesFragment;
import com.pelletia.maomeng.fragment.ExpenseFragment;
import com.pelletia.maomeng.fragment.IncomeFragment;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.JsonTools;
import com.pelletia.view.ObservableScrollView;
import com.pelletia.view.SmartImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ObservableScrollView.Callbacks so the scroll view reports its scroll position to
 * onScrollChanged, and handles clicks on the back image itself.
 */
public class IncomeAndExpenseActivity extends FragmentActivity implements
		View.OnClickListener, ObservableScrollView.Callbacks {

	private ImageView imgback;
	public ViewPager iae_list_pager;
	private ArrayList<Fragment> list = null;

	private TextView textbalances, textincome, textexpense;

	// 页卡数
	public final static int num = 3;
	// 页卡下方的指示线
	private ImageView ivLine;
	// 动画图片宽度
	private int ivLineWidth;
	/**
	 * Margin of the indicator inside its tab; since ivLineWidth is screenW / 3, this works out to
	 * 0 (e.g. 1080 px gives (360 - 360) / 2 = 0).
	 */
	private int offest = 0;
	/**
	 * Page the indicator currently rests on; each slide animation starts from here.
	 */
	private int currIndex = 0;
	private ViewGroup.LayoutParams lp;

	public ObservableScrollView scroll_view;
	public RelativeLayout head;
	public RelativeLayout stop;

	public SmartImageView avatar;
	public ImageView identificate_type;
	public TextView club_name, university;
	/**
	 * Copied from the intent extras in initData; org_id is sent with the sponsor request.
	 */
	public String org_id;
	public String textname, textuniversity, textavatar, textidentificate_type;

	private SmartImageView sponsor1, sponsor2, sponsor3, sponsor4, sponsor5,
			sponsor6;
	/**
	 * Filled on the background thread in orgsponsorInfoPost and read by SponsorHandler; it stays
	 * null if the request returns no result.
	 */
	private List<Sponsor> listSponsor = null;
	private RelativeLayout support;
	private Handler SponsorHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The map SDK is initialised with the application context before the layout is inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_income_and_expense);
		// Order matters: initData sets text and images on views found in initView and then starts
		// the network request, so views must exist first.
		initView();
		InitWidth();
		initData();
	}

	private void initView() {
		scroll_view = (ObservableScrollView) findViewById(R.id.scroll_view);
		scroll_view.setCallbacks(this);
		// After every layout pass the current scroll is replayed into onScrollChanged, so stop is
		// repositioned when its top moves, for example when content above it changes size; the
		// listener is never removed.
		ViewTreeObserver vto2 = scroll_view.getViewTreeObserver();
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

			@Override
			public void onGlobalLayout() {
				onScrollChanged(scroll_view.getScrollY());
			}
		});

		avatar = (SmartImageView) findViewById(R.id.avatar);
		identificate_type = (ImageView) findViewById(R.id.identificate_type);
		club_name = (TextView) findViewById(R.id.club_name);
		university = (TextView) findViewById(R.id.university);

		imgback = (ImageView) findViewById(R.id.imgback);
		imgback.setOnClickListener(this);

		head = (RelativeLayout) findViewById(R.id.head);
		stop = (RelativeLayout) findViewById(R.id.stop);

		// The order of this list fixes the page indices: 0 balances, 1 income, 2 expense, matching
		// the tab indices below.
		list = new ArrayList<Fragment>();
		list.add(new BalancesFragment());
		list.add(new IncomeFragment());
		list.add(new ExpenseFragment());

		iae_list_pager = (ViewPager) findViewById(R.id.iae_list_pager);
		iae_list_pager.setAdapter(new MyFragmentPagerAdapter(
				getSupportFragmentManager(), list));
		iae_list_pager.setOnPageChangeListener(new MyOnPageChangeListener());
		textbalances = (TextView) findViewById(R.id.textbalances);
		textincome = (TextView) findViewById(R.id.textincome);
		textexpense = (TextView) findViewById(R.id.textexpense);
		// Each tab label carries the page index it selects.
		textbalances.setOnClickListener(new MyOnClickListener(0));
		textincome.setOnClickListener(new MyOnClickListener(1));
		textexpense.setOnClickListener(new MyOnClickListener(2));

		support = (RelativeLayout) findViewById(R.id.support);
		sponsor1 = (SmartImageView) findViewById(R.id.sponsor1);
		sponsor2 = (SmartImageView) findViewById(R.id.sponsor2);
		sponsor3 = (SmartImageView) findViewById(R.id.sponsor3);
		sponsor4 = (SmartImageView) findViewById(R.id.sponsor4);
		sponsor5 = (SmartImageView) findViewById(R.id.sponsor5);
		sponsor6 = (SmartImageView) findViewById(R.id.sponsor6);
	}

	private void initData() {
		// Assumes extras are present; textavatar and textidentificate_type are dereferenced below,
		// so a missing extra or key throws NullPointerException.
		org_id = getIntent().getExtras().getString("org_id");
		textname = getIntent().getExtras().getString("name");
		textuniversity = getIntent().getExtras().getString("university");
		textavatar = getIntent().getExtras().getString("avatar");
		textidentificate_type = getIntent().getExtras().getString(
				"identificate_type");

		// The literal string "null" means no avatar; a value containing "http" is used as a full
		// URL, anything else is appended to Port.getImg.
		if (!textavatar.equals("null")) {
			if (textavatar.contains("http")) {
				avatar.setImageUrl(textavatar);
			} else {
				avatar.setImageUrl(Port.getImg + textavatar);
			}
		}
		// N hides the badge but keeps its space (INVISIBLE); P and B each show their own drawable;
		// any other value leaves the badge as the layout defines it.
		if (textidentificate_type.equals("N")) {
			identificate_type.setVisibility(View.INVISIBLE);
		} else if (textidentificate_type.equals("P")) {
			identificate_type.setVisibility(View.VISIBLE);
			identificate_type.setImageResource(R.drawable.huangv);
		} else if (textidentificate_type.equals("B")) {
			identificate_type.setVisibility(View.VISIBLE);
			identificate_type.setImageResource(R.drawable.lanv);
		}

		club_name.setText(textname);
		university.setText(textuniversity);
		// Starts the sponsor request only after org_id has been read, since the request sends it.
		orgsponsorInfoPost();
	}

	/**
	 * 初始化动画
	 */
	private void InitWidth() {

		ivLine = (ImageView) findViewById(R.id.iv_bottom_line);

		// The indicator is sized from the full display width, so it assumes the tab row spans the
		// screen.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenW = dm.widthPixels;// 获取分辨率宽度
		ivLineWidth = screenW / 3;
		offest = (screenW / 3 - ivLineWidth) / 2;

		Matrix matrix = new Matrix();
		matrix.postTranslate(offest, 0);
		ivLine.setImageMatrix(matrix);

		// Width is screen width / num, so the line covers exactly one tab, e.g. 1080 px gives 360
		// px.
		lp = ivLine.getLayoutParams();
		lp.width = dm.widthPixels / num;
		ivLine.setLayoutParams(lp);
	}

	/**
	 * Only page selection moves the indicator; the empty scroll callbacks mean it jumps to the new
	 * tab instead of following a drag.
	 */
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		@Override
		public void onPageSelected(int arg0) {
			// Distance between adjacent tab positions; with offest 0 and a 1080 px screen it is
			// 360 px.
			int one = offest * 2 + ivLineWidth;// 两个相邻页面的偏移量
			// fillAfter only keeps the drawn position, the view itself stays at tab 0, so every
			// animation starts from currIndex * one rather than from where the view is laid out;
			// e.g. moving from page 0 to 2 animates from 0 to 720 px.
			Animation animation = new TranslateAnimation(currIndex * one, one
					* arg0, 0, 0);
			animation.setFillAfter(true);// True:图片停在动画结束位置
			animation.setDuration(300);
			ivLine.startAnimation(animation);
			// Updated after starting the animation so the next selection slides from this tab.
			currIndex = arg0;
		}
	}

	/**
	 * Selecting a page through the pager fires onPageSelected, which moves the indicator the same
	 * way as a swipe.
	 */
	public class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		public MyOnClickListener(int index) {
			this.index = index;
		}

		@Override
		public void onClick(View v) {
			iae_list_pager.setCurrentItem(index);
		}

	}

	@Override
	public void onClick(View v) {
		// Only the back image is registered with this listener.
		switch (v.getId()) {
		case R.id.imgback:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onScrollChanged(int scrollY) {
		// Pins stop: with stop.getTop() at 400, scrollY 250 gives max(0, -150) = 0 so it stays in
		// place; scrollY 600 gives 200, pushing it down exactly as far as it has scrolled past, so
		// it stays at the top edge.
		stop.setTranslationY(Math.max(0, scrollY - stop.getTop()));
	}

	/**
	 * Required by ObservableScrollView.Callbacks; touch events need no handling here.
	 */
	@Override
	public void onDownMotionEvent() {
	}

	@Override
	public void onUpOrCancelMotionEvent() {

	}

	// 赞助
	public void orgsponsorInfoPost() {
		// Created with no looper argument inside onCreate, so handleMessage runs on the UI thread
		// and may touch views; only message 1 is acted on.
		SponsorHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					// A null list, left when the request returned nothing, changes nothing, so the
					// sponsor row keeps its layout default.
					if (listSponsor != null) {
						// No sponsors hides the whole support row.
						if (listSponsor.size() == 0) {
							support.setVisibility(View.GONE);
						} else if (listSponsor.size() == 1) {
							support.setVisibility(View.VISIBLE);
							sponsor1.setVisibility(View.VISIBLE);
							sponsor2.setVisibility(View.GONE);
							sponsor3.setVisibility(View.GONE);
							sponsor4.setVisibility(View.GONE);
							sponsor5.setVisibility(View.GONE);
							sponsor6.setVisibility(View.GONE);
							if (listSponsor.get(0).getImgUrl().contains("http")) {
								sponsor1.setImageUrl(listSponsor.get(0)
										.getImgUrl());
							} else {
								sponsor1.setImageUrl(Port.getImg
										+ listSponsor.get(0).getImgUrl());
							}
						} else if (listSponsor.size() == 2) {
							support.setVisibility(View.VISIBLE);
							sponsor1.setVisibility(View.VISIBLE);
							sponsor2.setVisibility(View.VISIBLE);
							sponsor3.setVisibility(View.GONE);
							sponsor4.setVisibility(View.GONE);
							sponsor5.setVisibility(View.GONE);
							sponsor6.setVisibility(View.GONE);
							if (listSponsor.get(0).getImgUrl().contains("http")) {
								sponsor1.setImageUrl(listSponsor.get(0)
										.getImgUrl());
							} else {
								sponsor1.setImageUrl(Port.getImg
										+ listSponsor.get(0).getImgUrl());
							}
							if (listSponsor.get(1).getImgUrl().contains("http")) {
								sponsor2.setImageUrl(listSponsor.get(1)
										.getImgUrl());
							} else {
								sponsor2.setImageUrl(Port.getImg
										+ listSponsor.get(1).getImgUrl());
							}
						} else if (listSponsor.size() == 3) {
							support.setVisibility(View.VISIBLE);
							sponsor1.setVisibility(View.VISIBLE);
							sponsor2.setVisibility(View.VISIBLE);
							sponsor3.setVisibility(View.VISIBLE);
							sponsor4.setVisibility(View.GONE);
							sponsor5.setVisibility(View.GONE);
							sponsor6.setVisibility(View.GONE);
							if (listSponsor.get(0).getImgUrl().contains("http")) {
								sponsor1.setImageUrl(listSponsor.get(0)
										.getImgUrl());
							} else {
								sponsor1.setImageUrl(Port.getImg
										+ listSponsor.get(0).getImgUrl());
							}
							if (listSponsor.get(1).getImgUrl().contains("http")) {
								sponsor2.setImageUrl(listSponsor.get(1)
										.getImgUrl());
							} else {
								sponsor2.setImageUrl(Port.getImg
										+ listSponsor.get(1).getImgUrl());
							}
							if (listSponsor.get(2).getImgUrl().contains("http")) {
								sponsor3.setImageUrl(listSponsor.get(2)
										.getImgUrl());
							} else {
								sponsor3.setImageUrl(Port.getImg
										+ listSponsor.get(2).getImgUrl());
							}
						} else if (listSponsor.size() == 4) {
							support.setVisibility(View.VISIBLE);
							sponsor1.setVisibility(View.VISIBLE);
							sponsor2.setVisibility(View.VISIBLE);
							sponsor3.setVisibility(View.VISIBLE);
							sponsor4.setVisibility(View.VISIBLE);
							sponsor5.setVisibility(View.GONE);
							sponsor6.setVisibility(View.GONE);
							if (listSponsor.get(0).getImgUrl().contains("http")) {
								sponsor1.setImageUrl(listSponsor.get(0)
										.getImgUrl());
							} else {
								sponsor1.setImageUrl(Port.getImg
										+ listSponsor.get(0).getImgUrl());
							}
							if (listSponsor.get(1).getImgUrl().contains("http")) {
								sponsor2.setImageUrl(listSponsor.get(1)
										.getImgUrl());
							} else {
								sponsor2.setImageUrl(Port.getImg
										+ listSponsor.get(1).getImgUrl());
							}
							if (listSponsor.get(2).getImgUrl().contains("http")) {
								sponsor3.setImageUrl(listSponsor.get(2)
										.getImgUrl());
							} else {
								sponsor3.setImageUrl(Port.getImg
										+ listSponsor.get(2).getImgUrl());
							}
							if (listSponsor.get(3).getImgUrl().contains("http")) {
								sponsor4.setImageUrl(listSponsor.get(3)
										.getImgUrl());
							} else {
								sponsor4.setImageUrl(Port.getImg
										+ listSponsor.get(3).getImgUrl());
							}
						} else if (listSponsor.size() == 5) {
							support.setVisibility(View.VISIBLE);
							sponsor1.setVisibility(View.VISIBLE);
							sponsor2.setVisibility(View.VISIBLE);
							sponsor3.setVisibility(View.VISIBLE);
							sponsor4.setVisibility(View.VISIBLE);
							sponsor5.setVisibility(View.VISIBLE);
							sponsor6.setVisibility(View.GONE);
							if (listSponsor.get(0).getImgUrl().contains("http")) {
								sponsor1.setImageUrl(listSponsor.get(0)
										.getImgUrl());
							} else {
								sponsor1.setImageUrl(Port.getImg
										+ listSponsor.get(0).getImgUrl());
							}
							if (listSponsor.get(1).getImgUrl().contains("http")) {
								sponsor2.setImageUrl(listSponsor.get(1)
										.getImgUrl());
							} else {
								sponsor2.setImageUrl(Port.getImg
										+ listSponsor.get(1).getImgUrl());
							}
							if (listSponsor.get(2).getImgUrl().contains("http")) {
								sponsor3.setImageUrl(listSponsor.get(2)
										.getImgUrl());
							} else {
								sponsor3.setImageUrl(Port.getImg
										+ listSponsor.get(2).getImgUrl());
							}
							if (listSponsor.get(3).getImgUrl().contains("http")) {
								sponsor4.setImageUrl(listSponsor.get(3)
										.getImgUrl());
							} else {
								sponsor4.setImageUrl(Port.getImg
										+ listSponsor.get(3).getImgUrl());
							}
							if (listSponsor.get(4).getImgUrl().contains("http")) {
								sponsor5.setImageUrl(listSponsor.get(4)
										.getImgUrl());
							} else {
								sponsor5.setImageUrl(Port.getImg
										+ listSponsor.get(4).getImgUrl());
							}
						} else if (listSponsor.size() >= 6) {
							support.setVisibility(View.VISIBLE);
							sponsor1.setVisibility(View.VISIBLE);
							sponsor2.setVisibility(View.VISIBLE);
							sponsor3.setVisibility(View.VISIBLE);
							sponsor4.setVisibility(View.VISIBLE);
							sponsor5.setVisibility(View.VISIBLE);
							sponsor6.setVisibility(View.VISIBLE);
							if (listSponsor.get(0).getImgUrl().contains("http")) {
								sponsor1.setImageUrl(listSponsor.get(0)
										.getImgUrl());
							} else {
								sponsor1.setImageUrl(Port.getImg
										+ listSponsor.get(0).getImgUrl());
							}
							if (listSponsor.get(1).getImgUrl().contains("http")) {
								sponsor2.setImageUrl(listSponsor.get(1)
										.getImgUrl());
							} else {
								sponsor2.setImageUrl(Port.getImg
										+ listSponsor.get(1).getImgUrl());
							}
							if (listSponsor.get(2).getImgUrl().contains("http")) {
								sponsor3.setImageUrl(listSponsor.get(2)
										.getImgUrl());
							} else {
								sponsor3.setImageUrl(Port.getImg
										+ listSponsor.get(2).getImgUrl());
							}
							if (listSponsor.get(3).getImgUrl().contains("http")) {
								sponsor4.setImageUrl(listSponsor.get(3)
										.getImgUrl());
							} else {
								sponsor4.setImageUrl(Port.getImg
										+ listSponsor.get(3).getImgUrl());
							}
							if (listSponsor.get(4).getImgUrl().contains("http")) {
								sponsor5.setImageUrl(listSponsor.get(4)
										.getImgUrl());
							} else {
								sponsor5.setImageUrl(Port.getImg
										+ listSponsor.get(4).getImgUrl());
							}
							if (listSponsor.get(5).getImgUrl().contains("http")) {
								sponsor6.setImageUrl(listSponsor.get(5)
										.getImgUrl());
							} else {
								sponsor6.setImageUrl(Port.getImg
										+ listSponsor.get(5).getImgUrl());
							}
						} else {
							support.setVisibility(View.GONE);
						}
					}
				}
			}
		};
		// The HTTP call runs on a plain thread to keep it off the UI thread; results reach the
		// views only through SponsorHandler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> params = new HashMap<String, String>();
				// The request is authenticated with the token held by the Applications singleton.
				params.put("token", Applications.getInstance().getToken());
				params.put("org_id", org_id);
				String result = HTTPTools.DatebyparamsPost(params,
						Port.Sponsor);
				// A null result leaves listSponsor unchanged instead of parsing it.
				if (result != null) {
					listSponsor = JsonTools.getlistSponsor(result);
				}
				// Sent whether or not the request succeeded; the handler itself checks listSponsor
				// for null.
				SponsorHandler.sendEmptyMessage(1);
			}
		}).start();

	}
}
