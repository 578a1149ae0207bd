/*
 * Switches the bottom of an input screen between the soft keyboard and an emotion panel while
 * keeping the content area from jumping. create builds the instance from an Activity.
 * setEmotionLayout, setContentContainer, setEditText and setSwitchButton must then supply the
 * views before any touch or click arrives, and setup puts the window into resize mode with the
 * keyboard hidden. A switch freezes the content view at its current height with weight 0, swaps
 * keyboard and panel, and restores weight 1 after a delay. The measured keyboard height and the
 * largest content height seen are kept in SharedPreferences for times when the keyboard cannot be
 * measured.
 */
package com.pelletia.maomeng.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.iview.NoDoubleClickListener;

@SuppressWarnings("deprecation")
public class EmotionInputDetector {
    private Activity mActivity;
    private InputMethodManager mInputManager;//软键盘管理类
    private SharedPreferences sp;
    private View mEmotionLayout;
    private View mContentView;
    private ImageView mEmotionButton;
    private EditText mEditText;

    private EmotionInputDetector() {
    }

    /**
     * 显示表情并隐藏软键盘的方法
     */
    private void showEmotion() {
        //获取软键盘的高度
        int softInputHeight = getSoftInputHeight();
        //从配置文件获取高度
        if (softInputHeight == 0) {
            // 400 px is the fallback until a positive keyboard height has been measured and
            // stored.
            softInputHeight = sp.getInt("soft_input_height", 400);
        }
        hideSoftInput();//隐藏软键盘
        //设置显示的表情的高度和软键盘相同
        mEmotionLayout.getLayoutParams().height = softInputHeight;
        mEmotionLayout.setVisibility(View.VISIBLE);
        mEmotionButton.setImageResource(R.drawable.img_jianpan);//换成小键盘图标
    }

    /**
     * 锁定内容高度，防止跳闪
     */
    private void lockContentHeight() {
        // The cast requires the content container to sit inside a LinearLayout. The current height
        // is also offered to the stored maximum before being fixed, so the largest height seen is
        // remembered.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
        updateContentLargeHeight(mContentView.getHeight());
        params.height = mContentView.getHeight();
        //设置当前的mContentView的高度是固定的不是0，这样就会显示我们之前改过的高度（会显示一部分白色）
        params.weight = 0.0F;
    }

