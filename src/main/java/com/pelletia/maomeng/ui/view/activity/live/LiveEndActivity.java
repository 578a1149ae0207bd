/*
 * Shows the screen that follows a finished live stream: a blurred cover, the anchor's round
 * avatar, a follow button and a three-column grid of recommended rooms. gotoLiveEndActivity stores
 * the launch arguments both as intent extras and in static fields. onCreate uses those fields,
 * refilling them from the intent after a restore, then binds and draws the views, builds the grid
 * and requests recommendations. Network replies arrive through onEventMainThread, which sends room
 * lists to handleData and follow replies to handleSubData, while click handles taps on the avatar,
 * return-home and follow views.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.avos.avoscloud.PushService;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.utils.ToastUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.RecommondRoom;
import com.pelletia.maomeng.domain.response.AddFocusRes;
import com.pelletia.maomeng.domain.response.RecommondRoomRes;
import com.pelletia.maomeng.ui.adpter.RecommondRoomsAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.weidgt.FullyGridLayoutManager;

import java.util.ArrayList;

public class LiveEndActivity extends BaseActivity {


    @Bind(R.id.recycler_view)
    RecyclerView recycler_view;
    @Bind(R.id.txt_return_home)
    TextView txt_return_home;
    @Bind(R.id.txt_focus_anchor)
    TextView txt_focus_anchor;
    @Bind(R.id.img_live_loading)
    ImageView img_live_loading;
    @Bind(R.id.img_avatar)
    ImageView img_avatar;
    /**
     * Created in initRecyclerView, which onCreate runs before requesting recommendations, so it
     * exists by the time handleData fills it.
     */
    private RecommondRoomsAdapter mAdapter;
    /**
     * Static, so these values survive only in this process and are shared by every instance. A
     * screen restored from saved state reads them back from its launch intent.
     */
    private static String mLiveCover;
    private static String mRecommendNum;
    private static boolean mIsAttend;
    private static String mAvatar;
    private static String mAnchorId;


    /**
     * 跳转到结束直播页面
     * cover 背景url
     * num   推荐条数
     * isAttend 是否关注主播
     * avatar 主播头像
     */
    public static void gotoLiveEndActivity(Activity from, String cover, String num, boolean isAttend, String avatar, String anchorId) {
        Intent intent = new Intent();
        intent.setClass(from, LiveEndActivity.class);
        intent.putExtra("cover", cover);
        intent.putExtra("num", num);
        intent.putExtra("isAttend", isAttend);
        intent.putExtra("avatar", avatar);
        intent.putExtra("anchorId", anchorId);
        // startActivity only queues the launch, so the static fields assigned below are already
        // set when the new screen's onCreate reads them.
        from.startActivity(intent);
        mLiveCover = cover;
        mRecommendNum = num;
        mIsAttend = isAttend;
        mAvatar = avatar;
        mAnchorId = anchorId;
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Only events that carry a response type and are tagged with this class are handled; the
        // bean class then picks the handler.
        if (event.getResponseType() != null && event.getUIClass() == LiveEndActivity.class) {
            //推荐房间列表
            if (event.getBeanClass() == RecommondRoomRes.class) {
                handleData(event);
            }
            //关注主播
            if (event.getBeanClass() == AddFocusRes.class) {
                handleSubData(event);
            }
        }
    }

    private void handleData(NetEvent event) {
        // Errors are ignored here, so the grid keeps whatever it already showed.
        ResponseDispatcher responseDispatcher = new ResponseDispatcher() {
            @Override
            public void onResError(Context context, String errorMsg, Class<? extends NetResponseType> responseType) {

            }

            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> responseType) {
                RecommondRoomRes res = (RecommondRoomRes) result;
                if (res.getCode() == NetResponseType.SUCCESS) {
                    ArrayList<RecommondRoom> list = new ArrayList();

                    //过滤出正在直播的房间
                    for (RecommondRoom room : res.getData()) {
                        // Only rooms whose live status is "O" are kept.
                        if("O".equals(room.getLiveStatus())){
                            list.add(room);
                        };
                    }
                    //补足不够的
                    int recommendNum = Integer.valueOf(mRecommendNum);
                    if(list.size()<recommendNum){
                            int missing = recommendNum - list.size();
                            for(int i=0;i<missing;i++){
                                RecommondRoom emptyRoom = new RecommondRoom();
                                // The empty anchor id marks a placeholder, and the item click
                                // listener in initRecyclerView ignores rooms that have it.
                                emptyRoom.setAnchorId("");
                                list.add(emptyRoom);
                            }
                    }
                    mAdapter.notifyData(list);
                }
            }
        };
        responseDispatcher.dataSeparate(this, event);
    }

    private void handleSubData(NetEvent event) {
        ResponseDispatcher responseDispatcher = new ResponseDispatcher() {
            @Override
            public void onResError(Context context, String errorMsg, Class<? extends NetResponseType> responseType) {
                super.onResError(context, errorMsg, responseType);
            }

            @Override
            public void onResSuccess(Object result, Class<? extends NetResponseType> responseType) {
                AddFocusRes res = (AddFocusRes) result;
                // On success the follow button reads as followed, turns gray and is disabled so it
                // cannot be pressed again, and the app subscribes to push messages on a channel
                // named by the anchor id, opening this screen.
                if (res.getCode() == NetResponseType.SUCCESS) {
                    txt_focus_anchor.setText("已关注");
                    txt_focus_anchor.setBackgroundResource(R.drawable.corner_debate_gray);
                    txt_focus_anchor.setEnabled(false);
                    PushService.subscribe(LiveEndActivity.this, mAnchorId, LiveEndActivity.class);
                }
                // The server message is toasted whether or not the code was SUCCESS.
                ToastUtils.showShort(res.getMessage());
            }
        };
        responseDispatcher.dataSeparate(this, event);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Fixed image-processing query suffixes are appended to the avatar and cover URLs. The
        // avatar is cropped to a circle and falls back to img_touxiang if loading fails.
        Glide.with(this)
                .load(mAvatar + "?imageView2/2/w/200/h/200")
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(this)})
                .error(R.drawable.img_touxiang)
                .into(img_avatar);
        Glide.with(this)
                .load(mLiveCover+"?imageMogr2/blur/9x15")
                .fitCenter()
                .into(img_live_loading);
        // When the viewer already follows the anchor, the button is made invisible but keeps its
        // space in the layout.
        if (mIsAttend) {
            txt_focus_anchor.setVisibility(View.INVISIBLE);
        }else{
            txt_focus_anchor.setVisibility(View.VISIBLE);
            txt_focus_anchor.setText("关注主播");
            txt_focus_anchor.setBackgroundResource(R.drawable.corner_debate_red);
        };
    }

    @OnClick({R.id.img_avatar, R.id.txt_return_home, R.id.txt_focus_anchor})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.img_avatar:
                // Opens BlacklistActivity for the anchor, passing this screen as the caller.
                BlacklistActivity.gotoBlackListActivityForResult(this, mAnchorId,this);
                break;
            case R.id.txt_return_home:
                finish();
                break;
            case R.id.txt_focus_anchor:
                // Sends this class with the follow request, matching the getUIClass check in
                // onEventMainThread.
                ApiClient.getInstance(this).followFriend(this, this.getClass(), mAnchorId);
                break;
        }
    }

    protected void initRecyclerView() {
        // A span of 3 lays the rooms out three per row.
        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recycler_view.setLayoutManager(layoutManager);
        recycler_view.setItemAnimator(new DefaultItemAnimator());
        recycler_view.setHasFixedSize(true);     //设置view大小是否会受到adapter的影响

        mAdapter = new RecommondRoomsAdapter();
        recycler_view.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new RecommondRoomsAdapter.OnItemClick() {
            @Override
            public void onClick(RecommondRoom roomInfo) {
                // Null rooms and placeholders with an empty anchor id do nothing. A real room
                // opens its audience view, and this screen closes.
                if (roomInfo != null&&!"".equals(roomInfo.getAnchorId())) {
                    LiveAudienceViewActivityNew.gotoLiveAudienceViewActivity(LiveEndActivity.this, roomInfo.getRoomId(), roomInfo.getLeancloudRoomId(),
                            roomInfo.getAnchorAvatar(), roomInfo.getAnchorId(), roomInfo.getLiveCover(),roomInfo.getScreenType());
                    finish();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore, the static fields may have been cleared with the process or overwritten
        // by another launch, so they are reloaded from the launch intent. On a fresh start they
        // already hold gotoLiveEndActivity's values.
        if (savedInstanceState != null) {
            Intent launch = getIntent();
            mLiveCover = launch.getStringExtra("cover");
            mRecommendNum = launch.getStringExtra("num");
            mIsAttend = launch.getBooleanExtra("isAttend", false);
            mAvatar = launch.getStringExtra("avatar");
            mAnchorId = launch.getStringExtra("anchorId");
        }
        setContentView(R.layout.activity_live_end);
        // Views must be bound before initView and initRecyclerView touch them. The adapter must
        // also exist before the recommendation request whose reply handleData feeds into it.
        ButterKnife.bind(this);
        initView();
        initRecyclerView();
        ApiClient.getInstance(this).getRecommendRooms(LiveEndActivity.class, mRecommendNum);
    }
}
