/*
 * Shows one gift track: the bar slides in from the left, shows the sender and gift, slides the
 * gift picture in and pulses a combo count, then slides back out. Gifts that match the bound
 * onlyId come in through addGift and wait in giftToRunQueue. The end listeners of
 * showBiggerAnimator and outAnimator drain that queue, and when it is empty the bar asks the
 * GiftManager singleton for its next batch. Animators are built once onMeasure has sizes, and are
 * rebuilt whenever setShopGift switches between the normal layout and the shop layout. Playback
 * waits until the view is attached to a window, and detaching cancels pending callbacks and clears
 * the manager's data.
 */
package com.pelletia.maomeng.ui.view.batter;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.evlavio.base.BaseApplication;
import com.evlavio.base.transform.CropCircleTransformation;
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.utils.WeightFormat;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * <p>
 * 礼物轨
 */
public class GiftAnimBar extends LinearLayout {

    /**
     * Static, so every GiftAnimBar shares one click listener; it is called when a shop-gift layout
     * is tapped.
     */
    public static OnClickShopGiftView mOnClickShopGiftView;
    /**
     * Values offered for setPosition; the setter stores any string as given.
     */
    public static String TOP = "TOP";
    public static String BOTTOM = "BOTTOM";

    IGiftManager<GiftBean> mGiftManager;

    private ViewGroup rootView;
    private String mPosition = "";

    /**
     * Handler bound to the thread that built the view. Every delayed start, retry and slide-out
     * goes through it, so the detach listener can cancel them all in one call.
     */
    private Handler mHandler = new Handler();

    /**
     * Gifts waiting to play on this bar. getNewGiftManagerItemAndStart can replace the whole queue
     * with the one the manager returns.
     */
    private Queue<GiftBean> giftToRunQueue = new LinkedBlockingQueue<>();

    /**
     * Bar size and gift image width, captured on the first measure. The bar's hidden x,
     * -mMeasureWidth - dp2px(40), comes from these and is used by every slide and by isRunning.
     */
    int mMeasuredHeight, mMeasureWidth, mGiftWidth;

    private AnimatorSet innerAnim;

    private ObjectAnimator showBiggerAnimator, outAnimator;

    float mGiftX;

    ImageView img_avatar, img_gift, img_gift_num_bg, img_avatar_shop_gift;

    TextView txt_nickname_shop_gift,txt_gift_info_shop_gift,tv_catcoins_shop_gift;

    TextView txt_nickname, txt_gift_info, txt_gift_num;

    private View commenGiftView;
    private View shopGiftView;
    private boolean mIsShopGift = false;
    RelativeLayout rlayout_num, rlayout_git_info;

    public interface OnClickShopGiftView {
        void OnClick();

    }


    public GiftAnimBar(Context context) {
        super(context);
        initViews(context);
    }

    public GiftAnimBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public GiftAnimBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GiftAnimBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    /**
     * Starts at -1, so addGift rejects any gift whose onlyId is not -1 until startAnimal binds an
     * id.
     */
    private int mOnlyId = -1;//当前礼物轨绑定的礼物唯一ID
    /**
     * Set when a start is issued and cleared when the out slide ends; while it is set, addGift
     * queues instead of starting.
     */
    private boolean hasToStartAnimal = false;

    /**
     * Returns false for a gift whose id is not bound to this bar. A matching gift is queued while
     * the bar is busy, detached or has a start pending, and starts at once only when all three are
     * clear; every accepted gift returns true.
     */
    public boolean addGift(final GiftBean giftBean) {
        if (mOnlyId != giftBean.getOnlyId()) {
            return false;
        }
        if (isRunning()) {
            giftToRunQueue.add(giftBean);
            return true;
        }
        if (!isAttached() || hasToStartAnimal) {
            giftToRunQueue.add(giftBean);
            return true;
        }

        startAnimal(giftBean);
        return true;
    }

    private boolean isAttached() {
        return isAttached;
    }

