/*
 * A RadioButton that, when tapped again while already checked, stays checked and calls an optional
 * refresh listener, for example to reload the selected tab.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class RefreshRadioButton extends RadioButton {

    private RBRefreshListener mRBRefreshListener;



    public RefreshRadioButton(Context context) {
        this(context, null);
    }

    public RefreshRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RefreshRadioButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Reports itself to accessibility services as a plain RadioButton.
     */
    public CharSequence getAccessibilityClassName() {
        return RadioButton.class.getName();
    }

    public void setRefreshListener(RBRefreshListener refreshListener){
        this.mRBRefreshListener = refreshListener;
    }

    /**
     * An unchecked button checks normally. A checked one fires onRefresh instead, and does nothing
     * if no listener is set.
     */
    public void toggle() {
        if (!isChecked()) {
            super.toggle();
        } else {

            if(null != mRBRefreshListener) {
                mRBRefreshListener.onRefresh();
            }
        }
    }

    public interface RBRefreshListener{
        void onRefresh();
    }

}
