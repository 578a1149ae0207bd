/*
 * Shows one club post with its pictures, its likers' avatars and its replies, and lets the user
 * comment, reply to a reply, like or unlike, delete the post, or delete their own reply. Each
 * network action follows the same pattern: the method builds a main-thread Handler, starts a
 * worker thread that posts form parameters through HTTPTools.DatebyparamsPost, stores the parsed
 * result in a field, and sends message 1 so the handler updates the views. onCreate binds the
 * views before initData starts the detail and like-list loads, because the handlers write into
 * those views. The fields uid and parentID carry the reply target from a list tap to the next
 * send. returnmsg holds the status of the latest action request, and "0" is treated as success.
 */
package com.pelletia.maomeng;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.pelletia.maomeng.adapter.ClubDynamicReplyAdapter;
import com.pelletia.maomeng.bean.ClubTrendsDetails;
import com.pelletia.maomeng.bean.DiggList;
import com.pelletia.maomeng.bean.DynamicDetail;
import com.pelletia.maomeng.bean.DynamicDetailReplay;
import com.pelletia.maomeng.myview.BaseActivity;
import com.pelletia.maomeng.net.Port;
import com.pelletia.maomeng.util.GetPicTools;
import com.pelletia.maomeng.util.HTTPTools;
import com.pelletia.maomeng.util.ImagerLoaderUtil;
import com.pelletia.maomeng.util.JsonTools;
import com.pelletia.maomeng.util.StringUtils;
import com.pelletia.view.ActionSheetDialog;
import com.pelletia.view.KeyboardLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.FinalBitmap;

/**
 * The post's header views are inflated once and added as the list header, so every ListView
 * position is one higher than the matching index in listDynamicDetailReplay.
 */
