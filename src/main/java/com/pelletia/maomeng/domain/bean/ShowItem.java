/*
 * Pairs an anchor flag with a list of Room entries.
 */
package com.pelletia.maomeng.domain.bean;

import android.text.TextUtils;

import java.util.List;

public class ShowItem {

    private String isAnchor;
    //直播间集合
    private List<Room> rooms;

    /**
     * Reads only its argument, not the field. null, "" and "N" give false; any other text, such as
     * "Y" or "n", gives true.
     */
    public static boolean isAnchor(String isAnchor) {
        return !TextUtils.isEmpty(isAnchor) && !"N".equals(isAnchor);
    }

    public String getIsAnchor() {
        return isAnchor;
    }

    public List<Room> getRooms() {
        return rooms;
    }

    public void setIsAnchor(String isAnchor) {
        this.isAnchor = isAnchor;
    }

    public void setRooms(List<Room> rooms) {
        this.rooms = rooms;
    }
}
