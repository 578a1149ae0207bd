/*
 * Binds a PicWallItem into an item_photo_wall tile: title, member name, organisation, cover image,
 * praise icon and counts. setData sizes the cover from the item's cover ratio and loads it through
 * Glide. It then sets two click handlers, one on the praise area and one on the whole card, that
 * report the item and the position given to setData to the listener from the constructor.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evlavio.base.modularity.banner.ScreenUtils;
import com.evlavio.base.utils.AndroidUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.PicWallItem;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;

public class PhotoWallHolder extends DataWithPositionHolder<PicWallItem> {

    private View itemV =  $(R.id.cv_item);
    private ImageView iv= (ImageView)$(R.id.iv);

    private TextView tv_title= (TextView) $(R.id.tv_title);
    private TextView tv_name= (TextView) $(R.id.tv_name);
    private TextView tv_org= (TextView) $(R.id.tv_org);

    private ImageView img_zan_photo = (ImageView) $(R.id.img_zan_photo);
    private ImageView img_pinglun_photo = (ImageView) $(R.id.img_pinglun_photo);
    private TextView text_zan_photo = (TextView) $(R.id.text_zan_photo);
    private TextView text_pinglun_photo = (TextView) $(R.id.text_pinglun_photo);

    private RelativeLayout rel_zan_photp = (RelativeLayout) $(R.id.rel_zan_photp);


    /**
     * Receives onZanClick from rel_zan_photp and onItemClick from the card view itemV.
     */
    private PWOnItemClcListener mOnItemClickListener;

    public PhotoWallHolder( ViewGroup parent,PWOnItemClcListener listener) {
        super(parent, R.layout.item_photo_wall);
        mOnItemClickListener = listener;
    }

    /**
     * 封面比例在 (0,1] 之间时，高度按宽度除以比例计算，否则宽高相等
     */
    @Override
    public void setData(final PicWallItem picwallitem, final int position) {
        tv_title.setText(picwallitem.getPhotoTitle());
        tv_name.setText(picwallitem.getMemberName());
        tv_org.setText(picwallitem.getOrgName());
        String ratio = picwallitem.getCoverRatio();
        double factor =0d;
        // A null or empty ratio keeps factor at 0, which falls outside (0,1] and gives a square. A
        // non-numeric string makes Double.valueOf throw NumberFormatException.
        if(!TextUtils.isEmpty(ratio)){
            factor = Double.valueOf(ratio);
        }
        // Half the screen width less 9dp. For example, a 1080-pixel screen with 27 pixels for 9dp
        // gives w = 513, and a ratio of "0.75" then gives h = (int)(513 / 0.75) = 684. A ratio of
        // "1.5" is out of range, so h stays 513.
        int w = ScreenUtils.getScreenW() / 2- AndroidUtils.dpToPx(9);
        int h = w;
        if (0.0f < factor && factor <= 1.0f) {
            h = (int) (w/factor) ;
        }

        // The cover URL passes through UserHelper.handleImageUrl before a fixed size suffix is
        // appended. override decodes the image at w by h, and fitCenter scales the picture inside
        // that box.
        Glide.with(getContext()).load(UserHelper.handleImageUrl(picwallitem.getCoverPicUrl())+"?imageView2/2/w/800/h/800")
                .diskCacheStrategy(DiskCacheStrategy.ALL).override(w, h)//默认宽高
                .fitCenter()
                .into(iv);//图片加载到iv

        // Picks the red icon when the item is praised and the plain one otherwise, so a recycled
        // tile always shows the current state.
        if(picwallitem.isPraise()){
            img_zan_photo.setImageResource(R.drawable.icon_zan_red);
        }else{
            img_zan_photo.setImageResource(R.drawable.img_zan_photo);
        }
        text_zan_photo.setText(String.valueOf(picwallitem.getPraiseCount()));

        text_pinglun_photo.setText(String.valueOf(picwallitem.getCommentCount()));

        // Both handlers close over this bind's item and position; the next setData on this holder
        // replaces them.
        rel_zan_photp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnItemClickListener.onZanClick(picwallitem,position);
            }
        });

        itemV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(picwallitem,position);
                }
            }
        });
    }


    public interface PWOnItemClcListener {
        void onItemClick(PicWallItem item,int position);
        void onZanClick(PicWallItem item,int position);
    }
}
