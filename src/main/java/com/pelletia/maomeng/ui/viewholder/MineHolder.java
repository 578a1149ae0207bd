/*
 * Renders one square tile of a personal menu grid from a MineModule and routes taps to the
 * matching screen. The tile's drawable id does double duty: it is the icon shown and the key the
 * click switch uses to pick a destination. A module whose id matches no case renders but does
 * nothing when tapped. Competitor status, phone data and shop URL come from the MemberInfo handed
 * to the constructor and are read at bind and tap time.
 */
package com.pelletia.maomeng.ui.viewholder;

import android.app.Activity;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlavio.base.utils.log.LogUtils;
import com.pelletia.maomeng.R;
import com.pelletia.maomeng.domain.bean.MemberInfo;
import com.pelletia.maomeng.domain.bean.MineModule;
import com.pelletia.maomeng.ui.view.activity.contestants.ContestantHomePageActivity;
import com.pelletia.maomeng.ui.view.activity.contestants.PerfectInformationActivity;
import com.pelletia.maomeng.ui.view.activity.find.ShopWebActivity;
import com.pelletia.maomeng.ui.view.activity.mine.ApplyNewAnchorActivity;
import com.pelletia.maomeng.ui.view.activity.mine.BlacklistActivity;
import com.pelletia.maomeng.ui.view.activity.mine.FocusClubActivity;
import com.pelletia.maomeng.ui.view.activity.mine.HistoryActionActivity;
import com.pelletia.maomeng.ui.view.activity.mine.MyCollectActivity;
import com.pelletia.maomeng.ui.view.activity.usercenter.UserHelper;
import com.evlavio.base.modularity.banner.ScreenUtils;

public class MineHolder extends DataWithPositionHolder<Object> {

    private RelativeLayout rlayout_rootview;
    private ImageView img_state;
    private ImageView img_logo;
    private TextView txt_logo;

    private CardView cardView;


    /**
     * Shared by every binding of this holder; it must be non-null whenever the status, shop or
     * organization tile is bound or tapped, since those paths call its getters.
     */
    MemberInfo mMemberInfo;

    public MineHolder(ViewGroup parent, MemberInfo memberInfo) {
        super(parent, R.layout.recycle_item_mine);
        rlayout_rootview = $(R.id.rlayout_rootview);
        img_state = $(R.id.img_state);
        img_logo = $(R.id.img_logo);
        txt_logo = $(R.id.txt_logo);

        cardView = $(R.id.cardView);
        mMemberInfo = memberInfo;

        // Screen size is initialised from the context before getScreenW is read on the next line.
        ScreenUtils.initScreen(rlayout_rootview.getContext());

        // The tile side is a third of the screen width less a small dp margin, using integer
        // division. If getScreenW gave 1080 and dp2px gave 1, widthScreen would be 1079 and each
        // side 359.
        int widthScreen = ScreenUtils.getScreenW() - ScreenUtils.dp2px(0.25f);
        LogUtils.log("width>>>>>" + widthScreen);
        // Width and height are the same value, so every tile is square.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthScreen / 3, widthScreen / 3);
        cardView.setLayoutParams(params);

    }

    @Override
    public void setData(Object data, final int position) {
        if (data instanceof MineModule) {
            final MineModule module = (MineModule) data;
            txt_logo.setText(module.getName());
            // A zero resource id leaves the previous image in place rather than clearing it.
            if (module.getResId() != 0) {
                img_logo.setImageResource(module.getResId());
            }
            // Only the status tile gets a badge. A status outside I, S, A and F, including null,
            // leaves img_state's visibility and image as a previous binding left them.
            if (module.getResId() == R.drawable.main_icon_selected) {
                //根据报名状态显示对应角标
                if ("I".equals(mMemberInfo.getYcCompetitorStatus())) {
                    img_state.setVisibility(View.VISIBLE);
                    img_state.setImageResource(R.drawable.barrage_icon_3);
                } else if ("S".equals(mMemberInfo.getYcCompetitorStatus())) {
                    img_state.setVisibility(View.VISIBLE);
                    img_state.setImageResource(R.drawable.barrage_icon_2);
                } else if ("A".equals(mMemberInfo.getYcCompetitorStatus())) {
                    img_state.setVisibility(View.VISIBLE);
                    img_state.setImageResource(R.drawable.barrage_icon_1);
                } else if ("F".equals(mMemberInfo.getYcCompetitorStatus())) {
                    img_state.setVisibility(View.VISIBLE);
                    img_state.setImageResource(R.drawable.barrage_icon);
                }
            } else {
                // INVISIBLE rather than GONE keeps the badge's space reserved in the layout.
                img_state.setVisibility(View.INVISIBLE);
            }

            cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Switching on drawable ids compiles because R.drawable values are constants
                    // in this app module.
                    switch (module.getResId()) {
                        case R.drawable.main_icon_collect: {
                            MyCollectActivity.gotoMyCollectActivity(getContext());
                            break;
                        }
                        case R.drawable.main_icon_history: {
                            HistoryActionActivity.gotoHistoryActionActivity(getContext());
                            break;
                        }
                        case R.drawable.main_icon_shop: {
                            // With no shop order URL, the tap does nothing.
                            if (mMemberInfo.getShopOrderUrl() != null) {
                                ShopWebActivity.gotoShopWebActivity(getContext(), mMemberInfo.getShopOrderUrl(), "");
                            }
                            break;
                        }
                        case R.drawable.main_icon_organization: {
                            // The phone-binding flag, phone number and anchor application status
                            // are passed straight from the member info.
                            ApplyNewAnchorActivity.gotoApplyNewAnchorActivity(getContext(), mMemberInfo.getIsBandPhone(), mMemberInfo.getPhone(), mMemberInfo.getAnchorApplyStatus());
                            break;
                        }
                        case R.drawable.main_icon_club: {
                            FocusClubActivity.gotoFocusClubActivity(getContext());
                            break;
                        }
                        case R.drawable.main_icon_black: {
                            // The current user's id is passed here, whereas the activity card
                            // passes the sender's id to the same screen.
                            BlacklistActivity.gotoBlackListActivity(getContext(), UserHelper.getUserId());
                            break;
                        }
                        // A status outside the four listed makes the tap do nothing. A and F share
                        // one entry point, told apart by the two booleans passed.
                        case R.drawable.main_icon_selected: {
                            //I完善资料 S报名成功 A审核中 F未通过
                            if ("I".equals(mMemberInfo.getYcCompetitorStatus())) {
                                PerfectInformationActivity.gotoPerfectInformationActivity((Activity) getContext());
                            } else if ("S".equals(mMemberInfo.getYcCompetitorStatus())) {
                                ContestantHomePageActivity.gotoContestantHomePageActivity(getContext(), UserHelper.getUserId());
                            } else if ("A".equals(mMemberInfo.getYcCompetitorStatus())) {
                                PerfectInformationActivity.gotoPerfectInformationActivityFailOrChecking((Activity) getContext(), false, true);
                            } else if ("F".equals(mMemberInfo.getYcCompetitorStatus())) {
                                PerfectInformationActivity.gotoPerfectInformationActivityFailOrChecking((Activity) getContext(), true, false);
                            }
                            break;
                        }
                    }

                }
            });
        }
    }


}
