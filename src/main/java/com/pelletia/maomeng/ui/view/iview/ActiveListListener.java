/*
 * Callbacks for actions on a list item, each given the item's position, the item of type T and an
 * int state.
 */
package com.pelletia.maomeng.ui.view.iview;

import android.widget.ImageView;
import android.widget.TextView;

public interface ActiveListListener<T> {
    void comment(int position, T activeListBean1, int state);
    void zan(int position, T activeListBean1, int state, ImageView imageView, TextView textView);
    void jubao(int position, T activeListBean1, int state);
}
