/*
 * Carries a list of DataBean share records inside a common response. Each record is a plain holder
 * of share text, links, an image, a rule and integer counters, with a getter and setter per field
 * and no checks.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;

import java.util.List;

public class WXShareRes extends CommonResponse {

    /**
     * Null until setData runs; the setter keeps the passed list rather than a copy, so later
     * changes by the caller show through.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Field names are spelled as they stand (perpleCount, shareConent, shareIcone); renaming
         * them changes the getter and setter names other code calls.
         */
        private int perpleCount;
        private int level;
        private String shareUrl;
        private String shareImage;
        private String shareTitle;
        private String shareConent;
        private String rule;
        /**
         * golds and level are primitive ints, so they read 0 when never set rather than null.
         */
        private int golds;
        /**
         * A second text field beside shareConent; the two are stored independently and neither
         * falls back to the other.
         */
        private String shareFriendsConent;
        private String shareIcone;

        public int getPerpleCount() {
            return perpleCount;
        }

        public void setPerpleCount(int perpleCount) {
            this.perpleCount = perpleCount;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getShareUrl() {
            return shareUrl;
        }

        public void setShareUrl(String shareUrl) {
            this.shareUrl = shareUrl;
        }

        public String getShareImage() {
            return shareImage;
        }

        public void setShareImage(String shareImage) {
            this.shareImage = shareImage;
        }

        public String getShareTitle() {
            return shareTitle;
        }

        public void setShareTitle(String shareTitle) {
            this.shareTitle = shareTitle;
        }

        public String getShareConent() {
            return shareConent;
        }

        public void setShareConent(String shareConent) {
            this.shareConent = shareConent;
        }

        public String getRule() {
            return rule;
        }

        public void setRule(String rule) {
            this.rule = rule;
        }

        public int getGolds() {
            return golds;
        }

        public void setGolds(int golds) {
            this.golds = golds;
        }

        public String getShareFriendsConent() {
            return shareFriendsConent;
        }

        public void setShareFriendsConent(String shareFriendsConent) {
            this.shareFriendsConent = shareFriendsConent;
        }

        public String getShareIcone() {
            return shareIcone;
        }

        public void setShareIcone(String shareIcone) {
            this.shareIcone = shareIcone;
        }
    }
}