    /**
     * 当前是不是购物Gift
     *
     * @param mIsShop
     */
    public void setShopGift(boolean mIsShop) {
        // Does nothing when the mode is unchanged, so the animators are rebuilt only on a real
        // switch.
        if (mIsShop == this.mIsShopGift) {
            return;
        }
        if (mIsShop) {
            commenGiftView.setVisibility(View.GONE);
            shopGiftView.setVisibility(View.VISIBLE);
            shopGiftView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickShopGiftView != null) {
                        mOnClickShopGiftView.OnClick();
                    }
                }
            });
            // Shop mode gets a slide-in without the gift-image and count steps, so nothing ends
            // its cycle except the timer in playGift.
            initAnimationShopGift();
        } else {
            commenGiftView.setVisibility(View.VISIBLE);
            shopGiftView.setVisibility(View.GONE);
            initAnimation();
        }
        this.mIsShopGift = mIsShop;

    }

    private void getNewGiftManagerItemAndStart() {
        Queue<GiftBean> giftBeen;
        giftBeen = mGiftManager.getTopGifts();
        if (giftBeen == null || giftBeen.size() == 0) {
            return;
        }
        // The returned queue replaces the local one, so later polls and size checks work on the
        // returned queue object.
        giftToRunQueue = giftBeen;
        // Posted, so the first gift starts on a later pass of the message loop, outside any
        // animator callback that led here.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                playGift(giftToRunQueue.poll());
            }
        });


    }

    private void playGift(GiftBean giftBean) {
        mShowingGiftBean = giftBean;
        setShopGift(giftBean.isShopGift());
        startAnimal(giftBean);
        if (giftBean.isShopGift()) {
            // Shop gifts have no count pulse to end the cycle, so the bar is sent out after a
            // fixed 3500 + 2000 + 2000 + 3000 = 10500 ms.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    outAnimator.start();
                }
            }, 3500 + 2000 + 2000 + 3000);
        }
    }

    private GiftBean mShowingGiftBean;

    /**
     * 开始动画
     */
    private void startAnimal(final GiftBean giftBean) {
        // While the view is detached, this retries every 100 ms until it is attached.
        if (isAttached()) {
            // Binding the id here makes addGift accept later gifts with the same onlyId into this
            // track.
            mOnlyId = giftBean.getOnlyId();
            hasToStartAnimal = true;
            innerAnim.start();
            fillingCurrentData(giftBean, "startAnimal");
        } else {

            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startAnimal(giftBean);
                }
            }, 100);
        }

    }

    /**
     * 填充当前礼物数据
     *
     * @param giftBean
     * @param from
     */
    private void fillingCurrentData(final GiftBean giftBean, String from) {
        //当前不是追加的礼物，清除上一次缓存的礼物数量
        if (!giftBean.isAddGif()) {
            mGiftManager.clearNumberOfOnlyId(giftBean.getOnlyId());
        }
        // 设置当前礼物新的礼物的数量
        if (giftBean.isShouldDismissFirst()) {
            GiftManager.getInstance().setCurrentNumberOfOnlyIdAndAddOne(giftBean.getOnlyId(), giftBean.getAddCount());
        }
        LogUtils.log("from===>fill_giftNumbAddCache===>" + mGiftManager.getGiftNumbAddCache().toString());
        if (!mIsShopGift) {
            txt_nickname.setText(giftBean.getName());
            txt_gift_info.setText("送一个" + giftBean.getGiftName());
            if (mGiftManager != null) {
                // The manager's count for this id is shown as X followed by the number, e.g. X3.
                int currentNumberOfOnlyId = mGiftManager.getCurrentNumberOfOnlyIdAndAddOne(giftBean.getOnlyId());
                txt_gift_num.setText("X" + currentNumberOfOnlyId);
                LogUtils.log("from===>currentNumber===>" + currentNumberOfOnlyId);
            }
            // The avatar URL gets a fixed resize query appended, and a failed load falls back to
            // boy_default_head.
            Glide.with(BaseApplication.getApplication().getApplicationContext())
                    .load(giftBean.getMemberavatar() + "?imageView2/2/w/200/h/200")
                    .error(R.drawable.boy_default_head)
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).into(img_avatar);

            Glide.with(BaseApplication.getApplication().getApplicationContext())
                    .load(giftBean.getGiftPic())
                    .into(img_gift);
        } else {
            txt_nickname_shop_gift.setVisibility(VISIBLE);
            txt_nickname_shop_gift.setText(giftBean.getName());
            Glide.with(getContext()).load(giftBean.getMemberavatar() + "?imageView2/2/w/200/h/200")
                    .error(R.drawable.boy_default_head)
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())}).into(img_avatar_shop_gift);
            //action区别
            String action = "";
            // Only present and buy pick an action word and a background. Any other type leaves the
            // action empty and the background as it was.
            if (giftBean.getType().equals("present")) {
                action = "打赏";
                rlayout_git_info.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.icon_live_shop_bg_red_border));
            } else if (giftBean.getType().equals("buy")) {
                action = "购买";
                rlayout_git_info.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.icon_live_shop_bg));
            }
            txt_gift_info_shop_gift.setText(action+"了一大批宝贝,");
            tv_catcoins_shop_gift.setText("获得了" + WeightFormat.formatWeight(giftBean.getCatcoins())+"小鱼");
        }

    }

    /**
     * Durations in milliseconds: each slide, the count pulse, and the pause before sliding out.
     */
    private int mAnimationTime = 500, mShowBiggerTime = 400, mStayForOutTime = 200;
    private boolean isAttached = false;
    /**
     * Tracks attachment and keeps the manager's registry of bars in step with it.
     */
    private View.OnAttachStateChangeListener onAttachStateChangeListener = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            isAttached = true;
            mGiftManager.registeredGiftAnimBar(GiftAnimBar.this);
            LogUtils.log("from===> AttachedToWindow");
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            LogUtils.log("from===> DetachedFromWindow");
            isAttached = false;
             // Drops the manager's gift data and every callback queued on mHandler, so no delayed
             // start or slide-out runs after detaching.
             mGiftManager.clearAllGiftDatas();
            mHandler.removeCallbacksAndMessages(null);
            mGiftManager.unRegisteredGiftAnimBar(GiftAnimBar.this);
        }
    };

    public void initViews(Context context) {
        addOnAttachStateChangeListener(onAttachStateChangeListener);
        // Inflates the layout into this bar. It holds both the normal bar and the shop bar, and
        // the shop bar starts hidden.
        rootView = (ViewGroup) inflate(getContext(), R.layout.empty_relativelayout, this);
        commenGiftView = rootView.findViewById(R.id.gift_bar_view);
        img_avatar = (ImageView) (commenGiftView.findViewById(R.id.img_avatar));
        txt_nickname = (TextView) (commenGiftView.findViewById(R.id.txt_nickname));
        txt_gift_info = (TextView) (commenGiftView.findViewById(R.id.txt_gift_info));
        txt_gift_num = (TextView) (commenGiftView.findViewById(R.id.txt_gift_num));
        img_gift_num_bg = (ImageView) (commenGiftView.findViewById(R.id.img_gift_num_bg));
        rlayout_num = (RelativeLayout) (commenGiftView.findViewById(R.id.rlayout_num));
        img_gift = (ImageView) (commenGiftView.findViewById(R.id.img_gift));
        shopGiftView = rootView.findViewById(R.id.popupwindow_live_shop);
        img_avatar_shop_gift = (ImageView) shopGiftView.findViewById(R.id.img_avatar_shop_gift);
        txt_nickname_shop_gift = (TextView) shopGiftView.findViewById(R.id.txt_nickname_shop_gift);
        txt_gift_info_shop_gift = (TextView) shopGiftView.findViewById(R.id.txt_gift_info_shop_gift);
        tv_catcoins_shop_gift = (TextView) shopGiftView.findViewById(R.id.tv_catcoins_shop_gift);
        rlayout_git_info = (RelativeLayout) shopGiftView.findViewById(R.id.rlayout_git_info);
        shopGiftView.setVisibility(GONE);

        mGiftManager = GiftManager.getInstance();
    }

    /**
     * 首次测量后记录尺寸并初始化动画
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Sizes are captured once, the first time a nonzero height is measured.
        if (mMeasuredHeight == 0) {
            mMeasuredHeight = getMeasuredHeight();
            mMeasureWidth = getMeasuredWidth();
        }
        // Runs while mGiftX is still 0, so the animators and the hidden start position are set up
        // again on each measure until the gift image reports a nonzero x.
        if (mGiftX == 0) {
            mGiftX = img_gift.getX();
            mGiftWidth = img_gift.getWidth();

            initAnimation();
            initDismiss();
        }

    }


    private void initDismiss() {
        // Moves the gift image one width left of its origin and the bar fully past the left edge.
        // E.g. a width of 600 with dp2px(40) = 120 puts the bar at x = -720, the same value
        // isRunning treats as idle.
        img_gift.setX(-mGiftWidth);
        setX(-mMeasureWidth - ScreenUtils.dp2px(40));
    }

    /**
     * 购物广场的礼物动画
     */

    private void initAnimationShopGift() {
        innerAnim = new AnimatorSet();
        innerAnim.play(initShopGiftBarInnerAnimal());
        initOutAnimal();
    }

    /**
     * 礼物动画
     */
    private void initAnimation() {
        innerAnim = new AnimatorSet();
        ObjectAnimator animator = initGiftBarInnerAnimal();
        ObjectAnimator animator2 = initGiftImageAnimal();
        initGiftNumAnimal();
        // Chains three steps: the bar slides for 500 ms, then the gift slides for 500 ms, then the
        // count pulses for 400 ms, 1400 ms in all.
        innerAnim.play(animator).before(animator2);
        innerAnim.play(animator2).before(showBiggerAnimator);

        initOutAnimal();

    }

    /**
     * 礼物数量放大动画
     */
    private void initGiftNumAnimal() {
        // Scales from 1 to 2 and back to 1 on both axes: one pulse over mShowBiggerTime.
        PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 2.0f, 1.0f);
        PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 2.0f, 1.0f);
        showBiggerAnimator = ObjectAnimator.ofPropertyValuesHolder(rlayout_num, pvh1, pvh2).setDuration(
                mShowBiggerTime);
        showBiggerAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                txt_gift_num.setVisibility(VISIBLE);
                img_gift_num_bg.setVisibility(VISIBLE);
                int currentNumber = mGiftManager.getCurrentNumberOfOnlyId(mOnlyId);
                // Picks the background frame animation by count: 0–19 frame_anim_lv, 20–49
                // frame_anim_lan, 50–99 frame_anim_zise, 100–499 frame_anim_yellow, and anything
                // else, negative or 500 and up, frame_anim_red. E.g. 75 gives frame_anim_zise.
                if (currentNumber >= 0 && currentNumber <= 19) {
                    img_gift_num_bg.setImageResource(R.drawable.frame_anim_lv);
                } else if (currentNumber >= 20 && currentNumber <= 49) {
                    img_gift_num_bg.setImageResource(R.drawable.frame_anim_lan);
                } else if (currentNumber >= 50 && currentNumber <= 99) {
                    img_gift_num_bg.setImageResource(R.drawable.frame_anim_zise);
                } else if (currentNumber >= 100 && currentNumber <= 499) {
                    img_gift_num_bg.setImageResource(R.drawable.frame_anim_yellow);
                } else {
                    img_gift_num_bg.setImageResource(R.drawable.frame_anim_red);
                }
                // The cast needs each of these drawables to be an AnimationDrawable; start() then
                // runs its frames.
                AnimationDrawable animationDrawable = (AnimationDrawable) img_gift_num_bg.getDrawable();
                animationDrawable.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // A detached bar stops its cycle here.
                if (!isAttached()) {
                    return;
                }

                // A queued gift flagged shouldDismissFirst is not folded into the running combo.
                // It is only peeked: its count is set through the manager and the bar slides out
                // after 200 ms. outAnimator's end listener then polls it and replays it with a
                // fresh slide-in.
                if (giftToRunQueue.size() > 0 && giftToRunQueue.peek().isShouldDismissFirst()) {
                    GiftBean giftBeanTmp = giftToRunQueue.peek();
                    GiftManager.getInstance().setCurrentNumberOfOnlyIdAndAddOne(giftBeanTmp.getOnlyId(),giftBeanTmp.getAddCount());
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            outAnimator.start();
                        }
                    }, mStayForOutTime);
                    return;
                }

                // Otherwise the next queued gift joins the combo: its data is filled and only the
                // count pulse replays, so the bar stays on screen.
                if (giftToRunQueue.size() > 0) {
                    GiftBean giftBean = giftToRunQueue.poll(); // poll从队列头拿走 peek 队列头
                    mShowingGiftBean = giftBean;
                    fillingCurrentData(giftBean, "onAnimationEnd");
                    // Posted, so the restart runs after this end callback returns.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showBiggerAnimator.start();
                        }
                    });

                } else {
                    // Queue empty: hold for mStayForOutTime, then slide out.
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            outAnimator.start();
                        }
                    }, mStayForOutTime);

                }


            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 从左到右移动的动画
     */
    private ObjectAnimator initGiftBarInnerAnimal() {
        // Slides the bar from its hidden x to 0. The gift image and count are hidden at the start
        // and the image is shown at the end, ready for its own slide.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", -mMeasureWidth - ScreenUtils.dp2px(40), 0);
        animator.setDuration(mAnimationTime);
        animator.setTarget(this);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                img_gift.setVisibility(INVISIBLE);
                txt_gift_num.setVisibility(INVISIBLE);
                img_gift_num_bg.setVisibility(INVISIBLE);
                LogUtils.log("giftToRunQueue===>"+ giftToRunQueue.toString());
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                img_gift.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return animator;
    }

    private ObjectAnimator initShopGiftBarInnerAnimal() {
        // Same slide as the normal bar but with no listener, so no child visibility changes.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", -mMeasureWidth - ScreenUtils.dp2px(40), 0);
        animator.setDuration(mAnimationTime);
        animator.setTarget(this);
        return animator;
    }

    /**
     * 从左到右移动的GIft动画
     */
    private ObjectAnimator initGiftImageAnimal() {
        // Created on this bar, but setTarget moves it to img_gift, so it is the image's x that
        // goes from -mGiftWidth to mGiftX.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "x", -mGiftWidth, mGiftX);
        animator.setDuration(mAnimationTime);
        animator.setTarget(img_gift);
        return animator;
    }

    private void initOutAnimal() {
        outAnimator = ObjectAnimator.ofFloat(this, "x", 0, -mMeasureWidth - ScreenUtils.dp2px(40
        ));
        outAnimator.setDuration(mAnimationTime);
        outAnimator.setTarget(this);
        outAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the out slide ends, the next local gift plays. If the queue is empty, a new
                // batch is fetched from the manager.
                if (giftToRunQueue.size() > 0) {
                    playGift(giftToRunQueue.poll());
                } else {
                    getNewGiftManagerItemAndStart();
                }
                // Reset after the next gift has been dispatched.
                hasToStartAnimal = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * 判断当前控件是否正在运动，正在为true 否则为fasle
     *
     * @return
     */
    private boolean isRunning() {
        // Busy if gifts are waiting, or if the bar's x differs from the hidden position that
        // initDismiss and the end of outAnimator leave it at.
        if (giftToRunQueue.size() != 0 || getX() != (-mMeasureWidth - ScreenUtils.dp2px(40))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 空闲时取出新的礼物开始播放
     */
    public void letMeGo() {
        // Pulls new work from the manager only when the bar is idle; does nothing while busy.
        if (!isRunning()) {
            getNewGiftManagerItemAndStart();
        }
    }

    public String getPosition() {
        return mPosition;

    }

    public void setPosition(String mPosition) {
        this.mPosition = mPosition;
    }
}
