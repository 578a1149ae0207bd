/*
 * Wraps a list of YcVideo entries in a common response, with no count field beside it. Each entry
 * holds video, image and share links, titles, a name and ids, all as Strings, with a getter and
 * setter per field.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;

import java.util.List;

public class YcVideoListRes extends CommonResponse {
    /**
     * Null until setData is called; the setter stores the caller's list itself.
     */
    private List<YcVideo> data;

    public List<YcVideo> getData() {
        return data;
    }

    public void setData(List<YcVideo> data) {
        this.data = data;
    }

    /**
     * Every field here is a String, including playTimes and isAnchor, so numeric or yes/no checks
     * need the caller to parse the text.
     */
    public static class YcVideo {
        private String videoUrl;
        private String markUrl;
        private String name;
        private String videoTitle;
        private String playTimes;
        /**
         * Stored as text rather than a boolean, with no mapping to true or false in this class.
         */
        private String isAnchor;
        private String videoAvatar;
        /**
         * videoId and memberId are separate strings; an entry links a video to a member only
         * through these values.
         */
        private String videoId;
        private String videoShareUrl;
        private String memberId;

        public String getIsAnchor() {
            return isAnchor;
        }

        public String getMarkUrl() {
            return markUrl;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getName() {
            return name;
        }

        public String getPlayTimes() {
            return playTimes;
        }

        public String getVideoAvatar() {
            return videoAvatar;
        }

        public String getVideoId() {
            return videoId;
        }

        public String getVideoShareUrl() {
            return videoShareUrl;
        }

        public String getVideoTitle() {
            return videoTitle;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setIsAnchor(String isAnchor) {
            this.isAnchor = isAnchor;
        }

        public void setMarkUrl(String markUrl) {
            this.markUrl = markUrl;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPlayTimes(String playTimes) {
            this.playTimes = playTimes;
        }

        public void setVideoAvatar(String videoAvatar) {
            this.videoAvatar = videoAvatar;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoShareUrl(String videoShareUrl) {
            this.videoShareUrl = videoShareUrl;
        }

        public void setVideoTitle(String videoTitle) {
            this.videoTitle = videoTitle;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
