/*
 * Models a video list reply: data holds DataEntity objects, each with a list of VideoesEntity
 * videos and three boolean flags. VideoesEntity keeps every property, including play count,
 * competition flag and status, as a string, so numeric or boolean use needs parsing by the caller.
 * Both nested classes are static, so they can be built without a MyvideoRes instance.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import java.util.List;

public class MyvideoRes extends CommonResponse {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public void setData(List<DataEntity> data) {
        this.data = data;
    }

    /** 视频列表及其归属 */
    public static class DataEntity {
        /**
         * Null until setVideoes is called, so code that loops over it needs a null check first.
         */
        private List<VideoesEntity> videoes;
        /**
         * canUploadVideo, isMy and isYcCompetitor are true booleans that start false, unlike the
         * string flags in VideoesEntity.
         */
        private boolean canUploadVideo;
        private boolean isMy;
        private boolean isYcCompetitor;

        public List<VideoesEntity> getVideoes() {
            return videoes;
        }

        public void setVideoes(List<VideoesEntity> videoes) {
            this.videoes = videoes;
        }

        public boolean isCanUploadVideo() {
            return canUploadVideo;
        }

        public void setCanUploadVideo(boolean canUploadVideo) {
            this.canUploadVideo = canUploadVideo;
        }

        public boolean isMy() {
            return isMy;
        }

        /**
         * The setter is spelled setIsMy while the getter is isMy, so code pairing them by name
         * sees different spellings.
         */
        public void setIsMy(boolean isMy) {
            this.isMy = isMy;
        }

        public boolean isYcCompetitor() {
            return isYcCompetitor;
        }

        public void setIsYcCompetitor(boolean isYcCompetitor) {
            this.isYcCompetitor = isYcCompetitor;
        }
    }

    /** 一个视频 */
    public static class VideoesEntity {
        private String videoId;
        private String title;
        private String picUrl;
        private String url;
        /**
         * A separate field from url, so the share address and the play address can differ.
         */
        private String videoShareUrl;
        /**
         * A string: a count like "1203" must be parsed before any arithmetic, and text that is not
         * a number fails to parse.
         */
        private String playTimes;
        /**
         * Kept as text; this class defines none of its accepted values.
         */
        private String isCompetition;
        private String status;
        /**
         * Free text, not a parsed date.
         */
        private String time;

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getVideoShareUrl() {
            return videoShareUrl;
        }

        public void setVideoShareUrl(String videoShareUrl) {
            this.videoShareUrl = videoShareUrl;
        }

        public String getPlayTimes() {
            return playTimes;
        }

        public void setPlayTimes(String playTimes) {
            this.playTimes = playTimes;
        }

        public String getIsCompetition() {
            return isCompetition;
        }

        public void setIsCompetition(String isCompetition) {
            this.isCompetition = isCompetition;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
