/*
 * Extends NetResponseType with a list of DataEntity room entries and a dataCount. Each DataEntity
 * holds anchor details, room ids, two cover images, live status, a live address, people count,
 * screen type and uv. Nested entries are plain field holders. dataCount is a separate field that
 * is never derived from data.
 */
package com.pelletia.maomeng.domain.bean;

import com.evlavio.base.net.NetResponseType;

import java.util.List;

public class RecommendRoom extends NetResponseType{
    /**
     * Null until setData runs. The list is stored and returned by reference.
     */
    private List<DataEntity> data;
    /**
     * Set on its own. Nothing here ties it to data.size(), so code that needs both must read them
     * separately.
     */
    private int dataCount;

    public List<DataEntity> getData() {
        return data;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    /**
     * A static nested class, so entries can be created without an outer RecommendRoom. Its fields
     * match RecommondRoom's fields, plus liveUrl.
     */
    public static class DataEntity {
        private String anchorAvatar;
        private String anchorId;
        private String anchorName;
        /**
         * roomId and leancloudRoomId are two separate String ids. Neither is derived from the
         * other.
         */
        private String leancloudRoomId;
        private String liveCover;
        private String liveSquareCover;
        private String liveStatus;
        /**
         * Present only in this entry type. The separate RecommondRoom class has no liveUrl field.
         */
        private String liveUrl;
        /**
         * A primitive int that reads 0 until set, while uv is kept as a String. The two are typed
         * differently.
         */
        private int peopleCount;
        private String roomId;
        /**
         * screenType is a free String. No value is checked here.
         */
        private String screenType;
        private String uv;

        public String getAnchorAvatar() {
            return anchorAvatar;
        }

        public String getAnchorId() {
            return anchorId;
        }

        public String getAnchorName() {
            return anchorName;
        }

        public String getLeancloudRoomId() {
            return leancloudRoomId;
        }

        public String getLiveCover() {
            return liveCover;
        }

        public String getLiveSquareCover() {
            return liveSquareCover;
        }

        public String getLiveStatus() {
            return liveStatus;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public int getPeopleCount() {
            return peopleCount;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getScreenType() {
            return screenType;
        }

        public String getUv() {
            return uv;
        }

        public void setAnchorAvatar(String anchorAvatar) {
            this.anchorAvatar = anchorAvatar;
        }

        public void setAnchorId(String anchorId) {
            this.anchorId = anchorId;
        }

        public void setAnchorName(String anchorName) {
            this.anchorName = anchorName;
        }

        public void setLeancloudRoomId(String leancloudRoomId) {
            this.leancloudRoomId = leancloudRoomId;
        }

        public void setLiveCover(String liveCover) {
            this.liveCover = liveCover;
        }

        public void setLiveSquareCover(String liveSquareCover) {
            this.liveSquareCover = liveSquareCover;
        }

        public void setLiveStatus(String liveStatus) {
            this.liveStatus = liveStatus;
        }

        public void setLiveUrl(String liveUrl) {
            this.liveUrl = liveUrl;
        }

        public void setPeopleCount(int peopleCount) {
            this.peopleCount = peopleCount;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setScreenType(String screenType) {
            this.screenType = screenType;
        }

        public void setUv(String uv) {
            this.uv = uv;
        }
    }
}
