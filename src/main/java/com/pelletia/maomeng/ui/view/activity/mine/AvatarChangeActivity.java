/*
 * Shows a user's avatar across the screen width and, when that user is the signed-in one, lets
 * them replace it with a camera shot or an album image. Callers must go through
 * gotoAvatarChangeActivity, which fills the static URL, gender and ownership flag that onCreate
 * reads. A chosen image is decoded and handed to InterceptionBitmapActivity for cropping. The
 * cropped file is then uploaded with a token fetched from the server, and the resulting URL is
 * saved to the profile. The token and profile replies arrive as NetEvents in onEventMainThread,
 * which routes them by bean class, and one loading dialog spans the whole chain.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityOptions;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.LoadingDialog;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.QiNiu;
import com.pelletia.maomeng.domain.response.QiNiuTokenRes;
import com.pelletia.maomeng.ui.view.activity.BasePermissionActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.InterceptionBitmapActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.view.fragment.StarNewFragment;
import com.pelletia.maomeng.utils.QiniuUploader;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.utils.ScreenUtils2;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AvatarChangeActivity extends BasePermissionActivity {

  /**
   * File written by the cropping screen. It is set before the token request and read by the upload
   * once the token arrives.
   */
  private File protraitFile;

  /**
   * URI the camera writes to. The camera result under request 1 is read from this URI, not from
   * the returned intent.
   */
  private Uri origUri;

  @Bind(R.id.img_avatar)
  ImageView img_avatar;

  @Bind(R.id.text_photograph)
  TextView  text_photograph;
  @Bind(R.id.text_album)
  TextView  text_album;
  @Bind(R.id.text_finish)
  TextView  text_finish;

  private static final int REQUEST_PERMISSION_PHOTO  = 0x01;
  private static final int REQUEST_PERMISSION_CAMERA = 0x02;

  /**
   * Static, like the URL and gender fields below, so gotoAvatarChangeActivity can set them before
   * the activity exists. Each later launch overwrites them.
   */
  private static boolean isMy = false;

  private String qiniuToken;
  /**
   * Holds the upload key at first, then the full image URL once prepareUpdateHead has prefixed it.
   * handleUpdateHead shows it.
   */
  public static String qiniuKey;

  private LoadingDialog loadingDialog;

  private static String mavatalUrl;
  private static String mSex;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_avatar_change);
    ButterKnife.bind(this);
    // Runs before the sizing below, so ScreenUtils2.initDisplayMetrics has been called before
    // getScreenWidth.
    initStatusBar();

    ViewGroup.LayoutParams params = img_avatar.getLayoutParams();
    // The height is set to the screen width, which gives a square area when the view is as wide as
    // the screen.
    params.height = ScreenUtils2.getScreenWidth();
    img_avatar.setLayoutParams(params);
    showHead(mavatalUrl);

    if (isMy) {
      text_photograph.setVisibility(View.VISIBLE);
      text_album.setVisibility(View.VISIBLE);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        //水波纹
        RippleUtil.setRippleBackground(text_album, text_photograph, text_finish);
      }
    } else {
      // INVISIBLE rather than GONE keeps their space, so another user's avatar has the same layout
      // but only the finish button is shown.
      text_photograph.setVisibility(View.INVISIBLE);
      text_album.setVisibility(View.INVISIBLE);
      RippleUtil.setRippleBackground(text_finish);
    }

  }

  private void initStatusBar() {
    ScreenUtils2.initDisplayMetrics(getBaseContext());
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Window window = getWindow();
      int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
      window.setFlags(flagTranslucentStatus, flagTranslucentStatus);
    }
  }

  /**
   * Sets the static state that onCreate reads. isMy is true only when userId equals the signed-in
   * user's id. Request code 1 lets the caller see RESULT_OK after a successful change.
   */
  public static void gotoAvatarChangeActivity(Activity activity, ImageView img_avatar, String url, String userId, String sex) {
    mavatalUrl = url;
    mSex = sex;
    if (UserHelper.getUserId().equals(userId)) {
      isMy = true;
    } else {
      isMy = false;
    }
    Intent starter = new Intent(activity, AvatarChangeActivity.class);
    // Above KITKAT_WATCH means API 21 or later. There the passed ImageView becomes a shared
    // element named "transitionImg" that animates into this screen.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
      activity.startActivityForResult(starter, 1, ActivityOptions.makeSceneTransitionAnimation(activity, img_avatar, "transitionImg")
                                                                                                         .toBundle());
    } else {
      activity.startActivityForResult(starter, 1);
    }
  }

  @OnClick({ R.id.text_photograph, R.id.text_album, R.id.text_finish })
  public void click(View view) {
    switch (view.getId()) {
    case R.id.text_photograph:
      startTakePhotoWithPermission();
      break;
    case R.id.text_album:
      startImagePickWithPermission();
      break;
    case R.id.text_finish:
      // On Lollipop and later the shared-element transition plays in reverse before the screen
      // closes.
      if (AndroidUtils.isLollipopOrLater()) {
        finishAfterAnimation();
      } else {
        finish();
      }
      break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled camera, album or crop screen returns here and nothing changes.
    if (resultCode != RESULT_OK) {
      return;
    }

    switch (requestCode) {
    case 1: // photo taken with the camera
      Uri imageUri;
      // Because EXTRA_OUTPUT was set, the image is read from origUri rather than from data.
      if (origUri == null) {
        ToastUtils.showLong("头像更新失败");
        return;
      } else {
        imageUri = origUri;
      }
      getBitmapByUrl(imageUri);
      break;
    case 2: // image picked from the album
      // The album result's URI comes from the returned intent.
      imageUri = data.getData();
      getBitmapByUrl(imageUri);
      break;
    case 39: // cropped image
      // The cropping screen hands its bitmap back through a static weak reference. If get()
      // returns null, nothing is uploaded and no message is shown.
      WeakReference<Bitmap> bitmapWeakReference1 = InterceptionBitmapActivity.bitmapWeakReference;
      if (bitmapWeakReference1 != null) {
        Bitmap bitmap = bitmapWeakReference1.get();
        if (bitmap != null) {
          uploadNewPhotoWithBitmap(bitmap);
        }
      } else {
        ToastUtils.showShort("图片截取失败");
      }
      break;
    }
  }

  /**
   * Decodes the whole image at full size through the content resolver and opens the cropping
   * screen with it. The cropped result is handled under request 39 in onActivityResult.
   */
  private void getBitmapByUrl(Uri uri) {
    ContentResolver resolver = getContentResolver();
    Bitmap bitmap;
    try {
      bitmap = BitmapFactory.decodeStream(resolver.openInputStream(uri));
      InterceptionBitmapActivity.gotoInterceptionBitmapActivity(this, bitmap);
    } catch (FileNotFoundException e) {
      // If the URI cannot be opened, only a log entry is written and the cropping screen is not
      // opened.
      Log.e("Exception", e.getMessage(), e);
    }
  }

  private void uploadNewPhotoWithBitmap(@Nullable
  Bitmap bitmap) {
    if (bitmap != null) {
      // The bitmap only gates this step; the upload itself uses the file the cropping screen
      // wrote.
      protraitFile = InterceptionBitmapActivity.bitmapFile;
    } else {
      ToastUtils.showLong(this, "图像不存在，上传失败");
    }
    // One dialog is reused across attempts. It stays up until the token request or the upload
    // fails, or the profile-update response ends.
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(this).showLoading(this);
    }
    // A reused dialog that an earlier attempt dismissed is shown again here.
    if (!loadingDialog.isShowing()) {
      loadingDialog.show();
    }
    prepareQiniutoken();
  }

  private void prepareQiniutoken() {
    LogUtils.log("prepareQiniutoken");
    // The reply comes back asynchronously as a NetEvent tagged with this class and QiNiuTokenRes,
    // which onEventMainThread sends to handleQiniuData.
    ApiClient.getInstance(this).getQiNiuToken(AvatarChangeActivity.class);
  }

  private void handleQiniuData(NetEvent event) {
    LogUtils.log("handleQiniuData");
    new ResponseDispatcher() {
      // Set once the upload starts, so onEnd leaves the dialog up. The upload callback or the
      // profile-update reply dismisses it instead.
      private boolean uploading;

      @Override
      protected void onEnd() {
        super.onEnd();
        if (!uploading) {
          LoadingDialog.dismissSafely(loadingDialog);
        }
      }

      @Override
      public void onResSuccess(Object result, Class<? extends NetResponseType> responseType) {
        QiNiuTokenRes qiNiuTokenRes = (QiNiuTokenRes) result;
        // With any other code nothing is uploaded, uploading stays false, and onEnd dismisses the
        // dialog. On success the key and token are taken from the first entry.
        if (qiNiuTokenRes.getCode() == NetResponseType.SUCCESS) {
          QiNiu qiNiuTokenResData = qiNiuTokenRes.getData().get(0);
          qiniuKey = qiNiuTokenResData.getKey();
          qiniuToken = qiNiuTokenResData.getToken();
          uploading = true;
          upLoadQiNiu();
        }
      }
    }.dataSeparate(this, event);

  }

  private void upLoadQiNiu() {
    LogUtils.log("upLoadQiNiu");
    // Uses the protraitFile, key and token set by the earlier steps. The callback reports the
    // outcome as a boolean.
    QiniuUploader.getInstance().upload(protraitFile, qiniuKey, qiniuToken, new QiniuUploader.UploadOverListener() {
      @Override
      public void uploadOver(boolean success) {
        if (success) {
          prepareUpdateHead();
        } else {
          ToastUtils.showLong(AvatarChangeActivity.this, "上传失败");
          if (loadingDialog != null) {
            LoadingDialog.dismissSafely(loadingDialog);
          }
        }
      }
    });
  }

  private void prepareUpdateHead() {
    // A bare key such as "abc" becomes the fixed image host followed by "abc", while a key that
    // already starts with "http" is used as it is. The result overwrites qiniuKey, so later steps
    // see the full URL.
    if (!qiniuKey.startsWith("http")) {
      qiniuKey = "http://img.example/" + qiniuKey;
    }
    String id = UserHelper.getUserId();
    String ticket = UserHelper.getTicket();
    // The reply returns with bean class CommonResponse and is routed to handleUpdateHead.
    ApiClient.getInstance(this).updateUserInfo(this, AvatarChangeActivity.class, qiniuKey, id, ticket, "");
  }

  private void handleUpdateHead(NetEvent event) {
    new ResponseDispatcher() {
      @Override
      protected void onEnd() {
        super.onEnd();
        // Here onEnd dismisses the dialog whatever the reply's code, which ends the upload chain.
        LoadingDialog.dismissSafely(loadingDialog);
      }

      @Override
      public void onResSuccess(Object result, Class<? extends NetResponseType> responseType) {
        CommonResponse commonResponse = (CommonResponse) result;
        if (commonResponse.getCode() == NetResponseType.SUCCESS) {
          // On success the new URL is shown, RESULT_OK tells the launching screen that the avatar
          // changed, and StarNewFragment's static flag is set.
          showHead(qiniuKey);
          setResult(RESULT_OK);
          StarNewFragment.isApply = true;
        }
      }
    }.dataSeparate(this, event);

  }

  private void showHead(String originPhoto) {
    // A fixed query string is appended to whatever URL is passed, so callers pass the bare image
    // URL.
    Glide.with(this)
         .load(originPhoto + "?imageView2/2/w/800/h/800")
         .error(R.drawable.img_touxiang)
         .fitCenter()
         .into(new GlideDrawableImageViewTarget(img_avatar) {
           @Override
           public void onLoadFailed(Exception e, Drawable errorDrawable) {
             // super shows the error drawable first. The load below then replaces it with a round
             // default avatar.
             super.onLoadFailed(e, errorDrawable);
             // fall back to the default avatar for the user's gender
             if ("W".equals(mSex)) {
               Glide.with(AvatarChangeActivity.this).load("http://img.example/dc530359c95a4dd2b98ddee75f6a017a?imageView2/2/w/200/h/200").bitmapTransform(new CropCircleTransformation(AvatarChangeActivity.this)).into(img_avatar);
             } else {
               Glide.with(AvatarChangeActivity.this).load("http://img.example/4223050276b1483a8d825c7b3bc6c514?imageView2/2/w/200/h/200").bitmapTransform(new CropCircleTransformation(AvatarChangeActivity.this)).into(img_avatar);
             }
           }

           @Override
           public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
             super.onResourceReady(resource, glideAnimation);
           }
         });
  }

  private void startTakePhoto() {
    String cameraImagePath = "";
    // Photos go to a folder on external storage only when it is mounted. Otherwise the path stays
    // empty and the toast below is shown in place of the camera launch.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
      cameraImagePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/com_pelletia_maomeng/Camera/";
      File cameraFolder = new File(cameraImagePath);
      if (!cameraFolder.exists()) {
        //noinspection ResultOfMethodCallIgnored
        cameraFolder.mkdirs();
      }
    }
    if (TextUtils.isEmpty(cameraImagePath)) {
      ToastUtils.showLong(this, "无法保存照片，请检查SD卡是否挂载");
    } else {
      // The name is "osc_" plus a 14-digit timestamp that resolves to the second, so two shots
      // taken in the same second target the same file.
      String cameraImageName = "osc_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".jpg";
      origUri = Uri.fromFile(new File(cameraImagePath, cameraImageName));
      Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
      intent.putExtra(MediaStore.EXTRA_OUTPUT, origUri);
      // Uses the same request code 1 as gotoAvatarChangeActivity, but that one is delivered to the
      // calling activity, so the two don't clash here.
      startActivityForResult(intent, 1);
    }
  }

  /**
   * When permissions are missing, EasyPermissions asks for them. Once they are granted, the
   * annotation makes it call this method again, which then reaches startTakePhoto.
   */
  @AfterPermissionGranted(REQUEST_PERMISSION_CAMERA)
  private void startTakePhotoWithPermission() {
    // Have permission, do the thing!
    if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      startTakePhoto();
    } else {
      EasyPermissions.requestPermissions(this, getString(R.string.request_camera), REQUEST_PERMISSION_CAMERA, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
  }

  private void startImagePick() {
    // Below KITKAT the generic content picker is used. From KITKAT on, images are picked straight
    // from the media store's external images. Both go through a chooser and return under request
    // 2.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
      Intent intent = new Intent();
      intent.setAction(Intent.ACTION_GET_CONTENT);
      intent.setType("image/*");
      startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
    } else {
      Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
      intent.setType("image/*");
      startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
    }
  }

  @AfterPermissionGranted(REQUEST_PERMISSION_PHOTO)
  private void startImagePickWithPermission() {
    // Have permission, do the thing!
    if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
      startImagePick();
    } else {
      // Ask for one permission
      EasyPermissions.requestPermissions(this, getString(R.string.request_photo), REQUEST_PERMISSION_PHOTO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public void finishAfterAnimation() {
    finishAfterTransition();
  }

  @Override
  public void onEventMainThread(NetEvent event) {
    // Events without a response type, or meant for another screen, are ignored. The bean class
    // then tells the token reply apart from the profile-update reply.
    if (event.getResponseType() != null && event.getUIClass() == AvatarChangeActivity.class) {
      if (event.getBeanClass() == QiNiuTokenRes.class) {
        handleQiniuData(event);
      } else if (event.getBeanClass() == CommonResponse.class) {
        handleUpdateHead(event);
      }
    }
  }

}
