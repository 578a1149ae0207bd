/*
 * Holds a list of PlayerWatch entries, each pairing an isAnchor text flag with a RoomInfo object.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import com.pelletia.maomeng.domain.bean.RoomInfo;

import java.util.List;

public class PlayerWatchRes extends CommonResponse {

    private List<PlayerWatch> data;

    public List<PlayerWatch> getData() {
        return data;
    }

    public void setData(List<PlayerWatch> data) {
        this.data = data;
    }


    /**
     * Non-static inner class, so each instance is bound to an enclosing PlayerWatchRes, and direct
     * construction needs outer.new PlayerWatch(). isAnchor is tested by comparing text, and
     * roomInfo is null until set.
     */
    public class PlayerWatch {
        private String isAnchor;
        private RoomInfo roomInfo;

        public String getIsAnchor() {
            return isAnchor;
        }

        public RoomInfo getRoomInfo() {
            return roomInfo;
        }

        public void setIsAnchor(String isAnchor) {
            this.isAnchor = isAnchor;
        }

        public void setRoomInfo(RoomInfo roomInfo) {
            this.roomInfo = roomInfo;
        }
    }
}
