/*
 * Declares a RelativeLayout subclass whose four constructors only pass their arguments to the
 * superclass, plus fields for an activity, a listener, a gift response, and static vertical and
 * horizontal dialog references and an orientation that no constructor sets.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelletia.maomeng.domain.response.MyLiveGiftRes;

public class DialogLiveGiftListNew extends RelativeLayout {

    private Activity mActivity;
    private DiaologLiveGiftClickListener mOnItemClcListener;
    private MyLiveGiftRes mLiveGift;
    private static DialogLiveGiftListVertical mDialogLiveGiftListVertical;
    private static DialogLiveGiftListHorizontal mDialogLiveGiftListHorizontal;
    private static int mOrientation;

    public DialogLiveGiftListNew(Context context) {
        super(context);
    }

    public DialogLiveGiftListNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogLiveGiftListNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument RelativeLayout constructor exists only from API 21, hence the LOLLIPOP
     * target.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DialogLiveGiftListNew(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Callback with a type and count for a send, and a separate notice for the other-count choice.
     */
    public interface DiaologLiveGiftClickListener {
        void onSendGiftClick(String sendType, int sendnum);

        void onOtherNumClick();

    }
}
