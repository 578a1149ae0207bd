/*
 * Shows the member's profile page: a header with avatar, name, level, id and two balances, and a
 * grid of feature modules chosen by the member's role flags. When no stored ID and ticket exist,
 * it shows a login prompt instead. Network replies arrive in onEventMainThread and are routed by
 * response bean class. Member info fills the page through refreshMineInfo, and a Qiniu token
 * starts the avatar upload, whose success calls updateUserInfo. The resulting CommonResponse is
 * then treated as a rename or an avatar change depending on modifyName. Changing the avatar runs
 * through activity results: pick or capture, crop into a file, then upload. Fields such as
 * protraitFile, qiniuKey, modifyName and memberInfo carry state between these separate callbacks.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.ui.decoration.DividerItemDecoration;
import com.evlavio.base.ui.wedgit.LoadingDialog;
import com.evlavio.base.utils.PrefsUtils;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.MemberInfo;
import com.pelletia.maomeng.domain.bean.MineInfoExtra;
import com.pelletia.maomeng.domain.bean.MineModule;
import com.pelletia.maomeng.domain.bean.QiNiu;
import com.pelletia.maomeng.domain.response.MemberInfoRes;
import com.pelletia.maomeng.domain.response.QiNiuTokenRes;
import com.pelletia.maomeng.ui.adpter.MineModulesAdapter;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.MyWealthActivity;
import com.pelletia.maomeng.ui.view.activity.mine.MyMessageActivity;
import com.pelletia.maomeng.ui.view.activity.settings.SettingActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.DrawableCenterTextView;
import com.pelletia.maomeng.ui.weidgt.FullyGridLayoutManager;
import com.pelletia.maomeng.utils.QiniuUploader;
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.pelletia.maomeng.utils.DownloadFileHelper;
import com.pelletia.maomeng.utils.ImageUtils2;
import com.pelletia.maomeng.utils.RippleUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as its own pull-to-refresh listener and as the EasyPermissions callback for the camera
 * request.
 */
public class MineFragmentNew extends SingleLoginFragment implements SwipeRefreshLayout.OnRefreshListener, EasyPermissions.PermissionCallbacks {

    /**
     * Width and height, in pixels, requested from the crop activity through outputX and outputY.
     */
    private static final int CROP = 200;
    /**
     * The album and photo values match the item index chosen in the photo_items dialog. The photo
     * value also serves as the camera request code, handled as case 1 in onActivityResult.
     */
    public static final int ACTION_TYPE_ALBUM = 0;
    public static final int ACTION_TYPE_PHOTO = 1;
    public static final int PERMISSION_CAMERA = 1;
    /**
     * Directory for cropped avatar files. It is computed once, when the class loads.
     */
    private static final String FILE_SAVEPATH = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/OSChina/Portrait/";

