/*
 * Generated ButterKnife binder: bind looks up the required tur_video_view and assigns it to the
 * target's turVideoView field, and unbind sets that field to null.
 */
package com.pelletia.maomeng.ui.liveroom;

import android.view.View;

import butterknife.ButterKnife;

import com.pelletia.maomeng.R;

public class JSVideoPlayFragment$$ViewBinder<T extends JSVideoPlayFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.turVideoView = finder.castView((View) finder.findRequiredView(source, R.id.tur_video_view, "field 'turVideoView'"), R.id.tur_video_view, "field 'turVideoView'");
    }

    @Override
    public void unbind(T target) {
        target.turVideoView = null;
    }
}
