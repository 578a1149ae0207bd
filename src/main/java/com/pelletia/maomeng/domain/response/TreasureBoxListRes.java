/*
 * Carries a list of TreasureBox entries, each giving a box name, type, image and integer count.
 * The entries are read and replaced through getters and setters.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;

import java.util.List;

public class TreasureBoxListRes extends CommonResponse {
    private List<TreasureBox> data;

    public List<TreasureBox> getData() {
        return data;
    }

    public void setData(List<TreasureBox> data) {
        this.data = data;
    }

    /**
     * Static nested class, so a TreasureBox can be created on its own. All four fields start as
     * null or 0.
     */
    public static class TreasureBox {


        private String boxName;
        /**
         * Primitive int, so an unset count reads 0. A box with boxNum 0 looks the same as one that
         * was never filled in.
         */
        private int boxNum;
        /**
         * A String rather than an enum, so no fixed set of values is enforced. Callers compare
         * text.
         */
        private String boxType;
        private String image;

        public String getBoxName() {
            return boxName;
        }

        public int getBoxNum() {
            return boxNum;
        }

        public String getBoxType() {
            return boxType;
        }

        public String getImage() {
            return image;
        }

        public void setBoxName(String boxName) {
            this.boxName = boxName;
        }

        public void setBoxNum(int boxNum) {
            this.boxNum = boxNum;
        }

        public void setBoxType(String boxType) {
            this.boxType = boxType;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
