/*
 * Shows an activity's photos as a two-column grid that pages in from the server, with likes and a
 * tap-through to a vertical detail page. Requests go out through ApiClient tagged with this class.
 * Results come back through onEventMainThread, which sends photo lists to handlePhotos and like
 * results to handlePraise. The pageno counter decides whether a result replaces the grid or is
 * appended to it. The static current reference lets the detail page push changed counts back into
 * a cell via refreshItem. praisingPosition carries the liked cell from the click to its response.
 */
package com.pelletia.maomeng.ui.view.activity.active;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.evlavio.base.net.CommonResponse;
import com.evlavio.base.net.NetEvent;
import com.evlavio.base.net.NetResponseType;
import com.evlavio.base.ui.wedgit.easyrecyclerview.TurRecyclerView;
import com.evlavio.base.ui.wedgit.easyrecyclerview.adapter.TurRecyclerArrayAdapter;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.api.ApiClient;
import com.pelletia.maomeng.api.ResponseDispatcher;
import com.pelletia.maomeng.domain.bean.PicWallItem;
import com.pelletia.maomeng.domain.bean.PicsWallItemList;
import com.pelletia.maomeng.domain.response.PicsWallRes;
import com.pelletia.maomeng.ui.adpter.PhotoWallAdapter;
import com.pelletia.maomeng.ui.view.activity.BaseActivity;
import com.pelletia.maomeng.ui.view.activity.ImageVerticalDetailActivity;
import com.pelletia.maomeng.ui.viewholder.PhotoWallHolder;
import com.pelletia.maomeng.utils.RecyclerViewHelper;

/**
 * 写真墙活动：两列图片墙，点赞，点图进入纵向大图（评论在那里）
 */
public class PhotoWallActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, TurRecyclerArrayAdapter.OnLoadMoreListener {
    /** 当前打开的写真墙，大图页点赞后经 refreshItem 刷新它的那一格 */
    private static PhotoWallActivity current;

    /**
     * Read from the intent. It keys the photo-list request, and it is the like target when the
     * first cell is liked.
     */
    private String activeId;
    /** 打开它的列表里这个活动的位置（-1 不在列表中） */
    private int fromPosition;
    /**
     * Page index of the latest request. Zero means the result replaces the grid; higher values
     * append.
     */
    private int pageno = 0;
    private TurRecyclerView mTurRV;
    private PhotoWallAdapter mAdapter;

    public PhotoWallActivity() {
        this.pageName = "写真墙";
    }

