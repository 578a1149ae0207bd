/*
 * Shows one club's detail page: a header with the club's profile, a rotating strip of recent
 * contributions, and a paged list of posts, plus buttons to join, sign in, chat, donate and open
 * related screens. initData calls five fetch methods. Each one starts a background thread that
 * stores its parsed result in a field and then posts to its own Handler, whose handleMessage runs
 * on the main thread and copies that field into the views. Every request carries the "org_id"
 * extra and the token from Applications. clubDetail stays null until the details request succeeds,
 * so many click cases check it first. Screens started for a result report back through their
 * result code, which onActivityResult maps to the requests to repeat.
 */
package com.pelletia.maomeng;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.LogUtil;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationMemberCountCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avoscloud.chat.service.CacheService;
import com.avoscloud.chat.service.chat.ConvManager;
import com.avoscloud.chat.ui.activity.ChatActivity;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelletia.maomeng.adapter.ClubCheckDynamicAdapter;
import com.pelletia.maomeng.adapter.ClubDetailUrlAdapter;
import com.pelletia.maomeng.bean.ClubCheckDynamic;
import com.pelletia.maomeng.bean.ClubDetail;
import com.pelletia.maomeng.bean.ClubDetailUrl;
import com.pelletia.maomeng.bean.NewOrgContribution;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.myview.DialogDownLoad1;
import com.pelletia.maomeng.myview.GifView;
import com.pelletia.maomeng.myview.XListView;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.ImagerLoaderUtil;
import com.pelletia.maomeng.util.JsonTools;
import com.pelletia.maomeng.util.MaoChaoDownLoadService;
import com.pelletia.view.MyPagerAdapterClubDetail;
import com.pelletia.view.VerticalViewPager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.tsz.afinal.FinalBitmap;

/**
 * Acts as the click listener for every header and function-bar control and as the XListView's
 * refresh and load-more listener; onRefresh and onLoadMore drive the paging state kept in page and
 * countpage.
 */
public class ClubDetailActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener { 

	private LayoutInflater inflater; 
	private ListView clubdetailurl;
	private ImageButton imgback;
	private ImageView erweima;
	private XListView lvdynamic;
	private TextView club_name,introduce,university,gold_coin,fanscount,allcount,recent_activit_title;
	private ImageView avatar;
	private ImageView background_pic;
	private RelativeLayout rtop;
	private RelativeLayout all;
	private RelativeLayout relaimgback;
	private ImageView joinclub,expand,huodongjiantou;
	/**
	 * Layout params of the rtop banner, resized in initView to half the screen width.
	 */
	ViewGroup.LayoutParams lptop;
	private RelativeLayout member;
	private ClubDetail clubDetail = null;
	/** Whether the user is in the club shown last (1 = joined); the club's post screens read it. */
	public static int is_join;
	/**
	 * Title of the latest event as parsed by GetNewAct; null until a response arrives, and an
	 * empty string means there is none.
	 */
	private String newact;
	/**
	 * Link entries for the header's clubdetailurl list; each details response replaces the whole
	 * list, and the item click listener reads it by position.
	 */
	private List<ClubDetailUrl> clubUrl = new  ArrayList<ClubDetailUrl>();
	/**
	 * Holds only the posts from the latest DynamicInfoGet page; nowdynamiclist accumulates all
	 * loaded pages and is what the list shows and what item clicks index into, while dynamiclist2
	 * holds the page fetched by DynamicInfoGet2.
	 */
	private List<ClubCheckDynamic> dynamiclist = new  ArrayList<ClubCheckDynamic>();
	private List<ClubCheckDynamic> nowdynamiclist = new  ArrayList<ClubCheckDynamic>();
	private List<ClubCheckDynamic> dynamiclist2 = new  ArrayList<ClubCheckDynamic>();
	private ClubDetailUrlAdapter ClubDetailUrlAdapter;
	private ClubCheckDynamicAdapter ClubCheckDynamicAdapter;
	private ImageView xiedongtai;
	private Dialog downloadDialog;
	private RelativeLayout reldongtai,eventinform;
	private RelativeLayout relhuodong;
	private RelativeLayout relliaotian;
	private RelativeLayout relshezhi;
	private RelativeLayout relapplytuanzhang;
	private TextView donatenone,donate;
	private LinearLayout function,items;
	/**
	 * Parsed reply of both the join and the sign-in request: index 0 is compared with "0" as the
	 * success code and index 1 is shown as the sign-in message; it starts as two nulls and keeps
	 * whatever the last parsed reply left.
	 */
	String[] returnmsg = new String[2]; 
	private TextView income_and_expense,contributionlist;
	String time = "未记录";
	/**
	 * Current posts page, starting at 1; onLoadMore raises it before the fetch and DynamicInfoGet
	 * lowers it again if that fetch returns nothing.
	 */
	private int page = 1;
    /**
     * Total page count as a string from the last posts response; an empty value is treated as "0",
     * and load-more is switched off once page reaches it.
     */
    private String countpage = "0";
	private Handler ClubDetailInfoHandler,ApplyOrgHandler;  //把Handler声明为类的成员变量，
    private Handler DynamicInfoHandler,NewContributionHandler;
    private GifView loading;
    private  DisplayImageOptions options;
	private ImageLoader imageLoader ;
	private FinalBitmap fb;
	private ProgressDialog progressDialog;
	private String org_id,my;
	/**
	 * Shared between the contribution worker thread, which replaces it, and the main-thread
	 * handlers that set the pager adapter and auto-scroll it; null until the first successful
	 * response.
	 */
	private List<NewOrgContribution> listNewOrgContribution  = null;
	private VerticalViewPager mViewPager;
	private ImageView imgidentificate_type;
	/**
	 * Sign-in flag copied from clubDetail when details load and set to 1 after a successful
	 * sign-in; the joinclub click sends a sign-in request only while it is 0.
	 */
	private int is_org_sign;
	/**
	 * Timer thread created in onStart and shut down in onPause that ticks the contribution pager.
	 */
	private ScheduledExecutorService scheduledExecutor1;
	
    private Handler JinbiHandler;
	/**
	 * The user's balance string from GetJinbiPost, read directly by the donate and
	 * contribution-list clicks; it stays empty until that request returns.
	 */
	String jinbi="";
	private Handler NewActHandler;
   
	/**
	 * Passed to the download dialog built in OpenMaochao; a message with what 1 starts
	 * MaoChaoDownLoadService with a fixed download URL under the "downloadUrl" extra.
	 */
	Handler mHandler = new Handler(){
	    public void handleMessage(Message msg){
	        super.handleMessage(msg);
	        switch (msg.what) {
	        case 1:
	            Intent intent = new Intent();
	            intent.putExtra("downloadUrl", "https://www.app-download.example/download/app.apk");
	            intent.setClass(ClubDetailActivity.this, MaoChaoDownLoadService.class);
	            startService(intent);
	            break;
	        }
	    }
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		// Initialised with the application context before setContentView, so the map SDK is set up
		// before the layout is inflated.
		SDKInitializer.initialize(getApplicationContext());
		setContentView(R.layout.activity_club_detail); 
		// initData makes loading visible and its handlers write into the views, so initView has to
		// have looked them up first.
		initView();
		initData();
		setHeaderGone();
	} 

