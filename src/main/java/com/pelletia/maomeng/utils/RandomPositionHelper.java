/*
 * Places one view at a random offset inside a FrameLayout and checks whether touch coordinates
 * fall inside the view's rectangle at that offset. randomizePosition picks randomX and randomY.
 * addToParent re-adds the view with those offsets as margins and notifies OnRefreshListener.
 * validateTouch compares a touch against the same offsets and reports through ValidateListener.
 * The view is found among the parent's children by its id, so the offsets should be set before
 * validating, otherwise they are 0.
 */
package com.pelletia.maomeng.utils;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.evlavio.base.utils.log.LogUtils;

public class RandomPositionHelper {
    /**
     * 需要刷新的view
     */
    private View validateArea;

    private ValidateListener validateListener;


    private Context context;
    /**
     * validateArea 的父容器
     */
    private FrameLayout parentLayout;
    private OnRefreshListener refreshListener;

    /**
     * These offsets are used as the left and top margins, and as the rectangle's top-left corner
     * in validateTouch. They stay 0 until randomizePosition succeeds.
     */
    private int randomX = 0;
    private int randomY = 0;


    public interface OnRefreshListener {
        public void onRefresh(View view, FrameLayout.LayoutParams layoutParams);
    }

    public RandomPositionHelper(View validateArea, Context context, FrameLayout parentLayout) {
        this.validateArea = validateArea;
        this.context = context;
        this.parentLayout = parentLayout;
        // ScreenUtils2 is initialized here because randomizePosition reads the screen width and
        // height from it.
        ScreenUtils2.initDisplayMetrics(context);

    }

    /**
     * 验证Touch 事件是否在需要刷新的view 内部
     */
    public void validateTouch(float touchX, float touchY) {

        if (validateArea != null) {
            // Validation runs only while a child with validateArea's id is in the parent. The
            // listener is called once for each child that matches.
            for (int i = 0; i < parentLayout.getChildCount(); i++) {
                if (parentLayout.getChildAt(i).getId() == validateArea.getId()) {
                    LogUtils.log("验证");
                    if (validateListener != null) {
                        // All four edges are inclusive, and touch coordinates are compared in the
                        // same space as the margins. For example, with randomX 100 and width 50,
                        // any touchX from 100 to 150 passes.
                        if (randomX <= touchX
                                && randomX + validateArea.getMeasuredWidth() >= touchX
                                && randomY <= touchY
                                && randomY + validateArea.getMeasuredHeight() >= touchY) {
                            validateListener.onValidateSuccess(validateArea);
                        } else {
                            validateListener.onValidateFaild(validateArea);

                        }
                    }

                }
            }

        }
    }


    /**
     * 设置刷新结果监听器
     */
    public void setRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }


    /**
     * 设置验证结果监听器
     */
    public void setValidateListener(ValidateListener listener) {
        this.validateListener = listener;
    }

    /**
     * 验证监听器
     */
    public interface ValidateListener {

        void onValidateSuccess(View view);

        void onValidateFaild(View view);
    }

    /**
     * 随机刷新位置
     *
     * @return true：计算成功    false：计算失败，因为没有parentLayout 或validateArea
     */
    public boolean randomizePosition() {
        boolean result = false;
        if (parentLayout != null && validateArea != null) {


            ViewUtils.measureView(parentLayout, -1, -1);
            // The measured size of validateArea drives the bounds below. The parent's measured
            // height is used only in the log.
            ViewUtils.measureView(validateArea, -2, -2);

            // The bounds come from the screen, not the parent. For example, a screen width of 1080
            // and a view width of 200 give maxX 880.
            int maxX = ScreenUtils2.getScreenWidth() - validateArea.getMeasuredWidth();
            int maxY = ScreenUtils2.getScreenHeight() - validateArea.getMeasuredHeight();

            LogUtils.log("parentViewGroup.getMeasuredHeight()" + parentLayout.getMeasuredHeight() + " validateAreaView.getMeasuredHeight()" + validateArea.getMeasuredHeight());
            LogUtils.log("maxX" + maxX + " maxY " + maxY);

            // Math.random is in [0,1), so x ranges over 0 to maxX inclusive. For example, 881 ×
            // 0.9999 truncates to 880.
            int x = (int) ((maxX + 1) * (Math.random()));
            int y = (int) ((maxY + 1) * (Math.random()));

            randomX = x;
            randomY = y;
            result = true;
        }
        return result;
    }

    /**
     * 随机刷新位置，并且刷新
     *
     * @return true：addToParent 成功    false：失败，因为无parentLayout 或validateArea
     */
    public boolean addToParent() {
        boolean result = false;
        // randomizePosition runs before re-adding, so each call places the view at fresh offsets.
        if (parentLayout != null && validateArea != null && randomizePosition()) {

            // An existing child with the same id is removed first, because addView throws
            // IllegalStateException for a view that already has a parent.
            for (int i = 0; i < parentLayout.getChildCount(); i++) {
                if (parentLayout.getChildAt(i).getId() == validateArea.getId()) {
                    parentLayout.removeViewAt(i);
                }
            }

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                    .WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);

            LogUtils.log("randomY: " + randomY + " randomX " + randomX);
            // The margins put the view's top-left corner at (randomX, randomY) inside the
            // FrameLayout.
            params.topMargin = randomY;
            params.leftMargin = randomX;


            parentLayout.addView(validateArea, params);

            if (refreshListener != null) {
                // The listener gets the same params object that was passed to addView.
                refreshListener.onRefresh(validateArea, params);
            }
            result = true;
        }
        return result;
    }


    /**
     * 验证是否被add
     */
    public boolean isAdded() {
        boolean isAdded = false;
        // Unlike the other methods, this one does not null-check parentLayout or validateArea;
        // both must be set. A child counts as added only by matching id.
        for (int i = 0; i < parentLayout.getChildCount(); i++) {
            if (parentLayout.getChildAt(i).getId() == validateArea.getId()) {
                isAdded = true;
                break;
            }
        }
        return isAdded;
    }


    /**
     * 将Validate View 移除
     *
     * @return true：有parentLayout    false：无parentLayout
     */
    public boolean removeFromParent() {
        boolean result = false;
        // This returns true whenever parentLayout exists, even if no child matched. validateArea
        // must be non-null when the parent has children.
        if (parentLayout != null) {
            for (int i = 0; i < parentLayout.getChildCount(); i++) {
                if (parentLayout.getChildAt(i).getId() == validateArea.getId()) {
                    parentLayout.removeViewAt(i);
                }
            }
            result = true;

        }

        return result;
    }
}
