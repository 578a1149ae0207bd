/*
 * Plays three independent on-screen queues for a live room: looping frame animations for big
 * gifts, one-shot GIFs for ordinary gifts, and scrolling server notices. Each queue follows the
 * same pattern: the head is the item currently showing, a new item starts playback only when it
 * makes the queue length one, and the end handler polls the head and starts the next. register
 * must supply the views before items are queued, or the big-gift and notice queues are simply
 * cleared. unRegister drops pending handler work, the queues and the view references; the
 * visibility flags only hide views and never stop the timing.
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
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveAnimationManager {

  /**
   * Frames of the last downloaded big gift, reused when the next big gift has the same type as
   * mBeforeLiveGift.
   */
  private List<Drawable> giftDrawable = new ArrayList<>();
  private LiveAnimationManager() {
  }

  private static LiveAnimationManager mLiveAnimationManager;

  /**
   * Lazy singleton; the handlers below bind to the Looper of whichever thread first calls this, so
   * the first call needs a Looper thread.
   */
  public static LiveAnimationManager getInstance() {
    if (null == mLiveAnimationManager) {
      mLiveAnimationManager = new LiveAnimationManager();
    }
    return mLiveAnimationManager;
  }

  // 大动画
  private LiveGift mBeforeLiveGift;
  /**
   * Supplies every view that register caches; null after unRegister.
   */
  private BigAnimalDataInter mBigAnimalDataInter;
  private ImageView mBigAnimalIV;
  private TextView mBigAnimalTV;
  private ImageView img_gift_car;
  private ViewGroup mRootView;
  private AnimationDrawable frameAnim;
  private LinearLayout mRLayoutServerNotice;
  private TextView mServerNoticeTV;
  private ImageView mServerNoticeAvatarIV;
  private ServerNoticeView mServerNoticeView;


  private boolean getLiveBigAnimVisible() {
    return mIsToVisibleBigAnim;
  }

  private Queue<LiveGift> giftListBig = new LinkedList<>();
  /**
   * what 1 starts the frame animation for msg.obj; what 2 skips a big gift whose frames failed to
   * download.
   */
  private Handler mFlickerAnimalHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      // The null check drops messages from a background load that finishes after unRegister.
      if (msg.what == 1 && msg.obj instanceof LiveGift && mBigAnimalIV != null) {
        final LiveGift liveGift = (LiveGift) msg.obj;
         // Each frame lasts 100 ms and the animation loops, so three URLs give a 300 ms cycle
         // repeated until the gift's second value elapses.
         frameAnim = new AnimationDrawable();
        for(int i = 0 ; i < giftDrawable.size() ; i++ ){
          frameAnim.addFrame(giftDrawable.get(i), 100);
        }
        frameAnim.setOneShot(false);
        mBigAnimalIV.setBackgroundDrawable(frameAnim);
        // When hidden, the animation still runs and still waits its full time, so the queue keeps
        // its pace.
        if (getLiveBigAnimVisible()) {
          mBigAnimalIV.setVisibility(View.VISIBLE);
          mBigAnimalTV.setVisibility(View.VISIBLE);
          mBigAnimalTV.setShadowLayer(2, 2, 2, BaseApplication.getApplication()
              .getResources().getColor(R.color.black));
          mBigAnimalTV
              .setText(liveGift.getMembername() + "送的" + liveGift.getName());
          mBigAnimalTV.setTextColor(BaseApplication.getApplication()
              .getResources().getColor(R.color.theme_red));

        }
        frameAnim.start();
        // For example, second = 5 keeps the animation running for 5000 ms before the runnable ends
        // it.
        postDelayed(mBigGiftTranslateRunnable, liveGift.getSecond() * 1000);
      } else if (msg.what == 2 && mBigAnimalIV != null) {
        onTranslateEnd();
      }
    }

  };

  private Runnable mBigGiftTranslateRunnable = new Runnable() {
    @Override
    public void run() {

      // Stops the most recently built frameAnim, which is the one started for the current head.
      frameAnim.stop();
      //给大动画准备位移动画
        startBigGiftTranslateAnimation();
    }
  };

  /**
   * GIF 动画队列
   */
  private Queue<LiveGift> giftListGif = new LinkedList<>();

  /**
   * GIF 动画结束后显示队列中的下一个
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
          // Removes the GIF that just finished; peek then returns the next one to play.
          giftListGif.poll();
          if (giftListGif.size() > 0) {
            showGIFAnimation(giftListGif.peek());
          }
          break;
      }
    }
  };
  /**
   * Server notices waiting to scroll; the head is the one on screen.
   */
  private Queue<ServerNotice> serverNotices = new LinkedList<ServerNotice>();
  ServerNoticeView.AnimationEndListener mOnAnimationEndListener = new
      ServerNoticeView.AnimationEndListener() {
        @Override
        public void onAnimationEnd() {
          onServerNoticeTranslateEnd();
        }
      };
  /**
   * Moves from one screen width right of its origin to one screen width left of it, with no
   * vertical change.
   */
  TranslateAnimation translateAnim;
  /**
   * These flags are read when an item starts; turning one back on does not reshow an item already
   * playing.
   */
  private boolean mIsToVisibleBigAnim = true;
  private boolean mIsToVisibleGIFAnim = true;
  private boolean mIsToVisibleServerNotice = true;

  private boolean getLiveGIFAnimVisible() {
    return mIsToVisibleGIFAnim;
  }

  private boolean getLiveServerNoticeVisible() {
    return mIsToVisibleServerNotice;
  }

  /**
   * 注册
   */
  public void register(BigAnimalDataInter mBigAnimalDataInter) {
    // The getters are read once here, so views replaced later are not seen until register is
    // called again.
    this.mBigAnimalDataInter = mBigAnimalDataInter;
    if (this.mBigAnimalDataInter != null) {
      this.mBigAnimalIV = this.mBigAnimalDataInter.getBigAnimalIV();
      this.mBigAnimalTV = this.mBigAnimalDataInter.getBigAnimalTV();
      this.mRootView = this.mBigAnimalDataInter.getRootView();
      this.mRLayoutServerNotice = this.mBigAnimalDataInter
          .getRLayoutServerNotice();
      this.mServerNoticeTV = this.mBigAnimalDataInter.getServerNoticeTV();
      this.mServerNoticeAvatarIV = this.mBigAnimalDataInter
          .getServerNoticeAvatarIV();
      this.mServerNoticeView = this.mBigAnimalDataInter.getServerNoticeView();
    }
    LogUtils.log("Register Gift>>>>>>>>>>>>>>>>");
  }

  /**
   * 初始化动画
   */
  private void initServerNoticesAnimal() {
    if (null == translateAnim) {
      translateAnim = new TranslateAnimation(ScreenUtils.getScreenW(), -ScreenUtils.getScreenW(), 0.0f, 0.0f);
    }
  }

  /**
   * 反注册
   */
  public void unRegister() {
    // Also cancels the pending big-gift end runnable and the timers for hidden notices, since both
    // are posted to these handlers.
    mGifEndHandler.removeCallbacksAndMessages(null);
    mFlickerAnimalHandler.removeCallbacksAndMessages(null);
    giftListGif.clear();
    giftListBig.clear();
    serverNotices.clear();
    // mBeforeLiveGift and giftDrawable are left as they are, so a same-type big gift after
    // re-registering reuses the old frames.
    mBigAnimalDataInter = null;
    mBigAnimalIV = null;
    mBigAnimalTV = null;
    img_gift_car = null;
    mRootView = null;
    mRLayoutServerNotice = null;
    mServerNoticeTV = null;
    mServerNoticeAvatarIV = null;
    mServerNoticeView = null;
    onGifttClickListener = null;
    mIsToVisibleBigAnim = true;
    mIsToVisibleGIFAnim = true;
    mIsToVisibleServerNotice = true;
    LogUtils.log("unRegister Gift>>>>>>>>>>>>>>>>");
  }

  /**
   * Clears only the GIF and notice queues; dropping img_gift_car makes the next GIF inflate its
   * view from the current root. A pending end message then polls an empty queue, which returns
   * null.
   */
  public void clearStatusByChange() {
    serverNotices.clear();
    giftListGif.clear();
    img_gift_car = null;

  }

  /**
   * String fields pass through getAttribute, so a missing key becomes an empty string; numeric
   * fields are cast straight to Integer.
   */
  public LiveGift initLiveGift(Map<String, Object> map) {

    LiveGift object = new LiveGift();
    object.setAction(getAttribute(map.get("action")));
    object.setCalculateNum((Integer) (map.get("calculateNum")));
    object.setCalculateUnit(getAttribute(map.get("calculateUnit")));
    object.setFlashPics(getAttribute(map.get("flashPics")));
    object.setGiftNum((Integer) (map.get("giftNum")));
    object.setGiftPic(getAttribute(map.get("giftPic")));
    object.setSecond((Integer) (map.get("second")));
    object.setIsHasFlash(getAttribute(map.get("isHasFlash")));
    object.setMemberavatar(getAttribute(map.get("memberavatar")));
    object.setMembername(getAttribute(map.get("membername")));
    object.setName(getAttribute(map.get("name")));
    object.setType(getAttribute(map.get("type")));
    object.setIsFullscreen(getAttribute(map.get("isFullscreen")));
    object.setColor(getAttribute(map.get("color")));
    return object;
  }

  private String getAttribute(Object o) {
    return null == o ? "" : o.toString();
  }

  /**
   * 普通动画队列
   */
  public void showGifFirst(LiveGift liveGift) {
    // If the queue was empty, this gift becomes the head and plays at once; otherwise it waits for
    // the GIF end handler.
    giftListGif.offer(liveGift);
    if (1 == giftListGif.size()) {
      showGIFAnimation(liveGift);
    }
  }

  public void loadGifGiftWithGlide(final String resPicture, final ImageView img) {

    // Any load failure sends the end message, so a broken URL skips to the next GIF instead of
    // stalling the queue.
    Glide.with(img.getContext()).load(resPicture).listener(new RequestListener<String, GlideDrawable>() {
      @Override
      public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        mGifEndHandler.sendEmptyMessage(0);
        return false;
      }

      @Override
      public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                     boolean isFromMemoryCache, boolean isFirstResource) {
        // 累加 GIF 各帧时长，播放完毕后通知结束
        Observable.just(resource)
            .flatMap(new Func1<GlideDrawable, Observable<?>>() {
              @Override
              public Observable<?> call(GlideDrawable glideDrawable) {
                int totalDuration = 0;
                try {
                  // If the drawable is not a GifDrawable the cast throws, totalDuration stays 0,
                  // and the end message is sent with no delay.
                  GifDrawable gifDrawable = (GifDrawable) glideDrawable;
                  GifDecoder decoder =
                      gifDrawable.getDecoder();
                  for (int i = 0; i < gifDrawable.getFrameCount(); i++) {
                    // For example, ten frames of 80 ms each give an 800 ms wait before the end
                    // message.
                    totalDuration += decoder.getDelay(i);
                  }
                } catch (Throwable ignored) {
                }
                // The wait runs on the computation scheduler, and the end message is delivered on
                // the main thread.
                return Observable.just(null).delay(totalDuration, TimeUnit.MILLISECONDS);
              }
            })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .unsubscribeOn(Schedulers.io())
            .subscribe(new Subscriber<Object>() {
              @Override
              public void onCompleted() {

              }

              @Override
              public void onError(Throwable e) {

              }

              @Override
              public void onNext(Object o) {
                mGifEndHandler.sendEmptyMessage(0);
              }
            });

        // Returning false lets Glide still place the drawable into the target; the target's loop
        // count of 1 plays the GIF once.
        return false;
      }
    }).into(new GlideDrawableImageViewTarget(img, 1));
  }

  private void showGIFAnimation(LiveGift liveGift) {
    if (mRootView != null) {
      LogUtils.log("ssss===>mRootView" + mRootView);
      LogUtils.log("sssss===>showGIFAnimation");
      // The stub is inflated only once; after that findViewById no longer finds it, so the cached
      // view is reused.
      if (img_gift_car == null) {
        ViewStub view_stub_gif_iv = (ViewStub) mRootView
            .findViewById(R.id.view_stub_gif_iv);
        if (view_stub_gif_iv != null) {
          img_gift_car = (ImageView) view_stub_gif_iv.inflate();
        }

      }
      if (img_gift_car != null) {
        if (getLiveGIFAnimVisible()) {
          img_gift_car.setVisibility(View.VISIBLE);
        }
        // An empty flashPics has nothing to load, so the gift is ended at once.
        if (!TextUtils.isEmpty(liveGift.getFlashPics())) {
          //加载GIF动画图
          loadGifGiftWithGlide(liveGift.getFlashPics(), img_gift_car);
        } else {
          mGifEndHandler.sendEmptyMessage(0);

        }

      }

    }
  }

  /**
   * 发送大动画
   */
  public void showBigAnimalFirst(LiveGift liveGift) {
    // Like the GIF queue: the gift that makes the size one plays immediately and the rest wait for
    // onTranslateEnd.
    giftListBig.offer(liveGift);
    if (1 == giftListBig.size()) {
      showBigGiftAnimDelay(giftListBig.peek());
    }
  }

  /**
   * 加载并播放大动画
   */
  private void showBigGiftAnimDelay(LiveGift liveGift) {
      // With no registered views the whole queue is discarded rather than waiting.
      if (mBigAnimalDataInter == null) {
        giftListBig.clear();
        return;
      }
      loadDrawable(liveGift);
  }

  private void loadDrawable(final LiveGift bigGift) {
    //加载大动画
    if (mBeforeLiveGift != null && mBeforeLiveGift.getType().equals(bigGift.getType())) {
      // The same type reuses the cached frames and skips the network.
      Message message = mFlickerAnimalHandler.obtainMessage();
      message.what = 1;
      message.obj = bigGift;
      mFlickerAnimalHandler.sendMessage(message);
    } else {
      // Set before the download so that later same-type gifts share these frames; it is reset on
      // failure so the next attempt downloads again.
      mBeforeLiveGift = bigGift;
      BaseAsyncTask.runAsyncParallelCannotCancel(new Runnable() {
        @Override
        public void run() {
          try {
            String url = bigGift.getFlashPics();
            // flashPics holds frame URLs separated by "|", one drawable per URL in order.
            String[] imgs = url.split("\\|");

            // Cleared and refilled on a background thread while the handler may read it on the
            // Looper thread.
            giftDrawable.clear();

            for (int i = 0 ; i <imgs.length ; i++){
             String imgURL = imgs[i];
             InputStream inputStream = new URL(imgURL).openStream();
             Drawable drawable = Drawable.createFromStream(inputStream,"anchor"+ i);
             giftDrawable.add(drawable);
          }

          } catch (IOException ie) {
            LogUtils.log(ie);
            // Message 2 ends this gift, so the queue moves on to the next.
            mBeforeLiveGift = null;
            mFlickerAnimalHandler.sendEmptyMessage(2);
            return;
          }
          Message message = mFlickerAnimalHandler.obtainMessage();
          message.what = 1;
          message.obj = bigGift;
          mFlickerAnimalHandler.sendMessage(message);
        }
      });
    }
  }

  /**
   * 隐藏大动画文字并结束当前大动画
   */
  private void startBigGiftTranslateAnimation() {

    // Only the text is hidden here; onTranslateEnd hides the image and advances the queue.
    if (null != mBigAnimalTV) {
      mBigAnimalTV.setVisibility(View.INVISIBLE);
    }
    onTranslateEnd();

  }

  private void onTranslateEnd() {

    mBigAnimalIV.setVisibility(View.INVISIBLE);
    // Removes the finished head; the next head starts the load-then-play cycle again.
    giftListBig.poll();
    if (giftListBig.size() > 0) {
      showBigGiftAnimDelay(giftListBig.peek());
    }
  }

  /**
   * 服务器消息
   */
  public void showServerNoticeFirst(ServerNotice serverNotice, OnGifttClickListener onGifttClickListener) {
    // The field is overwritten on each call, so every notice's click goes to the most recently
    // passed listener.
    this.onGifttClickListener = onGifttClickListener;
    serverNotices.offer(serverNotice);
    if (1 == serverNotices.size()) {
      showServerNotice(serverNotice);
    }
  }

  private void showServerNotice(final ServerNotice serverNotice) {
    // Without a registered notice layout, all queued notices are dropped.
    if (mRLayoutServerNotice == null) {
      serverNotices.clear();
      return;
    }
    if (getLiveServerNoticeVisible()) {
      mRLayoutServerNotice.setVisibility(View.VISIBLE);
      mServerNoticeView.notifyDataChanged(serverNotice);
      mServerNoticeView.setContextChangeListener(mOnAnimationEndListener);
    } else {
      // A hidden notice still occupies its second value, parsed from a string and multiplied by
      // 1000 ms, before the next one starts.
      mGifEndHandler.postDelayed(new Runnable() {
        @Override
        public void run() {
          onServerNoticeTranslateEnd();
        }
      }, Integer.parseInt(serverNotice.getSecond()) * 1000);
    }
    mRLayoutServerNotice.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Reads the field at click time, so the listener in use is the latest one passed in.
        onGifttClickListener.onClick(serverNotice);
      }
    });
  }

  /**
   * 服务器消息结束，显示下一条
   */
  private void onServerNoticeTranslateEnd() {
    if (mRLayoutServerNotice != null) {
      mRLayoutServerNotice.setVisibility(View.GONE);
    }
    // Poll then peek advances to the next notice, in the same way as the gift queues.
    serverNotices.poll();
    if (serverNotices.size() > 0) {
      showServerNotice(serverNotices.peek());
    }
  }

  public void setLiveBigAnimVisible(boolean liveBigAnimVisible) {
    mIsToVisibleBigAnim = liveBigAnimVisible;
    // Turning the flag off hides the current big gift at once, but its animation and timer keep
    // running.
    if (null != mBigAnimalIV && null != mBigAnimalTV && !liveBigAnimVisible) {
      mBigAnimalIV.setVisibility(View.INVISIBLE);
      mBigAnimalTV.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Only hides the GIF view; the GIF's end timer still advances the queue.
   */
  public void setLiveGIFAnimVisible(boolean liveBigAnimVisible) {
    mIsToVisibleGIFAnim = liveBigAnimVisible;
    if (null != img_gift_car && !liveBigAnimVisible) {
      img_gift_car.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Hides the notice layout at once; the current notice still ends through its own end listener.
   */
  public void setLiveServerNoticeVisible(boolean liveBigAnimVisible) {
    mIsToVisibleServerNotice = liveBigAnimVisible;
    if (null != mRLayoutServerNotice && !liveBigAnimVisible) {
      mRLayoutServerNotice.setVisibility(View.GONE);
    }
  }

  /**
   * Implemented by the screen hosting the live room to supply the views this manager draws into.
   */
  public interface BigAnimalDataInter {

    public ImageView getBigAnimalIV();

    public TextView getBigAnimalTV();

    public ViewGroup getRootView();

    public LinearLayout getRLayoutServerNotice();

    public TextView getServerNoticeTV();

    public ImageView getServerNoticeAvatarIV();

    public ServerNoticeView getServerNoticeView();

  }

  /**
   * Receives clicks on the notice layout, along with the notice that was showing when that notice
   * started.
   */
  private OnGifttClickListener onGifttClickListener;

  public interface OnGifttClickListener {
    void onClick(ServerNotice object);
  }
}
