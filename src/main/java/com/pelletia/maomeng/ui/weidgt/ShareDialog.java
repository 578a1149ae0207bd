/*
 * Shows a bottom share sheet and sends a web page share to one of four platforms through ShareSDK.
 * showDialog stores the activity, the share parameters built from the model and a result listener
 * in static fields, so each later share call reads whatever the most recent showDialog set. A grid
 * tap passes its position to share, which picks the platform method; each of those copies the
 * stored parameters into a fresh ShareParams shaped for that platform. Platform results come back
 * through the listener and are posted to a callback via UIHandler. A successful share by a
 * logged-in user then triggers a getCat request.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.Platform.ShareParams;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.utils.DeviceUtils;
import com.pelletia.maomeng.domain.bean.ShareModel;
import com.pelletia.maomeng.ui.adpter.ShareSettingAdapter;
import com.pelletia.maomeng.ui.view.activity.settings.SettingActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

import java.util.HashMap;

public class ShareDialog {
		
		/**
		 * Shared across all dialogs; each showDialog overwrites it, and it is used for platform
		 * lookup, toasts and the API client.
		 */
		static Activity context;
		private static ShareParams shareParams;
		private static PlatformActionListener platformActionListener;

		/**
		 * Uses the same 0 to 3 order as share; any other index yields an empty string.
		 */
		private String getPlatform(int platform) {
			String platformName = "";
			switch (platform) {
			case 0:
				platformName = "Wechat";
				break;
			case 1:
				platformName = "WechatMoments";
				break;
			case 2:
				platformName = "QQ";
				break;
			case 3:
				platformName = "SinaWeibo";
				break;
			default:
				break;
			}
			return platformName;

		}

		/**
		 * A null model returns early and keeps the previously stored parameters, so the platform
		 * methods need at least one earlier non-null call.
		 */
		public static void initShareParams(ShareModel shareModel) {
			if (shareModel == null) {
				return;
			}
			ShareParams sp = new ShareParams();
			sp.setShareType(Platform.SHARE_WEBPAGE);
			sp.setTitle(shareModel.getTitle());
			sp.setText(shareModel.getText());
			sp.setUrl(shareModel.getUrl());
			sp.setImageUrl(shareModel.getImageUrl());
			shareParams = sp;

		}

		/**
		 * QQ receives the link through setTitleUrl, with no share type set.
		 */
		private static void qq() {
			ShareParams sp = new ShareParams();
			sp.setTitle(shareParams.getTitle());
			sp.setTitleUrl(shareParams.getUrl());
			sp.setText(shareParams.getText());
			sp.setImageUrl(shareParams.getImageUrl());
			Platform qq = ShareSDK.getPlatform(context,QQ.NAME);
			qq.setPlatformActionListener(platformActionListener);
			qq.share(sp);
		}

		/**
		 * Positions outside 0 to 3 do nothing, and no listener callback follows.
		 */
		static void share(int platform) {
			switch (platform) {
			case 0:
				wechat();
				break;
			case 1:
				wechatMoments();
				break;
			case 2:
				qq();
				break;
			case 3:
				sinaWeibo();
				break;

			default:
				break;
			}

		}

		public static Dialog showDialog(final Activity activity, ShareModel shareModel) {
			initShareParams(shareModel);
			ShareDialog.context = activity;
			// Success and failure are told apart by different fields: failure sets what to 1,
			// while success sets arg1 to 1 and leaves what at 0. Cancel sends what 0 and arg1 0,
			// so neither branch runs.
			final Handler.Callback callback = new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					if (msg.what == 1) {
						Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();

					}
					if (msg.arg1 == 1) {
						if(UserHelper.isLogin()){
							// The request runs only on success and only when UserHelper reports a
							// login; it sends the fixed mm_share key and the app version name.
							ApiClient.getInstance(context).getCat(SettingActivity.class,"mm_share", DeviceUtils.getVersionName(context));
						}
					}
					return false;
				}
			};
			platformActionListener = new PlatformActionListener() {
				@Override
				public void onError(Platform arg0, int arg1, Throwable arg2) {
					Message msg = new Message();
					msg.what = 1;
					UIHandler.sendMessage(msg, callback);
					Log.e("", "Platform===>" + arg0 + ",arg1===>" + arg1
							+ ",Throwable===>" + arg2);

				}

				@Override
				public void onCancel(Platform arg0, int arg1) {
					Message msg = new Message();
					msg.what = 0;
					UIHandler.sendMessage(msg, callback);
				}

				@Override
				public void onComplete(Platform arg0, int arg1,
						HashMap<String, Object> arg2) {
					Message msg = new Message();
					msg.arg1 = 1;
					// arg2 and obj carry the action code and the platform, though the callback
					// only reads arg1.
					msg.arg2 = arg1;
					msg.obj = arg0;
					UIHandler.sendMessage(msg, callback);
				}
			};

			View view = context.getLayoutInflater().inflate(
					R.layout.dialog_share, null);
			final Dialog dialog = new Dialog(context, R.style.Dialog_No_Boarder_Top);
			dialog.setContentView(view, new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			Window window = dialog.getWindow();
			window.setWindowAnimations(R.style.Dialog_No_Boarder_Bottom);
			WindowManager.LayoutParams wl = window.getAttributes();

			wl.x = 0;
			// The window starts at the left edge with its vertical offset set to the full display
			// height, and its enter and exit animation comes from the bottom style.
			wl.y = activity.getWindowManager().getDefaultDisplay().getHeight();
			wl.width = LayoutParams.FILL_PARENT;
			wl.height = LayoutParams.WRAP_CONTENT;
			dialog.onWindowAttributesChanged(wl);
			dialog.setCanceledOnTouchOutside(true);

			GridView gridView = (GridView) view.findViewById(R.id.grid_item);
			ShareSettingAdapter settingAdapter = new ShareSettingAdapter(
					context);
			gridView.setAdapter(settingAdapter);
			gridView.setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int position, long arg3) {
					// The adapter's positions are taken as platform indices, and the sheet closes
					// right after the share is started.
					share(position);
					dialog.dismiss();
				}
			});
			Button btnClose = (Button) view.findViewById(R.id.btn_close);
			btnClose.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			
			return dialog;
		}
		

		private static void sinaWeibo() {
			ShareParams sp = new ShareParams();
			// Text and URL are joined with no separator, so text ab and url cd give abcd.
			sp.setText(shareParams.getText() + shareParams.getUrl());
			sp.setImageUrl(shareParams.getImageUrl());
			sp.setUrl(shareParams.getUrl());
			sp.setTitle(shareParams.getTitle());
			sp.setTitleUrl(shareParams.getUrl());
			sp.setShareType(Platform.SHARE_WEBPAGE);

			Platform weibo = ShareSDK.getPlatform(context, SinaWeibo.NAME);
			weibo.setPlatformActionListener(platformActionListener);
			weibo.isSSODisable();
			weibo.share(sp);

		}

		/**
		 * Wechat and moments receive identical parameters; only the platform name differs.
		 */
		private static void wechat() {
			ShareParams sp = new ShareParams();
			sp.setImageUrl(shareParams.getImageUrl());
			sp.setUrl(shareParams.getUrl());
			sp.setTitle(shareParams.getTitle());
			sp.setTitleUrl(shareParams.getUrl());
			sp.setText(shareParams.getText());
			sp.setShareType(Platform.SHARE_WEBPAGE);

			Platform weibo = ShareSDK.getPlatform(context, Wechat.NAME);
			weibo.setPlatformActionListener(platformActionListener);
			weibo.share(sp);

		}

		private static void wechatMoments() {
			ShareParams sp = new ShareParams();
			sp.setImageUrl(shareParams.getImageUrl());
			sp.setUrl(shareParams.getUrl());
			sp.setTitle(shareParams.getTitle());
			sp.setTitleUrl(shareParams.getUrl());
			sp.setText(shareParams.getText());
			sp.setShareType(Platform.SHARE_WEBPAGE);

			Platform weibo = ShareSDK.getPlatform(context, WechatMoments.NAME);
			weibo.setPlatformActionListener(platformActionListener);
			weibo.share(sp);

		}
}
