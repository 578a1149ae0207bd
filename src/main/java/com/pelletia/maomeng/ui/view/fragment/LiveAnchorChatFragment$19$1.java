/*
 * Glide target for the small gift image. It starts the slide animation on the image and the scale
 * animation on the count text only after the picture has loaded.
 */
package com.pelletia.maomeng.ui.view.fragment;

import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;

class LiveAnchorChatFragment$19$1 extends GlideDrawableImageViewTarget {
	final LiveAnchorChatFragment$19 parent;

	LiveAnchorChatFragment$19$1(LiveAnchorChatFragment$19 runnable, ImageView view) {
		super(view);
		this.parent = runnable;
	}

	public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
		// The superclass call sets the drawable on the view first.
		super.onResourceReady(resource, glideAnimation);
		this.parent.outer.img_gift.startAnimation(this.parent.outer.translateAnimation);
		this.parent.outer.txt_gift_num.startAnimation(this.parent.outer.scaleAnimation);
		// The listener goes on the shared scaleAnimation object, so each loaded gift replaces the
		// previous gift's listener.
		this.parent.outer.scaleAnimation.setAnimationListener(new LiveAnchorChatFragment$19$1$1(this));
	}
}
