/*
 * Keeps the gift picker in step with the gift pager. On each page change it clears the selection
 * of every gift on all pages, refreshes each page's adapter, resets sendType and moves the page
 * indicator. Page 1 also hides the quantity selector and forces sendNum to 1, and any other page
 * shows the selector again.
 */
package com.pelletia.maomeng.ui.view.activity.live;

import android.support.v4.view.ViewPager$OnPageChangeListener;
import android.view.View;

import com.pelletia.maomeng.domain.response.MyLiveGiftRes$DataEntity$GiftsEntity;
import com.pelletia.maomeng.ui.adpter.MyLiveGiftAdapter;

import java.util.List;

class LiveAudienceViewActivity$MyOnPageChangeListener implements ViewPager$OnPageChangeListener {
    final LiveAudienceViewActivity this$0;
    
    LiveAudienceViewActivity$MyOnPageChangeListener(final LiveAudienceViewActivity this$0) {
        this.this$0 = this$0;
    }
    
    public void onPageScrollStateChanged(final int n) {
    }
    
    public void onPageScrolled(final int n, final float n2, final int n3) {
    }
    
    public void onPageSelected(final int n) {
        // Page index 1 hides the quantity row and all its check marks and resets the count to 1.
        // Leaving page 1 shows the row again but keeps sendNum as it is.
        if (n == 1) {
            this.this$0.img_gift_num_select_other.setVisibility(View.INVISIBLE);
            this.this$0.img_gift_num_select_ten.setVisibility(View.INVISIBLE);
            this.this$0.img_gift_num_select_six.setVisibility(View.INVISIBLE);
            this.this$0.img_gift_num_select_nine.setVisibility(View.INVISIBLE);
            this.this$0.img_gift_num_select_five.setVisibility(View.INVISIBLE);
            this.this$0.img_gift_num_select_thirteen.setVisibility(View.INVISIBLE);
            this.this$0.lin_gift_num.setVisibility(View.INVISIBLE);
            this.this$0.sendNum = 1;
        }
        else {
            this.this$0.lin_gift_num.setVisibility(View.VISIBLE);
        }
        // splitGiftRes and myLiveGiftAdapterList are indexed together, so the adapter list needs
        // at least one entry per gift page or get(i) throws.
        for (int i = 0; i < this.this$0.splitGiftRes.size(); ++i) {
            for (int j = 0; j < ((List)this.this$0.splitGiftRes.get(i)).size(); ++j) {
                ((MyLiveGiftRes$DataEntity$GiftsEntity)((List)this.this$0.splitGiftRes.get(i)).get(j)).setHasChoose(false);
            }
            ((MyLiveGiftAdapter)this.this$0.myLiveGiftAdapterList.get(i)).notifyDataSetChanged();
        }
        // Cleared along with the selections, so no gift type stays chosen after switching pages.
        this.this$0.sendType = "";
        this.this$0.mIndicator.setCurrentPosition(n);
    }
}
