/*
 * Carries a page of school ranking rows together with a separate total count. Each SchoolRank row
 * stores a rank position, a ticket total, the university id and name, and a follow flag. Nothing
 * in these classes sorts the rows or checks the count, so ordering and consistency depend on how
 * the values are filled in.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;

import java.util.List;

public class SchoolRankRes extends NetResponseType {


    /**
     * Stored apart from data and never derived from it, so it can differ from data.size(). For
     * example, it may report 57 while data holds 20 rows.
     */
    private int dataCount;
    private List<SchoolRank> data;

    public List<SchoolRank> getData() {
        return data;
    }

    public int getDataCount() {
        return dataCount;
    }

    public void setData(List<SchoolRank> data) {
        this.data = data;
    }

    public void setDataCount(int dataCount) {
        this.dataCount = dataCount;
    }

    /**
     * Static nested class, so a row can be created without an enclosing SchoolRankRes instance.
     */
    public static class SchoolRank {


        /**
         * The follow state is kept as text rather than a boolean, so callers must compare its
         * string value. It is null when it was never set.
         */
        private String isFollow;
        /**
         * rank and totalTicket are primitive ints, so they read 0 when never set. A value of 0
         * cannot be told apart from a missing one.
         */
        private int rank;
        private int totalTicket;
        private String universityId;
        private String universityName;

        public String getIsFollow() {
            return isFollow;
        }


        public int getRank() {
            return rank;
        }

        public int getTotalTicket() {
            return totalTicket;
        }

        public String getUniversityId() {
            return universityId;
        }

        public String getUniversityName() {
            return universityName;
        }

        public void setIsFollow(String isFollow) {
            this.isFollow = isFollow;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setTotalTicket(int totalTicket) {
            this.totalTicket = totalTicket;
        }

        public void setUniversityId(String universityId) {
            this.universityId = universityId;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
        }
    }
}
