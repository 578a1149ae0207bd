/*
 * Pages through the photos of one photo set inside ImageVerticalDetailActivity. Every row reads
 * from the first element of the response data. A photo entry equal to "LAST" becomes a footer with
 * author and club details, and every other entry is loaded into a zoomable image view.
 * getItemViewType and onBindViewHolder both test for that marker, so they agree with
 * onCreateViewHolder on which holder class each row gets. Tapping a photo closes the activity,
 * while footer taps open the author's or the club's page.
 */
package com.pelletia.maomeng.ui.adpter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.evlavio.base.transform.CropCircleTransformation;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.PhotoList;
import com.pelletia.maomeng.domain.response.PhotoListRes;
import com.pelletia.maomeng.ui.view.activity.ImageVerticalDetailActivity;
import com.pelletia.maomeng.ui.view.activity.club.ClubDetailActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageVertalAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are private view type codes; getItemViewType only ever returns these two, so
     * onCreateViewHolder never sees another value.
     */
    private static final int NORMAL = 1000;
    private static final int LAST = 1001;
    /**
     * Its data list must contain at least one element, since every method reads index 0.
     */
    private PhotoListRes mPhotpListRes;

    private ImageVerticalDetailActivity mActivity;

    public ImageVertalAdapter(ImageVerticalDetailActivity activity, PhotoListRes photpList) {
        mActivity = activity;
        mPhotpListRes = photpList;
    }

    @Override
    public int getItemCount() {
        // The count includes the "LAST" marker entry, so the footer takes a row of its own.
        return mPhotpListRes.getData().get(0).getPhotos().size();
    }

    @Override
    public int getItemViewType(int position) {
        return "LAST".equals(mPhotpListRes.getData().get(0).getPhotos().get(position)) ? LAST : NORMAL;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The same marker test as getItemViewType, so the cast below matches the holder created
        // for this position.
        if ("LAST".equals(mPhotpListRes.getData().get(0).getPhotos().get(position))) {
            FootTextHolder footTextHolder = (FootTextHolder) holder;
            // Each label is a fixed prefix followed by the member name or the org name.
            footTextHolder.text_member_name.setText("作者:" + mPhotpListRes.getData().get(0).getMemberName());
            footTextHolder.text_club_name.setText("来自:" + mPhotpListRes.getData().get(0).getOrgName());
            // The avatar URL gets a fixed query suffix, is cropped to a circle, and falls back to
            // img_touxiang when the load fails.
            Glide.with(footTextHolder.img_member_avatar.getContext())
                    .load(mPhotpListRes.getData().get(0).getMemberAvatar() + "?imageView2/2/w/200/h/200")
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(footTextHolder.img_member_avatar.getContext())})
                    .error(R.drawable.img_touxiang).into(footTextHolder.img_member_avatar);
            footTextHolder.img_member_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ids are read from the response at click time, not when the row is bound.
                    BlacklistActivity.gotoBlackListActivity(mActivity, mPhotpListRes.getData().get(0).getMemberId());
                }
            });
            Glide.with(footTextHolder.img_club_avatar.getContext())
                    .load(mPhotpListRes.getData().get(0).getOrgAvatar() + "?imageView2/2/w/200/h/200")
                    .bitmapTransform(new Transformation[]{new CropCircleTransformation(footTextHolder.img_club_avatar.getContext())})
                    .error(R.drawable.img_touxiang).into(footTextHolder.img_club_avatar);
            footTextHolder.img_club_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClubDetailActivity.gotoClubDetailActivity(mActivity, mPhotpListRes.getData().get(0).getOrgId());
                }
            });
            // The club name and the club avatar open the same club page.
            footTextHolder.text_club_name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClubDetailActivity.gotoClubDetailActivity(mActivity, mPhotpListRes.getData().get(0).getOrgId());
                }
            });
        } else {
            final SimpleViewHolder holder2 = (SimpleViewHolder) holder;
            // The photo URL gets its own query suffix and is center-cropped into a custom target,
            // so the holder's progress bar and PhotoViewAttacher can react to the load.
            Glide.with(mActivity).load(mPhotpListRes.getData().get(0).getPhotos().get(position) + "?imageView2/2/w/800/h/800").centerCrop().into(new GlideDrawableImageViewTarget(holder2.img_image_detail) {
                @Override
                public void onStart() {
                    super.onStart();
                    // The progress bar is hidden as soon as the request starts, and hidden again
                    // when the image arrives.
                    holder2.progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> transition) {
                    super.onResourceReady(resource, transition);
                    // Tells the attacher to recompute for the new drawable; the attacher exists
                    // only because onCreateViewHolder called OnPhotoTapListener before any bind.
                    holder2.mAttacher.update();
                    holder2.progressBar.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case NORMAL:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_vertal, null);
                holder = new SimpleViewHolder(view);
                ((SimpleViewHolder) holder).OnPhotoTapListener(mActivity);
                break;
            case LAST:
                View viewFoot = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_vertal_foot, null);
                holder = new FootTextHolder(viewFoot);
                break;

        }
        return holder;
    }

    /**
     * Holds the photo view, its PhotoViewAttacher and a loading indicator for one NORMAL row.
     */
    public static class SimpleViewHolder extends RecyclerView.ViewHolder {
        public final ImageView img_image_detail;
        public PhotoViewAttacher mAttacher;
        private ProgressBar progressBar;

        public SimpleViewHolder(View view) {
            super(view);
            img_image_detail = (ImageView) view.findViewById(R.id.img_image_detail);
            progressBar = (ProgressBar) view.findViewById(R.id.loading);
        }

        /**
         * Creates the attacher for img_image_detail and makes a tap on the photo finish the given
         * activity; mAttacher stays null until this is called.
         */
        public void OnPhotoTapListener(final ImageVerticalDetailActivity mActivity) {
            mAttacher = new PhotoViewAttacher(img_image_detail);
            mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    mActivity.finish();
                }
            });
        }
    }


    /**
     * Holds the two circular avatars and the two name labels of the LAST footer row.
     */
    public static class FootTextHolder extends RecyclerView.ViewHolder {
        public ImageView img_member_avatar;
        public ImageView img_club_avatar;
        public TextView text_member_name;
        public TextView text_club_name;

        public FootTextHolder(View foot) {
            super(foot);
            img_member_avatar = (ImageView) foot.findViewById(R.id.img_member_avatar);
            img_club_avatar = (ImageView) foot.findViewById(R.id.img_club_avatar);
            text_member_name = (TextView) foot.findViewById(R.id.text_member_name);
            text_member_name = (TextView) foot.findViewById(R.id.text_member_name);
            text_club_name = (TextView) foot.findViewById(R.id.text_club_name);
        }
    }
}
