/*
 * Glide target that starts the small-gift entry animations only once the gift picture has loaded
 * into img_gift.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

class LiveAudienceViewActivity$31$1 extends GlideDrawableImageViewTarget {

	final LiveAudienceViewActivity$31 owner;

	LiveAudienceViewActivity$31$1(LiveAudienceViewActivity$31 owner, ImageView imageView) {
		super(imageView);
        this.owner = owner;
    }

	@Override
	public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
		// The superclass call puts the loaded drawable on the view, so the picture is in place
		// before the translate animation moves it.
		super.onResourceReady(resource,glideAnimation);
		owner.activity.img_gift.startAnimation(owner.activity.translateAnimation);
		owner.activity.txt_gift_num.startAnimation(owner.activity.scaleAnimation);
		// The end listener is attached after scaleAnimation has started and reaches the activity
		// and the gift through owner.owner, so it can schedule the end of the display.
		owner.activity.scaleAnimation.setAnimationListener(new LiveAudienceViewActivity$31$1$1(this));
	}
}
