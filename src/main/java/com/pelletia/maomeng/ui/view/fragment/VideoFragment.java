/*
 * Lists one anchor's videos and lets the viewer play, submit, mark for competition, delete or
 * record them. setAnchorId must run before any load, because initData does nothing while the
 * anchor id is null; after that, each onResume refetches the list. All server replies arrive as
 * NetEvents in onEventMainThread, which keeps only those tagged with this class and passes each to
 * the handler for its request. The submit, competition and delete handlers reload the list on
 * success. Recording goes through EasyPermissions: the recorder starts at once if the permissions
 * are held, otherwise after the grant callback.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evlavio.base.net.ClassHolder;
import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.fragment.BaseFragment;
import com.evlavio.base.utils.AndroidUtils;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.response.MyvideoRes;
import com.pelletia.maomeng.ui.adpter.MyVideoListAdapter;
import com.pelletia.maomeng.ui.adpter.SpaceItemDecoration;
import com.pelletia.maomeng.ui.view.activity.contestants.RecorderActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.VideoPlayActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.pelletia.maomeng.ui.viewholder.MyVideoItemHolder;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class VideoFragment extends BaseFragment implements EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_VIDEO = 1;
    private String mAnchorId;
    @Bind(R.id.recy_my_video)
    RecyclerView recy_my_video;
    @Bind(R.id.rel_add_video)
    RelativeLayout rel_add_video;
    @Bind(R.id.text_nodata)
    TextView text_nodata;
    @Bind(R.id.rt_nodingyue)
    RelativeLayout rt_nodingyue;
    private MyVideoListAdapter myVideoListAdapter;
    private List<MyvideoRes.DataEntity> myvideoData;
    /**
     * Copied onto the first entry of each list reply; set through setAnchorId.
     */
    private boolean mIsYcCompetitor = false;

    public VideoFragment() {
        // Both fields are inherited from BaseFragment.
        pageName = "";
        pageClassName = "VideoFragment";
    }

    private int ADD_VIDEO = 0;
    View rootView;

    @AfterPermissionGranted(REQUEST_VIDEO)
    private void gotoRecorderActivityForResult() {
        String[] perms = {};
        if (EasyPermissions.hasPermissions(getActivity(), perms)) {
            gotoRecorderActivityForResultWithPermission();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.request_recoder_video), REQUEST_VIDEO, perms);
        }
    }

    private void gotoRecorderActivityForResultWithPermission() {
        RecorderActivity.gotoRecorderActivityForResult(getActivity(), true, "2");
    }

    private void handleCompentition(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> responseType) {
                CommonResponse commonRespone = (CommonResponse) data;
                // Success reloads the whole list so the changed video state shows; otherwise the
                // server's message is toasted.
                if (commonRespone.getCode() == NetResponseType.SUCCESS) {
                    initData();
                } else {
                    ToastUtils.showShort(commonRespone.getMessage());
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    private void handleDelVideo(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> responseType) {
                CommonResponse bean = (CommonResponse) data;
                if (bean.getCode() == NetResponseType.SUCCESS) {
                    initData();
                } else {
                    ToastUtils.showShort(bean.getMessage());
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    private void handleGetData(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> responseType) {
                MyvideoRes bean = (MyvideoRes) data;
                if (bean.getCode() == NetResponseType.SUCCESS) {
                    // Expects at least one entry: the first one carries the flags, the upload
                    // permission and the video list.
                    myvideoData = bean.getData();
                    // The competitor flag and whether the viewer owns this list are set on the
                    // entry before the adapter receives it.
                    myvideoData.get(0).setIsYcCompetitor(mIsYcCompetitor);
                    myvideoData.get(0).setIsMy(mAnchorId.equals(UserHelper.getUserId()));
                    // A new adapter replaces the old one on every reply, so the list is rebuilt
                    // instead of updated.
                    myVideoListAdapter = new MyVideoListAdapter(myvideoData, onItemClcListener);
                    recy_my_video.setAdapter(myVideoListAdapter);
                    // The add-video button is changed only on the viewer's own list; on anyone
                    // else's it keeps whatever visibility it had.
                    if (mAnchorId.equals(UserHelper.getUserId())) {
                        if (myvideoData.get(0).isCanUploadVideo()) {
                            rel_add_video.setVisibility(View.VISIBLE);
                        } else {
                            rel_add_video.setVisibility(View.GONE);
                        }
                    }
                    // The empty view follows the first entry's video count: shown for 0, hidden
                    // otherwise. The visibility checks only skip redundant updates.
                    if (myvideoData.get(0).getVideoes().size()==0)
                    {
                        text_nodata.setText("一个视频都没有");

                        if(rt_nodingyue.getVisibility() !=View.VISIBLE)
                        {

                            rt_nodingyue.setVisibility(View.VISIBLE);
                        }

                    }else{
                        if( rt_nodingyue.getVisibility()==View.VISIBLE)
                        {
                            rt_nodingyue.setVisibility(View.GONE);

                        }

                    }
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    private void handleSubmit(NetEvent event) {
        new ResponseDispatcher() {

            @Override
            public void onResSuccess(Object data, Class<? extends NetResponseType> responseType) {
                CommonResponse commonRespone = (CommonResponse) data;
                if (commonRespone.getCode() == NetResponseType.SUCCESS) {
                    initData();
                } else {
                    ToastUtils.showShort(commonRespone.getMessage());
                }
            }
        }.dataSeparate(getActivity(), event);
    }

    private void initData() {
        // Without an anchor id nothing is fetched; the reply is tagged VideoFragment.class so
        // onEventMainThread accepts it.
        if (mAnchorId != null) {
            ApiClient.getInstance(getActivity()).getVideos(VideoFragment.class, mAnchorId);
        }
    }

    @OnClick({R.id.rel_add_video})
    public void click(View view) {
        // Only rel_add_video is registered for this handler.
        switch (view.getId()) {
            case R.id.rel_add_video:
                gotoRecorderActivityForResult();
                break;
        }
    }


    @Override
    protected void initCancleVolley(ClassHolder classHolder) {
        classHolder.setClazz(getClass());
    }

    public void initRecyclerView() {
        // Vertical list with spacing 3 between items. setHasFixedSize tells RecyclerView that
        // adapter content changes do not change its own size.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recy_my_video.setLayoutManager(layoutManager);
        recy_my_video.addItemDecoration(new SpaceItemDecoration(3));
        recy_my_video.setItemAnimator(new DefaultItemAnimator());//设置item默认动画
        recy_my_video.setHasFixedSize(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = AndroidUtils.getOrInflateView(rootView, inflater, R.layout.fragment_my_video, VideoFragment.this);
        return rootView;
    }


    @Override
    public void onEventMainThread(NetEvent event) {
        super.onEventMainThread(event);
        // Accepts only replies that have a response type and were requested for this class. The
        // list reply is matched by bean class, the others by request address.
        if (event.getResponseType() != null && event.getUIClass() == VideoFragment.class) {
            if (event.getBeanClass() == MyvideoRes.class) {
                handleGetData(event);
            }
            if (event.getApi().equals("https://core.example/api/v1/video/submitaudit")) {
                handleSubmit(event);
            }
            if (event.getApi().equals("https://core.example/api/v1/video/setcompetition")) {
                handleCompentition(event);
            }
            if (event.getApi().equals("https://core.example/api/v1/video/delvideo")) {
                handleDelVideo(event);
            }
        }

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Denial shows a toast and does not start the recorder.
        ToastUtils.showShort("");
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Starts the recorder directly once the requested permissions are granted.
        gotoRecorderActivityForResultWithPermission();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result so EasyPermissions can call onPermissionsGranted or
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, VideoFragment.this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on every resume, so the list reflects changes made while another screen was in
        // front.
        initData();
    }


    @Override
    public void onViewCreated(View view) {
        ButterKnife.bind(this, view);
        initRecyclerView();
        // Hidden until a list reply has an empty video list.
        rt_nodingyue.setVisibility(View.GONE);

    }

    /**
     * Call before the fragment resumes; until then initData sends no request.
     */
    public void setAnchorId(String anchorId, boolean isYcCompetitor) {
        this.mAnchorId = anchorId;
        this.mIsYcCompetitor = isYcCompetitor;
    }

    private MyVideoItemHolder.MyVideOnItemClcListener onItemClcListener = new MyVideoItemHolder.MyVideOnItemClcListener() {
        @Override
        public void onItemButtonClick(String b, String s, String cover, boolean isCompetitor) {
            // Returns early depending on cover; otherwise s decides whether video b is submitted
            // for audit. The results of these requests come back through onEventMainThread.
            if (!"".equals(cover)) {
                return;
            }
            if ("".equals(s)) {
                //提交审核
                ApiClient.getInstance(getActivity()).submitVideoAudit(getActivity(), VideoFragment.class, b);
            } else if ("".equals(s) && isCompetitor) {
                //主播设置为参赛视频
                ApiClient.getInstance(getActivity()).setCompetitionVideo(getActivity(), VideoFragment.class, b);
            }
        }

        @Override
        public void onItemClick(String s, String b, String poto, String praise, String forward, String watchHit, String isPraise) {
            // Opens the player with the item's photo, counters, praise state and the anchor id.
            VideoPlayActivity.gotoVideoPlayActivity(getActivity(), poto, b, mAnchorId, praise, s, forward, watchHit, isPraise, true);
        }

        @Override
        public void onItemLongClick(String b, String s) {
            // A long press asks for confirmation; only the positive button deletes video b, and
            // handleDelVideo turns that reply into a list reload.
            new MaterialDialog.Builder(getActivity())
                    .title("")
                    .content("确定要删除这个视频吗")
                    .cancelable(true)
                    .negativeText("")
                    .positiveText("")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                            ApiClient.getInstance(getActivity()).deleteVideo(getActivity(), VideoFragment.class, b);
                        }
                    })
                    .build()
                    .show();
        }
    };
}