    /**
     * The extra keys must match those read in onCreate. A missing position is read back as -1.
     */
    public static void gotoPhotoWallActivity(Context context, String activeId, int position) {
        Intent intent = new Intent(context, PhotoWallActivity.class);
        intent.putExtra("activeId", activeId);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 大图页点赞/评论后把数字带回图片墙的第 position 格
     */
    public static void refreshItem(int position, int praiseCount, int commentCount, boolean isPraise) {
        // Copied to a local so the null check and the updates use the same instance. The bounds
        // check drops stale positions: with 10 cells loaded, position 10 or -1 is ignored.
        PhotoWallActivity activity = current;
        if (activity == null || position < 0 || position >= activity.mAdapter.getCount()) {
            return;
        }
        PicWallItem item = activity.mAdapter.getItem(position);
        item.setPraiseCount(praiseCount);
        item.setCommentCount(commentCount);
        item.setPraise(isPraise);
        activity.mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_wall);
        // Registered before the list is built, so refreshItem can find this screen once the detail
        // page is open.
        current = this;
        activeId = getIntent().getStringExtra("activeId");
        fromPosition = getIntent().getIntExtra("position", -1);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.fanhui);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTurRV = (TurRecyclerView) findViewById(R.id.recycler_view);
        mAdapter = new PhotoWallAdapter(this, onItemClcListener);
        // Grid with 2 columns; this activity serves as both the refresh and the load-more
        // listener.
        RecyclerViewHelper.setupRecyclerGrid(this, mTurRV, mAdapter, this, this, null, 2);
        // The first load goes through onRefresh, so it passes the same load-blocked check and
        // starts at page 0.
        onRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only if it still points here, so destroying an older instance does not
        // unregister a newer one.
        if (current == this) {
            current = null;
        }
    }

    private PhotoWallHolder.PWOnItemClcListener onItemClcListener = new PhotoWallHolder.PWOnItemClcListener() {
        // The cell position travels to the detail page so it can call refreshItem for the same
        // cell. The current counts and like state are passed so the detail page starts from what
        // the grid shows.
        @Override
        public void onItemClick(PicWallItem item, int position) {
            // 第一张是活动封面，点赞和评论记在活动上
            ImageVerticalDetailActivity.gotoImageVerticalDetailActivity(PhotoWallActivity.this, item.getPhotoId(),
                    item.getPhotoTitle(), activeId, position == 0, item.getPraiseCount(), item.getCommentCount(),
                    item.isPraise(), position);
        }

        @Override
        public void onZanClick(PicWallItem item, int position) {
            // A cell already liked sends nothing, so the grid cannot like the same item twice.
            if (item.isPraise()) {
                return;
            }
            // The target is the activity id for cell 0 and the photo id otherwise. The reply
            // arrives as a CommonResponse tagged with this class.
            ApiClient.getInstance(PhotoWallActivity.this).praiseComment(PhotoWallActivity.this,
                    PhotoWallActivity.class, position == 0 ? activeId : item.getPhotoId(), "ap");
            // Only one pending cell is remembered; handlePraise reads it and then resets it.
            praisingPosition = position;
        }
    };
    /**
     * -1 means no like is waiting for a response.
     */
    private int praisingPosition = -1;

    private void getPageData() {
        ApiClient.getInstance(this).getPhotosDetail(PhotoWallActivity.class, activeId, String.valueOf(pageno));
    }

    @Override
    public void onEventMainThread(NetEvent event) {
        // Events for other screens, or with no response type, are ignored. The bean class then
        // picks the handler.
        if (event.getUIClass() != PhotoWallActivity.class || event.getResponseType() == null) {
            return;
        }
        if (event.getBeanClass() == PicsWallRes.class) {
            handlePhotos(event);
        } else if (event.getBeanClass() == CommonResponse.class) {
            handlePraise(event);
        }
    }

    private void handlePhotos(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            protected void onEnd() {
                super.onEnd();
                // Hooks the dispatcher's end step to finish the list's refresh or loading state.
                RecyclerViewHelper.finishLoadingAlt(mAdapter, mTurRV);
            }

            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> respTypeCls) {
                PicsWallRes res = (PicsWallRes) obj;
                // A non-success code leaves the grid as it was.
                if (res.getCode() != NetResponseType.SUCCESS) {
                    return;
                }
                // Only a first-page result clears the grid, so a refresh replaces the content
                // while load-more appends to it.
                if (pageno == 0) {
                    mAdapter.clear();
                }
                // The data is a list of groups, each flattened into the grid in order. For
                // example, groups of 3 and 2 photos add 5 cells. Null groups lists and null photo
                // lists are skipped.
                if (res.getData() != null) {
                    for (PicsWallItemList list : res.getData()) {
                        if (list.getPhotosDetail() != null) {
                            mAdapter.addAll(list.getPhotosDetail());
                        }
                    }
                }
            }
        }.dataSeparate(this, event);
    }

    private void handlePraise(NetEvent event) {
        new ResponseDispatcher() {
            @Override
            public void onResSuccess(Object obj, Class<? extends NetResponseType> respTypeCls) {
                CommonResponse res = (CommonResponse) obj;
                // The cell is updated locally instead of reloading: marked liked and its count
                // raised, e.g. 7 becomes 8. A position out of range, such as after a refresh
                // shrank the grid, is skipped.
                if (res.getCode() == NetResponseType.SUCCESS && praisingPosition >= 0 && praisingPosition < mAdapter.getCount()) {
                    PicWallItem item = mAdapter.getItem(praisingPosition);
                    item.setPraise(true);
                    item.setPraiseCount(item.getPraiseCount() + 1);
                    mAdapter.notifyDataSetChanged();
                }
                // Reset whatever the outcome, so the next like starts clean.
                praisingPosition = -1;
            }
        }.dataSeparate(this, event);
    }

    @Override
    public void onLoadMore() {
        // The page is advanced only when loading is not blocked and the adapter still expects
        // more.
        if (!RecyclerViewHelper.isLoadBlockedOrNoMore(mAdapter)) {
            pageno++;
            getPageData();
        }
    }

    @Override
    public void onRefresh() {
        // Skipped while a load is blocked. Otherwise it goes back to page 0 so the result replaces
        // the grid.
        if (!RecyclerViewHelper.isLoadBlocked(mAdapter)) {
            pageno = 0;
            getPageData();
        }
    }
}
