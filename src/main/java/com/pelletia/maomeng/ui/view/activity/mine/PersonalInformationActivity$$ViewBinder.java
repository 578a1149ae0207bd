/*
 * Connects PersonalInformationActivity's view fields and its tap handling to the inflated layout.
 * bind looks up each view id in source through the ButterKnife Finder, casts the view to the
 * field's declared type and stores it on the target. Ten views also get a
 * DebouncingOnClickListener that forwards to target.click, which tells them apart by view id.
 * unbind clears the same fields afterwards. bind has to run after the layout is set, because every
 * lookup here is required.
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
import com.pelletia.maomeng.ui.weidgt.LevelTextView;

/**
 * The type bound T lets one binder serve PersonalInformationActivity and any subclass of it, since
 * it only touches the fields and the click method declared there.
 */
public class PersonalInformationActivity$$ViewBinder<T extends PersonalInformationActivity>
        implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        // The quoted description is used only to build the error message when R.id.toolbar is
        // absent or is not a Toolbar.
        target.toolbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
        // One lookup serves both the field and the listener, so the row is found once. localView
        // is then reused for each clickable row below.
        View localView = (View) finder.findRequiredView(source, R.id.rel_avatar, "field 'rel_avatar' and method 'click'");
        target.rel_avatar = ((RelativeLayout)finder.castView(localView, R.id.rel_avatar, "field 'rel_avatar'"));
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled. A quick double tap on a row therefore does not start the same request or dialog
        // twice.
        localView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View paramAnonymousView)
            {
                // Each row forwards the tapped view unchanged, so target.click has to switch on
                // getId to know which row fired.
                target.click(paramAnonymousView);
            }
        });
        target.img_avatar = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_avatar, "field 'img_avatar'"), R.id.img_avatar, "field 'img_avatar'");
        // rel_catnum takes taps, but target.click has no case for its id, so a tap falls to that
        // switch's default branch and does nothing.
        localView = (View) finder.findRequiredView(source, R.id.rel_catnum, "field 'rel_catnum' and method 'click'");
        target.rel_catnum = ((RelativeLayout)finder.castView(localView, R.id.rel_catnum, "field 'rel_catnum'"));
        localView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View paramAnonymousView)
            {
                target.click(paramAnonymousView);
            }
        });
        target.text_catnum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_catnum, "field 'text_catnum'"), R.id.text_catnum, "field 'text_catnum'");
        localView = (View) finder.findRequiredView(source, R.id.rel_nickname, "field 'rel_nickname' and method 'click'");
        target.rel_nickname = ((RelativeLayout)finder.castView(localView, R.id.rel_nickname, "field 'rel_nickname'"));
        localView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View paramAnonymousView)
            {
                target.click(paramAnonymousView);
            }
        });
        target.text_nickname = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_nickname, "field 'text_nickname'"), R.id.text_nickname, "field 'text_nickname'");
        localView = (View) finder.findRequiredView(source, R.id.rel_gender, "field 'rel_gender' and method 'click'");
        target.rel_gender = ((RelativeLayout)finder.castView(localView, R.id.rel_gender, "field 'rel_gender'"));
        localView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View paramAnonymousView)
            {
                target.click(paramAnonymousView);
            }
        });
        target.text_gender = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_gender, "field 'text_gender'"), R.id.text_gender, "field 'text_gender'");
        target.img_gender = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_gender, "field 'img_gender'"), R.id.img_gender, "field 'img_gender'");
        // rel_level is wired the same way and also falls to click's default branch.
        localView = (View) finder.findRequiredView(source, R.id.rel_level, "field 'rel_level' and method 'click'");
        target.rel_level = ((RelativeLayout)finder.castView(localView, R.id.rel_level, "field 'rel_level'"));
        localView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View paramAnonymousView)
            {
                target.click(paramAnonymousView);
            }
        });
        target.text_level = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_level, "field 'text_level'"), R.id.text_level, "field 'text_level'");
        // text_level_sign is cast to the app's LevelTextView, so the layout must declare that view
        // type for this id or castView fails.
        target.text_level_sign = (LevelTextView) finder.castView((View) finder.findRequiredView(source, R.id.text_level_sign, "field 'text_level_sign'"), R.id.text_level_sign, "field 'text_level_sign'");
        localView = (View) finder.findRequiredView(source, R.id.rel_school, "field 'rel_school' and method 'click'");
        target.rel_school = ((RelativeLayout)finder.castView(localView, R.id.rel_school, "field 'rel_school'"));
        localView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View paramAnonymousView)
            {
                target.click(paramAnonymousView);
            }
        });
        target.text_school = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_school, "field 'text_school'"), R.id.text_school, "field 'text_school'");
        target.text_phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_phone, "field 'text_phone'"), R.id.text_phone, "field 'text_phone'");
        target.img_zhangkai_nickname = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_zhangkai_nickname, "field 'img_zhangkai_nickname'"), R.id.img_zhangkai_nickname, "field 'img_zhangkai_nickname'");
        target.img_zhangkai_school = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_zhangkai_school, "field 'img_zhangkai_school'"), R.id.img_zhangkai_school, "field 'img_zhangkai_school'");
        target.img_zhangkai_gender = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_zhangkai_gender, "field 'img_zhangkai_gender'"), R.id.img_zhangkai_gender, "field 'img_zhangkai_gender'");
        target.text_shetuan = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_shetuan, "field 'text_shetuan'"), R.id.text_shetuan, "field 'text_shetuan'");
        // text_bind is the one clickable view bound as a TextView rather than a RelativeLayout
        // row. It still routes to the same click method.
        localView = (View) finder.findRequiredView(source, R.id.text_bind, "field 'text_bind' and method 'click'");
        target.text_bind = ((TextView)finder.castView(localView, R.id.text_bind, "field 'text_bind'"));
        localView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View paramAnonymousView)
            {
                target.click(paramAnonymousView);
            }
        });
        localView = (View) finder.findRequiredView(source, R.id.rel_honor, "field 'rel_honor' and method 'click'");
        target.rel_honor = ((RelativeLayout)finder.castView(localView, R.id.rel_honor, "field 'rel_honor'"));
        localView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View paramAnonymousView)
            {
                target.click(paramAnonymousView);
            }
        });
        target.img_honor = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_honor, "field 'img_honor'"), R.id.img_honor, "field 'img_honor'");
        target.text_honor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.text_honor, "field 'text_honor'"), R.id.text_honor, "field 'text_honor'");
        // After img_vip, rel_vip and rel_shetuan get a listener but no field. The activity
        // therefore cannot read those two views, and unbind has nothing to clear for them.
        target.img_vip = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_vip, "field 'img_vip'"), R.id.img_vip, "field 'img_vip'");
        ((View) finder.findRequiredView(source, R.id.rel_vip, "method 'click'")).setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View paramAnonymousView)
            {
                target.click(paramAnonymousView);
            }
        });
        ((View) finder.findRequiredView(source, R.id.rel_shetuan, "method 'click'")).setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View paramAnonymousView)
            {
                target.click(paramAnonymousView);
            }
        });
    }

    /**
     * Sets every field that bind assigned back to null, so the activity stops referencing its
     * views. The listeners set in bind are not removed here; they stay attached to the views
     * themselves.
     */
    public void unbind(T target)
    {
        target.toolbar = null;
        target.rel_avatar = null;
        target.img_avatar = null;
        target.rel_catnum = null;
        target.text_catnum = null;
        target.rel_nickname = null;
        target.text_nickname = null;
        target.rel_gender = null;
        target.text_gender = null;
        target.img_gender = null;
        target.rel_level = null;
        target.text_level = null;
        target.text_level_sign = null;
        target.rel_school = null;
        target.text_school = null;
        target.text_phone = null;
        target.img_zhangkai_nickname = null;
        target.img_zhangkai_school = null;
        target.img_zhangkai_gender = null;
        target.text_shetuan = null;
        target.text_bind = null;
        target.rel_honor = null;
        target.img_honor = null;
        target.text_honor = null;
        target.img_vip = null;
    }
}
