/*
 * Carries a list of TreasureRecord history entries. Each entry holds a box name and type, a long
 * time value, a treasure name and a count. Nothing here orders the list by time or converts the
 * time value.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;

import java.util.List;

public class TreasureRecordRes extends CommonResponse {

    private List<TreasureRecord> data;

    public List<TreasureRecord> getData() {
        return data;
    }

    public void setData(List<TreasureRecord> data) {
        this.data = data;
    }

    /**
     * Static nested class for one record. All fields start as null or 0.
     */
    public static class TreasureRecord {

        private String boxName;
        private String boxType;
        /**
         * A primitive long whose unit is not fixed here, and nothing converts it. An unset value
         * reads 0.
         */
        private long time;
        /**
         * Primitive int defaulting to 0. It is set independently of treasureName.
         */
        private int treasureCount;
        private String treasureName;

        public String getBoxName() {
            return boxName;
        }

        public String getBoxType() {
            return boxType;
        }

        public long getTime() {
            return time;
        }

        public int getTreasureCount() {
            return treasureCount;
        }

        public String getTreasureName() {
            return treasureName;
        }

        public void setBoxName(String boxName) {
            this.boxName = boxName;
        }

        public void setBoxType(String boxType) {
            this.boxType = boxType;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setTreasureCount(int treasureCount) {
            this.treasureCount = treasureCount;
        }

        public void setTreasureName(String treasureName) {
            this.treasureName = treasureName;
        }
    }
}
