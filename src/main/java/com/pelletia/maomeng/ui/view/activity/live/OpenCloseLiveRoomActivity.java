/*
 * Screen where an anchor sets a title, cover and stream quality, then opens a live room, and may
 * share it to one chosen platform. A start tap checks camera and audio permission and asks
 * ApiClient to open the room. The reply comes back as a NetEvent that onEventMainThread routes to
 * handleOpenRoomData. On success that handler enters the room, saves the cover and title, removes
 * the start panel and shares according to SHARE_TYPE. Share results from the share library are
 * posted through UIHandler to handleMessage. An upload-token reply drives a second chain: upload
 * the file, then show the new cover.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.bumptech.glide.Glide;
import com.mob.tools.utils.UIHandler;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.LoadingDialog;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.PrefsUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.QiNiu;
import com.pelletia.maomeng.domain.response.OpenRoomRes;
import com.pelletia.maomeng.domain.response.QiNiuTokenRes;
import com.pelletia.maomeng.ui.talmerex.TalmeRexManager;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.mine.AvatarChangeByPhotoAlbumActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.InterceptionBitmapActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.ChooseRatePop;
import com.pelletia.maomeng.ui.weidgt.DragFrameLayout;
import com.pelletia.maomeng.utils.QiniuUploader;
import com.pelletia.maomeng.utils.CompressingPortraitPicker;
import com.pelletia.maomeng.utils.ImageUtils2;
import com.pelletia.maomeng.utils.ShareHelper;
import com.pelletia.maomeng.utils.text.TextLengthWatcher;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class OpenCloseLiveRoomActivity extends BaseActivity implements
	Handler.Callback, View.OnLayoutChangeListener,
	CompoundButton.OnCheckedChangeListener, PlatformActionListener,
	EasyPermissions.PermissionCallbacks {

    @Bind(R.id.rel_live_content)
    DragFrameLayout rel_live_content;
    @Bind(R.id.rlayout_start_live)
    RelativeLayout rlayout_start_live;
    @Bind(R.id.txt_live_title_num)
    TextView txt_live_title_num;
    @Bind(R.id.edt_live_title)
    EditText edt_live_title;
    @Bind(R.id.img_cover)
    ImageView img_cover;
    @Bind(R.id.img_start_live)
    TextView img_start_live;

    @Bind(R.id.ll_share)
    LinearLayout linearShare;
    @Bind(R.id.rbtn_pengyouquan)
    CheckBox rbtn_pengyouquan;
    @Bind(R.id.rbtn_qq)
    CheckBox rbtn_qq;
    @Bind(R.id.rbtn_weibo)
    CheckBox rbtn_weibo;
    @Bind(R.id.rbtn_weixin)
    CheckBox rbtn_weixin;
    @Bind(R.id.img_arrow)
    ImageView imgArrow;

    @Bind(R.id.tv_rate)
    TextView tvRate;

    /**
     * Built once in onCreate; the click handler shows it for rl_rate.
     */
    private ChooseRatePop popRate;

    protected String liveSquareCover;
    /**
     * Static, so it is shared by every instance. getShareUrl reads it to pull out the stream id.
     */
    static String liveUrl;
    public static final int ACTION_TYPE_ALBUM = 0;
    public static final int ACTION_TYPE_PHOTO = 1;
    private static final int REQUEST_PERMISSION_PHOTO = 1;
    private static final int NONE = 0;
    private static final int PENGYOUQUAN = 1;
    private static final int QQ = 2;
    private static final int WEIBO = 3;
    private static final int WEIXIN = 4;
    private static final int CROP = 200;


    public static final int ACTION_BIND_PHONE = 3;
    public static final String LIVE_TITLE = "LIVE_TITLE";
    public static final int RATE_FLUENCY = 1;
    public static final int RATE_HD = 2;

    /**
     * 上传相关
     */
    private String qiniuKey;
    /**
     * qiniuKey and qiniuToken are filled from the token reply before upLoadQiNiu reads them.
     */
    private String qiniuToken;
    private File protraitFile;
    private String protraitPath;
    private Uri origUri;
    private Bitmap protraitBitmap;
    private LoadingDialog loadingDialog;

    /*直播视频码流状态*/
    private int rateType = RATE_HD;


    /**
     * Called after every share callback, whatever the result. It does nothing here.
     */
    protected void shareToRestartStream(){}

    private String categoryId = "";

    private int keyHeight = 0;//软键盘高度

    private int screenHeight = 0;//屏幕高度

    /**
     * Each choice updates the label, closes the popup, records rateType for the next open-room
     * request and changes the bitrate on TalmeRexManager at once.
     */
    private ChooseRatePop.OnChooseListener onChooseListener = new ChooseRatePop.OnChooseListener() {
	@Override
	public void onFluencyClock(View view) {
	    tvRate.setText("流畅");
	    popRate.dismiss();
	    rateType = RATE_FLUENCY;
	    //修改直播视频码流
	    TalmeRexManager.getInstance().
		setVideoBitrate(OpenCloseLiveRoomActivity.this, RATE_FLUENCY);
	}

	@Override
	public void onHdClick(View view) {
	    tvRate.setText("高清");
	    popRate.dismiss();
	    rateType = RATE_HD;
	    //修改直播视频码流
	    TalmeRexManager.getInstance().
		setVideoBitrate(OpenCloseLiveRoomActivity.this, RATE_HD);
	}
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_live_anchor_view);
	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	// keyHeight is set to one third of the screen height.
	screenHeight = this.getWindowManager().getDefaultDisplay().getHeight();
	keyHeight = screenHeight / 3;
	// Must run before any bound field is used; the next lines dereference rel_live_content and the
	// check boxes.
	ButterKnife.bind(this);
	rel_live_content.addOnLayoutChangeListener(this);
	initShareClickListener();
	// The watcher is attached before the saved title is restored, so the setText below also
	// updates the counter in txt_live_title_num.
	edt_live_title.addTextChangedListener(new TextLengthWatcher(txt_live_title_num, 15));
	edt_live_title.setText(PrefsUtils.getString2(this,LIVE_TITLE,""));

	popRate = new ChooseRatePop(this, onChooseListener);

	initLiveType();
    }

    /**
     * Holds NONE (0) until a share box is checked. onCheckedChanged keeps it in step with the
     * boxes, and handleOpenRoomData reads it to pick the platform.
     */
    private int SHARE_TYPE;

    /**
     * The start case only sends the request. The room UI changes only once the reply reaches
     * handleOpenRoomData.
     */
    @OnClick({R.id.img_cover, R.id.img_start_live,R.id.rl_rate})
    public void click(View v) {
	switch (v.getId()) {

	    case R.id.img_cover:
		AvatarChangeByPhotoAlbumActivity.gotoAvatarChangeByPhotoAlbumActivity(this, img_cover,liveSquareCover , UserHelper.getUserId());
		break;
	    case R.id.img_start_live:
		int isCameraGranted;
		int is_audioGranted;
		PackageManager pm = getPackageManager();
		//判断摄像头权限
		isCameraGranted = pm.checkPermission(
		    Manifest.permission.CAMERA, "com.pelletia.maomeng");
		// Both checks use the fixed package name passed in, not getPackageName().
		is_audioGranted = pm.checkPermission(
		    Manifest.permission.RECORD_AUDIO, "com.pelletia.maomeng");
		// Anything but PERMISSION_GRANTED stops here without opening the room.
		if (isCameraGranted != PackageManager.PERMISSION_GRANTED) {
		    ToastUtils.showLong("请先允许猫盟拍摄视频的权限");
		    break;
		}
		if (is_audioGranted != PackageManager.PERMISSION_GRANTED) {
		    ToastUtils.showLong("请先允许猫盟录音的权限");
		    break;
		}

		// mShareTitle is kept in a field because the reply handler later saves it to prefs and
		// uses it as the share title.
		mShareTitle = edt_live_title.getText().toString().trim();
		String rateStr = "";
		// Fluency sends "N" as the rate argument. HD, the default rateType, sends an empty string.
		if (rateType == RATE_FLUENCY) {
		    rateStr = "N";
		} else if (rateType == RATE_HD) {
		    rateStr = "";
		}
		ApiClient.getInstance(this).openRoom(this, getClass(),
		    mShareTitle,  rateStr, liveSquareCover);
		break;
	    case R.id.rl_rate:
		popRate.showRate(v);
		break;
	}
    }

    /**
     * Only RESULT_OK with request code 1 is handled. The new key is read from the static
     * AvatarChangeByPhotoAlbumActivity.qiniuKey.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	super.onActivityResult(requestCode, resultCode, data);
	if (resultCode == Activity.RESULT_OK) {
	    switch (requestCode) {
		case 1:
		    // The resize query is added only for display. liveSquareCover keeps the bare key,
		    // which is later sent to openRoom and saved.
		    Glide.with(this).load(AvatarChangeByPhotoAlbumActivity.qiniuKey+"?imageView2/2/w/200/h/200").error(R.drawable.img_touxiang).into(img_cover);
		    liveSquareCover = AvatarChangeByPhotoAlbumActivity.qiniuKey ;
		    break;
	    }
	}
    }

    private void getBitmapByUrl(Uri uri) {
	Bitmap photo = null;
	ContentResolver resolver = getContentResolver();
	try {
	    InputStream topic = resolver.openInputStream(uri);
	    photo = BitmapFactory.decodeStream(topic);
	    InterceptionBitmapActivity.gotoInterceptionBitmapActivity(this,photo);
	} catch (FileNotFoundException e) {
	    Log.e("Exception", e.getMessage(), e);
	}
    }

    /**
     * 初始化我要直播相关UI
     */
    private void initLiveType() {
//	初始化封面
	linearShare.setVisibility(View.VISIBLE);
	// A null or empty saved cover falls back to the member avatar. For example, with no saved
	// cover the avatar URL becomes liveSquareCover and is loaded into img_cover.
	if(UserHelper.getLiveSquareCover() != null && !"".equals(UserHelper.getLiveSquareCover())){
	    liveSquareCover = UserHelper.getLiveSquareCover();
	}else{
	    liveSquareCover =  UserHelper.getMemberAvatar();
	}
	Glide.with(this).load(liveSquareCover).error(R.drawable.img_touxiang).into(img_cover);

    }

    /**
     * Runs on the main thread for each OpenRoomRes event. ResponseDispatcher splits it into
     * success or error callbacks; the error callback does nothing.
     */
    public void handleOpenRoomData(NetEvent event) {
	new ResponseDispatcher() {
	    @Override
	    public void onResSuccess(Object data, Class<? extends NetResponseType> req) {
		final OpenRoomRes openRoomRes = (OpenRoomRes) data;
		// Any code other than 1 is a server refusal. Its message is shown, and the start panel
		// stays so the user can retry.
		if (1 != openRoomRes.getCode()) {
		    ToastUtils.showLong(openRoomRes.getMessage());
		} else {
		    ApiClient.getInstance(OpenCloseLiveRoomActivity.this).enterRoom(getClass(), UserHelper.getUserId());
		    UserHelper.setLiveSquareCover(liveSquareCover);
		    // Removing rlayout_start_live from the drag layout hides the setup panel for good in
		    // this activity.
		    rel_live_content.removeView(rlayout_start_live);
		    PrefsUtils.putString(getApplication(), LIVE_TITLE, mShareTitle);
		    setDataByOpenLiveRoom(openRoomRes);
		    ShareHelper shareHelper = new ShareHelper(OpenCloseLiveRoomActivity.this,
			mShareTitle, getShareUrl(), userName + "正在直播", anchorAvatar, OpenCloseLiveRoomActivity.this);
		    // NONE, or any value that matches no case, skips sharing. isShareing is set just
		    // before each share call.
		    LogUtils.print("分享直播");
		    /*选择分享的平台并分享*/
		    switch (SHARE_TYPE) {
			case PENGYOUQUAN:
			    isShareing = true;
			    shareHelper.shareToWechatMoments();
			    break;
			case QQ:
			    isShareing = true;
			    shareHelper.shareToQQ();
			    break;
			case WEIBO:
			    isShareing = true;
			    shareHelper.shareToWeibo();
			    break;
			case WEIXIN:
			    isShareing = true;
			    shareHelper.shareToWechat();
			    break;
		    }
		}
	    }

	    @Override
	    public void onResError(Context context, String message, Class<? extends NetResponseType> req) {

	    }
	}.dataSeparate(this, event);
    }

    protected String anchorAvatar = "";

    protected void setDataByOpenLiveRoom(OpenRoomRes openRoomRes) {
    }

    protected boolean isShareing;
    private String mShareTitle = "";

    /**
     * Builds the share link from three query parts. The nickname is URL-encoded as UTF-8 into
     * title, then come streamid and uid. If encoding fails, the title stays empty.
     */
    private String getShareUrl() {
	String encodedNickname = "";
	try {
	    encodedNickname = URLEncoder.encode(userName, "utf-8");
	} catch (UnsupportedEncodingException e) {
	    e.printStackTrace();
	}

	String mFileName = "";
	if (null != liveUrl && liveUrl.contains("/")) {
	    String[] split = liveUrl.split("/");
	    mFileName = "&streamid=" + split[split.length - 1];
	    if (mFileName.contains("?")) {
		mFileName = mFileName.substring(0, mFileName.indexOf("?"));
	    }
	}

	String encodedId = "&uid=" + UserHelper.getUserId();
	String shareUrl = "http://share.live.example/live.php?title=" + encodedNickname + mFileName + encodedId;
	Log.e("shareUrl======>", shareUrl);
	return shareUrl;
    }

    protected String userName;

    /**
     * 启动拍照选择器
     */
    private void startImagePickWithPermission() {
	if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
	    startImagePick();
	} else {
	    EasyPermissions.requestPermissions(
		this,
		getString(R.string.request_photo),
		REQUEST_PERMISSION_PHOTO,
		Manifest.permission.WRITE_EXTERNAL_STORAGE);
	}
    }

    /**
     * 调用系统图片选择器
     */
    private void startImagePick() {
	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
	    Intent intent = new Intent();
	    intent.setAction(Intent.ACTION_GET_CONTENT);
	    intent.setType("image/*");
	    OpenCloseLiveRoomActivity.this
		.startActivityForResult(Intent.createChooser(intent, "选择图片"),
		    2);
	} else {
	    Intent intent = new Intent(Intent.ACTION_PICK,
		MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	    intent.setType("image/*");
	    OpenCloseLiveRoomActivity.this
		.startActivityForResult(Intent.createChooser(intent, "选择图片"),
		    2);
	}
    }

    /**
     * 请求七牛上传凭证
     */
    private void prepareQiniutoken() {
	LogUtils.print("prepareQiniutoken");
	ApiClient.getInstance(this).getQiNiuToken(OpenCloseLiveRoomActivity.class);
    }

    /**
     * Runs for each QiNiuTokenRes event. Only a SUCCESS code continues, and then only the first
     * entry in the data list is used.
     */
    private void handleQiniuData(NetEvent event) {
	LogUtils.print("handleQiniuData");
	new ResponseDispatcher() {
	    @Override
	    public void onResSuccess(Object data, Class<? extends NetResponseType> req) {
		QiNiuTokenRes qiNiuTokenRes = (QiNiuTokenRes) data;
		if (qiNiuTokenRes.getCode() == NetResponseType.SUCCESS) {
		    QiNiu qiNiu = qiNiuTokenRes.getData().get(0);
		    qiniuKey = qiNiu.getKey();
		    qiniuToken = qiNiu.getToken();
		    upLoadQiNiu();
		}
	    }
	}.dataSeparate(this, event);
    }

    /**
     * 获取到key，token之后，开始上传新的头像
     */
    private void upLoadQiNiu() {
	// protraitFile must already be set when this runs. The listener either moves on to
	// prepareUpdateHead or, on failure, shows a toast and closes the loading dialog.
	LogUtils.print("upLoadQiNiu");
	QiniuUploader.getInstance().upload(protraitFile,
	    qiniuKey, qiniuToken, new QiniuUploader.UploadOverListener() {
		@Override
		public void uploadOver(boolean isSuccess) {
		    if (isSuccess) {
			ToastUtils.showLong(OpenCloseLiveRoomActivity.this, "上传成功");
			prepareUpdateHead();
		    } else {
			ToastUtils.showLong(OpenCloseLiveRoomActivity.this, "上传失败");
			if (loadingDialog != null) {
			    LoadingDialog.dismissSafely(loadingDialog);
			}
		    }
		}
	    });

    }

    /**
     * 上传完成后显示新的封面
     */
    private void prepareUpdateHead() {
	// A bare key gets the fixed static host as a prefix. For example, "a.jpg" becomes host +
	// "a.jpg", while a key already starting with "http" is left as it is.
	if (!qiniuKey.startsWith("http")) {
	    qiniuKey = "http://static.live.example/" + qiniuKey;
	}
	LogUtils.print("qiniuKey=======>" + qiniuKey);
	if (loadingDialog != null) {
	    LoadingDialog.dismissSafely(loadingDialog);
	}
	// Only the on-screen cover changes here. It is saved to UserHelper only after a room opens
	// successfully.
	liveSquareCover =qiniuKey;
	Glide.with(this).load(liveSquareCover).error(R.drawable.img_touxiang).into(img_cover);


    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
	ToastUtils.showShort("感谢您的理解~V~");
	switch (requestCode) {
	    case 1002:
		CompressingPortraitPicker.getInstance().pickPhotoWithPermission(this);
		break;
	}
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
	ToastUtils.showShort("请放心授权我们官方APP~V~");
    }

    private void uploadNewPhoto() {
	if (!TextUtils.isEmpty(protraitPath) && protraitFile.exists()) {
	    protraitBitmap = ImageUtils2.loadScaledBitmap(
		protraitPath, 900, 900);
	} else {
	    ToastUtils.showLong(this, "图像不存在，上传失败");
	}
	if (loadingDialog == null) {
	    loadingDialog = new LoadingDialog(this).showLoading(this);
	}
	if (!loadingDialog.isShowing()) {
	    loadingDialog.show();
	}
	prepareQiniutoken();
    }

    private void uploadNewPhotoWithBitmap(@Nullable Bitmap bitmap) {
	if (bitmap != null) {
	    protraitBitmap = bitmap;
	    protraitFile = InterceptionBitmapActivity.bitmapFile;
	} else {
	    ToastUtils.showLong(this, "图像不存在，上传失败");
	}
	if (loadingDialog == null) {
	    loadingDialog = new LoadingDialog(this).showLoading(this);
	}
	if (!loadingDialog.isShowing()) {
	    loadingDialog.show();
	}
	prepareQiniutoken();
    }

    /**
     * Only onComplete sets arg1 to 1, so the success toast appears only for a finished share.
     * Errors and cancels still reach shareToRestartStream. Returning false leaves the message
     * unconsumed.
     */
    @Override
    public boolean handleMessage(Message msg) {
	if (msg.arg1 == 1) {
	    ToastUtils.showShort("分享成功");
	}
	shareToRestartStream();
	return false;
    }

    @Override
    public void onLayoutChange(View view, int i, int i1, int i2, int i3, int i4, int i5, int i6, int i7) {
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean b) {
	// The four boxes act as a single choice. Checking one unchecks the others, and each uncheck
	// calls back in here with b false and sets SHARE_TYPE to NONE. So the new type must be
	// assigned after those setChecked calls, or it would be overwritten.
	switch (buttonView.getId()) {
	    case R.id.rbtn_pengyouquan:
		// If the app that handles the box is not installed, the box is forced back to unchecked
		// and SHARE_TYPE is not given this platform.
		if (!ShareHelper.isWechatInstalled(OpenCloseLiveRoomActivity.this.getApplication())) {
		    ToastUtils.showLong("未安装此软件");
		    rbtn_pengyouquan.setChecked(false);
		} else {
		    if (b) {
			rbtn_qq.setChecked(false);
			rbtn_weibo.setChecked(false);
			rbtn_weixin.setChecked(false);
			SHARE_TYPE = PENGYOUQUAN;
		    } else SHARE_TYPE = NONE;
		}
		break;
	    case R.id.rbtn_qq:
		if (!ShareHelper.isQQInstalled(OpenCloseLiveRoomActivity.this.getApplication())) {
		    ToastUtils.showLong("未安装此软件");
		    rbtn_qq.setChecked(false);
		} else {
		    if (b) {
			rbtn_pengyouquan.setChecked(false);
			rbtn_weibo.setChecked(false);
			rbtn_weixin.setChecked(false);
			SHARE_TYPE = QQ;
		    } else SHARE_TYPE = NONE;
		}
		break;
	    case R.id.rbtn_weibo:
		// The weibo box is the only one without an install check.
		if (b) {
		    rbtn_pengyouquan.setChecked(false);
		    rbtn_qq.setChecked(false);
		    rbtn_weixin.setChecked(false);
		    SHARE_TYPE = WEIBO;
		} else SHARE_TYPE = NONE;
		break;
	    case R.id.rbtn_weixin:
		if (!ShareHelper.isWechatInstalled(OpenCloseLiveRoomActivity.this.getApplication())) {
		    ToastUtils.showLong("未安装此软件");
		    rbtn_weixin.setChecked(false);
		} else {
		    if (b) {
			rbtn_pengyouquan.setChecked(false);
			rbtn_weibo.setChecked(false);
			rbtn_qq.setChecked(false);
			SHARE_TYPE = WEIXIN;
		    } else SHARE_TYPE = NONE;
		}
		break;
	}
    }

    /**
     * 初始化分享按钮的点击事件
     */
    private void initShareClickListener() {
	rbtn_pengyouquan.setOnCheckedChangeListener(this);
	rbtn_qq.setOnCheckedChangeListener(this);
	rbtn_weibo.setOnCheckedChangeListener(this);
	rbtn_weixin.setOnCheckedChangeListener(this);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> map) {
	// arg1 = 1 marks success for handleMessage. arg2 carries the action code and obj the platform.
	// UIHandler delivers the message to this class's handleMessage.
	Message msg = new Message();
	msg.arg1 = 1;
	msg.arg2 = i;
	msg.obj = platform;
	UIHandler.sendMessage(msg, this);
    }

    /**
     * Only what is set here, so arg1 stays 0 and handleMessage shows no success toast.
     */
    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
	Message msg = new Message();
	msg.what = 1;
	UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
	Message msg = new Message();
	msg.what = 0;
	UIHandler.sendMessage(msg, this);
    }

    /**
     * Events with a null response type are ignored. Others are routed by bean class to the
     * open-room or upload-token handler; any other class is left to the superclass.
     */
    @Override
    public void onEventMainThread(NetEvent netEvent) {
	super.onEventMainThread(netEvent);
	if (netEvent.getResponseType() != null) {
	    if (netEvent.getBeanClass() == OpenRoomRes.class) {
		handleOpenRoomData(netEvent);
	    }
	    if (netEvent.getBeanClass() == QiNiuTokenRes.class) {
		handleQiniuData(netEvent);
	    }
	}
    }
}
