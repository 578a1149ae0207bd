/*
 * Carries a list of BaseResource records on a CommonResponse; each record is a flat set of
 * fourteen string settings, with one plain getter and one plain setter per field and no logic
 * between them. The list starts as an empty ArrayList, so getData returns non-null unless setData
 * was passed null. Every field, including changeNameCost and the ones ending in Url, Tel or QQ, is
 * a String that stays null until set, so callers must null-check it and parse any number
 * themselves.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;

import java.util.ArrayList;
import java.util.List;

public class BaseResourceRes extends CommonResponse {

    private List<BaseResource> data = new ArrayList<>();

    public List<BaseResource> getData() {
        return data;
    }

    public void setData(List<BaseResource> data) {
        this.data = data;
    }

    /**
     * Static nested, so a record can be built without an enclosing BaseResourceRes and keeps no
     * reference to the response that held it.
     */
    public static class BaseResource {
        private String auditUrl;
        private String benefit;
        private String buildOrgQQ;
        private String buildOrgTel;
        private String catClock;
        /**
         * A cost held as text; convert it, for example with Integer.parseInt, and expect a
         * NumberFormatException if the text is null or not a whole number.
         */
        private String changeNameCost;
        private String contest;
        /**
         * failUrl and successUrl are stored separately; nothing here chooses one of them by
         * outcome, so that choice belongs to the caller.
         */
        private String failUrl;
        private String linGirlUrl;
        private String mallOrderUrl;
        private String mallUrl;
        private String orgApply;
        private String successUrl;
        private String threeZeroEight;

        public String getAuditUrl() {
            return auditUrl;
        }

        public String getBenefit() {
            return benefit;
        }

        public String getBuildOrgQQ() {
            return buildOrgQQ;
        }

        public String getBuildOrgTel() {
            return buildOrgTel;
        }

        public String getCatClock() {
            return catClock;
        }

        public String getChangeNameCost() {
            return changeNameCost;
        }

        public String getContest() {
            return contest;
        }

        public String getFailUrl() {
            return failUrl;
        }

        public String getLinGirlUrl() {
            return linGirlUrl;
        }

        public String getMallOrderUrl() {
            return mallOrderUrl;
        }

        public String getMallUrl() {
            return mallUrl;
        }

        public String getOrgApply() {
            return orgApply;
        }

        public String getSuccessUrl() {
            return successUrl;
        }

        public String getThreeZeroEight() {
            return threeZeroEight;
        }

        /**
         * Setters store the argument exactly as given, with no trimming or validation, so an empty
         * string and null stay distinct.
         */
        public void setAuditUrl(String auditUrl) {
            this.auditUrl = auditUrl;
        }

        public void setBenefit(String benefit) {
            this.benefit = benefit;
        }

        public void setBuildOrgQQ(String buildOrgQQ) {
            this.buildOrgQQ = buildOrgQQ;
        }

        public void setBuildOrgTel(String buildOrgTel) {
            this.buildOrgTel = buildOrgTel;
        }

        public void setCatClock(String catClock) {
            this.catClock = catClock;
        }

        public void setChangeNameCost(String changeNameCost) {
            this.changeNameCost = changeNameCost;
        }

        public void setContest(String contest) {
            this.contest = contest;
        }

        public void setFailUrl(String failUrl) {
            this.failUrl = failUrl;
        }

        public void setLinGirlUrl(String linGirlUrl) {
            this.linGirlUrl = linGirlUrl;
        }

        public void setMallOrderUrl(String mallOrderUrl) {
            this.mallOrderUrl = mallOrderUrl;
        }

        public void setMallUrl(String mallUrl) {
            this.mallUrl = mallUrl;
        }

        public void setOrgApply(String orgApply) {
            this.orgApply = orgApply;
        }

        public void setSuccessUrl(String successUrl) {
            this.successUrl = successUrl;
        }

        public void setThreeZeroEight(String threeZeroEight) {
            this.threeZeroEight = threeZeroEight;
        }
    }

}
