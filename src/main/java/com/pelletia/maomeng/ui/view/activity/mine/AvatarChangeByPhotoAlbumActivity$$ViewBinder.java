/*
 * Binds AvatarChangeByPhotoAlbumActivity's avatar image and three text buttons for ButterKnife.
 * bind looks up each view by id in source, casts it into the matching target field and, for the
 * three buttons, attaches a listener that forwards to target.click. unbind clears those fields
 * again, so the fields are only filled between bind and unbind.
 */
package com.pelletia.maomeng.ui.view.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelletia.maomeng.R;

/**
 * {@code ButterKnife}的viewsBinder
 */
public class AvatarChangeByPhotoAlbumActivity$$ViewBinder
        <T extends AvatarChangeByPhotoAlbumActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws if the id is not in the layout, and puts the quoted description in
     * the message, so every listed id must exist in the layout that source holds.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target,
                     Object source) {
        target.img_avatar = ((ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.img_avatar,
                        "field 'img_avatar'"),
                R.id.img_avatar, "field 'img_avatar'"));

        // One local is reused for each button, so the same looked-up view gets both the field
        // assignment and its listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.text_photograph,
                "field 'text_photograph' and method 'click'");
        target.text_photograph = ((TextView) finder.castView(view,
                R.id.text_photograph, "field 'text_photograph'"));
        // DebouncingOnClickListener drops taps that follow too quickly, so a double tap cannot start
        // two pickers. All three buttons use the same click method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.text_album,
                "field 'text_album' and method 'click'");
        target.text_album = ((TextView) finder.castView(view, R.id.text_album,
                "field 'text_album'"));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.text_finish,
                "field 'text_finish' and method 'click'");
        target.text_finish = ((TextView) (finder.castView(view, R.id.text_finish,
                "field 'text_finish'")));
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.click(v);
            }
        });
    }

    /**
     * Clears only the four fields; the click listeners stay set on the views and still hold the
     * target.
     */
    public void unbind(T target) {
        target.img_avatar = null;
        target.text_photograph = null;
        target.text_album = null;
        target.text_finish = null;
    }

}
