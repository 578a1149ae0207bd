/*
 * One adapter over two item types, ClubTrends or ClubCheckDynamic, held as a List<Object>. Each
 * hook checks whether the item is a ClubTrends and otherwise casts it to ClubCheckDynamic, then
 * reads sendername, content and senderavatar. The picture URL is Port.getImg followed by the
 * avatar.
 */
package com.pelletia.maomeng.adapter;

import android.app.Activity;

import com.pelletia.maomeng.bean.ClubCheckDynamic;
import com.pelletia.maomeng.bean.ClubTrends;
import com.pelletia.maomeng.net.Port;

import java.util.List;

/**
 * A club's posts (ClubTrends rows of the club post screen, or ClubCheckDynamic rows of the club
 * page): the poster, the post's text and the poster's picture.
 */
public class ClubCheckDynamicAdapter extends RowListAdapter<Object> {
    @SuppressWarnings("unchecked")
    public ClubCheckDynamicAdapter(Activity activity, List<ClubTrends> list, String my) {
        // The cast goes through List<?> because List<ClubTrends> cannot be cast straight to
        // List<Object>; the same list object is handed on.
        super(activity, (List<Object>) (List<?>) list);
    }

    @SuppressWarnings("unchecked")
    public ClubCheckDynamicAdapter(List<ClubCheckDynamic> list, Activity activity, boolean flag) {
        super(activity, (List<Object>) (List<?>) list);
    }

    @SuppressWarnings("unchecked")
    public void setClubCheckDynamic(List<ClubCheckDynamic> list) {
        // Only swaps the rows' source; the view changes after notifyDataSetChanged is called.
        this.list = (List<Object>) (List<?>) list;
    }

    @Override
    protected String title(Object item) {
        return item instanceof ClubTrends ? ((ClubTrends) item).sendername : ((ClubCheckDynamic) item).sendername;
    }

    @Override
    protected String subtitle(Object item) {
        return item instanceof ClubTrends ? ((ClubTrends) item).content : ((ClubCheckDynamic) item).content;
    }

    @Override
    protected String image(Object item) {
        return Port.getImg + (item instanceof ClubTrends ? ((ClubTrends) item).senderavatar
                : ((ClubCheckDynamic) item).senderavatar);
    }
}
