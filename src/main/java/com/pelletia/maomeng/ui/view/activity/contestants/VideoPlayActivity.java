/*
 * Plays one video full screen and, when playback ends, shows a replay button and, for a
 * competition entry in status S, a vote button. The video data arrives through static fields that
 * gotoVideoPlayActivity writes and that onCreate, the click handler and onShareClick read. Votes
 * go out through ApiClient and come back as NetEvents in onEventMainThread, which filters by UI
 * class and API address before handlevote shows the server message. Share results from ShareSDK
 * arrive on the platform callbacks, are turned into Messages and handled in handleMessage, which
 * shows a toast and dismisses the share window.
 */
package com.pelletia.maomeng.ui.view.activity.contestants;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.ksyun.media.player.IMediaPlayer;
import com.mob.tools.utils.UIHandler;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.universalvideoview.UniversalMediaController;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.ShareModel;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.mine.UniversalVideoView;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.ShareContestantPopupWindow;

import java.util.HashMap;

public class VideoPlayActivity extends BaseActivity implements Handler.Callback, PlatformActionListener, UniversalVideoView.VideoViewCallback
{

	/**
	 * These statics hold the values given to gotoVideoPlayActivity, so every instance shares them
	 * and they keep the values from the last call.
	 */
	private static String VIDEO_URL;
	private static boolean isShared;
	//是否是比赛
	private static String myIsCompetition;
	//主播ID
	private static String mAnchorId;
	//状态
	private static String mStatus;
	//视频ID
	private static String mVideoid;
	//分享
	private static String mVideoShareUrl;//分享链接
	private static String mVideoTitle;//分享标题
	private static String mVideoImg;//分享缩略图
	@Bind(R.id.video_layout)
View				mVideoLayout;
	@Bind(R.id.videoView)
UniversalVideoView	mVideoView;
	@Bind(R.id.media_controller)
UniversalMediaController	mMediaController;
	@Bind(R.id.rel_button)
RelativeLayout	rel_button;//重播、投票布局
	@Bind(R.id.button_replay)
ImageView button_replay;	//重播按钮
	@Bind(R.id.button_vote)
ImageView button_vote;		//投票按钮
	@Bind(R.id.rel_live_content)
RelativeLayout rel_live_content;	//主布局

	private ShareContestantPopupWindow mShareContestantPopupWindow;//分享弹出窗口

	public VideoPlayActivity()
	{
		pageName = "视频列表全屏";
	}

	/**
	 * Starts the activity with an empty Intent, then stores the arguments in the static fields.
	 * The new instance reads them in onCreate instead of reading Intent extras.
	 */
	public static void gotoVideoPlayActivity(Context mContext ,String videoUrl, String myIsCompetition ,String anchorId ,String status, String videoid ,String videoTitle ,String videoImg ,String videoShareUrl ,boolean isShare)
	{
		Intent intent = new Intent();
		intent.setClass(mContext,VideoPlayActivity.class);
		mContext.startActivity(intent);
		VIDEO_URL = videoUrl;
		VideoPlayActivity.myIsCompetition = myIsCompetition;
		mAnchorId =  anchorId;
		mStatus = status;
		mVideoid = videoid;
		mVideoTitle = videoTitle;
		mVideoImg= videoImg;
		mVideoShareUrl = videoShareUrl;
		isShared = isShare;
	}

	/**
	 * 用户投票处理回调
	 *
	 * @param mNetEvent 投票请求的结果事件
	 */
	private void handlevote(NetEvent mNetEvent)
	{
		// Errors fall through to ResponseDispatcher's own handling. On success the response is
		// read as a CommonResponse and its message is shown.
		new ResponseDispatcher()
		{
			@Override
			public void onResError(Context context, String msg, Class<? extends NetResponseType> resType)
			{
				super.onResError(context, msg, resType);
			}

			@Override
			public void onResSuccess(Object resObj, Class<? extends NetResponseType> resType)
			{
				CommonResponse mLiveRes = (CommonResponse) resObj;
				ToastUtils.showShort(mLiveRes.getMessage());
			}
		}.dataSeparate(this, mNetEvent);
	}

	/*************************播放视频****************************************************************/

	private void setVideoAreaSize() {
		// Posting to mVideoLayout delays setting the path until the queued runnable runs, which is
		// after onCreate has returned, so it comes after the start() call in onCreate.
		mVideoLayout.post(new Runnable() {
			@Override
			public void run() {
				mVideoView.setVideoPath(VIDEO_URL);
				mVideoView.requestFocus();
			}
		});
	}

	@OnClick({R.id.button_replay,R.id.button_vote})
	public void click(View v)
	{
		switch (v.getId())
		{
			case R.id.button_replay:
				mVideoView.requestFocus();
				mVideoView.start();
				break;
			case R.id.button_vote:
				// Voting needs a user id that is non-null and non-empty, otherwise the login
				// screen opens instead. The request is tagged with this class so that the reply
				// comes back through onEventMainThread.
				if (UserHelper.getUserId() != null && !"".equals(UserHelper.getUserId()))
				{
					ApiClient.getInstance(this).voteYinc(VideoPlayActivity.class,mAnchorId);
				} else
				{
					LoginActivity.gotoLoginActivity(this);
				}
				break;
		}
	}