	/**
	 * Looks up the views and wires the click listeners. The club profile widgets live in
	 * activity_club_detail_head, which is added as a list header so it scrolls with the posts. The
	 * function bar, pager and loading view are found on the activity layout instead.
	 */
	private  void initView() {
		xiedongtai = (ImageView)this.findViewById(R.id.xiedongtai);
		xiedongtai.setOnClickListener(this);
		expand = (ImageView) this.findViewById(R.id.expand);     
			
		lvdynamic = (XListView)findViewById(R.id.listView1);
		//列表
		//调用加载更多功能的方法
		lvdynamic.setPullLoadEnable(true);
		//调用刷新和加载监听事件
		lvdynamic.setXListViewListener(this);
		lvdynamic.setFocusable(false);
		lvdynamic.setRefreshTime(time);
		
		
		inflater = LayoutInflater.from(this);
		// Inflated without a parent because addHeaderView attaches it; every header widget below
		// is found on convertview rather than on the activity.
		View convertview = inflater.inflate(R.layout.activity_club_detail_head, null);
		lvdynamic.addHeaderView(convertview);
		imgback = (ImageButton) convertview.findViewById(R.id.imgback);
		imgback.setOnClickListener(this);
		
		erweima = (ImageView) convertview.findViewById(R.id.erweima);
		erweima.setOnClickListener(this);
		club_name = (TextView) convertview.findViewById(R.id.club_name);
		introduce = (TextView) convertview.findViewById(R.id.introduce);
		avatar = (ImageView) convertview.findViewById(R.id.avatar);
		university = (TextView) convertview.findViewById(R.id.university);
		background_pic = (ImageView) convertview.findViewById(R.id.background_pic);
		gold_coin = (TextView) convertview.findViewById(R.id.gold_coin);
		fanscount = (TextView) convertview.findViewById(R.id.fanscount);
		allcount = (TextView) convertview.findViewById(R.id.allcount);
		recent_activit_title = (TextView)convertview.findViewById(R.id.recent_activit_title);
		
		imgidentificate_type = (ImageView) convertview.findViewById(R.id.imgidentificate_type);
		 
		
		income_and_expense = (TextView) convertview.findViewById(R.id.income_and_expense);
		income_and_expense.setOnClickListener(this);
		
		contributionlist = (TextView) convertview.findViewById(R.id.contributionlist);
		contributionlist.setOnClickListener(this);
		
		eventinform = (RelativeLayout) convertview.findViewById(R.id.eventinform);
		eventinform.setOnClickListener(this);
		
		joinclub = (ImageView) convertview.findViewById(R.id.joinclub);
		joinclub.setOnClickListener(this);

		clubdetailurl = (ListView) convertview.findViewById(R.id.clubdetailurl);
		 
		// On KitKat and later the status bar is made translucent, so the banner can draw behind
		// it.
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
			 getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		} 
	 
		 member = (RelativeLayout)findViewById(R.id.member);
		 member.setOnClickListener(this);
		 
		 rtop  = (RelativeLayout)this.findViewById(R.id.rtop); 
		 WindowManager wm1 = this.getWindowManager();                  //以下设置标题图片的宽高
		 Display display = wm1.getDefaultDisplay();
		 lptop = rtop.getLayoutParams(); 
		 // Banner height is half the display width, e.g. a 1080 px wide screen gives a 540 px
		 // banner.
		 lptop.height = (display.getWidth()/2)*1;
		 rtop.setLayoutParams(lptop);
		 
		 all = (RelativeLayout)this.findViewById(R.id.all); 
		 // White until the details load, when ClubDetailInfoGet's handler switches it to light
		 // grey.
		 all.setBackgroundColor(Color.rgb(0xff, 0xff, 0xff));        //为整个页面设置背景颜色 
		 
		 loading = (GifView) findViewById(R.id.loading);
	     loading.setMovieResource(R.drawable.loading1);
	     
	     donate = (TextView) convertview.findViewById(R.id.donate);
	
		 // The post list and the write-post button stay hidden until the details handler has club
		 // data to show.
		 lvdynamic.setVisibility(View.INVISIBLE);
		 xiedongtai.setVisibility(View.INVISIBLE);
		 function = (LinearLayout)this.findViewById(R.id.function);
		 items = (LinearLayout)this.findViewById(R.id.items);
		 
		 
		 reldongtai = (RelativeLayout)this.findViewById(R.id.reldongtai);
		 relhuodong = (RelativeLayout)this.findViewById(R.id.relhuodong);
		 relliaotian = (RelativeLayout)this.findViewById(R.id.relliaotian);
		 relshezhi = (RelativeLayout)this.findViewById(R.id.relshezhi);
		 relapplytuanzhang = (RelativeLayout)this.findViewById(R.id.relapplytuanzhang);
		 
		 reldongtai.setOnClickListener(this);
		 relhuodong.setOnClickListener(this);
		 relliaotian.setOnClickListener(this);
		 relshezhi.setOnClickListener(this);
		 expand.setOnClickListener(this);
		 donate.setOnClickListener(this);
		 relapplytuanzhang.setOnClickListener(this);
	
		 huodongjiantou = (ImageView)this.findViewById(R.id.huodongjiantou);
		 
		 relaimgback = (RelativeLayout)this.findViewById(R.id.relaimgback); 
		 relaimgback.setOnClickListener(this);
		 
		 mViewPager = (VerticalViewPager) findViewById(R.id.viewpager);
		 donatenone = (TextView) findViewById(R.id.donatenone);
		 