public class ClubDynamicReplyActivity extends BaseActivity implements View.OnClickListener {
	private LayoutInflater inflater;
	private ListView lv_club_dynamic_reply;
	/**
	 * Created on the first detail load that returns data and reused afterwards; later loads only
	 * hand it the new list and notify it.
	 */
	private ClubDynamicReplyAdapter ClubDynamicReplyAdapter;
	private KeyboardLayout	dyreplay;
	private String	news_id;
	private ClubTrendsDetails clubTrends;
	/**
	 * head定义
	 */
	private ImageView imgdelete,avatar,pic1,pic2,pic3,pic4,pic5,pic6,diggavatar1,diggavatar2,diggavatar3,diggavatar4,diggavatar5,diggavatar6;
	private LinearLayout dynamicpic1,dynamicpic2,lindigg;
	private TextView name,club,school,content,time,textzan,textcomment;
	/**
	 * Written by the detail worker thread and null until the first response parses; the avatar tap
	 * and the like button both check for null before using it.
	 */
	private DynamicDetail dynamicdetail;
	private FinalBitmap fb;
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	/**
	 * Replaced as a whole by each detail load; the adapter and the item click listener index into
	 * it with the list position minus one for the header.
	 */
	private List<DynamicDetailReplay> listDynamicDetailReplay=new ArrayList<DynamicDetailReplay>();
	/**
	 * Target of the next comment. An empty uid makes CommentPost fall back to the current user's
	 * id, and parentID "0" is sent for a top-level comment. A tap on another user's reply sets
	 * both fields; losing focus, the keyboard closing, or a successful send resets them.
	 */
	private String	uid="";
	private String	parentID="0";
	private EditText	pinglun;
	private TextView	send;
	private ImageView	imgzan,imgcomment,imgback,picsuper;
	/**
	 * Shared result slot for the comment, like, delete and reply-delete requests. Index 0 is
	 * compared with "0" as the success code, and index 1 is shown as the message after a reply is
	 * deleted. If a response is null, the slot keeps whatever the previous request stored.
	 */
	private String[] returnmsg=new String[2];
	/**
	 * Null until GoodlistPost's response parses. While it is null the like button does nothing;
	 * afterwards the like toggle edits it in place so the avatar row stays in step without a
	 * reload.
	 */
	private List<DiggList> listDiggList=null;
	private RelativeLayout heard,reldigg;
	/**
	 * keyHeight is a quarter of screenHeight, the growth in layout height that is taken to mean
	 * the soft keyboard has closed.
	 */
	private int		screenHeight = 0;
	private int		keyHeight = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_club_dynamic_reply);
		initView();
		initData();
		setHeaderGone();
	}
	/**
	 * Binds the header views and input bar and wires their listeners; it must run before initData,
	 * since every request handler writes into these views.
	 */
	private void initView() {
		lv_club_dynamic_reply =(ListView)findViewById(R.id.lv_club_dynamic_reply);
		lv_club_dynamic_reply.setFocusable(false);
		inflater = LayoutInflater.from(this);
		View convertview = inflater.inflate(R.layout.dynamicdetail_head, null);
		// As a list header it scrolls with the replies and takes list position 0.
		lv_club_dynamic_reply.addHeaderView(convertview);
        /**
         * 初始化head中的控件
         */
        imgdelete=(ImageView) convertview.findViewById(R.id.imgdelete);
        imgdelete.setOnClickListener(this);
        avatar=(ImageView) convertview.findViewById(R.id.avatar);
        avatar.setOnClickListener(this);
        name=(TextView) convertview.findViewById(R.id.name);
        club=(TextView) convertview.findViewById(R.id.club);
        school=(TextView) convertview.findViewById(R.id.school);
        content=(TextView) convertview.findViewById(R.id.content);
        pic1=(ImageView) convertview.findViewById(R.id.pic1);
        pic2=(ImageView) convertview.findViewById(R.id.pic2);
        pic3=(ImageView) convertview.findViewById(R.id.pic3);
        pic4=(ImageView) convertview.findViewById(R.id.pic4);
        pic5=(ImageView) convertview.findViewById(R.id.pic5);
        pic6=(ImageView) convertview.findViewById(R.id.pic6);
        picsuper=(ImageView) convertview.findViewById(R.id.picsuper);
        time=(TextView) convertview.findViewById(R.id.time);
        textzan=(TextView) convertview.findViewById(R.id.textzan);
        textcomment=(TextView) convertview.findViewById(R.id.textcomment);
        dynamicpic1=(LinearLayout) convertview.findViewById(R.id.dynamicpic1);
        dynamicpic2=(LinearLayout) convertview.findViewById(R.id.dynamicpic2);
        /**
         * 输入框控件
         */
        pinglun=(EditText) findViewById(R.id.pinglun);
        send=(TextView) findViewById(R.id.send);
        send.setOnClickListener(this);
        imgzan=(ImageView) findViewById(R.id.imgzan);
        imgzan.setOnClickListener(this);
        imgcomment=(ImageView) findViewById(R.id.imgcomment);
        imgcomment.setOnClickListener(this);
        imgback=(ImageView) findViewById(R.id.imgback);
        imgback.setOnClickListener(this);
        diggavatar1=(ImageView) convertview.findViewById(R.id.diggavatar1);
        diggavatar2=(ImageView) convertview.findViewById(R.id.diggavatar2);
        diggavatar3=(ImageView) convertview.findViewById(R.id.diggavatar3);
        diggavatar4=(ImageView) convertview.findViewById(R.id.diggavatar4);
        diggavatar5=(ImageView) convertview.findViewById(R.id.diggavatar5);
        diggavatar6=(ImageView) convertview.findViewById(R.id.diggavatar6);
        lindigg=(LinearLayout) convertview.findViewById(R.id.lindigg);
        lindigg.setOnClickListener(this);
        reldigg=(RelativeLayout) convertview.findViewById(R.id.reldigg);
        heard=(RelativeLayout) convertview.findViewById(R.id.heard);
        heard.setOnClickListener(this);
        /**
         * 输入框失去焦点时，隐藏键盘
         */
        pinglun.setOnFocusChangeListener(new View.OnFocusChangeListener(){
			@Override
			public void onFocusChange(View arg0, boolean arg1) {
				if(!arg1){
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(arg0.getWindowToken(), 0); //隐藏键盘
					uid="";
        			parentID="0";
        			pinglun.setHint("评论");
				}
			}
        });
        
        // The display height is in pixels; for example, 1920 gives a keyHeight of 480.
        screenHeight = this.getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        keyHeight = screenHeight/4;//弹起高度为屏幕高度的1/4
        dyreplay=(KeyboardLayout) findViewById(R.id.dyreplay);
        dyreplay.setOnSizeChangedListener(new KeyboardLayout.OnSizeChangedListener() {
			
			@Override
			public void onSizeChanged(int w, int h, int oldw, int oldh) {
				// When both heights are non-zero, the first group always holds whenever the last
				// test does, so this fires only when the layout grows by more than keyHeight. For
				// example, with keyHeight 480, growing from 1000 to 1600 (600) resets the reply
				// target, while growing from 1000 to 1300 does not.
				if ((oldh == 0 || h == 0||(oldh-h) <= keyHeight) && oldh != 0&&h != 0&&(h - oldh) > keyHeight) {  
	                //软键盘弹回来了，说明此时软键盘的高度加上现在的高度超过了原始高度。  
	            	uid="";
        			parentID="0";
        			pinglun.setHint("评论");
	            }
			}
		});
        /**
         * 初始化图片载入
         */
		 imageLoader = ImageLoader.getInstance(); 
		 options = ImagerLoaderUtil.initRoundOptions();
	}
	/**
	 * The starting Intent must carry extras with "news_id", otherwise getExtras returns null and
	 * this throws. The detail and like-list loads run on separate threads, so either handler may
	 * run first.
	 */
	private void initData() {
		// Result code 2 is what the calling activity receives whenever this screen finishes,
		// whatever the user did here.
		setResult(2);
		/**
		 * 初始化加载图片的工具FinalBitmap
		 */
		fb = FinalBitmap.create(this);
		// news_id is sent with every request this screen makes and is passed on to
		// DiggListActivity.
		news_id=this.getIntent().getExtras().getString("news_id");
		DynamicDetailInfoGet();
		GoodlistPost();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		/**
		 * 后退按钮
		 */
		case R.id.imgback:
			finish();
			break;
        case R.id.avatar:
			// Ignored until the detail load fills dynamicdetail, because the sender id comes from
			// it.
			if(dynamicdetail!=null){
				//跳转到成员信息页面（接口信息用户ID：dynamicdetail.getSender());)
				Intent intent=new Intent();
				intent.setClass(ClubDynamicReplyActivity.this, MyFriendSchoolMateInfoActivity.class);
				intent.putExtra("uid", dynamicdetail.getSender());
				intent.putExtra("my", "");
				startActivity(intent);
			}
			break;
		case R.id.send:
			// Blank or whitespace-only input is never sent, and StringUtils.isFastClick filters
			// out repeated taps on send.
			if(!pinglun.getText().toString().trim().equals("")){
				if(!StringUtils.isFastClick()){
					// Always-scroll makes the list jump to its end when the refreshed replies
					// arrive after a successful send.
					lv_club_dynamic_reply.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
					CommentPost();  //发表评论
				}
			}
			
			break;
		case R.id.heard:
			closeKeyboard(this);
			break;
		case R.id.imgdelete:
			// The post is deleted only after the positive button is pressed; on success DeletePost
			// finishes the activity.
			AlertDialog.Builder builder = new AlertDialog.Builder(this); 
		    builder.setTitle("提示"); 
		    builder.setMessage("您确认要删除此条动态吗？"); 
		    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() { 
		        @Override
				public void onClick(DialogInterface arg0, int arg1) { 
		        	DeletePost();
		        	
		        } 
		    }).setNegativeButton("取消", new DialogInterface.OnClickListener() { 
		        @Override
				public void onClick(DialogInterface dialog, int id) { 
		            dialog.dismiss(); 
		        } 
		    }).show(); 
			break;
		case R.id.imgcomment:
			// Making the field focusable in touch mode lets requestFocus succeed before the
			// keyboard is shown for it.
			pinglun.setFocusable(true);
			pinglun.setFocusableInTouchMode(true);
			pinglun.requestFocus();
			InputMethodManager inputManager1 =(InputMethodManager) pinglun.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  
			inputManager1.showSoftInput(pinglun,0);
			break;
		case R.id.imgzan:
			// Both the post detail and the liker list must have loaded; before that, a tap does
			// nothing.
			if(dynamicdetail==null||listDiggList==null){
				break;
			}
			// Liking: the icon switches, the count text is parsed and incremented, and the current
			// user's avatar goes into the slot after the existing likers. For example, with two
			// likers the user's avatar goes into diggavatar3. The count text must hold an integer,
			// or parseInt throws.
			if(dynamicdetail.getIs_has_good().equals("0")){
				imgzan.setImageResource(R.drawable.zan_2);
				textzan.setText(""+(Integer.parseInt(textzan.getText().toString())+1));
				dynamicdetail.setIs_has_good("1");
				// Each branch shows size plus one slots and puts the current user last, which
				// keeps the row in step with the list once the user is appended below.
				if(listDiggList.size()==0){
					lindigg.setVisibility(View.VISIBLE);
					reldigg.setVisibility(View.VISIBLE);
					diggavatar1.setVisibility(View.VISIBLE);
					diggavatar2.setVisibility(View.GONE);
					diggavatar3.setVisibility(View.GONE);
					diggavatar4.setVisibility(View.GONE);
					diggavatar5.setVisibility(View.GONE);
					diggavatar6.setVisibility(View.GONE);
					// Applications.getInstance().getUser_2() supplies the current user's avatar,
					// id and profile fields for both the slot and the new list entry.
					imageLoader.displayImage(GetPicTools.getsmallPic(Applications.getInstance().getUser_2().getAvatar()), diggavatar1, options);
				}else if(listDiggList.size()==1){
					lindigg.setVisibility(View.VISIBLE);
					reldigg.setVisibility(View.VISIBLE);
					diggavatar1.setVisibility(View.VISIBLE);
					diggavatar2.setVisibility(View.VISIBLE);
					diggavatar3.setVisibility(View.GONE);
					diggavatar4.setVisibility(View.GONE);
					diggavatar5.setVisibility(View.GONE);
					diggavatar6.setVisibility(View.GONE);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(0).getAvatar()), diggavatar1, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(Applications.getInstance().getUser_2().getAvatar()), diggavatar2, options);
				}else if(listDiggList.size()==2){
					lindigg.setVisibility(View.VISIBLE);
					reldigg.setVisibility(View.VISIBLE);
					diggavatar1.setVisibility(View.VISIBLE);
					diggavatar2.setVisibility(View.VISIBLE);
					diggavatar3.setVisibility(View.VISIBLE);
					diggavatar4.setVisibility(View.GONE);
					diggavatar5.setVisibility(View.GONE);
					diggavatar6.setVisibility(View.GONE);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(0).getAvatar()), diggavatar1, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(1).getAvatar()), diggavatar2, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(Applications.getInstance().getUser_2().getAvatar()), diggavatar3, options);
				}else if(listDiggList.size()==3){
					lindigg.setVisibility(View.VISIBLE);
					reldigg.setVisibility(View.VISIBLE);
					diggavatar1.setVisibility(View.VISIBLE);
					diggavatar2.setVisibility(View.VISIBLE);
					diggavatar3.setVisibility(View.VISIBLE);
					diggavatar4.setVisibility(View.VISIBLE);
					diggavatar5.setVisibility(View.GONE);
					diggavatar6.setVisibility(View.GONE);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(0).getAvatar()), diggavatar1, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(1).getAvatar()), diggavatar2, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(2).getAvatar()), diggavatar3, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(Applications.getInstance().getUser_2().getAvatar()), diggavatar4, options);
				}else if(listDiggList.size()==4){
					lindigg.setVisibility(View.VISIBLE);
					reldigg.setVisibility(View.VISIBLE);
					diggavatar1.setVisibility(View.VISIBLE);
					diggavatar2.setVisibility(View.VISIBLE);
					diggavatar3.setVisibility(View.VISIBLE);
					diggavatar4.setVisibility(View.VISIBLE);
					diggavatar5.setVisibility(View.VISIBLE);
					diggavatar6.setVisibility(View.GONE);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(0).getAvatar()), diggavatar1, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(1).getAvatar()), diggavatar2, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(2).getAvatar()), diggavatar3, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(3).getAvatar()), diggavatar4, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(Applications.getInstance().getUser_2().getAvatar()), diggavatar5, options);
				}else if(listDiggList.size()==5){
					lindigg.setVisibility(View.VISIBLE);
					reldigg.setVisibility(View.VISIBLE);
					diggavatar1.setVisibility(View.VISIBLE);
					diggavatar2.setVisibility(View.VISIBLE);
					diggavatar3.setVisibility(View.VISIBLE);
					diggavatar4.setVisibility(View.VISIBLE);
					diggavatar5.setVisibility(View.VISIBLE);
					diggavatar6.setVisibility(View.VISIBLE);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(0).getAvatar()), diggavatar1, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(1).getAvatar()), diggavatar2, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(2).getAvatar()), diggavatar3, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(3).getAvatar()), diggavatar4, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(4).getAvatar()), diggavatar5, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(Applications.getInstance().getUser_2().getAvatar()), diggavatar6, options);
				}
				// The user is appended after the slots are laid out. With six or more likers no
				// branch above runs and the row stays as it was, but the entry is still added.
				listDiggList.add(new DiggList(Applications.getInstance().getUser_2().getId(),Applications.getInstance().getUser_2().getNickname(), Applications.getInstance().getUser_2().getAvatar(), Applications.getInstance().getUser_2().getGenderName(),Applications.getInstance().getUser_2().getUniversity()));
			}else{
				// Unliking: the icon and count go back, the last shown slot is hidden, and the
				// entry at index size-1 is removed, or index 5 when six or more are listed. For
				// example, with three likers slots 1 and 2 stay and index 2 is removed. At size 0
				// no branch runs and nothing is removed.
				imgzan.setImageResource(R.drawable.zan);
				textzan.setText(""+(Integer.parseInt(textzan.getText().toString())-1));
				dynamicdetail.setIs_has_good("0");

				if(listDiggList.size()==1){
					lindigg.setVisibility(View.GONE);
					reldigg.setVisibility(View.GONE);
					listDiggList.remove(0);
				}else if(listDiggList.size()==2){
					lindigg.setVisibility(View.VISIBLE);
					reldigg.setVisibility(View.VISIBLE);
					diggavatar1.setVisibility(View.VISIBLE);
					diggavatar2.setVisibility(View.GONE);
					diggavatar3.setVisibility(View.GONE);
					diggavatar4.setVisibility(View.GONE);
					diggavatar5.setVisibility(View.GONE);
					diggavatar6.setVisibility(View.GONE);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(0).getAvatar()), diggavatar1, options);
					listDiggList.remove(1);
				}else if(listDiggList.size()==3){
					lindigg.setVisibility(View.VISIBLE);
					reldigg.setVisibility(View.VISIBLE);
					diggavatar1.setVisibility(View.VISIBLE);
					diggavatar2.setVisibility(View.VISIBLE);
					diggavatar3.setVisibility(View.GONE);
					diggavatar4.setVisibility(View.GONE);
					diggavatar5.setVisibility(View.GONE);
					diggavatar6.setVisibility(View.GONE);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(0).getAvatar()), diggavatar1, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(1).getAvatar()), diggavatar2, options);
					listDiggList.remove(2);
				}else if(listDiggList.size()==4){
					lindigg.setVisibility(View.VISIBLE);
					reldigg.setVisibility(View.VISIBLE);
					diggavatar1.setVisibility(View.VISIBLE);
					diggavatar2.setVisibility(View.VISIBLE);
					diggavatar3.setVisibility(View.VISIBLE);
					diggavatar4.setVisibility(View.GONE);
					diggavatar5.setVisibility(View.GONE);
					diggavatar6.setVisibility(View.GONE);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(0).getAvatar()), diggavatar1, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(1).getAvatar()), diggavatar2, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(2).getAvatar()), diggavatar3, options);
					listDiggList.remove(3);
				}else if(listDiggList.size()==5){
					lindigg.setVisibility(View.VISIBLE);
					reldigg.setVisibility(View.VISIBLE);
					diggavatar1.setVisibility(View.VISIBLE);
					diggavatar2.setVisibility(View.VISIBLE);
					diggavatar3.setVisibility(View.VISIBLE);
					diggavatar4.setVisibility(View.VISIBLE);
					diggavatar5.setVisibility(View.GONE);
					diggavatar6.setVisibility(View.GONE);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(0).getAvatar()), diggavatar1, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(1).getAvatar()), diggavatar2, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(2).getAvatar()), diggavatar3, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(3).getAvatar()), diggavatar4, options);
					listDiggList.remove(4);
				}else if(listDiggList.size()>=6){
					lindigg.setVisibility(View.VISIBLE);
					reldigg.setVisibility(View.VISIBLE);
					diggavatar1.setVisibility(View.VISIBLE);
					diggavatar2.setVisibility(View.VISIBLE);
					diggavatar3.setVisibility(View.VISIBLE);
					diggavatar4.setVisibility(View.VISIBLE);
					diggavatar5.setVisibility(View.VISIBLE);
					diggavatar6.setVisibility(View.GONE);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(0).getAvatar()), diggavatar1, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(1).getAvatar()), diggavatar2, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(2).getAvatar()), diggavatar3, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(3).getAvatar()), diggavatar4, options);
					imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(4).getAvatar()), diggavatar5, options);
					listDiggList.remove(5);
				}
			}
			// Disabled so this toggle does not pull the list to its end on a later data change.
			// DiggPost sends the same token and news_id for both like and unlike.
			lv_club_dynamic_reply.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
			DiggPost();
			break;
		case R.id.lindigg:
			/**
			 *点赞更多页面
			 */
			Intent diggIntent = new Intent(this,DiggListActivity.class);
			diggIntent.putExtra("news_id", news_id);
			startActivity(diggIntent);
			break;
		}
	}
	 private Handler DynamicDetailInfoHandler;
	 /**
	  * Loads the post and its replies, then redraws the header and the reply list. It is called at
	  * start and again after a successful comment or reply deletion; each call replaces the
	  * handler field and starts a new thread.
	  */
	 public void DynamicDetailInfoGet(){
			DynamicDetailInfoHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					// dynamicdetail stays null if the response was null or did not parse, and then
					// nothing is redrawn.
					if(msg.what==1){
						if(dynamicdetail==null)
							return;
						// Only the post's sender sees the delete button.
						if(Applications.getInstance().getId().equals(dynamicdetail.getSender())){
							imgdelete.setVisibility(View.VISIBLE);
						}else{
							imgdelete.setVisibility(View.GONE);
						}
						if(ClubDynamicReplyAdapter==null){					
							ClubDynamicReplyAdapter=new ClubDynamicReplyAdapter(ClubDynamicReplyActivity.this,listDynamicDetailReplay);
							lv_club_dynamic_reply.setAdapter(ClubDynamicReplyAdapter);
						}else{
							ClubDynamicReplyAdapter.setDate(listDynamicDetailReplay);
							ClubDynamicReplyAdapter.notifyDataSetChanged();
						}
						// Set again on every load. Positions come from the ListView, so arg2-1
						// skips the header view when indexing the reply list.
						lv_club_dynamic_reply.setOnItemClickListener(new AdapterView.OnItemClickListener() {
							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1,final int arg2, long arg3) {
								final String flaguid=listDynamicDetailReplay.get(arg2-1).getReply_uid();
								// Tapping one's own reply offers to delete it by its id; tapping
								// anyone else's reply makes the next send a reply to that author.
								if(Applications.getInstance().getId().equals(flaguid)){
									new ActionSheetDialog(ClubDynamicReplyActivity.this)
									.builder()
									.setTitle("删除我的评论")
									.setCancelable(true)
									.setCanceledOnTouchOutside(true)
									.addSheetItem("删除", ActionSheetDialog.SheetItemColor.Black,
									new ActionSheetDialog.OnSheetItemClickListener() {
										@Override
										public void onClick(int which) {//删除自己的评论
											DeleteReplyPost(listDynamicDetailReplay.get(arg2-1).getId());
										}
									}).show();
								}else{
									// parentID and uid both take the tapped reply's reply_uid, and
									// the hint shows that author's name so the user sees who the
									// reply goes to.
									parentID=listDynamicDetailReplay.get(arg2-1).getReply_uid();
									uid=listDynamicDetailReplay.get(arg2-1).getReply_uid();
									pinglun.setHint("回复："+listDynamicDetailReplay.get(arg2-1).getReply_uid_name());
									//输入框获得焦点
									pinglun.requestFocus();
									//打开键盘
								    InputMethodManager inputManager =(InputMethodManager) pinglun.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  
								    inputManager.showSoftInput(pinglun,0);
								}
							}
						});
						// The avatar is loaded only when the sender has one; displayImage loads it
						// asynchronously into the view.
						if(dynamicdetail.getSenderavatar()!=null){
							//加载头像
							imageLoader.displayImage(GetPicTools.getsmallPic(dynamicdetail.getSenderavatar()), avatar, options);
						}
						
						name.setText(dynamicdetail.getSendername());
						content.setText(dynamicdetail.getContent());
						time.setText(dynamicdetail.getCreated());
						// A null like flag is taken to mean the post is gone, so the screen
						// finishes and a toast says so; the lines below still run on the finishing
						// activity.
						if(dynamicdetail.getIs_has_good()!=null){
							if(dynamicdetail.getIs_has_good().equals("0")){
								imgzan.setImageResource(R.drawable.zan);
							}else{
								imgzan.setImageResource(R.drawable.zan_2);
							}
						}else{
							/**
							 * 动态被删除，将返回上一页
							 */
							ClubDynamicReplyActivity.this.finish();
							Toast.makeText(ClubDynamicReplyActivity.this, "此动态可能已被删除", Toast.LENGTH_SHORT).show();
						}
						// The counts are set from the response as text; the like toggle later
						// parses textzan as an integer.
						textzan.setText(dynamicdetail.getGoods_count());
						textcomment.setText(dynamicdetail.getComment_count());
						club.setText("@"+dynamicdetail.getOrg_name());
						school.setText(dynamicdetail.getUniversity());
						dynamicdetail.getPic();
						// The appended comma, together with String.split dropping trailing empty
						// entries, gives one entry per listed picture; for example, "a,b,c" yields
						// three. Counts above six match no branch and leave the picture views as
						// they were.
						String[] ImageArray =( dynamicdetail.getPic()+",").split(",");
						if(ImageArray.length==0){
							dynamicpic1.setVisibility(View.GONE);
							dynamicpic2.setVisibility(View.GONE);
						}else if(ImageArray.length==1){
							dynamicpic1.setVisibility(View.VISIBLE);
							dynamicpic2.setVisibility(View.GONE);
							picsuper.setVisibility(View.VISIBLE);
							pic1.setVisibility(View.GONE);
							pic2.setVisibility(View.GONE);
							pic3.setVisibility(View.GONE);					
							fb.display(picsuper, GetPicTools.getsmallPic(ImageArray[0]));
						}else if(ImageArray.length==2){
							dynamicpic1.setVisibility(View.VISIBLE);
							dynamicpic2.setVisibility(View.GONE);
							pic1.setVisibility(View.VISIBLE);
							pic2.setVisibility(View.VISIBLE);
							pic3.setVisibility(View.INVISIBLE);
							pic4.setVisibility(View.INVISIBLE);
							pic5.setVisibility(View.INVISIBLE);
							pic6.setVisibility(View.INVISIBLE);
							fb.display(pic1, GetPicTools.getsmallPic(ImageArray[0]));
							fb.display(pic2, GetPicTools.getsmallPic(ImageArray[1]));

							
						}else if(ImageArray.length==3){
							dynamicpic1.setVisibility(View.VISIBLE);
							dynamicpic2.setVisibility(View.GONE);
							pic1.setVisibility(View.VISIBLE);
							pic2.setVisibility(View.VISIBLE);
							pic3.setVisibility(View.VISIBLE);
							pic4.setVisibility(View.INVISIBLE);
							pic5.setVisibility(View.INVISIBLE);
							pic6.setVisibility(View.INVISIBLE);
							fb.display(pic1, GetPicTools.getsmallPic(ImageArray[0]));
							fb.display(pic2, GetPicTools.getsmallPic(ImageArray[1]));
							fb.display(pic3, GetPicTools.getsmallPic(ImageArray[2]));

						}else if(ImageArray.length==4){
							// Four pictures form two rows of two: pic1 and pic2 on top, pic4 and
							// pic5 below. pic3 and pic6 are INVISIBLE rather than GONE, so they
							// keep their space and the grid stays aligned.
							dynamicpic1.setVisibility(View.VISIBLE);
							dynamicpic2.setVisibility(View.VISIBLE);
							pic1.setVisibility(View.VISIBLE);
							pic2.setVisibility(View.VISIBLE);
							pic3.setVisibility(View.INVISIBLE);
							pic4.setVisibility(View.VISIBLE);
							pic5.setVisibility(View.VISIBLE);
							pic6.setVisibility(View.INVISIBLE);
							fb.display(pic1, GetPicTools.getsmallPic(ImageArray[0]));
							fb.display(pic2, GetPicTools.getsmallPic(ImageArray[1]));
							fb.display(pic4, GetPicTools.getsmallPic(ImageArray[2]));
							fb.display(pic5, GetPicTools.getsmallPic(ImageArray[3]));
						}else if(ImageArray.length==5){
							dynamicpic1.setVisibility(View.VISIBLE);
							dynamicpic2.setVisibility(View.VISIBLE);
							pic1.setVisibility(View.VISIBLE);
							pic2.setVisibility(View.VISIBLE);
							pic3.setVisibility(View.VISIBLE);
							pic4.setVisibility(View.VISIBLE);
							pic5.setVisibility(View.VISIBLE);
							pic6.setVisibility(View.INVISIBLE);
							fb.display(pic1, GetPicTools.getsmallPic(ImageArray[0]));
							fb.display(pic2, GetPicTools.getsmallPic(ImageArray[1]));
							fb.display(pic3, GetPicTools.getsmallPic(ImageArray[2]));
							fb.display(pic4, GetPicTools.getsmallPic(ImageArray[3]));
							fb.display(pic5, GetPicTools.getsmallPic(ImageArray[4]));
						}else if(ImageArray.length==6){
							dynamicpic1.setVisibility(View.VISIBLE);
							dynamicpic2.setVisibility(View.VISIBLE);
							pic1.setVisibility(View.VISIBLE);
							pic2.setVisibility(View.VISIBLE);
							pic3.setVisibility(View.VISIBLE);
							pic4.setVisibility(View.VISIBLE);
							pic5.setVisibility(View.VISIBLE);
							pic6.setVisibility(View.VISIBLE);
							fb.display(pic1, GetPicTools.getsmallPic(ImageArray[0]));
							fb.display(pic2, GetPicTools.getsmallPic(ImageArray[1]));
							fb.display(pic3, GetPicTools.getsmallPic(ImageArray[2]));
							fb.display(pic4, GetPicTools.getsmallPic(ImageArray[3]));
							fb.display(pic5, GetPicTools.getsmallPic(ImageArray[4]));
							fb.display(pic6, GetPicTools.getsmallPic(ImageArray[5]));
						}
						// Because of that 2x2 layout, pic4 and pic5 map to image positions 2 and 3
						// when there are four pictures, and to 3 and 4 otherwise.
						if(ImageArray.length==4){
							pic4.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(ClubDynamicReplyActivity.this,ImageDetailsActivity.class);
									// The array is rebuilt from dynamicdetail at tap time, so the
									// viewer gets the pictures from the latest load.
									String[] ImageArray =( dynamicdetail.getPic()+",").split(",");
									Log.e("dynamicinfo.getPic()", dynamicdetail.getPic());
									Log.e("images", ImageArray.length+"");
									Bundle b = new Bundle();
									b.putStringArray("images",ImageArray);
									b.putInt("position",2);
									intent.putExtras(b);
									startActivity(intent);
								}
							});
							pic5.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(ClubDynamicReplyActivity.this,ImageDetailsActivity.class);
									String[] ImageArray =( dynamicdetail.getPic()+",").split(",");
									Log.e("dynamicinfo.getPic()", dynamicdetail.getPic());
									Log.e("images", ImageArray.length+"");
									Bundle b = new Bundle();
									b.putStringArray("images",ImageArray);
									b.putInt("position",3);
									intent.putExtras(b);
									startActivity(intent);
								}
							});
						}else{
							pic4.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(ClubDynamicReplyActivity.this,ImageDetailsActivity.class);
									String[] ImageArray =( dynamicdetail.getPic()+",").split(",");
									// Each length guard keeps a tap on a view with no picture
									// behind it from opening the viewer.
									if(ImageArray.length>=4){
										Bundle b = new Bundle();
										b.putStringArray("images",ImageArray);
										b.putInt("position",3);
										intent.putExtras(b);
										startActivity(intent);
									}
								}
							});
							pic5.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									Intent intent = new Intent(ClubDynamicReplyActivity.this,ImageDetailsActivity.class);
									String[] ImageArray =( dynamicdetail.getPic()+",").split(",");
									if(ImageArray.length>=5){
										Bundle b = new Bundle();
										b.putStringArray("images",ImageArray);
										b.putInt("position",4);
										intent.putExtras(b);
										startActivity(intent);
									}
								}
							});
						}
						picsuper.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								if(ClubDynamicReplyActivity.this!=null){
									Intent intent = new Intent(ClubDynamicReplyActivity.this,ImageDetailsActivity.class);
									String[] ImageArray =( dynamicdetail.getPic()+",").split(",");
									if(ImageArray.length>=1){
										Bundle b = new Bundle();
										b.putStringArray("images",ImageArray);
										b.putInt("position",0);
										intent.putExtras(b);
										startActivity(intent);
									}
								}
							}
						});
						pic1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								if(ClubDynamicReplyActivity.this!=null){
									Intent intent = new Intent(ClubDynamicReplyActivity.this,ImageDetailsActivity.class);
									String[] ImageArray =( dynamicdetail.getPic()+",").split(",");
									if(ImageArray.length>=1){
										Bundle b = new Bundle();
										b.putStringArray("images",ImageArray);
										b.putInt("position",0);
										intent.putExtras(b);
										startActivity(intent);
									}
								}
							}
						});
						pic2.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(ClubDynamicReplyActivity.this,ImageDetailsActivity.class);
								String[] ImageArray =( dynamicdetail.getPic()+",").split(",");
								if(ImageArray.length>=2){
									Bundle b = new Bundle();
									b.putStringArray("images", ImageArray);
									b.putInt("position",1);
									intent.putExtras(b);
									startActivity(intent);
								}
							}
						});
						pic3.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(ClubDynamicReplyActivity.this,ImageDetailsActivity.class);
								String[] ImageArray =( dynamicdetail.getPic()+",").split(",");
								// pic3 is hidden in the four-picture layout, so that length is
								// excluded even though it is at least three.
								if(ImageArray.length>=3&&ImageArray.length!=4){
									Bundle b = new Bundle();
									b.putStringArray("images", ImageArray);
									b.putInt("position",2);
									intent.putExtras(b);
									startActivity(intent);
								}
							}
						});
						pic6.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View v) {
								Intent intent = new Intent(ClubDynamicReplyActivity.this,ImageDetailsActivity.class);
								String[] ImageArray =( dynamicdetail.getPic()+",").split(",");
								if(ImageArray.length>=6){
									Bundle b = new Bundle();
									b.putStringArray("images", ImageArray);
									b.putInt("position",5);
									intent.putExtras(b);
									startActivity(intent);
								}
							}
						});
							
							
						
					} 
				}
				
			};
			// The request runs off the main thread. The fields are written here and read only
			// after the handler gets message 1, which is sent even when the response was null.
			new Thread(new Runnable() {
				@Override
				public void run() {
					Map<String,String> params = new HashMap<String,String>();
					params.put("token", Applications.getInstance().getToken());
					params.put("news_id",news_id);
					String date = HTTPTools.DatebyparamsPost(params,Port.newsInfo);
			       	Log.e("params", params.toString());
					if(date!=null){
						dynamicdetail=JsonTools.getDynamicDetailInfo(date);
						listDynamicDetailReplay=JsonTools.getDynamicDetailReplayInfo(date);
					}
					DynamicDetailInfoHandler.sendEmptyMessage(1);
				}
			}).start();
	 }
	 private Handler CommentHandler;
	 /**
	  * Sends the trimmed input as a comment or reply. The input is cleared and the keyboard closed
	  * whatever the result. A "0" status resets the reply target and reloads the detail so the new
	  * comment appears; any other status shows a toast.
	  */
	 public void CommentPost(){
			CommentHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if(msg.what==1){
						pinglun.setText("");
						closeKeyboard(ClubDynamicReplyActivity.this);
						if(returnmsg[0]!=null){
							if(returnmsg[0].equals("0")){
								uid="";
			        			parentID="0";
			        			pinglun.setHint("评论");
								DynamicDetailInfoGet();
							}else{
								Toast.makeText(ClubDynamicReplyActivity.this, "评论失败", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			};
		new Thread(new Runnable() {
				@Override
				public void run() {
					// An empty uid is filled with the current user's id, and that value stays in
					// the field until a successful send or a focus change resets it.
					if(uid.equals("")) uid=Applications.getInstance().getId();
					Map<String,String> params = new HashMap<String,String>();
					params.put("token", Applications.getInstance().getToken());
					params.put("parent_id",parentID);
					params.put("news_id",news_id);
					params.put("uid",uid);
					params.put("content", pinglun.getText().toString().trim());
					String date = HTTPTools.DatebyparamsPost(params,Port.newsComment);
					Log.e("params", params.toString());
					if(date!=null){
						returnmsg=JsonTools.getMSG(date);
					}
					CommentHandler.sendEmptyMessage(1);
				}
			}).start();
	 }
	 private Handler DiggHandler;
	 /**
	  * Sends the like toggle for news_id. onClick has already changed the icon, count and avatars,
	  * so the handler only reports a status other than "0".
	  */
	 public void DiggPost(){
			DiggHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if(msg.what==1){
						if(returnmsg[0]!=null){
							if(!returnmsg[0].equals("0")){
								Toast.makeText(ClubDynamicReplyActivity.this, "点赞失败", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			};
			new Thread(new Runnable() {
				@Override
				public void run() {
					Map<String,String> params = new HashMap<String,String>();
					params.put("token", Applications.getInstance().getToken());
					params.put("news_id",news_id);
					String date = HTTPTools.DatebyparamsPost(params,Port.newsGoods);
					Log.e("params", params.toString());
					if(date!=null){
						returnmsg=JsonTools.getMSG(date);
					}
					DiggHandler.sendEmptyMessage(1);
				}
			}).start();
	 }
	 private Handler DeleteHandler;
	 /**
	  * Deletes the whole post; a "0" status finishes the activity, which hands the caller result
	  * code 2 set in initData.
	  */
	 public void DeletePost(){
			DeleteHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if(msg.what==1){
						if(returnmsg[0]!=null){
							if(returnmsg[0].equals("0")){
								ClubDynamicReplyActivity.this.finish();
							}else{
								Toast.makeText(ClubDynamicReplyActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
							}
						}
					}
				}
			};
			new Thread(new Runnable() {
				@Override
				public void run() {
					Map<String,String> params = new HashMap<String,String>();
					params.put("token", Applications.getInstance().getToken());
					params.put("news_id",news_id);
					String date = HTTPTools.DatebyparamsPost(params,Port.delnews);
					Log.e("params", params.toString());
					if(date!=null){
						returnmsg=JsonTools.getMSG(date);
					}
					DeleteHandler.sendEmptyMessage(1);
				}
			}).start();
	 }
	 /**
	  * Loads the likers for the avatar row, which shows up to six; with none, both like rows are
	  * hidden. The list from this load is the one the like toggle later edits.
	  */
	 public void GoodlistPost(){
			DeleteHandler = new Handler(){
				@Override
				public void handleMessage(Message msg) {
					if(msg.what==1){
						// A null response leaves listDiggList null, so the row stays as the layout
						// defines it and the like button stays inert.
						if(listDiggList!=null){
							if(listDiggList.size()==0){
								lindigg.setVisibility(View.GONE);
								reldigg.setVisibility(View.GONE);
							}else if(listDiggList.size()==1){
								lindigg.setVisibility(View.VISIBLE);
								reldigg.setVisibility(View.VISIBLE);
								diggavatar1.setVisibility(View.VISIBLE);
								diggavatar2.setVisibility(View.GONE);
								diggavatar3.setVisibility(View.GONE);
								diggavatar4.setVisibility(View.GONE);
								diggavatar5.setVisibility(View.GONE);
								diggavatar6.setVisibility(View.GONE);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(0).getAvatar()), diggavatar1, options);
							}else if(listDiggList.size()==2){
								lindigg.setVisibility(View.VISIBLE);
								reldigg.setVisibility(View.VISIBLE);
								diggavatar1.setVisibility(View.VISIBLE);
								diggavatar2.setVisibility(View.VISIBLE);
								diggavatar3.setVisibility(View.GONE);
								diggavatar4.setVisibility(View.GONE);
								diggavatar5.setVisibility(View.GONE);
								diggavatar6.setVisibility(View.GONE);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(0).getAvatar()), diggavatar1, options);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(1).getAvatar()), diggavatar2, options);
							}else if(listDiggList.size()==3){
								lindigg.setVisibility(View.VISIBLE);
								reldigg.setVisibility(View.VISIBLE);
								diggavatar1.setVisibility(View.VISIBLE);
								diggavatar2.setVisibility(View.VISIBLE);
								diggavatar3.setVisibility(View.VISIBLE);
								diggavatar4.setVisibility(View.GONE);
								diggavatar5.setVisibility(View.GONE);
								diggavatar6.setVisibility(View.GONE);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(0).getAvatar()), diggavatar1, options);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(1).getAvatar()), diggavatar2, options);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(2).getAvatar()), diggavatar3, options);
							}else if(listDiggList.size()==4){
								lindigg.setVisibility(View.VISIBLE);
								reldigg.setVisibility(View.VISIBLE);
								diggavatar1.setVisibility(View.VISIBLE);
								diggavatar2.setVisibility(View.VISIBLE);
								diggavatar3.setVisibility(View.VISIBLE);
								diggavatar4.setVisibility(View.VISIBLE);
								diggavatar5.setVisibility(View.GONE);
								diggavatar6.setVisibility(View.GONE);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(0).getAvatar()), diggavatar1, options);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(1).getAvatar()), diggavatar2, options);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(2).getAvatar()), diggavatar3, options);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(3).getAvatar()), diggavatar4, options);
							}else if(listDiggList.size()==5){
								lindigg.setVisibility(View.VISIBLE);
								reldigg.setVisibility(View.VISIBLE);
								diggavatar1.setVisibility(View.VISIBLE);
								diggavatar2.setVisibility(View.VISIBLE);
								diggavatar3.setVisibility(View.VISIBLE);
								diggavatar4.setVisibility(View.VISIBLE);
								diggavatar5.setVisibility(View.VISIBLE);
								diggavatar6.setVisibility(View.GONE);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(0).getAvatar()), diggavatar1, options);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(1).getAvatar()), diggavatar2, options);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(2).getAvatar()), diggavatar3, options);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(3).getAvatar()), diggavatar4, options);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(4).getAvatar()), diggavatar5, options);
							}else if(listDiggList.size()>=6){
								lindigg.setVisibility(View.VISIBLE);
								reldigg.setVisibility(View.VISIBLE);
								diggavatar1.setVisibility(View.VISIBLE);
								diggavatar2.setVisibility(View.VISIBLE);
								diggavatar3.setVisibility(View.VISIBLE);
								diggavatar4.setVisibility(View.VISIBLE);
								diggavatar5.setVisibility(View.VISIBLE);
								diggavatar6.setVisibility(View.VISIBLE);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(0).getAvatar()), diggavatar1, options);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(1).getAvatar()), diggavatar2, options);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(2).getAvatar()), diggavatar3, options);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(3).getAvatar()), diggavatar4, options);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(4).getAvatar()), diggavatar5, options);
								imageLoader.displayImage(GetPicTools.getsmallPic(listDiggList.get(5).getAvatar()), diggavatar6, options);
							}
						}
					}
				}
			};
			new Thread(new Runnable() {
				@Override
				public void run() {
					Map<String,String> params = new HashMap<String,String>();
					params.put("token", Applications.getInstance().getToken());
					params.put("news_id",news_id);
					String date = HTTPTools.DatebyparamsPost(params,Port.goodlist);
					if(date!=null){
						listDiggList=JsonTools.getDiggList(date);
					}
					DeleteHandler.sendEmptyMessage(1);
				}
			}).start();
	 }
		private Handler DeleteReplyHandler;
		 /**
		  * Deletes one of the user's own replies by its comment id; on success it reloads the
		  * detail and shows returnmsg[1] as the message.
		  */
		 public void DeleteReplyPost(final String commentid){
				DeleteReplyHandler = new Handler(){
					@Override
					public void handleMessage(Message msg) {
						if(msg.what==1){
							if(returnmsg[0]!=null){
								if(returnmsg[0].equals("0")){
									DynamicDetailInfoGet();
									Toast.makeText(ClubDynamicReplyActivity.this, returnmsg[1], Toast.LENGTH_SHORT).show();
								}else{
									Toast.makeText(ClubDynamicReplyActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
								}
							}
						} 
					}
					
				};
				new Thread(new Runnable() {
					@Override
					public void run() {
						Map<String,String> params = new HashMap<String,String>();
						params.put("token", Applications.getInstance().getToken());
						params.put("commentid",commentid);
						String date = HTTPTools.DatebyparamsPost(params,Port.delnewsreply);
				       	Log.e("params", params.toString());
						if(date!=null){
							returnmsg=JsonTools.getMSG(date);
						}
						DeleteReplyHandler.sendEmptyMessage(1);
					}
				}).start();
		 }
		 /**
		     * 关闭键盘事件
		     * 
		     * @param activity
		     */
		    public static void closeKeyboard(Activity activity) {
		        // Static so any activity can call it; it hides the keyboard for whichever view
		        // currently has focus, and only when the input method is active.
		        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		        if (imm.isActive()) {
		        	try{
		        	 // getCurrentFocus returns null when no view has focus; catching the
		        	 // NullPointerException turns that case into a no-op.
		        	 imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		        	}catch(NullPointerException e){}
		        }
		    }
		    
}
