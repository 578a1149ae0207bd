/*
 * Carries a list of TreasureOpen results, each with an integer count, a gain flag kept as text, an
 * image and a name. Values pass through plain getters and setters with no checks.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;

import java.util.List;

public class TreasureOpenRes extends CommonResponse {


    private List<TreasureOpen> data;

    public List<TreasureOpen> getData() {
        return data;
    }

    public void setData(List<TreasureOpen> data) {
        this.data = data;
    }

    /**
     * Static nested class holding one result. Its fields start as null or 0 until set.
     */
    public static class TreasureOpen {

        /**
         * Primitive int, so it reads 0 when unset.
         */
        private int count;
        /**
         * Stored as a String, not a boolean, so callers must compare its text. It is null when it
         * was never set.
         */
        private String isGain;
        private String treasureImage;
        private String treasureName;

        public int getCount() {
            return count;
        }

        public String getIsGain() {
            return isGain;
        }

        public String getTreasureImage() {
            return treasureImage;
        }

        public String getTreasureName() {
            return treasureName;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setIsGain(String isGain) {
            this.isGain = isGain;
        }

        public void setTreasureImage(String treasureImage) {
            this.treasureImage = treasureImage;
        }

        public void setTreasureName(String treasureName) {
            this.treasureName = treasureName;
        }
    }


}
