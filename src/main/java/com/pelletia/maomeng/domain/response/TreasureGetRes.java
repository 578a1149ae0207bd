/*
 * Carries a list of TreasureGet entries, each with an activity name, a URL string and a status
 * string. The entries are built through a three-argument constructor and can then be changed by
 * setters.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;

import java.util.List;

public class TreasureGetRes extends CommonResponse {
    private List<TreasureGet> data;

    public List<TreasureGet> getData() {
        return data;
    }

    public void setData(List<TreasureGet> data) {
        this.data = data;
    }

    /**
     * Static nested class with only a field-taking constructor. Each instance starts with the
     * three values it was given.
     */
    public static class TreasureGet {

        private String actName;
        private String actUrl;
        private String status;


        /**
         * Declaring this constructor removes the implicit no-argument one, so new TreasureGet()
         * does not compile. Any of the three arguments may be null, because nothing here checks
         * them.
         */
        public TreasureGet(String actName, String actUrl, String status) {
            this.actName = actName;
            this.actUrl = actUrl;
            this.status = status;
        }

        public String getActName() {
            return actName;
        }

        public String getActUrl() {
            return actUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setActName(String actName) {
            this.actName = actName;
        }

        public void setActUrl(String actUrl) {
            this.actUrl = actUrl;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }


}