    /**
     * 释放被锁定的内容高度
     */
    private void unlockContentHeight() {
        /* 用HanlderpostDelayed方法
         * 延时200毫秒执行，避免因为unlockContentHeight（）执行过快，lockContentHeight( )代码导致锁定失败
         */
        mEditText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).weight = 1.0F;//解除对内容View的高度固定
            }
        }, 200L);
    }

    /**
     * 编辑框获取焦点，并显示小键盘
     */
    private void showSoftInput() {
        mEditText.requestFocus();
        // Posting defers the show request until the focus change has been processed on the UI
        // thread.
        mEditText.post(new Runnable() {
            @Override
            public void run() {
                mInputManager.showSoftInput(mEditText, 0);
            }
        });
    }

    /**
     * 隐藏软件盘
     */
    private void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(),0);
    }

    /**
     * 是否显示软键盘
     */
    private boolean isSoftInputShown() {
        return getSoftInputHeight() != 0;
    }

    /**
     * 获取软键盘的高度
     */
    private int getSoftInputHeight() {
        Rect rect = new Rect();
        mActivity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);//获得程序可以看到的大小
        /* getRootView()获得最根层的View，该View不随软键盘的显示而添加或者减少View
         * getHeight()表示View从上到下的高度
         */
        int mScreenHeight = mActivity.getWindow().getDecorView().getRootView().getHeight();//屏幕的高度
        // The height is the root view's height minus the bottom of the visible frame. Example:
        // root 1920 and visible bottom 1100 give 820, and subtracting a 126 px navigation bar
        // leaves 694.
        int softInputHeight = mScreenHeight - rect.bottom;//软键盘的高度
        // On API 20 and above the navigation bar height is subtracted, since the bar also lies
        // below the visible frame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            //解决虚拟键盘的高度问题
            softInputHeight = softInputHeight - getNavigationBarHeight();
        }
        // Negative results are clamped to 0 so isSoftInputShown reads false. Only positive heights
        // overwrite the stored value, so a closed keyboard never erases the last good measurement.
        if (softInputHeight < 0) {
            Log.w("EmotionInputDetector", "Warning: value of softInputHeight is below zero!");
            softInputHeight = 0;
        }
        if (softInputHeight > 0) {
            sp.edit().putInt("soft_input_height", softInputHeight).apply();//软键盘的高度保存
        }
        return softInputHeight;//屏幕内容底部与屏幕窗口底部的差值，即是软键盘的高度
    }

    /**
     * 获取虚拟按键栏的高度
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    private int getNavigationBarHeight() {
        DisplayMetrics metrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        //获取手机本应有的高度
        int usableHeight = metrics.heightPixels;
        //使用过时方法获取实际高度
        mActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int realHeight = metrics.heightPixels;
        // The real height includes the navigation bar and the usable height does not, e.g. 1920
        // real and 1794 usable give 126; with no bar taking space the result is 0.
        if (realHeight > usableHeight) {
            return realHeight - usableHeight;
        } else {
            return 0;
        }
    }

    /**
     * 记录最大高度
     */
    public int updateContentLargeHeight(int bHeight) {
        // Keeps the running maximum and returns it. With 1000 stored, 1500 is saved and returned,
        // while 900 leaves the store unchanged and returns 1000.
        int aHeight = getContentLargeHeight();
        if (bHeight > aHeight) {
            sp.edit().putInt("Content_Large_Height", bHeight).apply();
        } else {
            bHeight = aHeight;
        }
        return bHeight;
    }

    /**
     * 获取内容最大高度
     */
    public int getContentLargeHeight() {
        // Reads 1000 until a larger height has been recorded.
        return sp.getInt("Content_Large_Height", 1000);
        //如果拿不到默认设置为1000
    }

    public static EmotionInputDetector create(Activity activity) {
        EmotionInputDetector emotionInputDetector = new EmotionInputDetector();
        emotionInputDetector.mActivity = activity;//拿到我们使用的Activity
        emotionInputDetector.mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The preferences file name is fixed, so every detector in the app shares the stored
        // heights.
        emotionInputDetector.sp = activity.getSharedPreferences("com.dss886.emotioninputdetector", Context.MODE_PRIVATE);
        return emotionInputDetector;
    }

    public EmotionInputDetector setEmotionLayout(View viewEmotion) {
        mEmotionLayout = viewEmotion;
        return this;
    }

    public EmotionInputDetector setContentContainer(View contentView) {
        mContentView = contentView;
        return this;
    }

    public EmotionInputDetector setEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        // The listener returns false so the EditText still handles the touch itself. On ACTION_UP
        // with the panel showing, it locks the content, hides the panel and shows the keyboard.
        // The unlock is posted 200 ms later and unlockContentHeight waits another 200 ms, so the
        // weight returns about 400 ms after the tap.
        mEditText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //判断表情布局是否显示
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && mEmotionLayout.isShown()) {
                    //锁定内容高度，防止跳闪
                    lockContentHeight();
                    hideEmotion(true);
                    //延时200毫秒执行，避免因为unlockContentHeight（）执行过快，lockContentHeight( )代码导致锁定失败
                    mEditText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            unlockContentHeight();
                        }
                    }, 200L);
                }
                return false;
            }
        });
        return this;
    }
    public EmotionInputDetector setSwitchButton(ImageView switchButton) {
        mEmotionButton = switchButton;
        mEmotionButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                // The keyboard height is read before anything is hidden, because once the keyboard
                // closes the measurement drops to 0.
                int softInputHeight = getSoftInputHeight();
                if (softInputHeight == 0) {
                    softInputHeight = sp.getInt("soft_input_height", 400);
                }
                // There are three cases: panel shown goes back to the keyboard, keyboard shown is
                // replaced by the panel, and with neither shown the panel appears without locking.
                if (mEmotionLayout.isShown()) {
                    lockContentHeight();//显示软件盘时，锁定内容高度，防止跳闪。
                    hideEmotion(true);//隐藏表情布局，显示软件盘
                    //延时200毫秒执行，避免因为unlockContentHeight（）执行过快，lockContentHeight( )代码导致锁定失败
                    unlockContentHeight();//软件盘隐藏后，释放内容高度
                } else {
                    if (isSoftInputShown()) { //同上
                        lockContentHeight();
                        showEmotion(); //隐藏软键盘，显示表情
                        unlockContentHeight();
                        // When the content sits at the recorded maximum, its fixed height shrinks
                        // by the keyboard height, e.g. 1500 - 694 = 806.
                        if (mContentView.getHeight() == getContentLargeHeight()) {
                            ((LinearLayout.LayoutParams) mContentView.getLayoutParams()).height = getContentLargeHeight() - softInputHeight;
                            //表情布局的高度等于布局变化之前的高度减去软键盘的高度
                        }
                    } else {
                        showEmotion(); //两者都没显示，直接显示表情
                    }
                }
            }
        });
        return this;
    }

    /**
     * 隐藏表情布局
     */
    public void hide() {
        // Unlike hideEmotion, this leaves the switch icon and the keyboard untouched.
        mEmotionLayout.setVisibility(View.GONE);
    }

    /**
     *软键盘的处理方式：挤占表情控件
     */
    public EmotionInputDetector setup() {
        // ADJUST_RESIZE shrinks the window for the keyboard, which is what lets getSoftInputHeight
        // see the keyboard as a gap below the visible frame. STATE_ALWAYS_HIDDEN keeps the
        // keyboard closed when the screen opens.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        hideSoftInput();//隐藏小键盘
        return this;
    }

    /**
     * 设置点击返回键的处理方式
     */
    public boolean handleBackPress() {
        // True means the back press was consumed: the panel was hidden without bringing up the
        // keyboard. The caller should run its default back handling only on false.
        boolean isConsum = false;
        if (mEmotionLayout.isShown()) {
            isConsum = true;
            hideEmotion(false);
        }
        return isConsum;
    }

    /**
     * 隐藏表情布局
     *
     * @param showSoftInput if true is show Keyboard and hide Emotion view,
     *                      else hide all.
     */
    private void hideEmotion(boolean showSoftInput) {
        // Does nothing while the panel is hidden. The emotion icon is restored only when switching
        // to the keyboard.
        if (mEmotionLayout.isShown()) {
            mEmotionLayout.setVisibility(View.GONE);
            if (showSoftInput) {
                mEmotionButton.setImageResource(R.drawable.img_biaoqing);
                showSoftInput();
            }
        }
    }
}
