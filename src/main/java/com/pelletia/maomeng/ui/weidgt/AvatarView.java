/*
 * Shows a user avatar with an optional small badge image on top, loading both into the two image
 * views of view_avatar with Glide. Each setAvatarView overload starts the avatar load with a
 * default image if it fails. It then registers a one-shot layout listener that shows or hides the
 * badge and sizes it from the avatar's height. Finally it resets the avatar's click handling, so a
 * click opens BlacklistActivity only when memberid is not empty. The two overloads differ only in
 * how the fallback image is chosen.
 */
package com.pelletia.maomeng.ui.weidgt;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;

/**
 * Function:封装头像和标识
 */
public class AvatarView extends RelativeLayout {

    private ImageView img_avatar_all;
    private ImageView img_biaoshi;
    /**
     * Context kept from the constructor; every Glide.with call and the BlacklistActivity launch
     * use it.
     */
    private Context mContext;

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Because attachToRoot is true, view_avatar's content becomes a child of this layout, so
        // the findViewById calls below search inside it.
        LayoutInflater.from(context).inflate(R.layout.view_avatar, this, true);
        img_avatar_all = (ImageView) findViewById(R.id.img_avatar_all);
        img_biaoshi = (ImageView) findViewById(R.id.img_biaoshi);
        this.mContext = context;
    }

    public ImageView getAvatarImg() {
        return img_avatar_all;
    }
    public ImageView getBiaoshiImg() {
        return img_biaoshi;
    }


    /**
     * Fallback images loaded into img_avatar_all when the avatar load fails; the girl image is
     * chosen only by the four-argument overload, and only when sex is "W".
     */
    public static final String AVATAR_DEFAULT_BOY = "http://static.avatars.example/4223050276b1483a8d825c7b3bc6c514";
    public static final String AVATAR_DEFAULT_GIRL = "http://static.avatars.example/dc530359c95a4dd2b98ddee75f6a017a";

    /**
     * The same fixed suffix is appended to avatarKey, markUrl and the fallback URLs, so every load
     * requests the same variant. Calling this again starts a new load into img_avatar_all, adds
     * another layout listener and resets the click state.
     */
    public void setAvatarView(String avatarKey, final String markUrl, final String memberid) {
        Glide.with(mContext).load(avatarKey + "?imageView2/2/w/200/h/200")
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                .into(new GlideDrawableImageViewTarget(img_avatar_all) {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // super shows errorDrawable on the view first. The fallback then loads
                        // into the same view through a plain target, so if the default also fails
                        // there is no further retry.
                        super.onLoadFailed(e, errorDrawable);
                        Glide.with(mContext).load(AVATAR_DEFAULT_BOY + "?imageView2/2/w/200/h/200")
                                .bitmapTransform(new Transformation[]{new CropCircleTransformation(AvatarView.this.getContext())})
                                .into(img_avatar_all);
                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);
                    }
                });

        //必须在这里得到  imageView 的高,才有效.
        img_avatar_all.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        // This runs on the next layout pass, when img_avatar_all has a real
                        // height. An empty or null markUrl hides the badge instead of loading it.
                        if (TextUtils.isEmpty(markUrl)) {
                            img_biaoshi.setVisibility(GONE);
                        } else {
                            img_biaoshi.setVisibility(VISIBLE);
                            Glide.with(mContext).load(markUrl + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(AvatarView.this.getContext())}).into(img_biaoshi);
                            LayoutParams layoutParams = (LayoutParams) img_biaoshi.getLayoutParams();
                            // The badge becomes a square 30% of the avatar's height, truncated to
                            // int: a 200px-high avatar gives a 60px by 60px badge.
                            layoutParams.width = (int) (img_avatar_all.getHeight() * 0.3);
                            layoutParams.height = (int) (img_avatar_all.getHeight() * 0.3);
                            img_biaoshi.setLayoutParams(layoutParams);
                        }
                        // Removing itself makes the listener run once per setAvatarView call;
                        // otherwise the badge would be reloaded and resized on every later layout.
                        img_avatar_all.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        // setOnClickListener marks a view clickable even when given null, so setClickable(false)
        // must come after it to leave the avatar inert when memberid is empty.
        img_avatar_all.setOnClickListener(null);
        img_avatar_all.setClickable(false);
        if (!TextUtils.isEmpty(memberid)) {
            // Setting a listener makes the avatar clickable again. The captured memberid makes the
            // click open BlacklistActivity for this call's member.
            img_avatar_all.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    BlacklistActivity.gotoBlackListActivity(mContext, memberid);
                }
            });
        }
    }


    /**
     * Behaves like the three-argument overload, except that a failed avatar load picks its
     * fallback by sex.
     */
    public void setAvatarView(String avatarKey, final String markUrl, final String memberid, final String sex) {
        Glide.with(mContext).load(avatarKey + "?imageView2/2/w/200/h/200")
                .bitmapTransform(new Transformation[]{new CropCircleTransformation(getContext())})
                .into(new GlideDrawableImageViewTarget(img_avatar_all) {
                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // "W".equals keeps a null sex from throwing; any value other than exactly
                        // "W", null included, falls back to the boy image.
                        if ("W".equals(sex)) {
                            Glide.with(mContext).load(AVATAR_DEFAULT_GIRL + "?imageView2/2/w/200/h/200")
                                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(AvatarView.this.getContext())})
                                    .into(img_avatar_all);
                        } else {
                            Glide.with(mContext).load(AVATAR_DEFAULT_BOY + "?imageView2/2/w/200/h/200")
                                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(AvatarView.this.getContext())})
                                    .into(img_avatar_all);
                        }

                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation glideAnimation) {
                        super.onResourceReady(resource, glideAnimation);
                    }
                });

        //必须在这里得到  imageView 的高,才有效.
        img_avatar_all.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {
                        if (TextUtils.isEmpty(markUrl)) {
                            img_biaoshi.setVisibility(GONE);
                        } else {
                            img_biaoshi.setVisibility(VISIBLE);
                            Glide.with(mContext).load(markUrl + "?imageView2/2/w/200/h/200").bitmapTransform(new Transformation[]{new CropCircleTransformation(AvatarView.this.getContext())}).into(img_biaoshi);
                            LayoutParams layoutParams = (LayoutParams) img_biaoshi.getLayoutParams();
                            layoutParams.width = (int) (img_avatar_all.getHeight() * 0.3);
                            layoutParams.height = (int) (img_avatar_all.getHeight() * 0.3);
                            img_biaoshi.setLayoutParams(layoutParams);
                        }
                        img_avatar_all.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        img_avatar_all.setOnClickListener(null);
        img_avatar_all.setClickable(false);
        if (!TextUtils.isEmpty(memberid)) {
            img_avatar_all.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    BlacklistActivity.gotoBlackListActivity(mContext, memberid);
                }
            });
        }
    }
}
