/*
 * Runs the home tab, which holds an ad banner, a grid of up to six recommended clubs, a list of
 * recommended activities and a vertical carousel of new contributions. onCreate opens a waiting
 * dialog, builds the views and posts the club and banner requests. The club request falls back to
 * a search request when the server answers with a non-zero code. onResume starts two background
 * fetches, each reporting back through its own Handler, and a scheduler whose ticks reach the
 * main-thread handler and advance both pagers. The club slot ids and "my" flags written by
 * setDataOrg are what onClick later passes to the club detail screen.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelletia.maomeng.adapter.FoundActiveListAdapter;
import com.pelletia.maomeng.adapter.GuidePageAdapter;
import com.pelletia.maomeng.adapter.ViewPagerAdapterOfMain;
import com.pelletia.maomeng.bean.NewContribution;
import com.pelletia.maomeng.bean.SysAct;
import com.pelletia.maomeng.bean.SysAd;
import com.pelletia.maomeng.bean.SysOrg;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.JsonTools;
import com.pelletia.sswt.ercode.ErcodeScanAc;
import com.pelletia.view.MyPagerAdapter;
import com.pelletia.view.RefreshableView;
import com.pelletia.view.VerticalViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.FinalBitmap;
import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首页
 *
 */
public class TabActivityOfFound extends BaseActivity implements RefreshableView.RefreshListener {
	//判断下拉刷新
	private RefreshableView refreshableView;
	/**
	 * Root views of the banner, the upper club block and the lower club block; initView sets their
	 * heights from the screen width.
	 */
	private FrameLayout framelayout1;
	private LinearLayout upclub;
	private LinearLayout downclub;
	/**
	 * Holds the dialog most recently popped by hideWaiting.
	 */
	ProgressDialog progressDialog;

	private TextView txt_found_active_more;
	private ListView lv_found_active;
	private TextView txt_found_club_more;
	private ImageView imageview1;
	private ImageView imageview2;
	private ImageView imageview3;
	private ImageView imageview4;
	private ImageView imageview5;
	private ImageView imageview6;
	private TextView club_name1;
	private TextView club_name2;
	private TextView club_name3;
	private TextView club_name4;
	private TextView club_name5;
	private TextView club_name6;
	/**
	 * Layout params taken from the three height-scaled containers, changed in place, then applied
	 * back to them.
	 */
	private ViewGroup.LayoutParams lptop;
	private ViewGroup.LayoutParams lp;
	private ViewGroup.LayoutParams lp2;

	private TextView title;
	private ImageView header_rightImg;
	private RelativeLayout rl_found_club_one;
	private RelativeLayout rl_found_club_two;
	private RelativeLayout rl_found_club_three;
	private RelativeLayout rl_found_club_four;
	private RelativeLayout rl_found_club_five;
	private RelativeLayout rl_found_club_six;
	private RelativeLayout rlvertical;
	/**
	 * Slot fields for clubs 1 to 6. Each idN is the club id shown in slot N, and each myN becomes
	 * "my" when the current user owns that club. setDataOrg and the getClub methods write them,
	 * and onClick reads them. An id that is still "" or is "null" is not sent.
	 */
	private String id1 = "";
	private String id2 = "";
	private String id3 = "";
	private String my1 = "";
	private String my2 = "";
	private String my3 = "";
	private String id4 = "";
	private String id5 = "";
	private String id6 = "";
	private String my4 = "";
	private String my5 = "";
	private String my6 = "";
	/**
	 * Image URLs of the current banner ads, one for each entry of nAds. Its size is the modulus
	 * the auto-advance uses.
	 */
	public List<String> images = new ArrayList<>();


	//上下viewpager相关
	private ViewPager viewPager;
	/**
	 * Indicator dots for the banner. initData rebuilds the list with one to five entries, so it
	 * stays null until at least one ad has arrived.
	 */
	private ArrayList<View> dots;
	private View dot_0;
	private View dot_1;
	private View dot_2;
	private View dot_3;
	private View dot_4;
	private ImageView iv;
	private GuidePageAdapter guidePageAdapter;

	private VerticalViewPager mViewPager;
	private List<View> pageViews;
	private ViewPagerAdapterOfMain viewAdapter;

	/**
	 * Advanced by one on each scheduler tick and set to the page the user swipes to, so
	 * auto-advance carries on from the page the user left.
	 */
	private int currentItem1;//当前页面，从0到length-1

	private int currentItem2;//当前页面，从0到length-1

	private FinalBitmap fb;

	private FoundActiveListAdapter foundActiveListAdapter;
	/**
	 * Replaced as a whole by the background thread in RecommendactInfoGet. When a fetch returns
	 * null, the previous list is kept.
	 */
	private List<SysAct> sysactlist=new ArrayList<SysAct>();
	private Handler RecommendactInfoHandler;
	private Handler NewContributionHandler;

	/**
	 * Stays null until a contribution fetch returns a body. The empty-state markers and the
	 * carousel tick both check it for null.
	 */
	private List<NewContribution> listNewContribution = null;

	private List<SysOrg> recommendMyClubs;

	private List<SysAd> nAds;

	private ImageView imgmag;

	private TextView msgnone;//消息为空时

	private SharedPreferences sp;

	private Bitmap top_default_image;//顶部图片

	/**
	 * Appended as a deviceid query parameter when a banner ad of type "url" opens the shop screen.
	 */
	private String deviceId="";


