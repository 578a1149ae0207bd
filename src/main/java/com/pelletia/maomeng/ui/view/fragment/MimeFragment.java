/*
 * Drives the user's profile tab: a pull-to-zoom list whose header shows the avatar and nickname,
 * and whose rows open wallet, clubs, history, favourites, shop orders, fans and contestant
 * screens. Data comes from network requests tagged with MimeFragment.class. onEventMainThread
 * filters replies by that tag and by bean class, and each handler stores its result in fields
 * (mimeInfoRes, mineInfoExtra, qiniuKey and qiniuToken) before it refreshes views. Row views exist
 * only after the adapter's showView callback binds them, and while isFirstIn is true each bind
 * also starts a fetch. Changing the avatar chains a camera or album pick, a system crop, a token
 * request, a file upload and an updateUserInfo call; renaming shares that last call, and
 * modifyName tells the two replies apart. The stored ID and TICKET prefs decide whether the
 * profile or the login prompt is shown.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.app.Activity;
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
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.ui.wedgit.LoadingDialog;
import com.evlavio.base.utils.log.LogUtils;
import com.evlavio.base.utils.PrefsUtils;
import com.evlavio.base.utils.ToastUtils;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.utils.QiniuUploader;
import com.pelletia.maomeng.utils.DownloadFileHelper;
import com.pelletia.maomeng.utils.ImageUtils2;
import com.pelletia.maomeng.utils.RippleUtil;
import com.pelletia.maomeng.domain.bean.MimeInfo;
import com.pelletia.maomeng.domain.bean.MineInfoExtra;
import com.pelletia.maomeng.domain.bean.QiNiu;
import com.pelletia.maomeng.domain.response.MimeInfoRes;
import com.pelletia.maomeng.domain.response.MineInfoExtraRes;
import com.pelletia.maomeng.domain.response.QiNiuTokenRes;
import com.pelletia.maomeng.ui.adpter.MimeListAdapter;
import com.pelletia.maomeng.ui.view.activity.HomeActivity;
import com.pelletia.maomeng.ui.view.activity.MyWealthActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.ContestantHomePageActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.PerfectInformationActivity;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.live.FansActivity;
import com.pelletia.maomeng.ui.view.activity.mine.ApplyNewAnchorActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.mine.FocusClubActivity;
import com.pelletia.maomeng.ui.view.activity.mine.HistoryActionActivity;
import com.pelletia.maomeng.ui.view.activity.mine.MyCollectActivity;
import com.pelletia.maomeng.ui.view.activity.mine.MyMessageActivity;
import com.pelletia.maomeng.ui.view.activity.settings.SettingActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.LoginActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.weidgt.pulltozoomview.PullToZoomBase;
import com.pelletia.maomeng.ui.weidgt.pulltozoomview.PullToZoomListViewEx;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MimeFragment extends SingleLoginFragment {

    /**
     * These hold the same values as the positions goToSelectPicture switches on: 0 starts the
     * album picker and 1 starts the camera.
     */
    public static final int ACTION_TYPE_ALBUM = 0;
    public static final int ACTION_TYPE_PHOTO = 1;

    // ========我的钱包========
    RelativeLayout rl_caifu;
    /**
     * This row field and the others up to tv_contestantsway_state are null until the adapter's
     * showView callback looks them up in the bound row. Each later bind overwrites them with the
     * latest row's views.
     */
    TextView tv_mao;
    // ========社团活动========
    RelativeLayout rl_shetuan;
    TextView tv_shetuan_num;
    RelativeLayout rl_huodong;
    TextView tv_huodong_num;
    // ========我的收藏========
    RelativeLayout rl_shoucang;
    TextView tv_shoucang_zhubo_num;
    RelativeLayout rl_mengdian;
    TextView tv_mengdian_num;
    // ========申请新主播========
    RelativeLayout rl_apply_anchor;
    // ========粉丝
    RelativeLayout rl_fans;
    TextView tv_fans_num;

    RelativeLayout rl_homepage;
    // ========选手之路
    RelativeLayout rl_contestantsway;
    TextView tv_contestantsway_state;
    // =======================
    // ========上方资料========
    // =======================
    TextView tv_userName;
    /**
     * Shown or hidden by refreshMineExtraInfo from the name-update flag, and hidden again after a
     * successful rename in handleUpdateHead.
     */
    ImageView iv_modify;
    private View rootView;
    private TextView tv_id;
    private TextView tv_university;//学校
    private TextView tv_level;//等级
    private ImageView iv_sex;
    private TextView tv_maolang;
    private ImageView iv_big_head;
    private LinearLayout ll_glod;
    /**
     * File URI that the camera writes to. It is set by startTakePhoto and read when request code 1
     * returns, because the capture is passed as EXTRA_OUTPUT rather than in the result intent.
     */
    private Uri origUri;
    private String theLarge;
    /**
     * Bitmap of at most 200 by 200, loaded by uploadNewPhoto from protraitPath.
     */
    private Bitmap protraitBitmap;
    /**
     * Crop output file. getUploadTempFile sets it, uploadNewPhoto checks that it exists, and
     * upLoadQiNiu sends it.
     */
    private File protraitFile;
    private Uri cropUri;
    private String protraitPath;

    /**
     * Computed once, when the class loads, from the external storage root. Every crop output file
     * is placed in this directory.
     */
    private static final String FILE_SAVEPATH = Environment
            .getExternalStorageDirectory().getAbsolutePath() + "/OSChina/Portrait/";

    //============ toolbar===========
    private Toolbar toolbar;
    //登录注册
    private LinearLayout ll_loginInfo;
    private Button btn_reLogin;

    /**
     * Root list view. Its header holds the profile views and its adapter rows hold the menu
     * entries.
     */
    private PullToZoomListViewEx pullToZoomListView;
    private MimeListAdapter mimeListAdapter;
    ViewStub vs_login;
    //msg dian
    static Boolean myMessageDian = false;
    private ImageView image_message_dian;

    /**
     * Created lazily on the first avatar upload and reused afterwards. It is dismissed on token
     * failure, on upload failure, and after the update reply.
     */
    LoadingDialog loadingDialog;

    /**
     * Sets the page name fields inherited from the base fragment.
     */
    public MimeFragment() {
        pageName = "我的";
        pageClassName = "MimeFragment";

    }

    /**
     * Width and height, in pixels, requested for the square crop output in startActionCrop.
     */
    private static final int CROP = 200;

    /**
     * One shared listener for header, row and login-stub views, dispatched on the clicked view's
     * id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                //进入注册界面
                case R.id.iv_to_login:
                // iv_to_login falls through to this case, so both the stub's image and the header
                // button open the login screen.
                case R.id.btn_reLogin:
                    LoginActivity.gotoLoginActivity(getActivity());
                    break;
                case R.id.iv_modify:
                    showNickNameDialog();
                    break;
                case R.id.iv_big_head://大头像
                    // The dialog lists the entries of R.array.alarm_options, and the index of the
                    // chosen entry is passed on as the action type.
                    new MaterialDialog.Builder(getActivity())
                            .title("选择操作")
                            .items(R.array.alarm_options)
                            .itemsCallback(new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                                    // which is the zero-based item position, so 0 picks from the
                                    // album and 1 takes a photo.
                                    goToSelectPicture(which);
                                }
                            })
                            .negativeText(android.R.string.cancel)
                            .show();
                    break;

                // The wallet screen opens only after a profile reply has been stored. Until then,
                // or after getMineInfo clears it on logout, the tap does nothing.
                case R.id.rl_caifu:
                    //我的钱包
                    if (mimeInfoRes != null) {
                        MyWealthActivity.gotoMyWealthActivity(getContext());
                    }
                    break;
                case R.id.rl_shetuan:
                    //社团活动
                    FocusClubActivity.gotoFocusClubActivity(getContext());
                    break;
                case R.id.rl_huodong:
                    //历史活动
                    HistoryActionActivity.gotoHistoryActionActivity(getContext());
                    break;
                case R.id.rl_shoucang:
                    //我的收藏
                    MyCollectActivity.gotoMyCollectActivity(getContext());
                    break;
                case R.id.rl_mengdian:
                    // myShopOrderUrl is filled by refreshMineExtraInfo, so before the extra-info
                    // reply arrives this row does nothing.
                    if (myShopOrderUrl != null) {
                        ShopWebActivity.gotoShopWebActivity(getContext(), myShopOrderUrl, "");
                    }
                    break;
                case R.id.rl_apply_anchor:
                    ApplyNewAnchorActivity.gotoApplyNewAnchorActivity(getContext());
                    break;
                case R.id.rl_fans:
                    // Fans are listed for the logged-in user's own id.
                    FansActivity.gotoFansActivity(getActivity(), UserHelper.getUserId());
                    break;
                case R.id.rl_contestantsway:
                    // Nothing happens before the extra-info reply arrives. A status other than I,
                    // S, A or F also falls through with no action.
                    if (mineInfoExtra != null) {
                        String status = mineInfoExtra.getYcCompetitorStatus();
                        //选手的状态 I:创建 A:审核中 S:审核通过F:审核不通过
                        if (status.equals("I")) {
                            //创建
                            PerfectInformationActivity.gotoPerfectInformationActivity(getActivity());
                        } else if (status.equals("S")) {
                            //审核通过
                            ContestantHomePageActivity.gotoContestantHomePageActivity(getActivity() ,UserHelper.getUserId());
                        } else if (status.equals("A")) {
                            //审核中
                            PerfectInformationActivity.gotoPerfectInformationActivityFailOrChecking(getActivity(), false, true);
                        } else if (status.equals("F")) {
                            //审核失败
                            PerfectInformationActivity.gotoPerfectInformationActivityFailOrChecking(getActivity(), true, false);
                        }
                    }
                    break;
                case R.id.rl_homepage:
                    // Despite the row name, this opens the blacklist screen for the current user
                    // id.
                    BlacklistActivity.gotoBlackListActivity(getActivity(), UserHelper.getUserId());
                    break;

                case R.id.ibtn_report:
                    ToastUtils.showLong("举报");
                    break;
            }
        }
    };
    private MaterialDialog materialDialog;

    /**
     * Must run after showView has bound these rows, because it passes their views to RippleUtil.
     */
    final void initMateral() {
        RippleUtil.setRippleBackground(2, rl_caifu, rl_shetuan, rl_huodong, rl_shoucang, rl_mengdian);
    }

    /**
     * The last profile reply. It is null before the first reply and after a logout, and showHead
     * reads the first element of its data list for the sex and the cached avatar URL.
     */
    MimeInfoRes mimeInfoRes;
    /**
     * First element of the last successful extra-info reply. It drives row counts, visibility and
     * contestant status.
     */
    MineInfoExtra mineInfoExtra;
    /**
     * Shop-order page URL taken from the extra info and opened by the rl_mengdian row.
     */
    String myShopOrderUrl;
    /**
     * Both are set together from the token reply. qiniuKey is later rewritten with the image-host
     * prefix by prepareUpdateHead and reused by showHead.
     */
    String qiniuToken, qiniuKey;//七牛token

    /**
     * Called from onResume. Both the ID and the TICKET prefs must be non-empty for the profile
     * view; otherwise the login prompt replaces it.
     */
    private void getMineInfo() {
        String id = PrefsUtils.getString3(getContext(), "ID");
        String ticket = PrefsUtils.getString3(getContext(), "TICKET");

        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(ticket)) {
            showLoginView(true);
            // On the first resume the fetch is left to the adapter's showView, which runs while
            // isFirstIn is still true. From then on a resume fetches only if the user is logged
            // in.
            if (!isFirstIn && UserHelper.isLogin()) {

                // A cached, non-empty profile skips the network, so tab switches do not refetch.
                // Pull-to-refresh and onReload call getPageDateFromNet directly to force a reload.
                if (mimeInfoRes == null || mimeInfoRes.getData() == null ||
                        mimeInfoRes.getData().size() == 0) {
                    getPageDateFromNet();
                }
            }
        } else {
            // Clearing the cache makes the next logged-in resume find null and fetch again.
            mimeInfoRes = null;
            showLoginView(false);
        }
    }

    /**
     * Reads the ID and ticket fresh from prefs each time, and issues the profile request and the
     * extra-info request back to back.
     */
    final void getPageDateFromNet() {
        String id = PrefsUtils.getString3(getContext(), "ID");
        String ticket = PrefsUtils.getString3(getContext(), "TICKET");
        com.pelletia.maomeng.a.f.a(getContext()).a(MimeFragment.class, id, ticket);
        // The extra-info request is tagged with MimeFragment.class, the class onEventMainThread
        // compares getUIClass against before it routes the reply to handleMineInfoExtra.
        com.pelletia.maomeng.a.f.a(getContext()).getMineInfoExtra(MimeFragment.class);
    }

    /**
     * 拿到七牛后进行上传七牛
     */
    final void upLoadQiNiu() {
        // Needs protraitFile, qiniuKey and qiniuToken to be set first; handleQiniuData stores the
        // last two just before calling this.
        QiniuUploader.getInstance().upload(protraitFile, qiniuKey, qiniuToken, new QiniuUploader.UploadOverListener() {
            @Override
            public void uploadOver(boolean status) {

                // On success the flow moves on to the profile update; the loading dialog stays up
                // until handleUpdateHead's onEnd.
                if (status) {
                    ToastUtils.showLong(getContext(), "上传成功");
                    prepareUpdateHead();
                } else {
                    ToastUtils.showLong(getContext(), "上传失败");
                    // On failure the chain stops here, so the dialog must be closed now.
                    if (loadingDialog != null) {
                        LoadingDialog.dismissSafely(loadingDialog);
                    }
                }
            }
        });
    }

    /**
     * 发送网络
     */
    final void prepareUpdateHead() {

        // The prefix is added only when missing. A bare key such as abc.jpg becomes the prefix
        // plus abc.jpg, which showHead later loads and caches unchanged.
        if (!qiniuKey.startsWith("http://static.cdn.example/")) {
            qiniuKey = "http://static.cdn.example/" + qiniuKey;
        }
        // The avatar key goes in the image slot and an empty string in the nickname slot, the
        // reverse of the call in showNickNameDialog.
        String userId = UserHelper.getUserId();
        String ticket = UserHelper.getTicket();

        // Its response arrives as the plain CommonResponse type. That is the same type as the nickname update,
        // so handleUpdateHead tells the two apart through modifyName.
        ApiClient.getInstance(getContext()).updateUserInfo(getActivity(), MimeFragment.class, qiniuKey, userId, ticket, "");
    }

    /**
     * 选择文件
     */
    final void goToSelectPicture(int position) {
        // Any position other than 0 or 1 is ignored.
        switch (position) {
            case 0:
                startImagePick();
                break;
            case 1:
                startTakePhoto();
                break;
        }
    }

    /**
     * 获取当前用户详细信息
     **/
    private void handleMimeInfo(NetEvent event) {
        // Handles the reply to the profile request tagged in getPageDateFromNet.
        new ResponseDispatcher() {

            @Override
            protected void onEnd() {
                super.onEnd();
                // The header is redrawn from onEnd after super.onEnd, with whatever mimeInfoRes
                // then holds.
                reFreshHeadUI();
            }

            @Override
            public void onResSuccess(Object object, Class<? extends com.evlavio.base.net.NetResponseType> beanClz) {
                // The cast relies on onEventMainThread routing only MimeInfoRes beans here. The
                // reply is stored before its code is read.
                MimeFragment.this.mimeInfoRes = (MimeInfoRes) object;
                if (MimeFragment.this.mimeInfoRes.getCode() == NetResponseType.SUCCESS) {


                }
            }
        }.dataSeparate(getActivity(), event);
    }

    private void handleMineInfoExtra(NetEvent event) {
        new ResponseDispatcher() {


            @Override
            public void onResSuccess(Object object, Class<? extends com.evlavio.base.net.NetResponseType> beanClz) {

                MineInfoExtraRes res = (MineInfoExtraRes) object;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    // Only the first data element is kept; a successful reply is expected to carry
                    // at least one.
                    mineInfoExtra = res.getData().get(0);

                    refreshMineExtraInfo();

                }
            }
        }.dataSeparate(getActivity(), event);
    }

    MimeInfo mimeInfo;

    /**
     * 获取七牛token
     */
    private void handleQiniuData(NetEvent event) {
        // Reply to prepareQiniutoken. It is the second step of the avatar chain, after
        // uploadNewPhoto and before upLoadQiNiu.
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object object, Class<? extends com.evlavio.base.net.NetResponseType> beanClz) {
                QiNiuTokenRes res = (QiNiuTokenRes) object;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    QiNiu qiNiu = res.getData().get(0);
                    // The key and token are kept in fields because upLoadQiNiu and
                    // prepareUpdateHead read them later in the chain.
                    qiniuKey = qiNiu.getKey();
                    qiniuToken = qiNiu.getToken();
                    upLoadQiNiu();
                } else {
                    ToastUtils.showLong(getContext(), "上传失败");
                    LoadingDialog.dismissSafely(loadingDialog);
                }
            }

            // A transport error ends the chain the same way a non-success code does: a toast, and
            // the loading dialog is closed.
            @Override
            public void onResError(Context context, String message, Class<? extends com.evlavio.base.net.NetResponseType> clz) {
                ToastUtils.showLong(getContext(), "上传失败");
                LoadingDialog.dismissSafely(loadingDialog);
            }
        }.dataSeparate(getActivity(), event);
    }

    /**
     * Handles every CommonResponse tagged with this fragment, which covers both avatar updates and
     * nickname updates.
     */
    private void handleUpdateHead(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();

                // This closes the loading dialog opened in uploadNewPhoto once the update reply
                // has been handled.
                LoadingDialog.dismissSafely(loadingDialog);
            }

            @Override
            public void onResSuccess(Object object, Class<? extends com.evlavio.base.net.NetResponseType> beanClz) {

                CommonResponse result = (CommonResponse) object;
                //        处理返回的数据
                if (result.getCode() == NetResponseType.SUCCESS) {
                    ToastUtils.showLong(getContext(), "更新成功！");
                    // A non-empty modifyName marks the reply as a rename. Otherwise it is taken as
                    // an avatar update, and showHead loads qiniuKey, which already carries the
                    // prefix.
                    if (!TextUtils.isEmpty(modifyName)) {
                        //刷新昵称
                        tv_userName.setText(modifyName);
                        //更改昵称，隐藏更改按钮
                        iv_modify.setVisibility(View.GONE);
                        // Clearing the name lets the next update reply, for example an avatar
                        // change, take the avatar branch.
                        modifyName = null;
                    } else {
                        //刷新头像
                        showHead(qiniuKey);
                    }
                } else {
                    ToastUtils.showLong(getContext(), result.getMessage());
                }
            }

        }.dataSeparate(getActivity(), event);

    }

    /**
     * Set from the rename dialog's text before validation and cleared after a successful rename
     * reply.
     */
    String modifyName;

    /**
     * Static, so other screens can flag unread messages without a reference to this fragment. The
     * dot is updated on the next onResume.
     */
    public static void hasHongdian(Boolean hasDian) {
        myMessageDian = hasDian;
    }

    @Override
    protected void initCancleVolley(ClassHolder beanRequest) {
        //        当取消是是需要知道具体的类来匹配获取数据
        beanRequest.setClazz(getClass());
    }

    /**
     * Request codes: 0 is the crop result, 1 the camera and 2 the album picker. The camera and the
     * picker both lead to a crop, whose result then starts the upload.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent imageReturnIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnIntent);
        // A cancelled camera, picker or crop returns here with no effect, leaving the stored URIs
        // and paths as they were.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            // The crop was written to the file set up by getUploadTempFile, so nothing is read
            // from the result intent.
            case 0:
                uploadNewPhoto();
                break;
            // origUri is null if startTakePhoto did not set it in this fragment instance; in that
            // case the user is told the update failed.
            case 1:
                if (origUri == null) {
                    ToastUtils.showLong("头像更新失败");
                } else {
                    startActionCrop(origUri);
                }
                break;
            // The picked image URI comes back as the result intent's data.
            case 2:
                startActionCrop(imageReturnIntent.getData());
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the host never calls onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.setting_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in rootView, which is passed back in on the next call.
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_mime, this);
        return rootView;
    }

    @Override
    public void onEventMainThread(NetEvent event) {

        // Every subscriber's replies arrive here, so events without a response type, or tagged for
        // another screen, are dropped first.
        if (event.getResponseType() == null || event.getUIClass() != MimeFragment.class) {
            return;
        }

        // Routing is by exact bean class. Any other bean class tagged for this fragment is
        // ignored.
        if (event.getBeanClass() == MimeInfoRes.class) {
            handleMimeInfo(event);
        } else if (event.getBeanClass() == QiNiuTokenRes.class) {
            handleQiniuData(event);
        } else if (event.getBeanClass() == CommonResponse.class) {
            // Both avatar replies and nickname replies arrive as CommonResponse and are told apart
            // inside handleUpdateHead.
            handleUpdateHead(event);
        } else if (event.getBeanClass() == MineInfoExtraRes.class) {
            handleMineInfoExtra(event);
        }
    }

    /**
     * 根据附加信息刷新列表中的各项
     */
    final void refreshMineExtraInfo() {
        // Called both after the extra-info reply and from showView, so the rows are filled
        // whichever of the two runs after the data arrives.
        if (mineInfoExtra != null) {

            tv_shetuan_num.setText(String.valueOf(mineInfoExtra.getAttendOrgs()));
            //历史动态
            tv_huodong_num.setText(String.valueOf(mineInfoExtra.getHistActives()));
            //我的收藏主播个数
            tv_shoucang_zhubo_num.setText(String.valueOf(mineInfoExtra.getAttendAnchors()));
            //如果是主播显示
            if ("Y".equals(mineInfoExtra.getIsAnchor())) {
                //显示第二行
                rl_homepage.setVisibility(View.VISIBLE);

                // The fans row gets its click listener only here, for anchors, because showView
                // does not attach one.
                rl_fans.setVisibility(View.VISIBLE);
                rl_fans.setOnClickListener(onClickListener);
                tv_fans_num.setText(String.valueOf(mineInfoExtra.getAttendNum()));
                //是主播时加载主播标签
                if (mimeInfo != null && !TextUtils.isEmpty(mimeInfo.getCatInfo())) {
                    // Only runs when mimeInfo is set with non-empty cat info, and the text shown
                    // comes from the extra info's anchor cat info.
                    tv_maolang.setVisibility(View.VISIBLE);
                    tv_maolang.setText(mineInfoExtra.getAnchorCatInfo());
                }
            } else {
                rl_homepage.setVisibility(View.GONE);
                rl_fans.setVisibility(View.GONE);
                //非主播隐藏标签
                tv_maolang.setVisibility(View.INVISIBLE);
            }
//            选手主页
            if ("Y".equals(mineInfoExtra.getIsYcCompetitor())) {
                // The state label's text and colour follow the status. A status outside I, A, S
                // and F keeps whatever the label showed before.
                rl_contestantsway.setVisibility(View.VISIBLE);

                if ("I".equals(mineInfoExtra.getYcCompetitorStatus())) {
                    tv_contestantsway_state.setText("完善信息");
                    tv_contestantsway_state.setTextColor(getResources().getColor(R.color.selection1));
                } else if ("A".equals(mineInfoExtra.getYcCompetitorStatus())) {
                    tv_contestantsway_state.setText("待审核");
                    tv_contestantsway_state.setTextColor(getResources().getColor(R.color.selection2));

                } else if ("S".equals(mineInfoExtra.getYcCompetitorStatus())) {
                    //审核通过
                    rl_homepage.setVisibility(View.VISIBLE);
                    // Status S shows rl_homepage even for non-anchors, overriding the GONE set in
                    // the anchor block above; this check must therefore stay after that block.
                    tv_contestantsway_state.setText("审核成功");
                    tv_contestantsway_state.setTextColor(getResources().getColor(R.color.selection4));
                } else if ("F".equals(mineInfoExtra.getYcCompetitorStatus())) {
                    tv_contestantsway_state.setText("审核失败");
                    tv_contestantsway_state.setTextColor(getResources().getColor(R.color.selection3));
                }
            } else {
                rl_contestantsway.setVisibility(View.GONE);
            }

            // An empty URL leaves the row's visibility as it was; this block only ever makes the
            // row visible.
            myShopOrderUrl = mineInfoExtra.getShopOrderUrl();
            if (!TextUtils.isEmpty(myShopOrderUrl)) {
                rl_mengdian.setVisibility(View.VISIBLE);
            }
            //昵称的修改
            if (!MineInfoExtra.checkIs(mineInfoExtra.getIsCanUpdateName())) {
                // The edit icon is shown only while the name-update flag passes
                // MineInfoExtra.checkIs.
                iv_modify.setVisibility(View.GONE);
            } else {
                iv_modify.setVisibility(View.VISIBLE);
            }
            // Anchors do not see the apply-for-anchor row; everyone else does.
            if (MineInfoExtra.checkIs(mineInfoExtra.getIsAnchor())) {
                rl_apply_anchor.setVisibility(View.GONE);
            } else {
                rl_apply_anchor.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * @param url 头像地址，为空时按性别显示默认头像
     */
    final void showHead(String url) {
        // An empty URL shows the default male or female drawable, chosen from the first profile
        // element's sex. With no profile data the image is left unchanged.
        if (TextUtils.isEmpty(url)) {
            if (mimeInfoRes != null && mimeInfoRes.getData() != null && mimeInfoRes.getData().size() != 0) {
                if (UserHelper.isBoy(mimeInfoRes.getData().get(0).getSex())) {
                    iv_big_head.setImageResource(R.drawable.male);
                } else {
                    iv_big_head.setImageResource(R.drawable.female);
                }
            }
        } else {
            // Keys that already start with the host prefix, such as those produced by
            // prepareUpdateHead, pass through unchanged.
            if (!url.startsWith("http://static.cdn.example/")) {
                url = "http://static.cdn.example/" + url;
            }

            //显示网络
            if (mimeInfoRes != null && mimeInfoRes.getData() != null && mimeInfoRes.getData().size() != 0) {
                // Writing the URL back into the cached profile keeps mimeInfoRes in step with the
                // avatar now shown.
                mimeInfoRes.getData().get(0).setAvatalUrl(url);
            }
            // Glide loads the image with a circular crop; if the load fails, ic_mime_head is
            // shown.
            Glide.with(getContext())
                    .load(url)
                    .bitmapTransform(new com.bumptech.glide.load.Transformation[]{new CropCircleTransformation(getContext())})
                    .error(R.drawable.ic_mime_head)
                    .into(iv_big_head);
        }
    }

    /**
     * The host must be HomeActivity, because of the casts below. Runs from both onViewCreated and
     * onStart, so the icon follows login changes made while the tab was away.
     */
    private void initToolbar() {
        if (toolbar != null) {
            // Logged-out users get no navigation icon, so there is nothing to tap to reach
            // messages.
            if (UserHelper.isLogin()) {
                toolbar.setNavigationIcon(R.drawable.ic_message);
            } else {
                toolbar.setNavigationIcon(null);
            }

            ((HomeActivity) getActivity()).setSupportActionBar(toolbar);
            ((HomeActivity) getActivity()).getSupportActionBar().setDisplayShowTitleEnabled(false);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The static flag is cleared before messages open, so the dot is hidden on the
                    // next onResume.
                    myMessageDian = false;
                    MyMessageActivity.gotoMyMessageActivity(getActivity());
                }
            });
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_setting:
                SettingActivity.gotoSettingActivity(getContext(), null);
                break;
        }
        // Returns the superclass result even for the handled settings item.
        return super.onOptionsItemSelected(item);
    }

    /**
     * True until the first onPause. While true, the adapter's showView starts the fetch and
     * getMineInfo skips it.
     */
    boolean isFirstIn = true;

    @Override
    public void onPause() {
        super.onPause();
        // From now on getMineInfo decides on each resume whether to refetch.
        isFirstIn = false;
    }

    @Override
    public void onReload() {
        getPageDateFromNet();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Login state may change while the tab is hidden, so it is re-read on every resume.
        getMineInfo();
        // The dot reflects the static flag; INVISIBLE keeps its layout space.
        if (myMessageDian) {
            image_message_dian.setVisibility(View.VISIBLE);
        } else {
            image_message_dian.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.log("initToolbar==================>");
        // Re-applies the toolbar and its icon each time the fragment becomes visible.
        initToolbar();
    }

    @Override
    public void onViewCreated(View view) {
        //        this view represents the View returned by #onCreateView
        initView(view);
        // Must follow initView, which looks up the toolbar field.
        initToolbar();
    }

    /**
     * Binds the header views and the adapter callback. Header views exist after this returns, but
     * row views only after the list first binds a row.
     */
    private void initView(View root) {


        //toolbar
        toolbar = (Toolbar) root.findViewById(R.id.toolbar);

        //获取登录ViewStub
        vs_login = (ViewStub) root.findViewById(R.id.vs_login);

        //顶层布局
        pullToZoomListView = (PullToZoomListViewEx) root.findViewById(R.id.mime_root);//PullToZoomListViewEx


        // Turns off the over-scroll glow at the list edges.
        pullToZoomListView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        image_message_dian = (ImageView) root.findViewById(R.id.image_message_dian);
        // The callback caches row views into fields, wires their clicks and fills them from any
        // data already fetched. It returns the same view it was given.
        mimeListAdapter = new MimeListAdapter(getActivity(), new MimeListAdapter.onShowViewIntf() {
            @Override
            public View showView(View target) {


                rl_caifu = (RelativeLayout) target.findViewById(R.id.rl_caifu);
                tv_mao = (TextView) target.findViewById(R.id.tv_mao);

                rl_shetuan = (RelativeLayout) target.findViewById(R.id.rl_shetuan);
                tv_shetuan_num = (TextView) target.findViewById(R.id.tv_shetuan_num);

                rl_huodong = (RelativeLayout) target.findViewById(R.id.rl_huodong);
                tv_huodong_num = (TextView) target.findViewById(R.id.tv_huodong_num);

                rl_shoucang = (RelativeLayout) target.findViewById(R.id.rl_shoucang);
                tv_shoucang_zhubo_num = (TextView) target.findViewById(R.id.tv_shoucang_zhubo_num);

                rl_mengdian = (RelativeLayout) target.findViewById(R.id.rl_mengdian);
                tv_mengdian_num = (TextView) target.findViewById(R.id.tv_mengdian_num);


                rl_apply_anchor = (RelativeLayout) target.findViewById(R.id.rl_apply_anchor);


                rl_fans = (RelativeLayout) target.findViewById(R.id.rl_fans);
                tv_fans_num = (TextView) target.findViewById(R.id.tv_fans_num);

                rl_contestantsway = (RelativeLayout) target.findViewById(R.id.rl_contestantsway);
                rl_homepage = (RelativeLayout) target.findViewById(R.id.rl_homepage);
                tv_contestantsway_state = (TextView) target.findViewById(R.id.tv_contestantsway_state);

                rl_caifu.setOnClickListener(onClickListener);
                rl_shetuan.setOnClickListener(onClickListener);
                rl_huodong.setOnClickListener(onClickListener);
                rl_shoucang.setOnClickListener(onClickListener);
                rl_mengdian.setOnClickListener(onClickListener);

                rl_apply_anchor.setOnClickListener(onClickListener);
                rl_contestantsway.setOnClickListener(onClickListener);
                rl_homepage.setOnClickListener(onClickListener);

                //更换背景色
                initMateral();


                // Each bind before the first onPause starts a fetch; later binds leave fetching to
                // getMineInfo and to refresh.
                if (isFirstIn) {
                    getPageDateFromNet();
                }

                if (mimeInfo != null) {
                    tv_mao.setText(String.valueOf(mimeInfo.getCatInfo()));
                }

                // If the extra info arrived before this bind, the new row views are filled at
                // once.
                refreshMineExtraInfo();

                return target;
            }
        });

        // Setting the adapter is what triggers showView and so binds the row fields.
        pullToZoomListView.setAdapter(mimeListAdapter);


        // Pulling down reloads both the profile and the extra info.
        pullToZoomListView.setRefreshLisener(new PullToZoomBase.RefreshLisener() {
            @Override
            public void onRefresh() {
                getPageDateFromNet();
            }
        });


        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(localDisplayMetrics);
        //设置背景图片高宽
        int mScreenWidth = localDisplayMetrics.widthPixels;


        // The header height is 6/16 of the screen width; for example, a 1080 px wide screen gives
        // 6 × 67.5 = 405 px.
        AbsListView.LayoutParams localObject =
                new AbsListView.LayoutParams(mScreenWidth, (int) (6.0F * (mScreenWidth / 16.0F)));

        pullToZoomListView.setHeaderLayoutParams(localObject);

        View header = pullToZoomListView.getHeaderView();
//      拿到头像数据
        tv_userName = (TextView) header.findViewById(R.id.tv_mime_user_name);
        iv_modify = (ImageView) header.findViewById(R.id.iv_modify);
        tv_id = (TextView) header.findViewById(R.id.tv_id);
        tv_university = (TextView) header.findViewById(R.id.tv_university);
        tv_level = (TextView) header.findViewById(R.id.tv_level);
        tv_maolang = (TextView) header.findViewById(R.id.tv_maolang);
        iv_sex = (ImageView) header.findViewById(R.id.iv_sex);
        iv_big_head = (ImageView) header.findViewById(R.id.iv_big_head);
        btn_reLogin = (Button) header.findViewById(R.id.btn_reLogin);
        ll_loginInfo = (LinearLayout) header.findViewById(R.id.ll_loginInfo);
        // Header clicks go through the same shared listener as the rows.
        btn_reLogin.setOnClickListener(onClickListener);
        iv_big_head.setOnClickListener(onClickListener);
        iv_modify.setOnClickListener(onClickListener);

    }

    private ImageView iv_to_login;
    private RelativeLayout rl_to_login;

    /**
     * true shows the profile header and list and hides the login stub; false hides them and shows
     * the stub, inflating it on first use.
     */
    public void showLoginView(boolean status) {
        if (status) {
            btn_reLogin.setVisibility(View.GONE);
            iv_big_head.setVisibility(View.VISIBLE);
            ll_loginInfo.setVisibility(View.VISIBLE);
            pullToZoomListView.setVisibility(View.VISIBLE);
            // The stub may never have been inflated, so it is hidden only if it exists.
            if (rl_to_login != null) {
                rl_to_login.setVisibility(View.GONE);
            }

        } else {
            btn_reLogin.setVisibility(View.VISIBLE);
            iv_big_head.setVisibility(View.GONE);
            ll_loginInfo.setVisibility(View.GONE);
            pullToZoomListView.setVisibility(View.GONE);

            // A ViewStub can be inflated only once, so a non-null rl_to_login marks that inflation
            // already happened and the views are reused.
            if (rl_to_login == null) {
                View view = vs_login.inflate();
                rl_to_login = (RelativeLayout) view.findViewById(R.id.rl_to_login);
                iv_to_login = (ImageView) view.findViewById(R.id.iv_to_login);

                iv_to_login.setOnClickListener(onClickListener);
            }
            // Runs on every logged-out call, including after an earlier login had hidden the stub.
            rl_to_login.setVisibility(View.VISIBLE);

        }
    }

    //更改昵称
    final void showNickNameDialog() {
        // The dialog is built once and reused, so reopening it keeps the text last typed.
        if (materialDialog != null) {
            materialDialog.show();
        } else {
            // autoDismiss is off, so invalid input keeps the dialog open; both buttons dismiss it
            // explicitly when they are done.
            materialDialog = new MaterialDialog.Builder(getContext())
                    .title("昵称只可以修改一次")
                    .customView(R.layout.dialog_update_userinfo, true)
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
                            EditText editText = (EditText) dialog.getCustomView().findViewById(R.id.edit_text);
                            // Stored in the field before validation. handleUpdateHead reads it
                            // when the reply arrives to know this was a rename.
                            modifyName = editText.getText().toString().trim();
                            if (TextUtils.isEmpty(modifyName)) {
                                ToastUtils.showLong("输入不能为空");
                            } else if (modifyName.length() > 7) {
                                ToastUtils.showLong("昵称不能超过7位");
                            } else {
                                // Passes an empty avatar key and the new name, the mirror image of
                                // prepareUpdateHead.
                                ApiClient.getInstance(getContext()).updateUserInfo(getActivity(), MimeFragment.class, "", UserHelper.getUserId(), UserHelper.getTicket(), modifyName);
                                dialog.dismiss();
                            }


                        }
                    })
                    .build();
            // The watcher is added only once, when the dialog is first built.
            final EditText editText = (EditText) materialDialog.getCustomView().findViewById(R.id.edit_text);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String str = editText.getText().toString().trim();

                    // 超过7个字时截断
                    if (str.length() > 7) {
                        // The text is trimmed before it is counted, so "  abcdefgh" becomes
                        // "abcdefg" and loses its leading spaces.
                        String str2 = str.substring(0, 7);
                        editText.setText(str2);
                        Editable editable = editText.getText();
                        // Moves the cursor to the end. The nested afterTextChanged from setText
                        // sees 7 characters and does not cut again.
                        Selection.setSelection(editable, str2.length());
                    }
                }
            });
            materialDialog.show();
        }
    }


    /**
     * 准备七牛上传
     */
    private void prepareQiniutoken() {
        // The reply is tagged with this fragment and handled by handleQiniuData, which continues
        // the upload.
        ApiClient.getInstance(getContext()).getQiNiuToken(MimeFragment.class);
    }

    //上传新的图片
    private void uploadNewPhoto() {
        // protraitPath and protraitFile come from getUploadTempFile, which ran when the crop
        // started.
        if (!TextUtils.isEmpty(protraitPath) && protraitFile.exists()) {
            protraitBitmap = ImageUtils2.loadScaledBitmap(protraitPath, 200, 200);
        } else {
            ToastUtils.showLong(getContext(), "图像不存在，上传失败");
        }

        // Reused across uploads; show is called only if the dialog is not already showing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getContext()).showLoading(getContext());
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Asks for an upload token; the rest of the chain runs from the token reply.
        prepareQiniutoken();
    }

    /**
     * Besides returning the crop output URI, this sets protraitPath, protraitFile and cropUri,
     * which uploadNewPhoto and upLoadQiNiu rely on.
     */
    private Uri getUploadTempFile(Uri uri) {
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            File savedir = new File(FILE_SAVEPATH);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            ToastUtils.showLong(getContext(), "无法保存上传的头像，请检查SD卡是否挂载");
            // Returns null without touching the path fields when external storage is not mounted.
            return null;
        }
        // 产生新文件名
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                .format(new Date());
        // 原文件名
        String thePath = ImageUtils2.getPathFromUri(uri);
        if (TextUtils.isEmpty(thePath))
            thePath = ImageUtils2.getImagePathFromCursor(getActivity(), uri);
        // The extension is taken from the source image's path, looked up first from the URI and
        // then through a cursor query; if none is found, "jpg" is used.
        String ext = DownloadFileHelper.getFileExtension(thePath);
        ext = TextUtils.isEmpty(ext) ? "jpg" : ext;
        // 照片命名
        String cropFileName = "osc_crop_" + timeStamp + "." + ext;
        // 裁剪头像的绝对路径
        protraitPath = FILE_SAVEPATH + cropFileName;
        // The file name is a fixed prefix, a 14-digit timestamp and the extension.
        protraitFile = new File(protraitPath);

        // A file URI, handed to the crop activity as its output target.
        cropUri = Uri.fromFile(protraitFile);
        return this.cropUri;
    }

    /**
     * 裁剪图片
     *
     * @param data 原始图片
     */
    private void startActionCrop(Uri data) {
        // Uses the system crop action. The result comes back on request code 0, which starts the
        // upload.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");
        // This call must run before the crop starts, because it creates the file paths read when
        // the result returns.
        intent.putExtra("output", getUploadTempFile(data));
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        // Requests a 200 by 200 output at a 1:1 aspect, scaling small images up if needed.
        intent.putExtra("outputX", CROP);// 输出图片大小
        intent.putExtra("outputY", CROP);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, 0);
    }

    private void startImagePick() {
        // Below KitKat a generic content chooser is used; newer versions pick from the external
        // images store. Both return on request code 2.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), 2);
        }
    }

    /**
     * Captures a full-size photo into a timestamped file under the external storage Camera folder,
     * then waits for request code 1.
     */
    private void startTakePhoto() {
        Intent intent;
        // 判断是否挂载了SD卡
        String savePath = "";
        String storageState = Environment.getExternalStorageState();
        // savePath stays empty unless storage is mounted, and the check below uses that to choose
        // between the camera and the error toast.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oschina/Camera/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }
        //证明使用了sd卡
        if (!TextUtils.isEmpty(savePath)) {
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss")
                    .format(new Date());
            String fileName = "osc_" + timeStamp + ".jpg";// 照片命名
            File out = new File(savePath, fileName);
            Uri uri = Uri.fromFile(out);
            // Kept in a field because, with EXTRA_OUTPUT set, onActivityResult crops from this URI
            // rather than from the result intent.
            origUri = uri;

            // Absolute path of the same capture file.
            theLarge = savePath + fileName;
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            startActivityForResult(intent, 1);
        } else {
            // Without mounted storage the camera is not started at all.
            ToastUtils.showLong(getContext(), "无法保存照片，请检查SD卡是否挂载");
        }
    }

}
