/*
 * One callback, hasInitialize, that hands over the gift display's views: id and tips text,
 * stroke-text combo, two gift images, container and button.
 */
package com.pelletia.maomeng.ui.view.iview;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.ui.weidgt.StrokeTextView;

public interface OnGiftAnimShowListener {
    void hasInitialize(TextView tv_uid, TextView tv_tips, StrokeTextView combo, ImageView iv_gift, ImageView iv_gift_back, RelativeLayout container, TextView tv_prop_btn);

}
