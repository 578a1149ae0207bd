/*
 * Caches the child views of one board row so the adapter that owns this holder can fill them
 * without repeated lookups. Every view is looked up once in the constructor and exposed as a
 * public field. The holder sets no text, images or listeners itself, so all binding logic lives
 * with its caller.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelletia.maomeng.R;

public class FindBoardViewHolder extends RecyclerView.ViewHolder {

    public ImageView imgAvatar;
    public ImageView iv_second;
    public ImageView iv_third;
    public ImageView imgNo2;
    public ImageView imgNo3;
    public ImageView imgNo4;
    public ImageView imgFlag;
    public TextView tvName;
    public TextView tvChangeWeight;
    public TextView tvClub;
    public RelativeLayout rlRoot;
    public TextView tvHint;
    public ImageView imgForthFlag;
    public ImageView imgWeightKind;

    /**
     * findViewById returns null when the inflated itemView lacks that id. A layout missing one of
     * these views therefore leaves the matching field null, and callers must not touch it.
     */
    public FindBoardViewHolder(View itemView) {
        super(itemView);
        imgAvatar = (ImageView) itemView.findViewById(R.id.img_avatar);
        imgNo2 = (ImageView) itemView.findViewById(R.id.img_no2);
        imgNo3 = (ImageView) itemView.findViewById(R.id.img_no3);
        imgNo4 = (ImageView) itemView.findViewById(R.id.img_no4);
        iv_second = (ImageView) itemView.findViewById(R.id.iv_second);
        iv_third = (ImageView) itemView.findViewById(R.id.iv_third);
        imgFlag = (ImageView) itemView.findViewById(R.id.img_flag);
        tvName = (TextView) itemView.findViewById(R.id.tv_name);
        tvChangeWeight = (TextView) itemView.findViewById(R.id.tv_change_weight);
        tvClub = (TextView) itemView.findViewById(R.id.tv_club);
        rlRoot = (RelativeLayout) itemView.findViewById(R.id.rl_root);
        tvHint = (TextView) itemView.findViewById(R.id.tv_hint);
        imgForthFlag = (ImageView) itemView.findViewById(R.id.img_forth_flag);
        imgWeightKind = (ImageView) itemView.findViewById(R.id.img_weight_kind);
    }
}