		 // imageLoader with the round options draws the avatar; the background picture goes
		 // through FinalBitmap instead.
		 imageLoader = ImageLoader.getInstance();
		 options = ImagerLoaderUtil.initRoundOptions();
		
	}
 
	
	/**
	 * Requires the launching intent to carry extras with "org_id", since getExtras() is used
	 * without a check. The five requests then run on separate threads at the same time, so their
	 * handlers can fire in any order.
	 */
	private void initData() {
		loading.setVisibility(View.VISIBLE);
	    is_org_sign = 0;
		org_id = getIntent().getExtras().getString("org_id");
		my= getIntent().getExtras().getString("my");
		fb=FinalBitmap.create(this);
		ClubDetailInfoGet();
		DynamicInfoGet();
		NewContributionInfoGet();
		GetJinbiPost();
		GetNewAct();
	} 
	
	@Override
    protected void onDestroy() {
           super.onDestroy();
           setResult(RESULT_OK);
    }
	@Override
	public void onClick(View v) {
		// Logs the club's conversation id on every click once details are loaded.
		if(clubDetail!=null){
			Log.i("spq", String.valueOf(clubDetail.convid));
		}
		switch (v.getId()) {
		case R.id.xiedongtai:
			if(clubDetail!=null){
				Intent intent  = new Intent(this, ClubPublishDynamicActivity.class);
				intent.putExtra("org_id", org_id);
				intent.putExtra("nameString", clubDetail.name);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.expand:
			// Toggles the items panel, and the expand icon swaps between its two images to match;
			// the function bar stays visible either way.
			if(items.getVisibility() ==  View.VISIBLE){
				xiedongtai.setVisibility(View.GONE);
				function.setVisibility(View.VISIBLE);
				items.setVisibility(View.GONE);
				expand.setImageResource(R.drawable.tianjia);
			}
			else{
				xiedongtai.setVisibility(View.GONE);
				function.setVisibility(View.VISIBLE);
				items.setVisibility(View.VISIBLE);
				expand.setImageResource(R.drawable.quxiao);
			}				
			break;
		case R.id.reldongtai:
			if(clubDetail!=null){
				Intent intent  = new Intent(this, ClubPublishDynamicActivity.class);
				intent.putExtra("org_id", org_id);
				intent.putExtra("nameString", clubDetail.name);
				startActivityForResult(intent, 1);
			}
			break; 
		case R.id.relliaotian:
			if(clubDetail!=null){
				// Opening the group chat needs the conversation in CacheService. A cached one goes
				// straight to chachGroupMember; otherwise it is fetched and registered, and only
				// then is the task started. A failed or empty fetch only logs and opens nothing.
				if(clubDetail.convid!=null){
					AVIMConversation groupConversation = CacheService.lookupConv(clubDetail.convid);  
					if (groupConversation==null){ 
						ConvManager.getInstance().fetchConv(clubDetail.convid, new AVIMConversationQueryCallback(){
							@Override
							public void done(List<AVIMConversation> avimConversationList, AVException e) {
								// Uses the first conversation of a successful, non-empty result;
								// anything else leaves it null.
								AVIMConversation groupConversation = (e==null&&avimConversationList!=null&&!avimConversationList.isEmpty())?avimConversationList.get(0):null;
				             	if (groupConversation!=null) {
					            	CacheService.registerConv(groupConversation);
					            	new chachGroupMember(clubDetail.convid,clubDetail.name).execute();
				              }  
				              if(e!=null){
				            	  Log.i("spq", "error: "+e.toString());
				              }
						} 
					});  		
				}	else{
					new chachGroupMember(clubDetail.convid,clubDetail.name).execute();
				}
			}
		}
			break;
		case R.id.relhuodong:
			if(clubDetail!=null){
				Intent intent = new Intent(this, MyActiveCreateActivity.class); 
				intent.putExtra("org_id", org_id);
				intent.putExtra("owner", ""+clubDetail.owner);
				startActivityForResult(intent, 1 );
			}
			break;
		case R.id.relapplytuanzhang:
			// Launches the companion app by package name if it is installed, otherwise offers its
			// download.
			OpenMaochao("com.pelletia.maochao","https://www.app-download.example/download/app.apk" );
			break;
		case R.id.relshezhi:
			if(clubDetail!=null){
				Intent intent = new Intent(this, ClubFunctionSettingActivity.class);
				intent.putExtra("hasJoin", clubDetail.is_join);
				intent.putExtra("convid", clubDetail.convid);
				intent.putExtra("org_id", org_id);
				intent.putExtra("owner", clubDetail.owner);
				intent.putExtra("nickname", clubDetail.name);
				intent.putExtra("message_status",clubDetail.msg_status);
				startActivityForResult(intent, 1);
			}
			break;
		case R.id.joinclub:
			// The same button joins when is_join is 0 and signs in when it is 1; a member who has
			// already signed in (is_org_sign 1) gets no action.
			if(clubDetail!=null){  
				if(clubDetail.is_join==0){
					// Outside touches are ignored, so cancelling means a back press, and that
					// closes the whole activity, not just the dialog.
					progressDialog = new ProgressDialog(this);
					progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					progressDialog.setMessage("加载中...");
					progressDialog.setCancelable(true);
					progressDialog.setCanceledOnTouchOutside(false);
					progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						@Override
						public void onCancel(DialogInterface arg0) { 
							finish();
						}
					});
					Window window = progressDialog.getWindow();  
					WindowManager.LayoutParams lp = window.getAttributes();  
					lp.alpha = 0.7f; // 透明度  
					lp.dimAmount = 0.8f; // 黑暗度  
					window.setAttributes(lp);  
					progressDialog.show();	
					
					// Joining takes two steps. First the current user is added to the club's chat
					// conversation. Only if that succeeds is ApplyOrgPost sent, and its handler
					// dismisses the dialog. Each failure path dismisses the dialog itself and
					// shows a toast.
					ConvManager.getInstance().findAndCacheConv(clubDetail.convid, new AVIMConversationCreatedCallback() { 
						@Override
						public void done(final AVIMConversation avimConversation, AVException exception) { 
							if(exception==null){
								if (avimConversation!=null) {  
							       List<String> members = new ArrayList<String>();
							       members.add(Applications.getInstance().getId());  
							      
							       avimConversation.addMembers(members, new AVIMConversationCallback() { 
									@Override
									public void done(AVException exception) {  
										 if(exception==null){  
											 ApplyOrgPost();
											 Log.i("spq", avimConversation.getMembers().get(0).toString());
											 
											 // The member count is only logged.
											 avimConversation.getMemberCount(new AVIMConversationMemberCountCallback() {
												
												@Override
												public void done(Integer arg0, AVException arg1) {
													
													Log.i("spq","getMemberCount  "+arg0);
												}
											});
											
										 }else{  
											 Toast.makeText(ClubDetailActivity.this,"加入聊天失败", Toast.LENGTH_SHORT).show(); 
											 progressDialog.dismiss();
										 }
									}
							       });
								}else{
									Toast.makeText(ClubDetailActivity.this,"找不到会话", Toast.LENGTH_SHORT).show();
									progressDialog.dismiss();
								}
							}else{ 
								Toast.makeText(ClubDetailActivity.this,"连接丢失，请重新启动", Toast.LENGTH_SHORT).show();
								progressDialog.dismiss();
							}
						}
					});  	
				}else
					 if(clubDetail.is_join==1){
						 // Sends a sign-in only while is_org_sign is 0; OrgSignPost's handler
						 // dismisses the dialog and sets the flag.
						 if(is_org_sign==0){
							 progressDialog = new ProgressDialog(this);
							 progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
							 progressDialog.setMessage("加载中...");
							 progressDialog.setCancelable(true);
							 progressDialog.setCanceledOnTouchOutside(false);
							 progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
								@Override
								public void onCancel(DialogInterface arg0) { 
									finish();
								}
							});
							Window window = progressDialog.getWindow();  
							WindowManager.LayoutParams lp = window.getAttributes();  
							lp.alpha = 0.7f; // 透明度  
							lp.dimAmount = 0.8f; // 黑暗度  
							window.setAttributes(lp);  
							progressDialog.show();	
							OrgSignPost();
						 }
						
					}
			}
			break; 
		case R.id.relaimgback:
			// There is no break here: after finish() control falls into default's break, so the
			// case still ends there.
			finish();
		default:
			break;
		case R.id.erweima:
			if(clubDetail!=null){
				Intent intent = new Intent(this, QRcodeActivity.class);
				intent.putExtra("org_id",org_id);
				intent.putExtra("title", clubDetail.name);
				startActivity(intent);
			}
			break;
		case R.id.member:
			Intent intent = new Intent(this, ClubMemberActivity.class); 
			intent.putExtra("org_id", org_id);
			startActivity(intent);
			break;
		case R.id.donate:	
			// Only members may donate, and only with a nonzero balance: a jinbi of "0" or "" (for
			// example before GetJinbiPost returns) shows a toast instead of opening
			// ClubDonateActivity.
			if(clubDetail.is_join==1){
				if(jinbi!=null){
					if(jinbi.equals("0")||jinbi.equals("")){
						Toast.makeText(ClubDetailActivity.this, "金币数为零，快去赚取金币吧", Toast.LENGTH_SHORT).show();
						
					}
					else{
						Intent intent1 = new Intent(this, ClubDonateActivity.class); 
						intent1.putExtra("org_id", org_id); 
						intent1.putExtra("name", clubDetail.name);
						intent1.putExtra("university", clubDetail.university);
						intent1.putExtra("avatar", clubDetail.thumb);
						intent1.putExtra("identificate_type", clubDetail.identificate_type);
						startActivityForResult(intent1,1);
					}
				}
			}else{
				Toast.makeText(ClubDetailActivity.this, "需先加入社团才能贡献", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.income_and_expense:
			if(clubDetail!=null){
				if(clubDetail.is_join==1){
					Intent intent2 = new Intent(this, IncomeAndExpenseActivity.class);
					intent2.putExtra("org_id", org_id); 
					intent2.putExtra("name", clubDetail.name);
					intent2.putExtra("university", clubDetail.university);
					intent2.putExtra("avatar", clubDetail.thumb);
					intent2.putExtra("identificate_type", clubDetail.identificate_type);
					startActivity(intent2);
				}else{
					Toast.makeText(ClubDetailActivity.this, "只有本团粉丝才可查看收支", Toast.LENGTH_SHORT).show();
				}
			}
	   	break;
		case R.id.contributionlist:
			// Forwards the club's summary fields, owner and is_join as strings, and the user's
			// balance jinbi.
			if(clubDetail!=null&&jinbi!=null){
				Intent intent3 = new Intent(this, ContributionListActivity.class);
				intent3.putExtra("avatar", clubDetail.thumb);
				intent3.putExtra("identificate_type", clubDetail.identificate_type);
				intent3.putExtra("org_id", org_id);
				intent3.putExtra("clubname", clubDetail.name);
				intent3.putExtra("university", clubDetail.university);
				intent3.putExtra("goldcoin", clubDetail.gold_coin);
				intent3.putExtra("pst", clubDetail.admin);
				intent3.putExtra("hasadmin", ""+clubDetail.owner);
				intent3.putExtra("isjoin", ""+clubDetail.is_join);
				intent3.putExtra("jinbi", jinbi);
				intent3.putExtra("mc_project_id", clubDetail.mc_project_id);
				startActivityForResult(intent3, 1);
			}
			break;
		case R.id.eventinform:
			Intent intent5 = new Intent(this, EventInformActivity.class); 
			intent5.putExtra("org_id", org_id); 
			startActivity(intent5);
			break;
		}
	}



	/**
	 * Checks the package with appInstalledOrNot: if it is installed, its launch intent is started;
	 * otherwise DialogDownLoad1 is shown with mHandler, whose message 1 starts the download
	 * service.
	 */
	public void OpenMaochao(String app_id,String app_dl_url){
    	boolean installed =  appInstalledOrNot(app_id);  
    	if(installed){  
    		Intent LaunchIntent=getPackageManager().getLaunchIntentForPackage(app_id);
            startActivity(LaunchIntent);
    	}else{  
    		downloadDialog= DialogDownLoad1.showDialog(this, mHandler);
    		downloadDialog.show();     		
    	}    	
	}  

    /**
     * getPackageInfo throws NameNotFoundException for a missing package, so reaching the next line
     * means the package is installed.
     */
    private boolean appInstalledOrNot(String uri){  
    	PackageManager packageManager = getPackageManager();  
    	boolean app_installed = false;  
    	try {  
    		packageManager.getPackageInfo(uri,  
    		PackageManager.GET_ACTIVITIES);  
    		app_installed =true;  
    	}  
    	catch(PackageManager.NameNotFoundException e) {  
    		app_installed = false;  
    	}  
    	return app_installed ;  
    }
    
    /**
     * Asks for confirmation. The positive button starts MaoChaoDownLoadService with the given URL
     * under "downloadUrl", and the negative button only dismisses.
     */
    private void Dialog(final String app_dl_url){
		AlertDialog dialog = new AlertDialog.Builder(ClubDetailActivity.this)
				.setTitle("猫巢下载")
				.setMessage("确认下载吗?")
				.setPositiveButton("确认",new DialogInterface.OnClickListener() {	
					@Override
					public void onClick(DialogInterface dialog, int which) {
						Intent intent = new Intent();
						intent.putExtra("downloadUrl", app_dl_url);
						intent.setClass(ClubDetailActivity.this, MaoChaoDownLoadService.class);
						startService(intent);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
	}
    
    
 	//社团最新贡献
 	public void NewContributionInfoGet(){
 		// The handler is recreated on every call. The worker stores the parsed list in
 		// listNewOrgContribution and posts 1 even when the request failed. In that case the
 		// previous list, or null, is kept, and a null list leaves the pager untouched.
 		NewContributionHandler = new Handler() { 
 	 		    @Override
 	 		    public void handleMessage(Message msg) { 
 		 	 		    if(msg.what==1){
 		 	 		    	if(listNewOrgContribution!=null){
 		 		 	 		    //设置适配器
 		 	 		    		if(listNewOrgContribution.size()==0){
 		 	 		    			donatenone.setVisibility(View.VISIBLE);
 		 	 		    		}else{
 		 	 		    			donatenone.setVisibility(View.GONE);
 		 	 		    		}
 		 	 		    		mViewPager.setAdapter(new MyPagerAdapterClubDetail(ClubDetailActivity.this,listNewOrgContribution));   
 		 	 		    	}  	 		    
 		 	 		    } 		 	 		    
 		    }
 		};	
 		 new Thread(new Runnable() {
 			@Override
 			public void run() {
 				Map<String, String> params = new HashMap<String, String>(); 
 				params.put("token",Applications.getInstance().getToken());
 				params.put("org_id",org_id);
 		        String result = HTTPTools.DatebyparamsPost(params,Port.newOrgContribution); 
 		        if(result != null){
                     Log.e("result", result);
 		        	listNewOrgContribution = JsonTools.getNewOrgContribution(result);
 		        } 
 		        NewContributionHandler.sendEmptyMessage(1);
 			}
 	 	 	 }).start();     		 
 	}  
 	
 	@Override
	  public void onStart() {
	    super.onStart(); 
	    // Starts auto-scrolling: MyPageTask fires first after 3 s and then every 4 s. A shut-down
	    // executor cannot be restarted, so a new one is created on each onStart and shut down in
	    // onPause, which stops the ticks while paused.
	    scheduledExecutor1 = Executors.newSingleThreadScheduledExecutor();
    	scheduledExecutor1.scheduleAtFixedRate(new MyPageTask(), 3, 4, TimeUnit.SECONDS);
	  }
	  
	  @Override
	  public void onPause(){
		  super.onPause();
		  scheduledExecutor1.shutdown();
	  }
	  
	  /**
	   * Runs on the executor thread and only posts message 0, because the pager has to be moved on
	   * the main thread, where handler lives.
	   */
	  private  class MyPageTask implements Runnable{
			 public void run(){
			 	handler.sendEmptyMessage(0);  
			 }
		 }
		 /**
		  * Advances the contribution pager one item per tick, wrapping back to the start; an empty
		  * or null list does nothing.
		  */
		 private Handler handler = new Handler(){ 
			 @SuppressLint("HandlerLeak")
			 public void handleMessage(Message msg) {
			 		switch (msg.what) {
			 		case 0:
			 			if(listNewOrgContribution!=null){
			                int count = listNewOrgContribution.size();
			                if(count > 0){
			                    // Wraps around: with 3 contributions and item 2 showing, index is
			                    // (2+1)%3 = 0, so the adapter is reset before jumping back to item
			                    // 0.
			                    int index = (mViewPager.getCurrentItem()+1)%count;
			                    if(index==0){
			                    	mViewPager.setAdapter(new MyPagerAdapterClubDetail(ClubDetailActivity.this,listNewOrgContribution));
			                    }
			                    mViewPager.setCurrentItem(index,true);
			                }
			         }
			 			break;
			         
                     default:
                         break;
                     }
             }
         };
	 
	/**
	 * Fetches the club profile by GET with org_id and token, then fills the header. onRefresh also
	 * calls it, so its handler is the one that stops the refresh spinner and sets the refresh
	 * time, and it dismisses any progress dialog left from joining.
	 */
	public void ClubDetailInfoGet(){    		//社团的详细信息
	 	 		ClubDetailInfoHandler = new Handler() { 
	 	 		    @Override
	 	 		    public void handleMessage(Message msg) { 
	 		 	 		    if(msg.what==1){
	 		 	 		    	if(progressDialog!=null)
	 				            	progressDialog.dismiss();   
	 		 	 		    	expand.setImageResource(R.drawable.tianjia);
	 		 	 		    	lvdynamic.setRefreshTime(time); 
	 		 				    lvdynamic.stopRefresh();
	 		 				    // With no parsed club (failed request), the page stays hidden and
	 		 				    // only the refresh state is reset.
	 		 				    if(clubDetail!=null){
	 		 				    	all.setBackgroundColor(Color.rgb(0xf5, 0xf5, 0xf5));
	 		 				    	lvdynamic.setVisibility(View.VISIBLE);
			 		 	 		    xiedongtai.setVisibility(View.VISIBLE);
			 	 					// An owner of 0 shows relapplytuanzhang in the function bar;
			 	 					// any other value hides it.
			 	 					if(clubDetail.owner==0){
			 	 						relapplytuanzhang.setVisibility(View.VISIBLE);
			 	 					}
			 	 					else{
			 	 						relapplytuanzhang.setVisibility(View.GONE);
			 	 					}
			 	 					// Non-members see the join image, the write-post button, and
			 	 					// no function bar. Members get the function bar, and joinclub
			 	 					// shows the sign-in state from is_org_sign.
			 	 					if(clubDetail.is_join==0){
			 		 	 		    	joinclub.setImageResource(R.drawable.jiaru);
			 						xiedongtai.setVisibility(View.VISIBLE);
			 						function.setVisibility(View.GONE);
			 						items.setVisibility(View.GONE);
			 	 		    	}
			 		 	 		else{
								xiedongtai.setVisibility(View.GONE);
								function.setVisibility(View.VISIBLE);
								items.setVisibility(View.GONE);
									 if(clubDetail.is_org_sign==0){
				 				    	joinclub.setImageResource(R.drawable.qiandao);//签到
				 				    	is_org_sign = clubDetail.is_org_sign;
				 				    }
			 				    	else{
				 				    	joinclub.setImageResource(R.drawable.yiqiandao);
				 				    	is_org_sign = clubDetail.is_org_sign;
			 				    	}
			 			    }
	 		 				    club_name.setText(clubDetail.name);
					    		introduce.setText("简介:"+clubDetail.introduce);
	 					    	
	 	 						university.setText(clubDetail.university);
	 		 					gold_coin.setText(clubDetail.gold_coin);
	 		 					fanscount.setText(clubDetail.count);
	 		 					// An mc_project_id of "0" makes allcount repeat the member count;
	 		 					// otherwise the separate allcount value is shown.
	 		 					if(clubDetail.mc_project_id.equals("0")){
	 		 						allcount.setText(clubDetail.count);
	 		 					}
	 		 					else{
	 		 						allcount.setText(clubDetail.allcount);
	 		 					}
	 	 	 	   	    		// A thumb of the literal string "null" leaves the avatar as it is;
	 	 	 	   	    		// an http URL is loaded directly, and anything else is treated as
	 	 	 	   	    		// a path under Port.getImg.
	 	 	 	   	    		if(clubDetail.thumb.equals("null")){	
	 	 	 	 			    }
	 	 	 		    		else{
	 		 	 		    	if(clubDetail.thumb.contains("http"))
	 		 	 		    		imageLoader.displayImage(clubDetail.thumb,avatar,options);
	 		 	 	   	    	else	   		
	 	 	                    	imageLoader.displayImage(Port.getImg+clubDetail.thumb,avatar,options);
	 				   }
	 	 			    // An empty background path falls back to R.drawable.beijing; a non-empty
	 	 			    // one follows the same http-or-Port.getImg rule as the avatar.
	 	 			    if(!clubDetail.backgroudPicUrl.equals("")){
	 	 			    	if(clubDetail.backgroudPicUrl.contains("http"))
	 	 			    	    fb.display(background_pic,clubDetail.backgroudPicUrl);
	 	 			    	else 
	 	 			    		fb.display(background_pic, Port.getImg+clubDetail.backgroudPicUrl);
	 	 			    }
	 		 	 		    else{
	 		 	 		    	background_pic.setImageResource(R.drawable.beijing);
	 		 	 		    }
	 		 				// An identificate_type of "N" hides the badge, "P" and "B" each pick a
	 		 				// badge image, and any other value leaves the badge as it was.
	 		 				if(clubDetail.identificate_type.equals("N")){
	 		 					imgidentificate_type.setVisibility(View.INVISIBLE);
		 		    	}
	 			    			else{
	 			   	    			if(clubDetail.identificate_type.equals("P")){
	 			   	    				imgidentificate_type.setVisibility(View.VISIBLE);
	 			   	    				imgidentificate_type.setImageResource(R.drawable.huangv);	
	 			   	    			}
	 			   	    			else if(clubDetail.identificate_type.equals("B")){
	 			   	    				imgidentificate_type.setVisibility(View.VISIBLE);
	 			   	    				imgidentificate_type.setImageResource(R.drawable.lanv);	     			
	 			   	    			}
	 			    			}
	 		 		    		// A new adapter is built on every load, because the worker
	 		 		    		// replaces clubUrl with a new list.
	 		 		    		ClubDetailUrlAdapter = new ClubDetailUrlAdapter(clubUrl, ClubDetailActivity.this);
	 		        			clubdetailurl.setAdapter(ClubDetailUrlAdapter);
	 		    	        	clubdetailurl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	 			
	 		    				@Override
	 		    				public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
	 		    					// An entry without sub-links opens its URL in ShopActivity;
	 		    					// one with sub-links passes that list as parcelables to
	 		    					// ChooseClubDetailUrlActivity for a further choice.
	 		    					if(clubUrl.get(arg2).getUrlnext()==null){
	 		    						Intent intent= new Intent(ClubDetailActivity.this, ShopActivity.class);
	 		    						intent.putExtra("url", clubUrl.get(arg2).getUrl());
	 		    						intent.putExtra("title", clubUrl.get(arg2).getTitle());
	 		    						startActivity(intent);
	 		    					}else{
	 		    						Intent intent= new Intent(ClubDetailActivity.this, ChooseClubDetailUrlActivity.class);
	 		    						Bundle bundle = new Bundle();
	 		    						bundle.putParcelableArrayList("urllist", (ArrayList) clubUrl.get(arg2).getUrlnext());  
	 		    						intent.putExtras(bundle);
	 		    						startActivity(intent);
	 		    					}
	 						}						
	 					  });
	 				 	}
	 		 	    } 		 	 		    
	 	 	 		}
	 	 	 		};
		   new Thread(new Runnable() {
	 			@Override
	 			public void run() {
	 				String result = HTTPTools.DatebyparamsGet(Port.Info+"?org_id="+org_id+"&&token="+Applications.getInstance().getToken());
		 		    if(result != null){
			 		    	// These fields are written on the worker thread and read by the
			 		    	// handler after the message arrives; is_join is also mirrored into the
			 		    	// static field.
			 		    	clubDetail = JsonTools.getClubDetail(result);  
			 		    	is_join = clubDetail.is_join;
			 		    	clubUrl = JsonTools.getClubUrl(result);
		 		    } 
		 		    // Posted even on failure, so the refresh spinner always stops.
		 		    ClubDetailInfoHandler.sendEmptyMessage(1);
	 			}
	 	 	 	 }).start();      		 
	 }
	
	
	 
	//社团的动态
	public void DynamicInfoGet(){
	 	 		// Loads the posts for page, 5 per request, and merges them in the handler
	 	 		// recreated here. Page 1 replaces the adapter, and later pages are appended to
	 	 		// nowdynamiclist. A failed load-more (null result with page above 1) posts 2,
	 	 		// which only stops the footer spinner. A failed first page posts 1 with the old
	 	 		// dynamiclist.
	 	 		DynamicInfoHandler = new Handler() { 
	 	 		    @Override
	 	 		    public void handleMessage(Message msg) { 
	 		 	 		    if(msg.what==1){
						            		loading.setVisibility(View.GONE);
		 				    	 		expand.setImageResource(R.drawable.tianjia);
		 				    	 		// Missing or empty posts hide the footer and show an empty
		 				    	 		// adapter.
		 				    	 		if(dynamiclist==null||dynamiclist.size()==0){
		 					            	lvdynamic.dismissFoot(true);
		 					            	ClubCheckDynamicAdapter = new ClubCheckDynamicAdapter(dynamiclist, ClubDetailActivity.this,false); 
		 					     			lvdynamic.setAdapter(ClubCheckDynamicAdapter);
		 					            	lvdynamic.stopLoadMore(); 
		 				    	 		}else{
		 				    	 			if(countpage.equals("")){
		 				    	 				countpage = "0";
		 				    	 			}
		 					            	// Load-more stays offered only while pages remain:
		 					            	// with countpage "3", pages 1 and 2 keep it on and
		 					            	// page 3 turns it off.
		 					            	if(page>=Integer.parseInt(countpage)){
		 						                 lvdynamic.setPullLoadEnable(false);
		 					            	}else{
		 					                 lvdynamic.setPullLoadEnable(true);
		 					            	} 
		 					            	 if(page==1){
		 					         	    	ClubCheckDynamicAdapter = new ClubCheckDynamicAdapter(dynamiclist, ClubDetailActivity.this,false); 
		 					         			lvdynamic.setAdapter(ClubCheckDynamicAdapter);
		 					         			// nowdynamiclist becomes the same object as this
		 					         			// page's list, so later pages are appended into the
		 					         			// list the adapter was built on; the next fetch
		 					         			// gives dynamiclist a fresh list and leaves that one
		 					         			// alone.
		 					         			nowdynamiclist=dynamiclist;
		 					             	}
		 					             	if(page>1){
		 					             		nowdynamiclist.addAll(dynamiclist);
		 					                 if(nowdynamiclist!=null){
		 					             	     ClubCheckDynamicAdapter.setClubCheckDynamic(nowdynamiclist);
		 					        		     ClubCheckDynamicAdapter.notifyDataSetChanged();
		 					                 }
		 					             	}
		 				    	 		}
		 				            	//listview的点击事件
		 				            	 lvdynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		 				            		@Override
		 				            		public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
		 				                		    // Positions 0 and 1 belong to header rows ahead of
		 				                		    // the posts, so position 2 maps to post index 0.
		 				                		    if(pos>1){
		 				                		    	Intent intent7 = new Intent(ClubDetailActivity.this,ClubDynamicReplyActivity.class);
		 				            					intent7.putExtra("news_id", nowdynamiclist.get(pos-2).getId());
		 							    		  	    startActivityForResult(intent7,1); 
		 				                		    		}
		 				             	  		   }
		 					         	      }); 
	 		 	 		    }else if(msg.what==2){
	 		 	 		    	lvdynamic.stopLoadMore();
	 		 	 		    }
	 	 		    }  		 	 		  
	 	 	 	};  
	  	  new Thread(new Runnable() {
	 			@Override
	 			public void run() {
	 				String result = HTTPTools.DatebyparamsGet(Port.orgList+"?org_id="+org_id+"&&page="+page+"&&pages="+5+"&&token="+Applications.getInstance().getToken());  //请求社团朋友圈帖子
		 		    if(result != null){
		 		    	dynamiclist = JsonTools.getClubCheckDynamic(result);  
		 		    	countpage = JsonTools.getClubDetailContpage(result);
		 		    }else if(page>1){
		 		    	// Rolls back the increment made by onLoadMore, so the same page is
		 		    	// requested next time.
		 		    	page--;
		 		    	DynamicInfoHandler.sendEmptyMessage(2);
		 		    	return;
		 		    }
		 		    DynamicInfoHandler.sendEmptyMessage(1);
	 			}
	 	 	 	 }).start();      		 
	}
	

	 
	//社团的动态重新加载
	public void DynamicInfoGet2(){
	 	 		// Reloads the current page after a child screen returns result code 2, putting the
	 	 		// response in dynamiclist2 so the accumulated list can be patched in place. Unlike
	 	 		// DynamicInfoGet, it posts nothing on a null response and does not touch the
	 	 		// loading view.
	 	 		DynamicInfoHandler = new Handler() { 
	 	 		    @Override
	 	 		    public void handleMessage(Message msg) { 
	 		 	 		    if(msg.what==1){
		 				    	 		expand.setImageResource(R.drawable.tianjia);
		 				    	 		if(dynamiclist==null||dynamiclist.size()==0){
		 					            	lvdynamic.dismissFoot(true);
		 					            	ClubCheckDynamicAdapter = new ClubCheckDynamicAdapter(dynamiclist, ClubDetailActivity.this,false); 
		 					     			lvdynamic.setAdapter(ClubCheckDynamicAdapter);
		 					            	lvdynamic.stopLoadMore(); 
		 				    	 		}else{
		 				    	 			if(countpage.equals("")){
		 				    	 				countpage = "0";
		 				    	 			}
		 					            	if(page>=Integer.parseInt(countpage)){
		 						                 lvdynamic.setPullLoadEnable(false);
		 					            	}else{
		 					                 lvdynamic.setPullLoadEnable(true);
		 					            	} 
		 					            	 if(page==1){
		 					            		 // On page 1, an existing adapter is kept and just
		 					            		 // pointed at the fresh page.
		 					            		 if(ClubCheckDynamicAdapter==null){
				 					         	    	ClubCheckDynamicAdapter = new ClubCheckDynamicAdapter(dynamiclist, ClubDetailActivity.this,false); 
				 					         			lvdynamic.setAdapter(ClubCheckDynamicAdapter);
				 					         			nowdynamiclist=dynamiclist;
		 					            		 }else{  
		 					            			ClubCheckDynamicAdapter.setClubCheckDynamic(dynamiclist2);
					 					             ClubCheckDynamicAdapter.notifyDataSetChanged();
					 					             nowdynamiclist=dynamiclist2;
		 					            		 }
		 					             	}
		 					             	if(page>1){
		 					             		// For later pages, the tail of nowdynamiclist is
		 					             		// swapped for the fresh page: with 12 items shown
		 					             		// and 5 reloaded, indices 11 down to 7 are removed,
		 					             		// leaving 7, and the 5 new ones are appended to make
		 					             		// 12 again.
		 					             		int index = nowdynamiclist.size()-1;
		 					             		for(int i=index;i>index-dynamiclist2.size();i--){
	 				    	 		            	nowdynamiclist.remove(i);
	 				    	 		            }
		 					             		nowdynamiclist.addAll(dynamiclist2);
		 					                 
		 					             	     ClubCheckDynamicAdapter.setClubCheckDynamic(nowdynamiclist);
		 					        		     ClubCheckDynamicAdapter.notifyDataSetChanged();
		 					                 
		 					             	}
		 				    	 		}
		 				            	//listview的点击事件
		 				            	 lvdynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		 				            		@Override
		 				            		public void onItemClick(AdapterView<?> arg0, View arg1, int pos, long id) {
		 				                		    if(pos>1){
		 				                		    	Intent intent7 = new Intent(ClubDetailActivity.this,ClubDynamicReplyActivity.class);
		 				            					intent7.putExtra("news_id", nowdynamiclist.get(pos-2).getId());
		 							    		  	    startActivityForResult(intent7,1); 
		 				                		    		}
		 				             	  		   }
		 					         	      }); 
	 		 	 		    }    		 	 		    
	 	 		    }  		 	 		  
	 	 	 	};  
	  	  new Thread(new Runnable() {
	 			@Override
	 			public void run() {
	 				String result = HTTPTools.DatebyparamsGet(Port.orgList+"?org_id="+org_id+"&&page="+page+"&&pages="+5+"&&token="+Applications.getInstance().getToken());  //请求社团朋友圈帖子
		 		    if(result != null){
		 		    	dynamiclist2 = JsonTools.getClubCheckDynamic(result);  
		 		    	countpage = JsonTools.getClubDetailContpage(result);
		 		    	DynamicInfoHandler.sendEmptyMessage(1);
		 		    } 
	 			}
	 	 	 	 }).start();      		 
	}
	
	
	 
	 
	/************************************ 申请加入社团*****************************************************/
		public void ApplyOrgPost(){
		    // Sends the join request after the chat membership has been added. A "0" in
		    // returnmsg[0] switches the button image and reloads the details, so is_join and the
		    // function bar update. OrgSignPost also assigns ApplyOrgHandler, so whichever of the
		    // two ran last owns it.
		    ApplyOrgHandler = new Handler() { 
		 	 		    @Override
		 	 		    public void handleMessage(Message msg) { 
			 	 		    	if(msg.what==1){
			 	 		    		
			 		        	if(progressDialog!=null)
			 		        		progressDialog.dismiss();
			 		        	if(returnmsg[0]!=null){
			 		        		if(returnmsg[0].equals("0")){
			 		        			joinclub.setImageResource(R.drawable.yijiaru);
			 		        			ClubDetailInfoGet();
			 		        			Toast.makeText(ClubDetailActivity.this, "加入成功", Toast.LENGTH_SHORT).show();
			 		        		}else{ 
			 		        			Toast.makeText(ClubDetailActivity.this, "加入失败", Toast.LENGTH_SHORT).show();
			 		        	   }
			 		        	}
			 		    }
		 	 		}
		 	 		};
			 new Thread(new Runnable() {
		 			@Override
		 			public void run() {
		 				Map<String, String> params = new HashMap<String, String>(); 
		 				params.put("org_id", org_id);
		 				params.put("token",Applications.getInstance().getToken());
		 		        String result = HTTPTools.DatebyparamsPost(params,Port.ApplyOrg); 
		 		        LogUtil.log.e("result", result);
		 		        if(result != null){
		 		        	returnmsg= JsonTools.getMSG(result);
		 		        } 
		 		        ApplyOrgHandler.sendEmptyMessage(1);
		 			}
		 	 	 	 }).start();      		 
		 }

		/************************************ 签到*****************************************************/
			public void OrgSignPost(){
			    // Posts the sign-in. On code "0" the button shows the signed-in image, is_org_sign
			    // becomes 1 so further taps send nothing, and the message in returnmsg[1] is
			    // shown. The dialog is dismissed without a null check, so the joinclub click must
			    // have shown it first.
			    ApplyOrgHandler = new Handler() { 
			 	 		    @Override
			 	 		    public void handleMessage(Message msg) { 
				 	 		    	if(msg.what==1){
				 	 		    		progressDialog.dismiss();
				 	 		    		if(returnmsg[0]!=null){
				 		 		        	if(returnmsg[0].equals("0")){				 		 		            
				 		 		            			joinclub.setImageResource(R.drawable.yiqiandao);
				 		 		            			 is_org_sign = 1;
				 		 		            			Toast.makeText(ClubDetailActivity.this, returnmsg[1], Toast.LENGTH_SHORT).show();
				 		 		            }else{ 
				 		 		            	Toast.makeText(ClubDetailActivity.this, "签到失败", Toast.LENGTH_SHORT).show();
				 		 		            }				 		 		        	
				 		 		        }
			 	 		    	}				 		 	 		    
			 	 	 		}
			 	 		};
				 new Thread(new Runnable() {
			 			@Override
			 			public void run() {
			 				Map<String, String> params = new HashMap<String, String>(); 
			 				params.put("token",Applications.getInstance().getToken());
			 				params.put("org_id", org_id);
			 		        String result = HTTPTools.DatebyparamsPost(params,Port.OrgSign); 
			 		        if(result != null){
			 		        	returnmsg= JsonTools.getMSG(result);
			 		        } 
			 		        ApplyOrgHandler.sendEmptyMessage(1);
			 			}
			 	 	 	 }).start();      		 
			 }
		 
		 

	  //刷新
		@Override
		public void onRefresh() {
			// Pull-to-refresh restarts paging at 1 and records the time in HH:mm:ss; the details
			// handler, not the posts handler, stops the spinner and shows the new time, which is
			// why both requests are sent.
			page=1;
			SimpleDateFormat  formatter   =   new   SimpleDateFormat   ("HH:mm:ss");     
            Date  curDate   =   new  Date(System.currentTimeMillis());//获取当前时间       
            time = formatter.format(curDate); 
            ClubDetailInfoGet();
			DynamicInfoGet();
		}
		//加载
		@Override
		public void onLoadMore() {
			// page is raised before the request; DynamicInfoGet steps it back if the request
			// returns nothing.
			page++;
			DynamicInfoGet();
		}
		
		public void GetJinbiPost(){
		 		// This handler does nothing; the click cases read jinbi straight from the field,
		 		// so a tap before the response sees the initial empty string.
		 		JinbiHandler = new Handler() { 
		 	 		    @Override
		 	 		    public void handleMessage(Message msg) { 
			 	 		    	if(msg.what==1){	 	 		    
						        	
			 		            }				 		 	 		    
		 	 	 		}
		 	 		};
			 new Thread(new Runnable() {
		 			@Override
					public void run() {
		 				Map<String, String> params = new HashMap<String, String>(); 
		 		        params.put("token",Applications.getInstance().getToken());
		 		        String result = HTTPTools.DatebyparamsPost(params,Port.GetJinbi); 
		 		        if(result != null){
		 		        	jinbi =  JsonTools.getjinbi(result);
	 		            }
		 		        JinbiHandler.sendEmptyMessage(1);
		 			}
		 	 	 	 }).start();      		 
		 }
		
		
		public void GetNewAct(){
		 		NewActHandler = new Handler() { 
		 	 		    @Override
		 	 		    public void handleMessage(Message msg) { 
			 	 		    	// A null newact (no response yet, or a failed request) leaves the
			 	 		    	// row unchanged; an empty one shows a placeholder, makes the row
			 	 		    	// unclickable and hides its arrow.
			 	 		    	if(msg.what==1&&newact!=null){	 	 		    
						        	if(newact.equals("")){
						        		recent_activit_title.setText("暂无最新活动");
						        		eventinform.setClickable(false);
						        		huodongjiantou.setVisibility(View.INVISIBLE);
						        	}else{
						        		recent_activit_title.setText(newact);
						        		eventinform.setClickable(true);
						        		huodongjiantou.setVisibility(View.VISIBLE);
						        	}
			 		            }				 		 	 		    
		 	 	 		}
		 	 		};
			 new Thread(new Runnable() {
		 			@Override
					public void run() {
		 				Map<String, String> params = new HashMap<String, String>(); 
		 				params.put("org_id",org_id);
		 		        params.put("token",Applications.getInstance().getToken());
		 		        String result = HTTPTools.DatebyparamsPost(params,Port.NewAct); 
		 		        if(result != null){
		 		        	newact =  JsonTools.getNewAct(result);
	 		            }
		 		        NewActHandler.sendEmptyMessage(1);
		 			}
		 	 	 	 }).start();      		 
		 }
		
		@Override
		public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        // Every child started for a result uses request code 1, so the result code carries the
	        // meaning: 1 reloads everything from page 1, 2 reloads only the current posts page, 3
	        // refreshes the event, details and contributions, and 5 closes this screen too.
	        switch (resultCode) {
	        case 1: 
	        	page=1;
	        	ClubDetailInfoGet();
				DynamicInfoGet();
				NewContributionInfoGet();
	            break;
	        case 2: 
	        	DynamicInfoGet2();
	            break;
	        case 3:
	        	GetNewAct();
	        	ClubDetailInfoGet();
	        	NewContributionInfoGet();
	            break;
	        case 5: 
	        	finish();
	            break;
	        default:
	            break;
	        }
	    }
		 
		
		/**
		 * Caches the group's user data off the main thread before the chat opens. The conversation
		 * has to be in CacheService already, as the relliaotian click arranges; otherwise nothing
		 * is cached, but the chat still opens.
		 */
		private class chachGroupMember extends AsyncTask<Void, Void, String> {
		    private String convId;
		    private String name;

		    public chachGroupMember(String objectId, String name) {
		        this.convId = objectId;
		        this.name = name;
		    }

		    public chachGroupMember(String objectId) {
		        this.convId = objectId;
		    }

		    @Override
		    protected String doInBackground(Void... params)  {
		        AVIMConversation conv = CacheService.lookupConv(convId);
		        if (conv != null) {
		            CacheService.cachGroupUsers(conv);
		        }
				return null;
		    }

			@Override
			protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// The one-argument constructor leaves name null, which selects the gotochat
				// overload without a title.
				if (name!=null) {
		            ChatActivity.gotochat(ClubDetailActivity.this,convId,name);
		        } else {
		            ChatActivity.gotochat(ClubDetailActivity.this,convId);
		        }
			}

		}

		
}
