/*
 * Holds a live-room gift response as a list of DataEntity rows. Each row carries two
 * number-and-text pairs (cat/catInfo and gold/goldInfo) and two gift lists. Both gift lists share
 * one field set, because GoldGiftsEntity only extends CatGiftsEntity. Every type is a plain field
 * holder with getters and setters and nothing is computed or checked, so values stay exactly as
 * they were set.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;

import java.util.List;

/**
 * 直播间礼物
 */

public class MyLiveGiftRes extends CommonResponse {


    /**
     * data : [{"cat":0,"catGifts":[{"calculateNum":0,"calculateUnit":"","flashPics":"","giftPic":"","hasChoose":false,"isCombo":"","isFullscreen":"","isHasFlash":"","isLuckyGift":"","name":"","stockNum":0,"type":""}],"catInfo":"","gold":0,"goldGifts":[{"calculateNum":0,"calculateUnit":"","flashPics":"","giftPic":"","hasChoose":false,"isCombo":"","isFullscreen":"","isHasFlash":"","isLuckyGift":"","name":"","stockNum":0,"type":""}],"goldInfo":""}]
     */

    private List<DataEntity> data;

    /**
     * Returns the stored list itself, not a copy, and it stays null until setData is called, so
     * callers that iterate it must check for null first.
     */
    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /**
     * One entry of the response. The long fields cat and gold default to 0 and the String and List
     * fields default to null when never set, so for the longs a missing value can't be told apart
     * from a real 0.
     */
    public static class DataEntity {
        /**
         * cat : 0
         * catGifts : [{"calculateNum":0,"calculateUnit":"","flashPics":"","giftPic":"","hasChoose":false,"isCombo":"","isFullscreen":"","isHasFlash":"","isLuckyGift":"","name":"","stockNum":0,"type":""}]
         * catInfo :
         * gold : 0
         * goldGifts : [{"calculateNum":0,"calculateUnit":"","flashPics":"","giftPic":"","hasChoose":false,"isCombo":"","isFullscreen":"","isHasFlash":"","isLuckyGift":"","name":"","stockNum":0,"type":""}]
         * goldInfo :
         */

        private long cat;
        private String catInfo;
        private long gold;
        private String goldInfo;
        /**
         * Gift list paired with cat. goldGifts uses the subclass, but both element types expose
         * the same accessors, so one routine typed as List<? extends CatGiftsEntity> can take
         * either list.
         */
        private List<CatGiftsEntity> catGifts;
        private List<GoldGiftsEntity> goldGifts;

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

        public List<CatGiftsEntity> getCatGifts() {
            return catGifts;
        }

        public void setCatGifts(List<CatGiftsEntity> catGifts) {
            this.catGifts = catGifts;
        }

        public List<GoldGiftsEntity> getGoldGifts() {
            return goldGifts;
        }

        public void setGoldGifts(List<GoldGiftsEntity> goldGifts) {
            this.goldGifts = goldGifts;
        }

        /**
         * Describes one gift. The flags isCombo, isFullscreen, isHasFlash and isLuckyGift are
         * Strings rather than booleans, so callers test them by comparing text, and null means
         * never set. Only hasChoose is a real boolean, and it defaults to false.
         */
        public static class CatGiftsEntity {
            /**
             * calculateNum : 0
             * calculateUnit :
             * flashPics :
             * giftPic :
             * hasChoose : false
             * isCombo :
             * isFullscreen :
             * isHasFlash :
             * isLuckyGift :
             * name :
             * stockNum : 0
             * type :
             */

            private int calculateNum;
            private String calculateUnit;
            private String flashPics;
            private String giftPic;
            private boolean hasChoose;
            private String isCombo;
            private String isFullscreen;
            private String isHasFlash;
            private String isLuckyGift;
            private String name;
            /**
             * stockNum and calculateNum are ints that default to 0 when never set, so 0 may mean
             * either an absent value or a real zero.
             */
            private int stockNum;
            private String type;

            public int getCalculateNum() {
                return calculateNum;
            }

            public void setCalculateNum(int calculateNum) {
                this.calculateNum = calculateNum;
            }

            public String getCalculateUnit() {
                return calculateUnit;
            }

            public void setCalculateUnit(String calculateUnit) {
                this.calculateUnit = calculateUnit;
            }

            public String getFlashPics() {
                return flashPics;
            }

            public void setFlashPics(String flashPics) {
                this.flashPics = flashPics;
            }

            public String getGiftPic() {
                return giftPic;
            }

            public void setGiftPic(String giftPic) {
                this.giftPic = giftPic;
            }

            /**
             * Follows the JavaBean rule for boolean properties: the getter is isHasChoose rather
             * than getHasChoose, and the bean property name is hasChoose.
             */
            public boolean isHasChoose() {
                return hasChoose;
            }

            /**
             * Nothing in this class resets hasChoose, so an instance that is reused keeps whatever
             * value was last set.
             */
            public void setHasChoose(boolean hasChoose) {
                this.hasChoose = hasChoose;
            }

            public String getIsCombo() {
                return isCombo;
            }

            public void setIsCombo(String isCombo) {
                this.isCombo = isCombo;
            }

            public String getIsFullscreen() {
                return isFullscreen;
            }

            public void setIsFullscreen(String isFullscreen) {
                this.isFullscreen = isFullscreen;
            }

            public String getIsHasFlash() {
                return isHasFlash;
            }

            public void setIsHasFlash(String isHasFlash) {
                this.isHasFlash = isHasFlash;
            }

            public String getIsLuckyGift() {
                return isLuckyGift;
            }

            public void setIsLuckyGift(String isLuckyGift) {
                this.isLuckyGift = isLuckyGift;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getStockNum() {
                return stockNum;
            }

            public void setStockNum(int stockNum) {
                this.stockNum = stockNum;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }

        /**
         * Adds no members. It is a distinct type for goldGifts entries that shares every field and
         * accessor of CatGiftsEntity, so any instance can be passed wherever a CatGiftsEntity is
         * expected.
         */
        public static class GoldGiftsEntity extends CatGiftsEntity {
        }
    }
}