	@Override
	public boolean handleMessage(Message msg) {
		// what and arg1 are checked separately. onError sets what to 1, giving the failure toast,
		// and onComplete sets arg1 to 1, giving the success toast. onCancel leaves both at 0, so a
		// cancel shows no toast and only closes the window.
		if (msg.what == 1)
		{
			Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
		}

		if (msg.arg1 == 1)
		{
			ToastUtils.showShort("分享成功");
		}

		if (mShareContestantPopupWindow != null)
		{
			mShareContestantPopupWindow.dismiss();
		}
		return false;
	}

	@Override
	public void onBufferingEnd(IMediaPlayer arg0) {
	}

	@Override
	public void onBufferingStart(IMediaPlayer arg0) {
	}

	@Override
	public void onCancel(Platform arg0, int arg1) {
		Message msg = new Message();
		msg.what = 0;
		// 发送消息
		UIHandler.sendMessage(msg, this);
	}

	@Override
	public void onComplete(Platform arg0, int arg1,HashMap<String, Object> arg2)
	{
		Message msg = new Message();
		msg.arg1 = 1;
		// arg2 carries the action code and obj the platform, but handleMessage reads only arg1.
		msg.arg2 = arg1;
		msg.obj = arg0;
		UIHandler.sendMessage(msg, this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_play);
		ButterKnife.bind(this);
		ShareSDK.initSDK(this);
		// The play record is sent only when a video id was given.
		if (!TextUtils.isEmpty(mVideoid))
		{
			//保存点击记录
			ApiClient.getInstance(this).playVideo(VideoPlayActivity.class,mVideoid);
		}
		mVideoView.setMediaController(mMediaController, null, null, null);
		mVideoView.setFullscreen(true);
		mVideoView.setShare(isShared);
		setVideoAreaSize();
		mVideoView.setVideoViewCallback(this);
		mVideoView.start();

		// On completion the replay/vote row appears. The vote button is hidden unless
		// myIsCompetition is "Y" and mStatus is "S": for example, "Y" with "E" hides it, and "N"
		// hides it whatever the status. Nothing here shows it again once it is hidden.
		mVideoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(IMediaPlayer iMediaPlayer) {
				rel_button.setVisibility(View.VISIBLE);//播放完成显示重播、投票布局
				if("Y".equals(myIsCompetition))
				{
					if(!"S".equals(mStatus))
					{
						button_vote.setVisibility(View.GONE);
					}
				}else
				{
					button_vote.setVisibility(View.GONE);
				}
				mMediaController.l();
			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Pairs with the ShareSDK.initSDK call in onCreate.
		ShareSDK.stopSDK(this);

	}

	@Override
	public void onError(Platform arg0, int arg1, Throwable arg2) {
		Message msg = new Message();
		msg.what = 1;
		UIHandler.sendMessage(msg, this);
		Log.e("","Platform===>"+arg0 +",arg1===>"+arg1+",Throwable===>"+arg2);
	}

	// 此处处理消息，对应UI分开
	@Override
	public void onEventMainThread(NetEvent mNetEvent)
	{
		super.onEventMainThread(mNetEvent);
		// 判断请求的接口与UI是否对应
		if (mNetEvent.getResponseType() != null
				&& mNetEvent.getUIClass() == VideoPlayActivity.class)
		{

			// Of the events tagged for this class, only those whose API address is the vote
			// endpoint go to handlevote. Other APIs are ignored here.
			if ("https://core.example/api/v1/yinc/vote".equals(mNetEvent.getApi()))
			{
				handlevote(mNetEvent);
			}

		}

	}

	@Override
	public void onPause(IMediaPlayer arg0) {
	}

	@Override
	public void onScaleChange(boolean arg0) {
		// A scale change from the video view ends the activity instead of shrinking the player.
		this.finish();
	}

	/**
	 * Builds a new share window on every call and registers this activity for the share results.
	 * It fills the window from the static title, image and share link, with empty body text, and
	 * shows it at the bottom centre of rel_live_content.
	 */
	@Override//分享
	public void onShareClick(boolean ishow)
	{
		/*分享*/
		mShareContestantPopupWindow = new ShareContestantPopupWindow(this);
		mShareContestantPopupWindow.setPlatformActionListener(this);
		ShareModel shareModel = new ShareModel();
		shareModel.setImageUrl(mVideoImg);
		shareModel.setText("");
		shareModel.setTitle(mVideoTitle);
		shareModel.setUrl(mVideoShareUrl);
		mShareContestantPopupWindow.initShareParams(shareModel);
		mShareContestantPopupWindow.showShareWindow();
		mShareContestantPopupWindow.showAtLocation(findViewById(R.id.rel_live_content),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

	}

	@Override
	public void onStart(IMediaPlayer arg0) {
		// Any new playback, such as a replay, hides the replay/vote row again.
		rel_button.setVisibility(View.GONE);
	}

}
