/*
 * Holds a list of DataBean records about members, plus a dataCount kept separately from the list.
 * Each record has an avatar link, nick name, ids, a time string and an integer golds value.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;

import java.util.List;

public class WxShareListRes extends CommonResponse {

    /**
     * Not derived from data; the two are set independently, so it need not equal data.size().
     */
    private int dataCount;
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    public static class DataBean {

        private String avatalUrl;
        private String nickName;
        private String recommendId;
        /**
         * The only numeric field in an entry; defaults to 0 when never set, while the String
         * fields default to null.
         */
        private int golds;
        private String memberId;
        /**
         * Held as raw text; any formatting or parsing is left to the caller.
         */
        private String time;

        public String getAvatalUrl() {
            return avatalUrl;
        }

        public String getNickName() {
            return nickName;
        }

        public String getRecommendId() {
            return recommendId;
        }

        public int getGolds() {
            return golds;
        }

        public String getMemberId() {
            return memberId;
        }

        public String getTime() {
            return time;
        }

        public void setAvatalUrl(String avatalUrl) {
            this.avatalUrl = avatalUrl;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setRecommendId(String recommendId) {
            this.recommendId = recommendId;
        }

        public void setGolds(int golds) {
            this.golds = golds;
        }

        public void setMemberId(String memberId) {
            this.memberId = memberId;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
