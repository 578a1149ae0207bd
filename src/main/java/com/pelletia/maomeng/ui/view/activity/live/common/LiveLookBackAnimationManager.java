/*
 * Plays three independent display queues for a live replay screen: full-size frame-animated gifts,
 * GIF gifts and server notices. Each show...First method appends an item and starts playback only
 * if that queue was empty; the playing item stays at the head and is polled when its end callback
 * fires, which then starts the next head. Views come from the BigAnimalDataInter passed to
 * register and are dropped by unRegister, which also removes pending handler work and resets the
 * visibility flags. Big gifts download their frames on a background task and return them through a
 * handler, while GIF gifts load through Glide and end after their summed frame delays. All this
 * state lives in one lazily created instance, so every caller shares the same queues.
 */
package com.pelletia.maomeng.ui.view.activity.live.common;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.utils.asynctask.BaseAsyncTask;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.LiveGift;
import com.pelletia.maomeng.domain.bean.ServerNotice;
import com.pelletia.maomeng.ui.weidgt.ServerNoticeView;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveLookBackAnimationManager {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static LiveLookBackAnimationManager mLiveAnimationManager;
    private ImageView mBigAnimalIV;
    private TextView mBigAnimalTV;

    private ImageView mServerNoticeAvatarIV;
    private TextView mServerNoticeTV;

    private LinearLayout mRLayoutServerNotice;

    private AnimationDrawable frameAnim;
    private BigAnimalDataInter mBigAnimalDataInter;
    /**
     * The head is the big gift now playing; it is polled only in onTranslateEnd, after its time
     * has run out or its download failed.
     */
    private Queue<LiveGift> giftListBig = new LinkedList<LiveGift>();
    /**
     * Frames of the last downloaded big gift, filled on a background thread and reused when the
     * next gift has the same type.
     */
    private List<Drawable> giftDrawable = new ArrayList<>();
    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that first called getInstance.
     */
    private Handler mFlickerAnimalHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The image view check drops messages that arrive after unRegister has cleared the
            // views.
            if (msg.what == 1 && msg.obj instanceof LiveGift && mBigAnimalIV != null) {
                final LiveGift liveGift = (LiveGift) msg.obj;
                // A new loop is built from the current frames on every play, 100 ms per frame, so
                // 12 frames give a 1.2 s loop that repeats until stopped.
                frameAnim = new AnimationDrawable();
                for (int i = 0; i < giftDrawable.size(); i++) {
                    frameAnim.addFrame(giftDrawable.get(i), 100);
                }
                frameAnim.setOneShot(false);
                mBigAnimalIV.setBackgroundDrawable(frameAnim);
                // The flag only decides whether the views are shown; the animation and its timer
                // still run, so a hidden gift still takes its time slot in the queue.
                if (getLiveBigAnimVisible()) {
                    mBigAnimalIV.setVisibility(View.VISIBLE);
                    mBigAnimalTV.setVisibility(View.VISIBLE);
                    mBigAnimalTV.setShadowLayer(2, 2, 2, BaseApplication.getApplication().getResources().getColor(R.color.black));
                    mBigAnimalTV.setText(liveGift.getMembername() + "送的" + liveGift.getName());
                    mBigAnimalTV.setTextColor(BaseApplication.getApplication().getResources().getColor(R.color.theme_red));
                }
                // The gift's second value sets how long the loop runs; a value of 5 schedules the
                // stop and queue advance 5000 ms later.
                int beating = liveGift.getSecond();
                frameAnim.start();
                postDelayed(mBigGiftTranslateRunnable, beating * 1000);
            }
        }
    };
    /**
     * Stops the looping frames once the gift's time is up, then moves the big gift queue on.
     */
    private Runnable mBigGiftTranslateRunnable = new Runnable() {

        @Override
        public void run() {
            /**
             * 播放完毕播放动画
             */
            frameAnim.stop();
            startBigGiftTranslateAnimation();
        }
    };

    private ViewGroup mRootView;
    /**
     * The head is the GIF now playing; it is removed when message 0 reaches mGifEndHandler.
     */
    private Queue<LiveGift> giftListGif = new LinkedList<LiveGift>();
    private ImageView img_gift_car;
    private boolean mIsToVisibleBigAnim = true;
    private boolean mIsToVisibleGIFAnim = true;
    /**
     * Message 0 ends the current GIF; this handler also carries the delayed advance for hidden
     * server notices.
     */
    Handler mGifEndHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (img_gift_car != null) {
                        img_gift_car.setVisibility(View.INVISIBLE);
                    }
                    // The finished head must be polled before peek so that peek returns the
                    // following gift.
                    giftListGif.poll();
                    if (giftListGif.size() > 0) {
                        showGIFAnimation(giftListGif.peek());
                    }
                    break;
            }
        }
    };
    /**
     * The head is the notice now shown; it is polled in onServerNoticeTranslateEnd.
     */
    private Queue<ServerNotice> serverNotices = new LinkedList<ServerNotice>();
    private ServerNoticeView mServerNoticeView;
    /**
     * Registered on ServerNoticeView, so the end of its animation advances the notice queue.
     */
    ServerNoticeView.AnimationEndListener mOnAnimationEndListener = new ServerNoticeView.AnimationEndListener() {
        @Override
        public void onAnimationEnd() {
            onServerNoticeTranslateEnd();
        }
    };
    TranslateAnimation translateAnim;
    /**
     * Last gift whose frames were requested; a following gift of the same type reuses giftDrawable
     * without downloading.
     */
    private LiveGift mBeforeLiveGift;
    private boolean mIsToVisibleServerNotice = true;
    private OnGifttClickListener onGifttClickListener;

    private LiveLookBackAnimationManager() {

    }

    public static LiveLookBackAnimationManager getInstance() {
        if (mLiveAnimationManager == null)
            mLiveAnimationManager = new LiveLookBackAnimationManager();
        return mLiveAnimationManager;

    }

    /**
     * Turns a missing map value into an empty string so the string setters never receive null.
     */
    private String getAttribute(Object obj) {
        return obj == null ? "" : obj.toString();
    }


    /**
     * 大动画是否可见
     */
    private boolean getLiveBigAnimVisible() {
        return mIsToVisibleBigAnim;
    }

    /**
     * gif动画是否可见
     */
    private boolean getLiveGIFAnimVisible() {
        return mIsToVisibleGIFAnim;
    }

    private boolean getLiveServerNoticeVisible() {
        return mIsToVisibleServerNotice;
    }

    /**
     * Builds a horizontal slide from the right screen edge to one screen width past the left edge,
     * created once and then reused.
     */
    private void initServerNoticesAnimal() {
        if (translateAnim == null) {
            translateAnim = new TranslateAnimation(ScreenUtils.getScreenW(), -ScreenUtils.getScreenW(), 0, 0);
        }
    }

    /**
     * Starts a big gift: the same type as before replays the cached frames at once, and any other
     * type downloads each URL from flashPics split on "|", so "a|b" yields the frames anchor0 and
     * anchor1.
     */
    private void loadDrawable(final LiveGift bigGift) {
        if (mBeforeLiveGift != null && mBeforeLiveGift.getType().equals(bigGift.getType())) {
            Message msg = mFlickerAnimalHandler.obtainMessage();
            msg.what = 1;
            msg.obj = bigGift;
            mFlickerAnimalHandler.sendMessage(msg);
            return;
        }
        // Recorded before the download finishes; the failure path clears it so the next gift of
        // this type downloads again.
        mBeforeLiveGift = bigGift;
        BaseAsyncTask.runAsyncParallelCannotCancel(new Runnable() {
            @Override
            public void run() {
                try {
                    String strpic = bigGift.getFlashPics();
                    String picList[] = strpic.split("\\|");
                    giftDrawable.clear();
                    for (int i = 0; i < picList.length; i++) {
                        Drawable drawable = Drawable.createFromStream(new URL(picList[i]).openStream(), "anchor" + i);
                        giftDrawable.add(drawable);
                    }
                } catch (IOException e) {
                    LogUtils.log(e);
                    mFlickerAnimalHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mBeforeLiveGift = null;
                            if (giftListBig.peek() == bigGift && mBigAnimalIV != null) {
                                startBigGiftTranslateAnimation();
                            }
                        }
                    });
                    return;
                }
                // Success hands the gift to mFlickerAnimalHandler as message 1, which builds and
                // starts the frame loop.
                Message msg = mFlickerAnimalHandler.obtainMessage();
                msg.what = 1;
                msg.obj = bigGift;
                mFlickerAnimalHandler.sendMessage(msg);
            }
        });
    }

    /**
     * Hides the notice layout, drops the finished notice and shows the next one if any remains.
     */
    private void onServerNoticeTranslateEnd() {
        mRLayoutServerNotice.setVisibility(View.GONE);
        serverNotices.poll();
        if (serverNotices.size() > 0) {
            showServerNotice(serverNotices.peek());
        }
    }

    /**
     * Hides the big image, removes the finished gift and starts the next queued one.
     */
    private void onTranslateEnd() {
        mBigAnimalIV.setVisibility(View.INVISIBLE);
        giftListBig.poll();
        if (giftListBig.size() > 0) {
            showBigGiftAnimDelay(giftListBig.peek());
        }
    }

    /**
     * With no registered data source the whole queue is dropped, so the next showBigAnimalFirst
     * finds it empty and starts playback again.
     */
    private void showBigGiftAnimDelay(LiveGift liveGift) {
        if (mBigAnimalDataInter == null) {
            giftListBig.clear();
        } else {
            loadDrawable(liveGift);
        }

    }

    private void showGIFAnimation(final LiveGift gifGift) {
        if (mRootView != null) {
            LogUtils.log("ssss===>mRootView" + mRootView);
            LogUtils.log("sssss===>showGIFAnimation");
            if (img_gift_car == null) {
                // ViewStub.inflate replaces the stub in the layout, so the inflated view is kept
                // in img_gift_car for later GIFs.
                ViewStub viewStub = (ViewStub) mRootView.findViewById(R.id.view_stub_gif_iv);
                if (viewStub != null) {
                    img_gift_car = (ImageView) viewStub.inflate();
                }
            }
            if (img_gift_car != null) {
                if (getLiveGIFAnimVisible()) {
                    img_gift_car.setVisibility(View.VISIBLE);
                }
                // A gift with no GIF URL ends at once through message 0, so the queue keeps
                // moving.
                if (!TextUtils.isEmpty(gifGift.getFlashPics())) {
                    loadGifGiftWithGlide(gifGift.getFlashPics(), img_gift_car);
                } else {
                    mGifEndHandler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * Loads a GIF into the view with a loop count of 1, so it plays once; a load failure or the
     * end of the play time sends message 0 to advance the GIF queue.
     */
    public void loadGifGiftWithGlide(String pic, final ImageView desView) {
        Glide.with(BaseApplication.getApplication())
                .load(pic)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        mGifEndHandler.sendEmptyMessage(0);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        Observable.just(resource).flatMap(new Func1<GlideDrawable, Observable<?>>() {
                            @Override
                            public Observable<?> call(GlideDrawable glideDrawable) {
                                // Play time is the sum of the frame delays; 20 frames of 50 ms
                                // give 1000 ms. A resource that is not a GifDrawable makes the
                                // cast throw, which is swallowed, leaving a delay of 0 so the end
                                // fires at once.
                                int delay = 0;
                                try {
                                    //取出当前GIF所有加起来的时间
                                    GifDrawable drawable = (GifDrawable) glideDrawable;
                                    GifDecoder decoder = drawable.getDecoder();
                                    for (int i = 0; i < drawable.getFrameCount(); i++) {
                                        delay += decoder.getDelay(i);
                                    }
                                } catch (Throwable e) {
                                }
                                // Emits one item after the computed delay; it is observed on the
                                // Android main thread, where it sends the end message.
                                return Observable.just((Object) null).delay(delay, TimeUnit.MILLISECONDS);
                            }

                        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<Object>() {
                            @Override
                            public void call(Object o) {
                                mGifEndHandler.sendEmptyMessage(0);
                            }
                        });
                        // Returning false lets Glide go on and set the resource on the target.
                        return false;
                    }
                })
                .into(new GlideDrawableImageViewTarget(desView, 1));
    }

    /**
     * A visible notice is handed to ServerNoticeView, whose animation end advances the queue; a
     * hidden one waits its second value in seconds, so "3" waits 3000 ms, then advances without
     * showing.
     */
    private void showServerNotice(final ServerNotice serverNotice) {
        if (getLiveServerNoticeVisible()) {
            mRLayoutServerNotice.setVisibility(View.VISIBLE);
            mServerNoticeView.notifyDataChanged(serverNotice);
            mServerNoticeView.setContextChangeListener(mOnAnimationEndListener);
        } else {
            mGifEndHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onServerNoticeTranslateEnd();
                }
            }, Integer.parseInt(serverNotice.getSecond()) * 1000);
        }
        // A click passes this notice to the listener most recently given to showServerNoticeFirst.
        mRLayoutServerNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onGifttClickListener.onClick(serverNotice);
            }
        });
    }

    /**
     * Hides the caption and advances the big gift queue at once; no slide animation is run here.
     */
    private void startBigGiftTranslateAnimation() {
        if (mBigAnimalTV != null) {
            mBigAnimalTV.setVisibility(View.INVISIBLE);
        }
        onTranslateEnd();
    }

    /**
     * Empties the notice and GIF queues and forgets the GIF view, leaving the big gift queue,
     * handlers and registered views as they are.
     */
    public void clearStatusByChange() {
        serverNotices.clear();
        giftListGif.clear();
        img_gift_car = null;
    }

    public void clearView() {
        img_gift_car = null;
    }


    /**
     * String fields go through getAttribute, but calculateNum, giftNum and second are cast
     * straight to Integer, so a map value of another type, such as Double, throws
     * ClassCastException.
     */
    public LiveGift initLiveGift(Map<String, Object> data) {
        LiveGift liveGift = new LiveGift();
        liveGift.setAction(getAttribute(data.get("action")));
        liveGift.setCalculateNum((Integer) data.get("calculateNum"));
        liveGift.setCalculateUnit(getAttribute(data.get("calculateUnit")));
        liveGift.setFlashPics(getAttribute(data.get("flashPics")));
        liveGift.setGiftNum((Integer) data.get("giftNum"));
        liveGift.setGiftPic(getAttribute(data.get("giftPic")));
        liveGift.setSecond((Integer) data.get("second"));
        liveGift.setIsHasFlash(getAttribute(data.get("isHasFlash")));
        liveGift.setMemberavatar(getAttribute(data.get("memberavatar")));
        liveGift.setMembername(getAttribute(data.get("membername")));
        liveGift.setName(getAttribute(data.get("name")));
        liveGift.setType(getAttribute(data.get("type")));
        liveGift.setIsFullscreen(getAttribute(data.get("isFullscreen")));
        liveGift.setColor(getAttribute(data.get("color")));
        return liveGift;
    }

    /**
     * 注册监听，需要传递当前的rootView
     */
    public void register(BigAnimalDataInter bigAnimalDataInter) {
        this.mBigAnimalDataInter = bigAnimalDataInter;
        if (mBigAnimalDataInter != null) {
            mBigAnimalIV = mBigAnimalDataInter.getBigAnimalIV();
            mBigAnimalTV = mBigAnimalDataInter.getBigAnimalTV();
            mRootView = mBigAnimalDataInter.getRootView();
            mRLayoutServerNotice = mBigAnimalDataInter.getRLayoutServerNotice();
            mServerNoticeTV = mBigAnimalDataInter.getServerNoticeTV();
            mServerNoticeAvatarIV = mBigAnimalDataInter.getServerNoticeAvatarIV();
            mServerNoticeView = mBigAnimalDataInter.getServerNoticeView();
        }
        LogUtils.log("Register Gift>>>>>>>>>>>>>>>>");
    }

    /**
     * 设置大动画是否可见
     */
    public void setLiveBigAnimVisible(boolean visible) {
        mIsToVisibleBigAnim = visible;
        if (mBigAnimalIV != null && mBigAnimalTV != null && !visible) {
            mBigAnimalIV.setVisibility(View.INVISIBLE);
            mBigAnimalTV.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 设置gif动画是否可见
     */
    public void setLiveGIFAnimVisible(boolean visible) {
        mIsToVisibleGIFAnim = visible;
        if (img_gift_car != null && !visible) {
            img_gift_car.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Hidden notices use GONE, and while hidden each notice only waits its time before the queue
     * moves on.
     */
    public void setLiveServerNoticeVisible(boolean visible) {
        mIsToVisibleServerNotice = visible;
        if (mRLayoutServerNotice != null && !visible) {
            mRLayoutServerNotice.setVisibility(View.GONE);
        }
    }

    /**
     * Playback starts only when this gift is the sole entry; otherwise it waits until
     * onTranslateEnd reaches it.
     */
    public void showBigAnimalFirst(LiveGift liveGift) {
        giftListBig.offer(liveGift);
        if (giftListBig.size() == 1) {
            showBigGiftAnimDelay(giftListBig.peek());
        }
    }

    /**
     * Starts the GIF at once only if the queue was empty; later GIFs are played from
     * mGifEndHandler.
     */
    public void showGifFirst(LiveGift gifGift) {
        giftListGif.offer(gifGift);
        if (giftListGif.size() == 1) {
            showGIFAnimation(gifGift);
        }
    }

    /**
     * The click listener is replaced on every call, so a queued notice reports to the newest
     * listener.
     */
    public void showServerNoticeFirst(ServerNotice serverNotice, OnGifttClickListener onGifttClickListener) {
        this.onGifttClickListener = onGifttClickListener;
        serverNotices.offer(serverNotice);
        if (serverNotices.size() == 1) {
            showServerNotice(serverNotice);
        }
    }

    /**
     * 当前的rootView什么时候销毁，清空上一次view的状态
     */
    public void unRegister() {
        mGifEndHandler.removeCallbacksAndMessages(null);
        mFlickerAnimalHandler.removeCallbacksAndMessages(null);
        giftListGif.clear();
        giftListBig.clear();
        serverNotices.clear();
        mBigAnimalDataInter = null;
        mBigAnimalIV = null;
        mBigAnimalTV = null;
        mRootView = null;
        mRLayoutServerNotice = null;
        mServerNoticeTV = null;
        mServerNoticeAvatarIV = null;
        mServerNoticeView = null;
        onGifttClickListener = null;
        if (img_gift_car != null) {
            img_gift_car.setVisibility(View.GONE);
        }
        mIsToVisibleBigAnim = true;
        mIsToVisibleGIFAnim = true;
        mIsToVisibleServerNotice = true;
        LogUtils.log("unRegister Gift>>>>>>>>>>>>>>>>");
    }

    /**
     * Supplies the views the manager draws into; register reads each one once.
     */
    public interface BigAnimalDataInter {
        ImageView getBigAnimalIV();

        TextView getBigAnimalTV();

        ViewGroup getRootView();

        LinearLayout getRLayoutServerNotice();

        TextView getServerNoticeTV();

        ImageView getServerNoticeAvatarIV();

        ServerNoticeView getServerNoticeView();
    }

    /**
     * Receives the notice whose layout was tapped.
     */
    public interface OnGifttClickListener {
        void onClick(ServerNotice serverNotice);
    }
}
