/*
 * Connects the views of the RenzhengActicityNew layout to that activity's fields and routes three
 * of them to its click handler. bind finds each required view by id in source through the Finder,
 * casts it to the field's type and assigns it. The identity row, the student row and the back
 * image each get a listener that calls target.onclick. unbind clears the same eight fields, so
 * bind has to run against an inflated layout before the fields are used.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

public class RenzhengActicityNew$$ViewBinder<T extends com.pelletia.maomeng.ui.view.activity.mine.RenzhengActicityNew> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.txt_state_identity = ((TextView) finder.castView((View) finder
                .findRequiredView(source, R.id.txt_state_identity, "field 'txt_state_identity'"),
                R.id.txt_state_identity, "field 'txt_state_identity'"));

        // This variable is reused for each view that needs both a field and a listener, so the
        // instance that is cast and stored is the same one that receives the click listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.rel_renzheng_identity, "field 'rel_renzheng_identity' and method 'onclick'");

        target.rel_renzheng_identity = ((RelativeLayout) finder
                .castView(view,
                        R.id.rel_renzheng_identity, "field 'rel_renzheng_identity'"));

        // A DebouncingOnClickListener ignores repeat clicks that come before it re-enables itself,
        // so a quick double tap on a row should open one screen, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        target.icon_zhankai_identity = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_zhankai_identity, "field 'icon_zhankai_identity'"), R.id.icon_zhankai_identity, "field 'icon_zhankai_identity'"));
        target.txt_state_student = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.txt_state_student, "field 'txt_state_student'"), R.id.txt_state_student, "field 'txt_state_student'"));
        view = (View) finder.findRequiredView(source, R.id.rel_renzheng_student, "field 'rel_renzheng_student' and method 'onclick'");
        target.rel_renzheng_student = ((RelativeLayout) finder.castView(view, R.id.rel_renzheng_student, "field 'rel_renzheng_student'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        target.icon_zhankai_student = ((ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_zhankai_student, "field 'icon_zhankai_student'"), R.id.icon_zhankai_student, "field 'icon_zhankai_student'"));
        view = (View) finder.findRequiredView(source, R.id.fanhui, "field 'fanhui' and method 'onclick'");
        target.fanhui = ((ImageView) finder.castView(view, R.id.fanhui, "field 'fanhui'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onclick(view);
            }
        });
        target.toolbar = ((Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'"));
    }

    /**
     * Only the field references are nulled here; the listeners stay attached to the views.
     */
    @Override
    public void unbind(T target) {
        target.txt_state_identity = null;
        target.rel_renzheng_identity = null;
        target.icon_zhankai_identity = null;
        target.txt_state_student = null;
        target.rel_renzheng_student = null;
        target.icon_zhankai_student = null;
        target.fanhui = null;
        target.toolbar = null;
    }
}