	/**
	 * The waiting dialog is shown before the views are looked up and the club and banner requests
	 * start. getsysOrg closes it when the club request answers. getDeviceId needs the phone state permission.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_found);
		mViewPager = (VerticalViewPager)findViewById(R.id.viewpager);
		mViewPager.setOnClickListener(this);
		sp=getSharedPreferences("school",MODE_PRIVATE);
		setHeaderGone();
		//获取用户deviceid
		TelephonyManager phoneMgr=(TelephonyManager)this.getSystemService(Context.TELEPHONY_SERVICE);
		deviceId= phoneMgr.getDeviceId();

		WindowManager wm =(WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(dm);

		recommendMyClubs = new ArrayList<>();
		nAds = new ArrayList<>();
		fb = FinalBitmap.create(this);
		showWaiting();
		initView();
		getsysOrg();
		getsysAd();
	}


	/**
	 * A new fetch pair and a new scheduler start on every resume, and onPause shuts the scheduler
	 * down. Without that shutdown, each return to the tab would add another 4-second ticker. The
	 * first tick comes 3 seconds after resume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		RecommendactInfoGet();
		NewContributionInfoGet();
		//当Activity显示出来后，每四秒切换一次图片显示
		scheduledExecutor1 = Executors.newSingleThreadScheduledExecutor();
		scheduledExecutor1.scheduleAtFixedRate(new MyPageTask(), 3, 4, TimeUnit.SECONDS);
	}

	/**
	 * Looks up every view, registers this activity as the click listener for the club slots,
	 * links, scan icon and contribution strip, and sizes the three containers from the display
	 * width.
	 */
	private void initView() {
		refreshableView = (RefreshableView) findViewById(R.id.refresh_root);
		refreshableView.setRefreshListener(this);
		title = (TextView) findViewById(R.id.title);
		// The title shows the university name of the user held by the Applications singleton.
		title.setText(Applications.getInstance().getUser_2().getUniversity_name());
		imageview1 = (ImageView) findViewById(R.id.imageview1);
		imageview2 = (ImageView) findViewById(R.id.imageview2);
		imageview3 = (ImageView) findViewById(R.id.imageview3);
		imageview4 = (ImageView) findViewById(R.id.imageview4);
		imageview5 = (ImageView) findViewById(R.id.imageview5);
		imageview6 = (ImageView) findViewById(R.id.imageview6);

		header_rightImg = (ImageView) findViewById(R.id.header_rightImgs);
		header_rightImg.setOnClickListener(this);

		rl_found_club_one = (RelativeLayout) findViewById(R.id.rl_found_club_one);
		rl_found_club_one.setOnClickListener(this);
		rl_found_club_two = (RelativeLayout) findViewById(R.id.rl_found_club_two);
		rl_found_club_two.setOnClickListener(this);
		rl_found_club_three = (RelativeLayout) findViewById(R.id.rl_found_club_three);
		rl_found_club_three.setOnClickListener(this);
		rl_found_club_four = (RelativeLayout) findViewById(R.id.rl_found_club_four);
		rl_found_club_four.setOnClickListener(this);
		rl_found_club_five = (RelativeLayout) findViewById(R.id.rl_found_club_five);
		rl_found_club_five.setOnClickListener(this);
		rl_found_club_six = (RelativeLayout) findViewById(R.id.rl_found_club_six);
		rl_found_club_six.setOnClickListener(this);
		lv_found_active = (ListView) findViewById(R.id.lv_found_active);
		lv_found_active.setFocusable(false);

		txt_found_club_more = (TextView) findViewById(R.id.txt_found_club_more);
		txt_found_club_more.setOnClickListener(this);
		txt_found_active_more = (TextView) findViewById(R.id.txt_found_active_more);
		txt_found_active_more.setOnClickListener(this);

		club_name1 = (TextView) findViewById(R.id.club_name1);
		club_name2 = (TextView) findViewById(R.id.club_name2);
		club_name3 = (TextView) findViewById(R.id.club_name3);
		club_name4 = (TextView) findViewById(R.id.club_name4);
		club_name5 = (TextView) findViewById(R.id.club_name5);
		club_name6 = (TextView) findViewById(R.id.club_name6);

		viewPager = (ViewPager) findViewById(R.id.viewpage);
		dot_0 = findViewById(R.id.dot_00);
		dot_1 = findViewById(R.id.dot_01);
		dot_2 = findViewById(R.id.dot_02);
		dot_3 = findViewById(R.id.dot_03);
		dot_4 = findViewById(R.id.dot_04);

		//按屏幕宽度设置各区域高度
		framelayout1=(FrameLayout) findViewById(R.id.framelayout1);
		upclub=(LinearLayout) findViewById(R.id.upclub);
		downclub=(LinearLayout) findViewById(R.id.downclub);

		Display display= getWindowManager().getDefaultDisplay();
		lptop=framelayout1.getLayoutParams();
		// Integer division runs before the multiply. A 1080-pixel-wide display gives a 540 banner,
		// 120*8 = 960 for upclub and 120*4 = 480 for downclub. A 1000-pixel width gives 500, 111*8
		// = 888 and 111*4 = 444.
		lptop.height=(display.getWidth()/2)*1 ;
		framelayout1.setLayoutParams(lptop);

		lp=upclub.getLayoutParams();
		lp.height=(display.getWidth()/9)*8 ;
		upclub.setLayoutParams(lp);
		lp2=downclub.getLayoutParams();
		lp2.height=(display.getWidth()/9)*4 ;
		downclub.setLayoutParams(lp2);

		rlvertical=(RelativeLayout) findViewById(R.id.rlvertical);
		rlvertical.setOnClickListener(this);
		//判断是否有消息
		imgmag=(ImageView) findViewById(R.id.imgmag);
		msgnone=(TextView) findViewById(R.id.msgnone);
	}

