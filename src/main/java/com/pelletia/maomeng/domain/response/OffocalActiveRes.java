/*
 * Holds a list of OffocalActive entries. Each entry is a set of five String fields (ipName, ipPic,
 * ipType, ipUrl, status) with getters and setters.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;

import java.util.List;

/**
 * 活动收取json
 *
 */

public class OffocalActiveRes extends NetResponseType {


    private List<OffocalActive> data;

    public List<OffocalActive> getData() {
        return data;
    }

    public void setData(List<OffocalActive> data) {
        this.data = data;
    }

    /**
     * Declared as a non-static inner class, so every instance is bound to an enclosing
     * OffocalActiveRes object. Code that builds one by hand must write outer.new OffocalActive().
     */
    public class OffocalActive {
        private String ipName;
        private String ipPic;
        private String ipType;
        private String ipUrl;
        /**
         * status is kept as text, so callers compare string values, and null means it was never
         * set.
         */
        private String status;

        public String getIpName() {
            return ipName;
        }

        public String getIpPic() {
            return ipPic;
        }

        public String getIpType() {
            return ipType;
        }

        public String getIpUrl() {
            return ipUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setIpName(String ipName) {
            this.ipName = ipName;
        }

        public void setIpPic(String ipPic) {
            this.ipPic = ipPic;
        }

        public void setIpType(String ipType) {
            this.ipType = ipType;
        }

        public void setIpUrl(String ipUrl) {
            this.ipUrl = ipUrl;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
