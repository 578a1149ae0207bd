/*
 * Holds a paged list of video entries in a response type. dataCount is a separate integer kept
 * beside the list. Each VideoReView entry is a flat set of fields with a getter and setter per
 * field and no logic of its own.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;

import java.util.List;

public class VideoReViewRes extends NetResponseType {

    /**
     * Set independently of data, so nothing here keeps it equal to data.size().
     */
    private int dataCount;
    /**
     * Stays null until setData is called, so callers reading getData can see null as well as an
     * empty list.
     */
    private List<VideoReView> data;

    public List<VideoReView> getData() {
        return data;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setData(List<VideoReView> data) {
        this.data = data;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    /**
     * Static nested, so an entry holds no reference to the enclosing response and can be kept
     * after the response is dropped.
     */
    public static class VideoReView {
        /**
         * Three times are kept as long values while time below is a String; no conversion between
         * them happens here.
         */
        private long createTime;
        private String id;
        private long liveEndTime;
        private long liveStartTime;
        private String shareTitle;
        private String shareUrl;
        private String time;
        /**
         * Kept as a String, so any arithmetic on it needs parsing by the caller.
         */
        private String uv;
        private String videoPicUrl;
        private String videoTitle;
        private String videoUrl;

        public long getCreateTime() {
            return createTime;
        }

        public String getId() {
            return id;
        }

        public long getLiveEndTime() {
            return liveEndTime;
        }

        public long getLiveStartTime() {
            return liveStartTime;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public String getTime() {
            return time;
        }

        public String getUv() {
            return uv;
        }

        public String getVideoPicUrl() {
            return videoPicUrl;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLiveEndTime(long liveEndTime) {
            this.liveEndTime = liveEndTime;
        }

        public void setLiveStartTime(long liveStartTime) {
            this.liveStartTime = liveStartTime;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setUv(String uv) {
            this.uv = uv;
        }

        public void setVideoPicUrl(String videoPicUrl) {
            this.videoPicUrl = videoPicUrl;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