	/**
	 * Posts the token to Port.sysAd. On code 0, each row of list.data becomes one SysAd appended
	 * to nAds, and initData then rebuilds the banner. The list is appended to and not cleared
	 * here, which is why onRefresh clears nAds first. A non-zero code shows the server's msg as a
	 * toast. A network failure changes nothing.
	 */
	private void getsysAd(){
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.sysAd, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				Log.e("t", t.toString() + "");
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					if(code == 0){
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");
						String s;
						for( int i = 0; i< array2.length(); i++){
							s = (String) array2.get(i);
						}
						JSONArray array = obj.getJSONArray("data");
						JSONArray arr;
						for( int i = 0; i< array.length(); i++){
							// Each data row must itself be a JSON array. Every cell is turned into
							// text with toString, so a JSON null arrives as the string "null", and
							// numbers arrive as their decimal text.
							arr = (JSONArray) array.get(i);
							List<String> list1 = new ArrayList<>();
							for (int k = 0; k< arr.length(); k++){
								String cate1 = arr.get(k).toString();
								list1.add(cate1);
							}
							SysAd ad = new SysAd(list1);
							nAds.add(ad);
						}
						initData();
					}else{
						Toast.makeText(TabActivityOfFound.this, json.getString( "msg" ), Toast.LENGTH_SHORT ).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Rebuilds images and pageViews from nAds, with one inflated page per ad. Each page gets a
	 * click handler that routes by ad type. The method then shows and collects the indicator dots,
	 * and installs the banner adapter only when there is at least one ad.
	 */
	private void initData() {
		images.clear();
		for (int i = 0; i< nAds.size(); i++){
			images.add(nAds.get(i).image);
		}
		LayoutInflater inflater = getLayoutInflater();

		pageViews = new ArrayList<>();
		for(int i=0;i<nAds.size();i++){
			pageViews.add(inflater.inflate(R.layout.viewpager_fragment1_item, null));
			iv = (ImageView) pageViews.get(i).findViewById( R.id.iv );
			iv.setScaleType( ImageView.ScaleType.FIT_XY  );
			if(nAds.get( i ) != null && !"".equals( nAds.get( i ) )){
				finalBitmap.display(iv, nAds.get( i ).image);
			}
			// The click listener needs an effectively final copy of the loop index to know which
			// ad it belongs to.
			final int finalI = i;
			iv.setOnClickListener( new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Routes by ad_type. "org" opens the club detail screen with act_id as org_id
					// and an empty "my". "act" opens the activity detail screen. "H5" or "h5"
					// opens the web screen with h5content. "url" with a non-empty url opens the
					// shop screen. Any other type does nothing.
					if(nAds.size() != 0){
						if(nAds.get( finalI ).ad_type.equals( "org" )){
							Intent intent = new Intent();
							intent.setClass( TabActivityOfFound.this, ClubDetailActivity.class );
							intent.putExtra( "org_id", nAds.get( finalI ).act_id );
							intent.putExtra( "my", "");
							startActivity( intent );
						}else if(nAds.get( finalI ).ad_type.equals( "act" )){
							Intent intent = new Intent();

							intent.setClass( TabActivityOfFound.this, FoundActiveDetailActivity.class );
							intent.putExtra( "act_id", nAds.get( finalI ).act_id );
							startActivity( intent );
						}else if(nAds.get( finalI ).ad_type.equals( "H5" ) || nAds.get( finalI ).ad_type.equals( "h5" )){
							Intent intent = new Intent();
							intent = new Intent(TabActivityOfFound.this, WebH5Activity.class);
							intent.putExtra("url", nAds.get( finalI ).h5content);
							intent.putExtra("title", nAds.get(finalI).name);
							startActivity(intent);
						}else if("url".equals( nAds.get( finalI ).ad_type ) && !"".equals( nAds.get( finalI ).url )){
							String url = nAds.get(finalI).url+"?deviceid="+deviceId;
							Intent intent = new Intent();
							intent.setClass(TabActivityOfFound.this, ShopActivity.class);
							intent.putExtra("url",url);
							intent.putExtra("title", nAds.get( finalI ).name);
							startActivity(intent);
						}
					}
				}
			} );
		}
		// Only five dot views exist, so six ads show the same five dots as five. Seven or more ads
		// are capped to case 6 as well. With zero ads no case matches and dots keeps its previous
		// value. Pages past the fifth reuse dots through position % dots.size(), so page 5 lights
		// dot 0.
		switch (Math.min(nAds.size(), 6)){
			case 1:
				dot_0.setVisibility( View.VISIBLE );
				//创建一个点点的集合
				dots = new ArrayList<>();
				//把点点添加到点点的集合
				dots.add(dot_0);
				break;
			case 2:
				dot_0.setVisibility( View.VISIBLE );
				dot_1.setVisibility( View.VISIBLE );
				//创建一个点点的集合
				dots = new ArrayList<>();
				//把点点添加到点点的集合
				dots.add(dot_0);
				dots.add(dot_1);
				break;
			case 3:
				dot_0.setVisibility( View.VISIBLE );
				dot_1.setVisibility( View.VISIBLE );
				dot_2.setVisibility( View.VISIBLE );
				//创建一个点点的集合
				dots = new ArrayList<>();
				//把点点添加到点点的集合
				dots.add(dot_0);
				dots.add(dot_1);
				dots.add(dot_2);
				break;
			case 4:
				dot_0.setVisibility( View.VISIBLE );
				dot_1.setVisibility( View.VISIBLE );
				dot_2.setVisibility( View.VISIBLE );
				dot_3.setVisibility( View.VISIBLE );
				//创建一个点点的集合
				dots = new ArrayList<>();
				//把点点添加到点点的集合
				dots.add(dot_0);
				dots.add(dot_1);
				dots.add(dot_2);
				dots.add(dot_3);
				break;
			case 5:
				dot_0.setVisibility( View.VISIBLE );
				dot_1.setVisibility( View.VISIBLE );
				dot_2.setVisibility( View.VISIBLE );
				dot_3.setVisibility( View.VISIBLE );
				dot_4.setVisibility( View.VISIBLE );
				//创建一个点点的集合
				dots = new ArrayList<>();
				//把点点添加到点点的集合
				dots.add(dot_0);
				dots.add(dot_1);
				dots.add(dot_2);
				dots.add(dot_3);
				dots.add(dot_4);
				break;
			case 6:
				dot_0.setVisibility( View.VISIBLE );
				dot_1.setVisibility( View.VISIBLE );
				dot_2.setVisibility( View.VISIBLE );
				dot_3.setVisibility( View.VISIBLE );
				dot_4.setVisibility( View.VISIBLE );
				//创建一个点点的集合
				dots = new ArrayList<>();
				//把点点添加到点点的集合
				dots.add(dot_0);
				dots.add(dot_1);
				dots.add(dot_2);
				dots.add(dot_3);
				dots.add(dot_4);
				break;
		}
		//为广告视图容器初始化
		if(nAds.size() > 0){
			guidePageAdapter = new GuidePageAdapter( this, pageViews );
			viewPager.setAdapter( guidePageAdapter );
			viewPager.setOnPageChangeListener( new MyOnPageChangeListener1() );
		}
	}

