/*
 * Wraps one page of photo-wall entries as a List of PicWallItem, together with the attend and end
 * flags. The list moves by reference in both directions. A change a caller makes to that list
 * shows up for every holder of this object.
 */
package com.pelletia.maomeng.domain.bean;

import java.util.List;

/**
 * 描述：写真墙图片列表的列表Bean
 */
public class PicsWallItemList  {
    private boolean attend;
    private boolean end;
    /**
     * This stays null until setPhotosDetail runs, so callers must check for null before iterating.
     */
    private List<PicWallItem> photosDetail;

    public List<PicWallItem> getPhotosDetail() {
        return photosDetail;
    }

    public boolean isAttend() {
        return attend;
    }

    public boolean isEnd() {
        return end;
    }

    public void setAttend(boolean attend) {
        this.attend = attend;
    }

    public void setEnd(boolean end) {
        this.end = end;
    }

    public void setPhotosDetail(List<PicWallItem> photosDetail) {
        this.photosDetail = photosDetail;
    }
}
