/*
 * Package-private holder with one description TextView and one ImageView, and no behavior of its
 * own.
 */
package com.pelletia.maomeng.ui.adpter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    TextView textDesc;
    ImageView imageView;


}
