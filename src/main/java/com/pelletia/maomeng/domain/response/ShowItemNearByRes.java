/*
 * Carries a list of Rooms groups. Each group pairs two text flags with its own list of Room
 * entries, so reaching one Room takes two levels of lists: data, then rooms.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;
import com.pelletia.maomeng.domain.bean.Room;

import java.util.List;

public class ShowItemNearByRes  extends NetResponseType {
    private List<Rooms> data;

    public List<Rooms> getData() {
        return data;
    }

    public void setData(List<Rooms> data) {
        this.data = data;
    }

    /**
     * An inner class, not static, so every Rooms instance belongs to an enclosing
     * ShowItemNearByRes. Creating one outside that class needs the outer.new Rooms() form.
     */
    public class Rooms {
        /**
         * Both flags are Strings, not booleans, so callers compare text values. Either is null
         * when absent.
         */
        private String isAnchor;
        private String isYcCompetitorAudit;
        /**
         * Each group holds its own Room list, which is separate from the outer data list and null
         * until setRooms is called.
         */
        private List<Room> rooms;

        public String getIsAnchor() {
            return isAnchor;
        }

        public void setIsAnchor(String isAnchor) {
            this.isAnchor = isAnchor;
        }

        public String getIsYcCompetitorAudit() {
            return isYcCompetitorAudit;
        }

        public void setIsYcCompetitorAudit(String isYcCompetitorAudit) {
            this.isYcCompetitorAudit = isYcCompetitorAudit;
        }

        public List<Room> getRooms() {
            return rooms;
        }

        public void setRooms(List<Room> rooms) {
            this.rooms = rooms;
        }
    }

}