    @Bind(R.id.swipe_container)
    SwipeRefreshLayout swipe_container;
    @Bind(R.id.recyclerview_mine)
    RecyclerView recyclerview_mine;
    @Bind(R.id.img_bg)
    ImageView img_bg;
    @Bind(R.id.img_msg)
    ImageView img_msg;
    @Bind(R.id.image_message_dian)
    ImageView image_message_dian;
    @Bind(R.id.img_setting)
    ImageView img_setting;
    @Bind(R.id.iv_big_head)
    ImageView iv_big_head;
    @Bind(R.id.tv_userName)
    TextView tv_userName;
    @Bind(R.id.iv_modify)
    ImageView iv_modify;
    @Bind(R.id.iv_sex)
    ImageView iv_sex;
    @Bind(R.id.tv_level)
    TextView tv_level;
    @Bind(R.id.tv_university)
    TextView tv_university;
    @Bind(R.id.tv_id)
    TextView tv_id;
    @Bind(R.id.tv_anchor_maolang)
    TextView tv_anchor_maolang;
    @Bind(R.id.divider_line)
    View divider_line;
    @Bind(R.id.txt_fish)
    DrawableCenterTextView txt_fish;
    @Bind(R.id.txt_cat)
    DrawableCenterTextView txt_cat;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.rlayout_header)
    RelativeLayout rlayout_header;

    private View rootView;
    /**
     * Static, so the unread-message dot state outlives this instance. hasHongdian sets it,
     * onResume reads it, and a click on the message icon clears it.
     */
    private static Boolean myMessageDian = false;
    /**
     * Camera output location, remembered between startTakePhoto and the camera result so the photo
     * can be handed to the crop step.
     */
    private Uri origUri;
    /**
     * getUploadTempFile sets protraitFile and protraitPath before cropping. uploadNewPhoto and
     * upLoadQiNiu read them after the crop returns.
     */
    private File protraitFile;
    private String protraitPath;
    private Bitmap protraitBitmap;
    private Uri cropUri;

    /**
     * Stays null until a member-index reply arrives, and is reset to null when getMineInfo finds
     * no stored login.
     */
    MemberInfo memberInfo;
    LoadingDialog loadingDialog;
    private MaterialDialog materialDialog;
    /**
     * When non-empty, the next successful CommonResponse is treated as a nickname change rather
     * than an avatar change.
     */
    String modifyName;
    /**
     * Taken from the token reply, used as the upload key, then given the static host prefix in
     * prepareUpdateHead before it is sent and displayed.
     */
    String qiniuKey;
    String qiniuToken;

    /**
     * Login prompt stub, inflated only the first time the logged-out state is shown.
     */
    ViewStub vs_login;
    private RelativeLayout rl_to_login;
    private ImageView iv_to_login;

    @Bind(R.id.viewHead)
    View viewHead;

    /**
     * Each icon array pairs index by index with a string array in initRecycleView. The loop there
     * runs over the icon count, so each matching string array needs at least as many entries.
     */
    private int[] mIcons_common = new int[]{
            R.drawable.mine_iv_task,
            R.drawable.mine_iv_wealth,
            R.drawable.mine_iv_lib,
            R.drawable.mine_iv_message,
            R.drawable.mine_iv_settings
    };
    private int[] mIcons_anchor = new int[]{
            R.drawable.mine_iv_task,
            R.drawable.mine_iv_wealth,
            R.drawable.mine_iv_lib,
            R.drawable.mine_iv_message,
            R.drawable.mine_iv_fullfill
    };
    private int[] mIcons_contestant = new int[]{
            R.drawable.mine_iv_task,
            R.drawable.mine_iv_wealth,
            R.drawable.mine_iv_lib,
            R.drawable.mine_iv_message,
            R.drawable.mine_iv_settings,
            R.drawable.mine_iv_manage,
            R.drawable.mine_iv_fullfill
    };


    private int[] mIcons_anchor_contestant = new int[]{
            R.drawable.mine_iv_task,
            R.drawable.mine_iv_wealth,
            R.drawable.mine_iv_lib,
            R.drawable.mine_iv_message,
            R.drawable.mine_iv_manage,
            R.drawable.mine_iv_fullfill,
    };
    private int[] mIcons_contestant_notpass = new int[]{
            R.drawable.mine_iv_task,
            R.drawable.mine_iv_wealth,
            R.drawable.mine_iv_lib,
            R.drawable.mine_iv_message,
            R.drawable.mine_iv_settings,
            R.drawable.mine_iv_manage
    };
    private MineModulesAdapter mMineAdapter;
    private ArrayList<MineModule> mDatas;

    public MineFragmentNew() {
        this.pageName = "我的";
        this.pageClassName = "MineFragmentNew";
    }

    @Override
    protected void initCancleVolley(ClassHolder request) {
        request.setClazz(this.getClass());
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The previous rootView is passed in, and the result is stored back so later calls get it
        // again.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.layout_mine, MineFragmentNew.this);
        return rootView;
    }

    /**
     * Binds views and sets up refresh. Member info is requested only when a user id exists; the
     * reply comes back through onEventMainThread.
     */
    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        initView(view);
        if (!TextUtils.isEmpty(UserHelper.getUserId()))
            ApiClient.getInstance(getContext()).getMemberIndex(getActivity(), MineFragmentNew.class);
    }

    /**
     * Only sets the static flag. The dot is updated on the next onResume.
     */
    public static void hasHongdian(Boolean flag) {
        myMessageDian = flag;
    }

    /**
     * Both the stored ID and the ticket must be non-empty to count as logged in. If either is
     * empty, the cached memberInfo is dropped.
     */
    private void getMineInfo() {

        String id = PrefsUtils.getString3(getContext(), "ID");
        String ticket = PrefsUtils.getString3(getContext(), "TICKET");
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(ticket)) {
            memberInfo = null;
            showLoginView(false);
        } else {
            showLoginView(true);
        }
    }


    /**
     * Logged in, the prompt is hidden and the content shown. Logged out, the stub is inflated
     * once, guarded by the null check, because a ViewStub cannot be inflated twice; later calls
     * only toggle visibility.
     */
    public void showLoginView(boolean isLogin) {
        if (isLogin) {
            if (rl_to_login != null)
                rl_to_login.setVisibility(View.GONE);
            toolbar.setVisibility(View.GONE);
            swipe_container.setVisibility(View.VISIBLE);
        } else {
            if (rl_to_login == null) {
                View inflate = vs_login.inflate();
                rl_to_login = (RelativeLayout) inflate.findViewById(R.id.rl_to_login);
                iv_to_login = (ImageView) inflate.findViewById(R.id.iv_to_login);
                iv_to_login.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LoginActivity.gotoLoginActivity(getActivity());
                    }
                });
            }
            toolbar.setVisibility(View.VISIBLE);
            rl_to_login.setVisibility(View.VISIBLE);
            swipe_container.setVisibility(View.GONE);
        }
    }

    // pushes the header content below the status bar
    private void initHead() {
        // The cast requires the hosting activity to be HomeActivity.
        int statusBarHeight = ((HomeActivity) getActivity()).getStatusBarHeight();
        ViewGroup.LayoutParams headParams = viewHead.getLayoutParams();
        headParams.height = statusBarHeight;
        viewHead.setLayoutParams(headParams);
        RelativeLayout.LayoutParams toolbarParams = (RelativeLayout.LayoutParams) toolbar.getLayoutParams();
        toolbarParams.setMargins(0, statusBarHeight, 0, 0);
        toolbar.setLayoutParams(toolbarParams);
    }

    private void initView(View view) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
        }
        vs_login = (ViewStub) view.findViewById(R.id.vs_login);

        // pullsearch
        swipe_container = (SwipeRefreshLayout) view
                .findViewById(R.id.swipe_container);
        swipe_container.setOnRefreshListener(this);
        swipe_container.setColorSchemeResources(
                android.R.color.holo_red_light, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The spinner starts on. A member-info event turns it off in onEventMainThread, and
        // onResume also turns it off.
        swipe_container.setRefreshing(true);
        RippleUtil.setRippleBackground(2, txt_cat, txt_fish);

    }


    /**
     * Picks a module set by role flags, checked in order. Anchor and competitor gives 6 modules.
     * Anchor only gives 5. Competitor with status "S" gives 7, and competitor with any other
     * status gives 6. Neither flag gives 5. Because the anchor flag is checked first, competitor
     * status only matters for non-anchors.
     */
    private void initRecycleView() {

        String[] mDatas_str;
        int[] mDatas_icon;

        if ("Y".equals(memberInfo.getIsAnchor()) && "Y".equals(memberInfo.getIsYcCompetitor())) {
            mDatas_str = getResources().getStringArray(R.array.mine_modules_anchor_contestant);
            mDatas_icon = mIcons_anchor_contestant;
        } else if ("Y".equals(memberInfo.getIsAnchor())) {
            mDatas_str = getResources().getStringArray(R.array.mine_modules_anchor);
            mDatas_icon = mIcons_anchor;
        } else if ("Y".equals(memberInfo.getIsYcCompetitor())) {
            if ("S".equals(memberInfo.getYcCompetitorStatus())) {
                mDatas_str = getResources().getStringArray(R.array.mine_modules_contestant);
                mDatas_icon = mIcons_contestant;
            } else {
                mDatas_str = getResources().getStringArray(R.array.mine_modules_contestant_notpass);
                mDatas_icon = mIcons_contestant_notpass;
            }
        } else {
            mDatas_str = getResources().getStringArray(R.array.mine_modules_common);
            mDatas_icon = mIcons_common;
        }

        // Rebuilt from scratch on each refresh of member info, along with a new adapter.
        mDatas = new ArrayList<>();
        for (int i = 0; i < mDatas_icon.length; i++) {
            MineModule mineModule = new MineModule();
            mineModule.setResId(mDatas_icon[i]);
            mineModule.setName(mDatas_str[i]);
            mDatas.add(mineModule);
        }
        // Three columns; getRowCount divides by the same 3.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3);
        manager.setOrientation(FullyGridLayoutManager.VERTICAL);
        recyclerview_mine.setLayoutManager(manager);
        recyclerview_mine.setHasFixedSize(true);
        mMineAdapter = new MineModulesAdapter(getContext(), mDatas,memberInfo);
        recyclerview_mine.setAdapter(mMineAdapter);

        // grid dividers; the list height is fixed to the row count
        ScreenUtils.initScreen(getContext());
        // Each cell is one third of the screen width, for example 1080 px / 3 = 360. The height
        // below assumes rows of about that size.
        float item_size = ScreenUtils.getScreenW() / 3.0F;
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(1);
        dividerItemDecoration.setSize(2);
        dividerItemDecoration.setColor(getContext().getResources().getColor(R.color.text_divider));

        // Unlike the first decoration, this one is given the row count and the cell size.
        DividerItemDecoration dividerItemDecoration2 = new DividerItemDecoration(0, getRowCount(), item_size);
        dividerItemDecoration2.setSize(2);
        dividerItemDecoration2.setColor(getContext().getResources().getColor(R.color.text_divider));
        recyclerview_mine.addItemDecoration(dividerItemDecoration);
        recyclerview_mine.addItemDecoration(dividerItemDecoration2);
        ViewGroup.LayoutParams layoutParams = recyclerview_mine.getLayoutParams();
        // The list is sized to its rows instead of scrolling: with 7 modules there are 3 rows, so
        // the height is 3 × item_size plus ScreenUtils.dp2px(20.0F).
        layoutParams.height = (int) (item_size * getRowCount()) + ScreenUtils.dp2px(20.0F);
        recyclerview_mine.setLayoutParams(layoutParams);
    }

    /**
     * Rounds up the module count divided by three: 5 or 6 modules give 2 rows, and 7 give 3.
     * mDatas must already be built.
     */
    private int getRowCount() {
        int result;
        int count = mDatas.size();
        result = count % 3 == 0 ? count / 3 : count / 3 + 1;
        return result;
    }

    @OnClick({R.id.img_msg, R.id.img_setting, R.id.iv_big_head, R.id.iv_modify, R.id.txt_fish, R.id.txt_cat})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.iv_modify:
                showNickNameDialog();
                break;
            case R.id.img_msg:
                // Cleared before opening the messages screen, so the dot is hidden when onResume
                // runs on return.
                myMessageDian = false;
                MyMessageActivity.gotoMyMessageActivity(getActivity());
                break;
            case R.id.img_setting:
                SettingActivity.gotoSettingActivity(getContext(), memberInfo);
                break;
            case R.id.iv_big_head:
                // The chosen row index goes to goToSelectPicture: 0 opens the album and 1 the
                // camera, so the photo_items order must match.
                new MaterialDialog.Builder(getActivity()).title("选择操作").items(R.array.photo_items)
                        .itemsCallback(new MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog materialDialog,
                                                    View view, int index, CharSequence charSequence) {
                                goToSelectPicture(index);
                            }
                        }).negativeText(android.R.string.cancel).show();
                break;

            case R.id.txt_fish:
                // The balance screens open only after member info has loaded.
                if (memberInfo != null)
                    MyWealthActivity.gotoMyWealthActivity(getContext());
                break;
            case R.id.txt_cat:
                if (memberInfo != null)
                    MyWealthActivity.gotoMyWealthActivity(getContext());
                break;
        }
    }


    /**
     * Sends the image to the crop activity with a 1:1 frame and a CROP×CROP output.
     * getUploadTempFile both returns the output uri and sets protraitPath and protraitFile, which
     * uploadNewPhoto reads later. Request code 0 routes the result to the upload.
     */
    private void startActionCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("output", getUploadTempFile(uri));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", CROP);// 输出图片大小
        intent.putExtra("outputY", CROP);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);// 去黑边
        startActivityForResult(intent, 0);
    }

    /**
     * 选择图片裁剪
     */
    private void startImagePick() {
        Intent intent;
        // Both branches use request code 2, whose result uri goes to cropping. Older platforms use
        // GET_CONTENT; newer ones pick from the MediaStore images collection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"),
                    2);
        } else {
            intent = new Intent(Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"),
                    2);
        }
    }

    /**
     * 调用照相机
     */
    @AfterPermissionGranted(PERMISSION_CAMERA)
    private void startTakePhotoWithPermission() {
        String[] perms = {android.Manifest.permission.CAMERA};
        // With the permission already held, the camera starts at once. Otherwise EasyPermissions
        // asks, and calls this method again through the annotation once the permission is granted.
        if (EasyPermissions.hasPermissions(getContext(), perms)) {
            startTakePhoto();
        } else {
            EasyPermissions.requestPermissions(this, getActivity().getString(R.string.str_tip_permission_camera), PERMISSION_CAMERA, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // Only shows a toast. The camera itself is restarted by the @AfterPermissionGranted
        // method.
        ToastUtils.showShort("感谢您的理解~V~");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {

    }

    /**
     * Needs mounted external storage; otherwise savePath stays empty and a toast ends the flow.
     * The file name carries a timestamp down to the second, in the form osc_yyyyMMddHHmmss.jpg.
     */
    private void startTakePhoto() {
        Intent intent;
        String savePath = "";
        // 判断是否挂载了SD卡
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath()
                    + "/oschina/Camera/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }

        // 没有挂载SD卡，无法保存文件
        if (TextUtils.isEmpty(savePath)) {
            ToastUtils.showLong(getContext(),
                    "无法保存照片，请检查SD卡是否挂载");
            return;
        }

        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        String fileName = "osc_" + timeStamp + ".jpg";// 照片命名
        File out = new File(savePath, fileName);
        Uri uri = Uri.fromFile(out);

        // Kept because the camera writes to EXTRA_OUTPUT, and the result intent is not relied on
        // for the location.
        origUri = uri;

        intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, ACTION_TYPE_PHOTO);
    }

    /**
     * Returns null, after a toast, when storage is not mounted. Otherwise it names the crop file
     * after the source's extension, defaulting to jpg, so a .png source gives
     * osc_crop_<timestamp>.png. As a side effect it sets protraitPath, protraitFile and cropUri.
     */
    private Uri getUploadTempFile(Uri uri) {
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }

        } else {
            ToastUtils.showLong(getContext(),
                    "无法保存上传的头像，请检查SD卡是否挂载");
            return null;
        }
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        String thePath = ImageUtils2.getPathFromUri(uri);

        // If the uri yields no path directly, a content-resolver lookup is tried next.
        if (TextUtils.isEmpty(thePath)) {
            thePath = ImageUtils2.getImagePathFromCursor(getActivity(), uri);
        }
        String ext = DownloadFileHelper.getFileExtension(thePath);
        ext = TextUtils.isEmpty(ext) ? "jpg" : ext;
        // 照片命名
        String cropFileName = "osc_crop_" + timeStamp + "." + ext;
        // 裁剪头像的绝对路径
        protraitPath = FILE_SAVEPATH + cropFileName;
        protraitFile = new File(protraitPath);

        cropUri = Uri.fromFile(protraitFile);
        return this.cropUri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so nothing changes and no upload starts.
        if (resultCode != android.app.Activity.RESULT_OK)
            return;

        switch (requestCode) {

            case 0:
                uploadNewPhoto();// 裁剪后上传
                break;
            case 1:
                // A camera result without a remembered output uri cannot be cropped, so the update
                // is abandoned.
                if (origUri == null) {
                    ToastUtils.showLong("头像更新失败");
                    return;
                }
                startActionCrop(origUri);// 拍照后裁剪
                break;
            case 2:
                // For a picked image, the source uri comes from the result intent's data.
                startActionCrop(data.getData());// 选图后裁剪
                break;
        }
    }

    final void goToSelectPicture(int index) {
        // Any index other than the two action types does nothing.
        switch (index) {
            case ACTION_TYPE_ALBUM:
                startImagePick();
                break;
            case ACTION_TYPE_PHOTO:
                startTakePhotoWithPermission();
                break;
        }
    }

    /**
     * 上传网络图片
     */
    private void uploadNewPhoto() {
        // Requires the crop output path to be set and the file to exist; otherwise a toast reports
        // the failure. The bitmap is loaded scaled to 200×200.
        if (!TextUtils.isEmpty(protraitPath) && protraitFile.exists()) {
            // 获取头像缩略图
            protraitBitmap = ImageUtils2.loadScaledBitmap(this.protraitPath,
                    200, 200);
        } else {
            ToastUtils.showLong(getContext(), "图像不存在，上传失败");
            return;
        }

        // The loading dialog is created once and reused. It stays up through the token, upload and
        // update steps until one of them dismisses it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext())
                    .showLoading(getContext());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        //prepare qiniutoken and update head
        prepareQiniutoken();
    }


    private void prepareQiniutoken() {
        // The reply arrives later as a QiNiuTokenRes event and goes to handleQiniuData.
        ApiClient.getInstance(getContext()).getQiNiuToken(MineFragmentNew.class);
    }

    /**
     * On success, the key and token come from the first list entry, and the upload starts at once.
     * A failure code or an error shows a toast and ends the flow by dismissing the loading dialog.
     */
    private void handleQiniuData(NetEvent event) {

        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object obj, Class<? extends com.evlavio.base.net.NetResponseType> s_class) {
                QiNiuTokenRes response = (QiNiuTokenRes) obj;
                if (response.getCode() == NetResponseType.SUCCESS) {
                    List<QiNiu> data = response.getData();
                    QiNiu qiNiu = data.get(0);
                    qiniuKey = qiNiu.getKey();
                    qiniuToken = qiNiu.getToken();
                    upLoadQiNiu();
                } else {
                    ToastUtils.showLong(getContext(), "上传失败");
                    if (loadingDialog != null)
                        LoadingDialog.dismissSafely(loadingDialog);
                }
            }

            @Override
            public void onResError(Context context, String message, Class<? extends com.evlavio.base.net.NetResponseType> clz) {
                ToastUtils.showLong(getContext(), "上传失败");
                LoadingDialog.dismissSafely(loadingDialog);
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Uploads the cropped file under the token's key. Success moves on to updating the profile,
     * with the dialog still shown; failure dismisses it.
     */
    final void upLoadQiNiu() {
        QiniuUploader.getInstance().upload(protraitFile, qiniuKey, qiniuToken,
                new QiniuUploader.UploadOverListener() {
                    @Override
                    public void uploadOver(boolean result) {
                        if (result) {
                            ToastUtils.showLong(getContext(), "上传成功");
                            prepareUpdateHead();
                        } else {
                            ToastUtils.showLong(getContext(), "上传失败");
                            if (loadingDialog != null)
                                LoadingDialog.dismissSafely(loadingDialog);
                        }
                    }
                });
    }

    final void prepareUpdateHead() {
        // The prefix is added only when missing, so the key never carries it twice. The stored,
        // prefixed key is what handleUpdateHead shows afterwards.
        if (!qiniuKey.startsWith("http://static.app.example/")) {
            qiniuKey = "http://static.app.example/" + qiniuKey;
        }
        String userId = UserHelper.getUserId();
        String ticket = UserHelper.getTicket();
        //更新图像
        ApiClient.getInstance(getContext()).updateUserInfo(getActivity(), MineFragmentNew.class,
                qiniuKey, userId, ticket, "");
    }

    /**
     * Handles both avatar and nickname updates, since both return CommonResponse. The loading
     * dialog is dismissed in onEnd.
     */
    private void handleUpdateHead(NetEvent event) {

        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                LoadingDialog.dismissSafely(loadingDialog);
            }

            @Override
            public void onResSuccess(Object obj, Class<? extends com.evlavio.base.net.NetResponseType> s_class) {
                com.evlavio.base.net.CommonResponse response = (com.evlavio.base.net.CommonResponse) obj;
                if (response.getCode() == NetResponseType.SUCCESS) {
                    ToastUtils.showLong(getContext(), "更新成功！");
                    if (!TextUtils.isEmpty(modifyName)) {
                        tv_userName.setText(modifyName);
                        // The edit button is hidden after one rename, in line with the dialog
                        // title saying the name can change only once.
                        iv_modify.setVisibility(View.GONE);

                        // reset so a later avatar update is not taken for a rename
                        modifyName = null;
                    } else {
                        showHead(qiniuKey);
                    }
                } else {
                    ToastUtils.showLong(getContext(), response.getMessage());
                }
            }

        }.dataSeparate(getActivity(), event);
    }

    /**
     * Takes the first member in the reply and refreshes the page. A non-success code leaves the
     * current display as it is.
     */
    private void handleMimeInfo(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object obj, Class<? extends com.evlavio.base.net.NetResponseType> s_class) {
                MemberInfoRes response = (MemberInfoRes) obj;
                if (response.getCode() == NetResponseType.SUCCESS) {
                    memberInfo = response.getData().get(0);
                    refreshMineInfo();
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Events without a response type are dropped. The rest are filtered to this fragment's
        // class and then routed by bean class.
        if (event.getResponseType() == null)
            return;
        if (event.getUIClass() == MineFragmentNew.class) {
            if (event.getBeanClass() == MemberInfoRes.class) {
                // Stops the spinner for any member-info reply, before it is parsed.
                swipe_container.setRefreshing(false);
                handleMimeInfo(event);
                toReLogin(false);
            } else if (event.getBeanClass() == QiNiuTokenRes.class) {
                handleQiniuData(event);
            }else if (event.getBeanClass() == com.evlavio.base.net.CommonResponse.class) {
                handleUpdateHead(event);
            }
        }
    }

    /**
     * Does nothing while memberInfo is null. The module grid is rebuilt here on every member-info
     * reply.
     */
    final void refreshMineInfo() {
        if (memberInfo != null) {
            rlayout_header.setVisibility(View.VISIBLE);
            initRecycleView();
            tv_id.setText("猫咪号:" + UserHelper.getUserId());
            // Anchors get the weight text and divider, with the id placed beside them. Other
            // members get a centred id, and the weight and divider are hidden.
            if ("Y".equals(memberInfo.getIsAnchor())) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.divider_line);
                // Anchors get the id aligned to the divider's right edge with a right margin, next
                // to the weight text.
                params.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                params.setMargins(0, 0, ScreenUtils.dp2px(10.0F), 0);
                tv_id.setLayoutParams(params);
                tv_anchor_maolang.setVisibility(View.VISIBLE);
                divider_line.setVisibility(View.VISIBLE);
                tv_anchor_maolang.setText("体重:" + memberInfo.getAnchorCat());
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                tv_id.setLayoutParams(params);
                tv_anchor_maolang.setVisibility(View.GONE);
                divider_line.setVisibility(View.GONE);
            }
            tv_userName.setText(memberInfo.getMemberName());
            tv_university.setText(memberInfo.getUniversityName());
            tv_level.setText("Lv " + memberInfo.getLevel());
            int level = memberInfo.getLevel();
            // Level bands: 1–19, 20–39, 40–59, 60–79, and 80 and above; level 45, for example,
            // gets the expert background. A level of 0 or below leaves the background unchanged.
            if (level >= 1 && level <= 19)
                tv_level.setBackgroundResource(R.drawable.bg_lv_novice);
            else if (level >= 20 && level <= 39)
                tv_level.setBackgroundResource(R.drawable.bg_lv_master);
            else if (level >= 40 && level <= 59)
                tv_level.setBackgroundResource(R.drawable.bg_lv_expert);
            else if (level >= 60 && level <= 79)
                tv_level.setBackgroundResource(R.drawable.bg_lv_lord);
            else if (level >= 80)
                tv_level.setBackgroundResource(R.drawable.bg_lv_god);
            showHead(memberInfo.getMemberAvatar());
            // An empty sex value shows the girl icon. A value containing neither "M" nor "W"
            // leaves the previous icon.
            if (TextUtils.isEmpty(memberInfo.getSex())) {
                iv_sex.setImageResource(R.drawable.ic_sex_girl);
            } else {
                if (memberInfo.getSex().contains("M"))
                    iv_sex.setImageResource(R.drawable.ic_sex_boy);
                else if (memberInfo.getSex().contains("W"))
                    iv_sex.setImageResource(R.drawable.ic_sex_girl);
            }
            txt_fish.setText(memberInfo.getUserGold());
            txt_cat.setText(memberInfo.getUserCat());
            if (!MineInfoExtra.checkIs(memberInfo.getIsCanUpdateName()))
                iv_modify.setVisibility(View.GONE);
            else
                iv_modify.setVisibility(View.VISIBLE);
        }
    }

    //show head and bg
    final void showHead(String _img) {
        if (TextUtils.isEmpty(_img)) {
            if (UserHelper.isBoy(memberInfo.getSex()))
                iv_big_head.setImageResource(R.drawable.app_img_def_boy);
            else
                iv_big_head.setImageResource(R.drawable.app_img_def_girl);
        } else {
            //header
            if (!_img.startsWith("http://static.app.example/")) {
                _img = "http://static.app.example/" + _img;
            }
            memberInfo.setMemberAvatar(_img);
            Glide.with(getContext()).load(_img + "?imageView2/2/w/200/h/200")
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{
                            new CropCircleTransformation(getContext())
                    })
                    .error(R.drawable.ic_mine_header_def).into(iv_big_head);
            //bg
            Glide.with(this).load(_img + "?imageMogr2/gravity/Center/crop/320x240&imageMogr2/blur/10x5").fitCenter().into(img_bg);
        }
    }

    @Override
    public void onRefresh() {
        ApiClient.getInstance(getContext()).getMemberIndex(getActivity(), MineFragmentNew.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        getMineInfo();
        swipe_container.setRefreshing(false);
        if (myMessageDian) {
            image_message_dian.setVisibility(View.VISIBLE);
        } else {
            image_message_dian.setVisibility(View.INVISIBLE);
        }
    }

    // 加载错误
    @Override
    public void onReload() {
        ApiClient.getInstance(getContext()).getMemberIndex(getActivity(), MineFragmentNew.class);
        swipe_container.setRefreshing(false);
    }

    /**
     * 展示修改昵称的对话框
     */
    private void showNickNameDialog() {
        if (materialDialog != null) {
            materialDialog.show();
        } else {
            materialDialog = new MaterialDialog.Builder(getContext())
                    .title("昵称只可以修改一次")
                    .customView(R.layout.support_simple_spinner_dropdown_item, true)
                    .positiveText("确定")
                    .negativeText("取消")
                    .onNegative(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
                    .autoDismiss(false)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            EditText editText = (EditText) dialog.getCustomView().findViewById(R.id.simple_spinner);
                            // Set before validation, and read by handleUpdateHead to recognise the
                            // rename reply.
                            modifyName = editText.getText().toString().trim();
                            if (TextUtils.isEmpty(modifyName)) {
                                ToastUtils.showLong("输入不能为空");
                            } else {
                                int maxLen = 7;
                                if (modifyName.length() > maxLen) {
                                    ToastUtils.showLong("昵称不能超过" + maxLen + "位");
                                } else {
                                    // 更新昵称
                                    ApiClient.getInstance(getContext()).updateUserInfo(getActivity(),
                                            MineFragmentNew.class, "", UserHelper.getUserId(),
                                            UserHelper.getTicket(),
                                            modifyName);
                                    dialog.dismiss();
                                }
                            }
                        }
                    }).build();
            EditText editText = (EditText) materialDialog.getCustomView()
                    .findViewById(R.id.simple_spinner);
            editText.addTextChangedListener(new com.pelletia.maomeng.utils.text.MaxLengthWatcher(editText));
            materialDialog.show();
        }
    }

    /**
     * Forwards permission results to EasyPermissions, which calls onPermissionsGranted or
     * onPermissionsDenied and re-runs the annotated camera method.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
