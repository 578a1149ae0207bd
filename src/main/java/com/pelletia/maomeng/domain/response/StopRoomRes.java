/*
 * Carries a list of DataEntity records, each holding counters and text fields passed back after a
 * room is stopped. Values are only stored and returned; nothing here derives one field from
 * another.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;

import java.util.List;

public class StopRoomRes extends NetResponseType{

    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * Static nested record, so instances can be built without an outer StopRoomRes.
     */
    public static class DataEntity {

        private int attentions;
        /**
         * Kept as a String, so callers compare its text. It is null when unset.
         */
        private String auditStatus;
        /**
         * cat and gold are longs, each paired with a separate String info field. The numeric value
         * and its text are set independently and are not kept in sync.
         */
        private long cat;
        private String catInfo;
        /**
         * Primitive int with no unit fixed here. It reads 0 when unset.
         */
        private int continueTime;
        private long gold;
        private String goldInfo;

        public int getAttentions() {
            return attentions;
        }

        public void setAttentions(int attentions) {
            this.attentions = attentions;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public long getCat() {
            return cat;
        }

        public void setCat(long cat) {
            this.cat = cat;
        }

        public String getCatInfo() {
            return catInfo;
        }

        public void setCatInfo(String catInfo) {
            this.catInfo = catInfo;
        }

        public int getContinueTime() {
            return continueTime;
        }

        public void setContinueTime(int continueTime) {
            this.continueTime = continueTime;
        }

        public long getGold() {
            return gold;
        }

        public void setGold(long gold) {
            this.gold = gold;
        }

        public String getGoldInfo() {
            return goldInfo;
        }

        public void setGoldInfo(String goldInfo) {
            this.goldInfo = goldInfo;
        }
    }
}