	/**
	 * Clears nAds so the new banner response replaces the ads instead of adding to them, then
	 * re-requests banner, clubs and contributions. Recommended activities are not re-fetched here.
	 * The refresh header closes after a fixed 2 seconds, whether or not the responses have
	 * arrived.
	 */
	@Override
	public void onRefresh(RefreshableView view) {
		nAds.clear();
		getsysAd();
		getsysOrg();
		NewContributionInfoGet();
		handlerRefresh.sendEmptyMessageDelayed(1,2000);
	}
	/**
	 * Any message ends the pull-to-refresh state. onRefresh sends it with a 2-second delay.
	 */
	Handler handlerRefresh=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			refreshableView.finishRefresh();
		}
	};

	/**
	 * A single handler for every view registered with this listener. Each branch starts a screen.
	 * A club slot whose id is still "" or is "null" still opens the club detail screen, but
	 * without org_id or my extras.
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
			case R.id.msg:
				intent.setClass(this, FoundMyMessageActivity.class);
				startActivity(intent);
				break;
			case R.id.txt_found_active_more:
				intent.setClass(this, FoundActiveListActivity.class);
				startActivity(intent);
				break;
			case R.id.txt_found_club_more:
				intent.setClass(this, FoundClubListActivityNew.class);
				startActivity(intent);
				break;
			case R.id.header_rightImgs:
				Intent intent1=new Intent(this, ErcodeScanAc.class);
				startActivity(intent1);
				break;

			case R.id.rl_found_club_one:
				intent.setClass(this, ClubDetailActivity.class);
				if (!id1.equals("") && !id1.equals("null")) {
					intent.putExtra("org_id", id1);
					intent.putExtra("my", my1);
				}
				startActivity(intent);
				break;
			case R.id.rl_found_club_two:
				intent.setClass(this, ClubDetailActivity.class);
				if (!id2.equals("") && !id2.equals("null")) {
					intent.putExtra("org_id", id2);
					intent.putExtra("my", my2);
				}
				startActivity(intent);
				break;
			case R.id.rl_found_club_three:

				intent.setClass(this, ClubDetailActivity.class);
				if (!id3.equals("") && !id3.equals("null")) {
					intent.putExtra("org_id", id3);
					intent.putExtra("my", my3);
				}
				startActivity(intent);
				break;
			case R.id.rl_found_club_four:
				intent.setClass(this, ClubDetailActivity.class);
				if (!id4.equals("") && !id4.equals("null")) {
					intent.putExtra("org_id", id4);
					intent.putExtra("my", my4);
				}
				startActivity(intent);
				break;
			case R.id.rl_found_club_five:
				intent.setClass(this, ClubDetailActivity.class);
				if (!id5.equals("") && !id5.equals("null")) {
					intent.putExtra("org_id", id5);
					intent.putExtra("my", my5);
				}
				startActivity(intent);
				break;
			case R.id.rl_found_club_six:
				intent.setClass(this, ClubDetailActivity.class);
				if (!id6.equals("") && !id6.equals("null")) {
					intent.putExtra("org_id", id6);
					intent.putExtra("my", my6);
				}
				startActivity(intent);
				break;
			case R.id.rlvertical:
				Intent intent3 = new Intent(this, DonatetongzhiActivity.class);
				startActivity(intent3);
				break;
			default:
				break;

		}
	}

	/**
	 * Posts the token to Port.sysOrg. On code 0, the rows of list.data replace recommendMyClubs
	 * and setDataOrg fills the grid. On any other code, getsysOrg2 tries the search endpoint
	 * instead.
	 */
	private void getsysOrg() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		FinalHttp fh = new FinalHttp();
		fh.post(Port.sysOrg, params, new AjaxCallBack<Object>() {
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				hideWaiting();
			}

			@Override
			public void onSuccess(Object t) {
				super.onSuccess(t);
				try {
					JSONObject json = new JSONObject(t.toString());
					int code = json.getInt("code");
					// The waiting dialog opened in onCreate is closed here, on a code 0 or a
					// non-zero answer, and on a failure of the club request.
					if (code == 0) {
						hideWaiting();
						JSONObject obj = json.getJSONObject("list");
						JSONArray array = obj.getJSONArray("data");
						JSONArray arr;
						recommendMyClubs.clear();
						for (int i = 0; i < array.length(); i++) {
							arr = (JSONArray) array.get(i);
							List<String> list1 = new ArrayList<>();
							for (int k = 0; k < arr.length(); k++) {
								String cate1 = arr.get(k).toString();
								list1.add(cate1);
							}
							SysOrg ada = new SysOrg(list1);
							recommendMyClubs.add(ada);
						}
						setDataOrg();
					} else {
						hideWaiting();
						getsysOrg2();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Fallback club source: posts the token with page "1" and pages "10" to Port.Search. The clubs
	 * are read from list.data[0][1].list.data, and the rows feed setDataOrg in the same way as in
	 * getsysOrg. A non-zero code shows msg as a toast, and a network failure does nothing.
	 */
	private void getsysOrg2() {
		AjaxParams params = new AjaxParams();
		params.put("token", Applications.getInstance().getToken());
		params.put("page", "1");
		params.put("pages", "10");
		FinalHttp fh = new FinalHttp();
		fh.post(Port.Search, params, new AjaxCallBack<Object>() {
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
					if (code == 0) {
						JSONObject obj = json.getJSONObject("list");
						JSONArray array2 = obj.getJSONArray("header");
						String s;
						for( int i = 0; i< array2.length(); i++){
							s = (String) array2.get(i);
						}
						JSONArray array = obj.getJSONArray("data");
						// Here the clubs sit nested in the first data row. Its second item holds
						// its own list.data rows, and each row is stringified as in getsysOrg. The
						// rows replace the contents of recommendMyClubs.
						JSONArray array3 = array.getJSONArray(0);
						JSONObject jsonObject = array3.getJSONObject(1);
						JSONObject jsonObject2 =  jsonObject.getJSONObject("list");
						JSONArray array1 = jsonObject2.getJSONArray("data");
						JSONArray arr;

						recommendMyClubs.clear();
						for (int i = 0; i < array1.length(); i++) {
							arr = (JSONArray) array1.get(i);
							List<String> list1 = new ArrayList<>();
							for (int k = 0; k < arr.length(); k++) {
								String cate1 = arr.get(k).toString();
								list1.add(cate1);
							}
							SysOrg ada = new SysOrg(list1);
							recommendMyClubs.add(ada);
						}
						setDataOrg();
					} else {
						Toast.makeText(TabActivityOfFound.this, json.getString("msg"), Toast.LENGTH_SHORT).show();
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 获取为你推荐l列表
	 **/
	public void RecommendactInfoGet() {
		// Each call creates a new Handler bound to the calling thread's looper, the main thread
		// when called from onResume. The worker thread's message is therefore handled where views
		// may be changed. Message 1 is always sent, even when the GET returned null, so the
		// adapter is rebuilt with whatever list is current.
		RecommendactInfoHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					if (sysactlist != null) {
						foundActiveListAdapter = new FoundActiveListAdapter(
								sysactlist, TabActivityOfFound.this);
						lv_found_active.setAdapter(foundActiveListAdapter);
						lv_found_active
								.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(AdapterView<?> arg0,
											View arg1, int arg2, long arg3) {
										Intent intent = new Intent(
												TabActivityOfFound.this,
												FoundActiveDetailActivity.class);
										// arg2 is the clicked row position, which indexes
										// sysactlist directly because the adapter was built from
										// that same list.
										intent.putExtra("act_id",
												sysactlist.get(arg2).getId());
										startActivity(intent);
									}
								});
					}

				}

			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = HTTPTools.DatebyparamsGet(Port.sysAct+"?token="
						+ Applications.getInstance().getToken());
				if (result!=null) {
					sysactlist = JsonTools.getRecommendactInfo(result);
				}
				RecommendactInfoHandler.sendEmptyMessage(1);
			}
		}).start();
	}

	/**
	 * 获取最新投稿列表
	 **/
	public void NewContributionInfoGet() {
		// Same thread-and-handler pattern as RecommendactInfoGet, but the request is a POST with
		// the token as a form parameter. A null list, or a list of size 0, shows the empty-message
		// image and text. Otherwise the markers are hidden, and the vertical pager gets a new
		// adapter and page listener.
		NewContributionHandler = new Handler() {
			public void handleMessage(Message msg) {
				if (msg.what == 1) {
					if (listNewContribution!=null) {
						if (listNewContribution.size()==0) {
							imgmag.setVisibility(View.VISIBLE);
							msgnone.setVisibility(View.VISIBLE);
						}else {
							imgmag.setVisibility(View.GONE);
							msgnone.setVisibility(View.GONE);
						}
						mViewPager.setAdapter(new MyPagerAdapter(TabActivityOfFound.this,listNewContribution));
						mViewPager.setOnPageChangeListener(new MyOnPageChangeListener2());
					}else {
						imgmag.setVisibility(View.VISIBLE);
						msgnone.setVisibility(View.VISIBLE);
					}

				}
			}
		};
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, String> param = new HashMap<String, String>();
				param.put("token", Applications.getInstance().getToken());
				String result = HTTPTools.DatebyparamsPost(param,
						Port.newContribution);
				if (result!=null) {
					Log.e( "result", result );
					listNewContribution = JsonTools.getNewContribution(result);
				}
				NewContributionHandler.sendEmptyMessage(1);
			}
		}).start();
	}

	/**
	 * 上下viewpager切换
	 */
	private class MyOnPageChangeListener2 implements VerticalViewPager.OnPageChangeListener {
		/**
		 * Records the selected contribution page. The auto-advance in handler reads
		 * mViewPager.getCurrentItem() instead, so swiping and ticking stay in step through the
		 * pager itself.
		 */
		@Override
		public void onPageSelected(int position) {
			//更新当前页面索引
			currentItem2 = position;
			oldPosition2=position;
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
	}

	/**
	 * viewpager切换
	 */
	private class MyOnPageChangeListener1 implements ViewPager.OnPageChangeListener {
		/**
		 * Moves the focused dot from the previous page to the new one, both reduced modulo the dot
		 * count. With three dots, moving from page 2 to page 0 focuses dot 0 and resets dot 2.
		 * oldPosition1 starts at 0, so the first selection resets dot 0.
		 */
		@Override
		public void onPageSelected(int position) {
			//更新当前页面索引
			currentItem1 = position;
			//更改当前Dot的状态
			dots.get(position%dots.size()).setBackgroundResource(R.drawable.dot_focused);
			//将上一个点至为另一个状态
			dots.get(oldPosition1%dots.size()).setBackgroundResource(R.drawable.dot_normal);
			//更新其它变量
			currentItem1 = position;
			oldPosition1=position;
		}
		@Override
		public void onPageScrollStateChanged(int arg0) {

		}
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}
	}
	private int oldPosition1 = 0;//前一个页面的索引
	private int oldPosition2 = 0;//前一个页面的索引
	/**
	 * 执行轮播图切换任务,上下
	 */
	private class MyPageTask implements Runnable {
		/**
		 * Runs on the scheduler thread and only posts message 0. All view changes then happen in
		 * handler on the main thread.
		 */
		public void run() {
			handler.sendEmptyMessage(0);
		}
	}
	/**
	 * Created in onResume and shut down in onPause, so at most one ticker runs while the tab is in
	 * the foreground.
	 */
	private ScheduledExecutorService scheduledExecutor1;

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Closes the top dialog on the stack before opening a new one, so repeated calls do not pile
	 * up visible dialogs. Nothing is shown once the activity is finishing.
	 */
	protected void showWaiting() {
		hideWaiting();
		if (!this.isFinishing()) {
			ProgressDialog pd = ProgressDialog.show(this, "", "");
			this.getLayoutInflater().inflate(R.layout.progress_layout,
					null);
			pd.setContentView(R.layout.progress_layout);
			stackProgressDialogs.push(pd);
		}
	}

	/**
	 * Each showWaiting pushes one dialog, and each hideWaiting pops and closes one.
	 */
	Stack<ProgressDialog> stackProgressDialogs = new Stack<ProgressDialog>();

	/**
	 * Returns at once on an empty stack, so the extra calls from getsysOrg's branches are
	 * harmless. Exceptions thrown while dismissing are swallowed.
	 */
	protected void hideWaiting() {
		if (stackProgressDialogs.size() == 0) {
			return;
		}
		try {
			progressDialog = stackProgressDialogs.pop();
			if (progressDialog != null) {
				progressDialog.dismiss();
				progressDialog.cancel();
			}
		} catch (Exception e) {
		}
	}


	/**
	 * On each tick the banner moves to currentItem1 modulo the image count: with 3 images,
	 * currentItem1 going 1, 2, 3 shows pages 1, 2, 0. The carousel moves one page forward modulo
	 * its size. When it wraps to page 0, a fresh adapter is set first, for example with 4
	 * contributions moving from page 3.
	 */
	private Handler handler = new Handler() {
		@SuppressLint("HandlerLeak")
		public void handleMessage(Message msg) {
			if (msg.what == 0) {
				currentItem1++;
				if(images.size() >0){
					viewPager.setCurrentItem( currentItem1%images.size() );
				}
				if(listNewContribution != null){
					int count = listNewContribution.size();
					if(count > 0){
						int index=mViewPager.getCurrentItem();
						index++;
						index %= count;
						if(index == 0){
							mViewPager.setAdapter(new MyPagerAdapter(TabActivityOfFound.this, listNewContribution));
						}
						mViewPager.setCurrentItem(index, true);
					}
				}
			}
		}
	};

	/**
	 * Fills the club grid from recommendMyClubs by count. Sizes 1 and 2 are handled inline, 3 to 5
	 * go to the matching getClub method, and 6 or more use getClub6 with only the first six. An
	 * empty list leaves the grid and slot fields as they were. The slots without a club are made
	 * non-clickable for sizes 1 to 5.
	 */
	private void setDataOrg() {
		switch (recommendMyClubs.size()) {
			case 0:
				break;
			case 1:
				club_name1.setText(recommendMyClubs.get(0).name);
				id1 = recommendMyClubs.get(0).id;
				// Pictures that are empty or "null" are skipped. A value containing "http" is used
				// as it is. Anything else is appended to Port.getImg, so "a/b.jpg" becomes
				// Port.getImg + "a/b.jpg".
				if(!recommendMyClubs.get(0).background_pic.equals("")&&!recommendMyClubs.get(0).background_pic.equals("null")){
					if(recommendMyClubs.get(0).background_pic.contains("http")){
						fb.display(imageview1, recommendMyClubs.get(0).background_pic);
					}else{
						fb.display(imageview1, Port.getImg+recommendMyClubs.get(0).background_pic);
					}
				}

				// The slot's "my" flag is set when the club owner equals the logged-in user id.
				// This code only ever sets it to "my" and never clears it.
				if (recommendMyClubs.get(0).owner.equals(Applications.getInstance().getId())) {
					my1 = "my";
				}
				rl_found_club_one.setClickable(true);
				rl_found_club_two.setClickable(false);
				rl_found_club_three.setClickable(false);
				rl_found_club_four.setClickable(false);
				rl_found_club_five.setClickable(false);
				rl_found_club_six.setClickable(false);
				break;
			case 2:
				club_name1.setText(recommendMyClubs.get(0).name);
				id1 = recommendMyClubs.get(0).id;
				if(!recommendMyClubs.get(0).background_pic.equals("")&&!recommendMyClubs.get(0).background_pic.equals("null")){
					if(recommendMyClubs.get(0).background_pic.contains("http")){
						fb.display(imageview1, recommendMyClubs.get(0).background_pic);
					}else{
						fb.display(imageview1, Port.getImg+recommendMyClubs.get(0).background_pic);
					}
				}
				if (recommendMyClubs.get(0).owner.equals(Applications.getInstance().getId())) {
					my1 = "my";
				}

				club_name2.setText(recommendMyClubs.get(1).name);
				id2 = recommendMyClubs.get(1).id;
				if(!recommendMyClubs.get(1).background_pic.equals("")&&!recommendMyClubs.get(1).background_pic.equals("null")){
					if(recommendMyClubs.get(1).background_pic.contains("http")){
						fb.display(imageview2, recommendMyClubs.get(1).background_pic);
					}else{
						fb.display(imageview2, Port.getImg+recommendMyClubs.get(1).background_pic);
					}
				}
				if (recommendMyClubs.get(1).owner.equals(Applications.getInstance().getId())) {
					my2 = "my";
				}

				rl_found_club_one.setClickable(true);
				rl_found_club_two.setClickable(true);
				rl_found_club_three.setClickable(false);
				rl_found_club_four.setClickable(false);
				rl_found_club_five.setClickable(false);
				rl_found_club_six.setClickable(false);
				break;
			case 3:
				getClub3();
				break;
			case 4:
				getClub4();
				break;
			case 5:
				getClub5();
				break;
			case 6:
				getClub6();
				break;
			default:
				getClub6();
				break;
		}
	}

	/**
	 * Fills all six slots from the first six clubs, using the same picture and owner rules as
	 * setDataOrg. It changes no clickable flags. The slots keep their current state, which
	 * setOnClickListener in initView made clickable unless an earlier, smaller result turned some
	 * off.
	 */
	private void getClub6() {
		club_name1.setText(recommendMyClubs.get(0).name);
		id1 = recommendMyClubs.get(0).id;
		if(!recommendMyClubs.get(0).background_pic.equals("")&&!recommendMyClubs.get(0).background_pic.equals("null")){
			if(recommendMyClubs.get(0).background_pic.contains("http")){
				fb.display(imageview1, recommendMyClubs.get(0).background_pic);
			}else{
				fb.display(imageview1, Port.getImg+recommendMyClubs.get(0).background_pic);
			}
		}
		if (recommendMyClubs.get(0).owner.equals(Applications.getInstance().getId())) {
			my1 = "my";
		}

		club_name2.setText(recommendMyClubs.get(1).name);
		id2 = recommendMyClubs.get(1).id;
		if(!recommendMyClubs.get(1).background_pic.equals("")&&!recommendMyClubs.get(1).background_pic.equals("null")){
			if(recommendMyClubs.get(1).background_pic.contains("http")){
				fb.display(imageview2, recommendMyClubs.get(1).background_pic);
			}else{
				fb.display(imageview2, Port.getImg+recommendMyClubs.get(1).background_pic);
			}
		}
		if (recommendMyClubs.get(1).owner.equals(Applications.getInstance().getId())) {
			my2 = "my";
		}

		club_name3.setText(recommendMyClubs.get(2).name);
		id3 = recommendMyClubs.get(2).id;
		if(!recommendMyClubs.get(2).background_pic.equals("")&&!recommendMyClubs.get(2).background_pic.equals("null")){
			if(recommendMyClubs.get(2).background_pic.contains("http")){
				fb.display(imageview3, recommendMyClubs.get(2).background_pic);
			}else{
				fb.display(imageview3, Port.getImg+recommendMyClubs.get(2).background_pic);
			}
		}
		if (recommendMyClubs.get(2).owner.equals(Applications.getInstance().getId())) {
			my3 = "my";
		}

		club_name4.setText(recommendMyClubs.get(3).name);
		id4 = recommendMyClubs.get(3).id;
		if(!recommendMyClubs.get(3).background_pic.equals("")&&!recommendMyClubs.get(3).background_pic.equals("null")){
			if(recommendMyClubs.get(3).background_pic.contains("http")){
				fb.display(imageview4, recommendMyClubs.get(3).background_pic);
			}else{
				fb.display(imageview4, Port.getImg+recommendMyClubs.get(3).background_pic);
			}
		}
		if (recommendMyClubs.get(3).owner.equals(Applications.getInstance().getId())) {
			my4 = "my";
		}

		club_name5.setText(recommendMyClubs.get(4).name);
		id5 = recommendMyClubs.get(4).id;
		if(!recommendMyClubs.get(4).background_pic.equals("")&&!recommendMyClubs.get(4).background_pic.equals("null")){
			if(recommendMyClubs.get(4).background_pic.contains("http")){
				fb.display(imageview5, recommendMyClubs.get(4).background_pic);
			}else{
				fb.display(imageview5, Port.getImg+recommendMyClubs.get(4).background_pic);
			}
		}
		if (recommendMyClubs.get(4).owner.equals(Applications.getInstance().getId())) {
			my5 = "my";
		}

		club_name6.setText(recommendMyClubs.get(5).name);
		id6 = recommendMyClubs.get(5).id;
		if(!recommendMyClubs.get(5).background_pic.equals("")&&!recommendMyClubs.get(5).background_pic.equals("null")){
			if(recommendMyClubs.get(5).background_pic.contains("http")){
				fb.display(imageview6, recommendMyClubs.get(5).background_pic);
			}else{
				fb.display(imageview6, Port.getImg+recommendMyClubs.get(5).background_pic);
			}
		}
		if (recommendMyClubs.get(5).owner.equals(Applications.getInstance().getId())) {
			my6 = "my";
		}
	}

	/**
	 * Fills slots 1 to 5 from the first five clubs, then leaves only those five clickable.
	 */
	private void getClub5() {
		club_name1.setText(recommendMyClubs.get(0).name);
		id1 = recommendMyClubs.get(0).id;
		if(!recommendMyClubs.get(0).background_pic.equals("")&&!recommendMyClubs.get(0).background_pic.equals("null")){
			if(recommendMyClubs.get(0).background_pic.contains("http")){
				fb.display(imageview1, recommendMyClubs.get(0).background_pic);
			}else{
				fb.display(imageview1, Port.getImg+recommendMyClubs.get(0).background_pic);
			}
		}
		if (recommendMyClubs.get(0).owner.equals(Applications.getInstance().getId())) {
			my1 = "my";
		}

		club_name2.setText(recommendMyClubs.get(1).name);
		id2 = recommendMyClubs.get(1).id;
		if(!recommendMyClubs.get(1).background_pic.equals("")&&!recommendMyClubs.get(1).background_pic.equals("null")){
			if(recommendMyClubs.get(1).background_pic.contains("http")){
				fb.display(imageview2, recommendMyClubs.get(1).background_pic);
			}else{
				fb.display(imageview2, Port.getImg+recommendMyClubs.get(1).background_pic);
			}
		}
		if (recommendMyClubs.get(1).owner.equals(Applications.getInstance().getId())) {
			my2 = "my";
		}

		club_name3.setText(recommendMyClubs.get(2).name);
		id3 = recommendMyClubs.get(2).id;
		if(!recommendMyClubs.get(2).background_pic.equals("")&&!recommendMyClubs.get(2).background_pic.equals("null")){
			if(recommendMyClubs.get(2).background_pic.contains("http")){
				fb.display(imageview3, recommendMyClubs.get(2).background_pic);
			}else{
				fb.display(imageview3, Port.getImg+recommendMyClubs.get(2).background_pic);
			}
		}
		if (recommendMyClubs.get(2).owner.equals(Applications.getInstance().getId())) {
			my3 = "my";
		}

		club_name4.setText(recommendMyClubs.get(3).name);
		id4 = recommendMyClubs.get(3).id;
		if(!recommendMyClubs.get(3).background_pic.equals("")&&!recommendMyClubs.get(3).background_pic.equals("null")){
			if(recommendMyClubs.get(3).background_pic.contains("http")){
				fb.display(imageview4, recommendMyClubs.get(3).background_pic);
			}else{
				fb.display(imageview4, Port.getImg+recommendMyClubs.get(3).background_pic);
			}
		}
		if (recommendMyClubs.get(3).owner.equals(Applications.getInstance().getId())) {
			my4 = "my";
		}

		club_name5.setText(recommendMyClubs.get(4).name);
		id5 = recommendMyClubs.get(4).id;
		if(!recommendMyClubs.get(4).background_pic.equals("")&&!recommendMyClubs.get(4).background_pic.equals("null")){
			if(recommendMyClubs.get(4).background_pic.contains("http")){
				fb.display(imageview5, recommendMyClubs.get(4).background_pic);
			}else{
				fb.display(imageview5, Port.getImg+recommendMyClubs.get(4).background_pic);
			}
		}
		if (recommendMyClubs.get(4).owner.equals(Applications.getInstance().getId())) {
			my5 = "my";
		}

		rl_found_club_one.setClickable(true);
		rl_found_club_two.setClickable(true);
		rl_found_club_three.setClickable(true);
		rl_found_club_four.setClickable(true);
		rl_found_club_five.setClickable(true);
		rl_found_club_six.setClickable(false);

	}

	/**
	 * Fills slots 1 to 4 from the first four clubs and disables clicks on slots 5 and 6.
	 */
	private void getClub4() {
		club_name1.setText(recommendMyClubs.get(0).name);
		id1 = recommendMyClubs.get(0).id;
		if(!recommendMyClubs.get(0).background_pic.equals("")&&!recommendMyClubs.get(0).background_pic.equals("null")){
			if(recommendMyClubs.get(0).background_pic.contains("http")){
				fb.display(imageview1, recommendMyClubs.get(0).background_pic);
			}else{
				fb.display(imageview1, Port.getImg+recommendMyClubs.get(0).background_pic);
			}
		}
		if (recommendMyClubs.get(0).owner.equals(Applications.getInstance().getId())) {
			my1 = "my";
		}

		club_name2.setText(recommendMyClubs.get(1).name);
		id2 = recommendMyClubs.get(1).id;
		if(!recommendMyClubs.get(1).background_pic.equals("")&&!recommendMyClubs.get(1).background_pic.equals("null")){
			if(recommendMyClubs.get(1).background_pic.contains("http")){
				fb.display(imageview2, recommendMyClubs.get(1).background_pic);
			}else{
				fb.display(imageview2, Port.getImg+recommendMyClubs.get(1).background_pic);
			}
		}
		if (recommendMyClubs.get(1).owner.equals(Applications.getInstance().getId())) {
			my2 = "my";
		}

		club_name3.setText(recommendMyClubs.get(2).name);
		id3 = recommendMyClubs.get(2).id;
		if(!recommendMyClubs.get(2).background_pic.equals("")&&!recommendMyClubs.get(2).background_pic.equals("null")){
			if(recommendMyClubs.get(2).background_pic.contains("http")){
				fb.display(imageview3, recommendMyClubs.get(2).background_pic);
			}else{
				fb.display(imageview3, Port.getImg+recommendMyClubs.get(2).background_pic);
			}
		}
		if (recommendMyClubs.get(2).owner.equals(Applications.getInstance().getId())) {
			my3 = "my";
		}

		club_name4.setText(recommendMyClubs.get(3).name);
		id4 = recommendMyClubs.get(3).id;
		if(!recommendMyClubs.get(3).background_pic.equals("")&&!recommendMyClubs.get(3).background_pic.equals("null")){
			if(recommendMyClubs.get(3).background_pic.contains("http")){
				fb.display(imageview4, recommendMyClubs.get(3).background_pic);
			}else{
				fb.display(imageview4, Port.getImg+recommendMyClubs.get(3).background_pic);
			}
		}
		if (recommendMyClubs.get(3).owner.equals(Applications.getInstance().getId())) {
			my4 = "my";
		}

		rl_found_club_one.setClickable(true);
		rl_found_club_two.setClickable(true);
		rl_found_club_three.setClickable(true);
		rl_found_club_four.setClickable(true);
		rl_found_club_five.setClickable(false);
		rl_found_club_six.setClickable(false);
	}

	/**
	 * Fills slots 1 to 3 from the first three clubs and disables clicks on slots 4 to 6.
	 */
	private void getClub3() {
		club_name1.setText(recommendMyClubs.get(0).name);
		id1 = recommendMyClubs.get(0).id;
		if(!recommendMyClubs.get(0).background_pic.equals("")&&!recommendMyClubs.get(0).background_pic.equals("null")){
			if(recommendMyClubs.get(0).background_pic.contains("http")){
				fb.display(imageview1, recommendMyClubs.get(0).background_pic);
			}else{
				fb.display(imageview1, Port.getImg+recommendMyClubs.get(0).background_pic);
			}
		}
		if (recommendMyClubs.get(0).owner.equals(Applications.getInstance().getId())) {
			my1 = "my";
		}

		club_name2.setText(recommendMyClubs.get(1).name);
		id2 = recommendMyClubs.get(1).id;
		if(!recommendMyClubs.get(1).background_pic.equals("")&&!recommendMyClubs.get(1).background_pic.equals("null")){
			if(recommendMyClubs.get(1).background_pic.contains("http")){
				fb.display(imageview2, recommendMyClubs.get(1).background_pic);
			}else{
				fb.display(imageview2, Port.getImg+recommendMyClubs.get(1).background_pic);
			}
		}
		if (recommendMyClubs.get(1).owner.equals(Applications.getInstance().getId())) {
			my2 = "my";
		}

		club_name3.setText(recommendMyClubs.get(2).name);
		id3 = recommendMyClubs.get(2).id;
		if(!recommendMyClubs.get(2).background_pic.equals("")&&!recommendMyClubs.get(2).background_pic.equals("null")){
			if(recommendMyClubs.get(2).background_pic.contains("http")){
				fb.display(imageview3, recommendMyClubs.get(2).background_pic);
			}else{
				fb.display(imageview3, Port.getImg+recommendMyClubs.get(2).background_pic);
			}
		}
		if (recommendMyClubs.get(2).owner.equals(Applications.getInstance().getId())) {
			my3 = "my";
		}

		//显示前三个
		rl_found_club_one.setClickable(true);
		rl_found_club_two.setClickable(true);
		rl_found_club_three.setClickable(true);
		rl_found_club_four.setClickable(false);
		rl_found_club_five.setClickable(false);
		rl_found_club_six.setClickable(false);
	}

	/**
	 * Shutting down stops further ticks from being scheduled. onResume builds a new executor,
	 * because a shut-down one cannot be restarted.
	 */
	@Override
	public void onPause() {
		super.onPause();
		scheduledExecutor1.shutdown();
	}
}
