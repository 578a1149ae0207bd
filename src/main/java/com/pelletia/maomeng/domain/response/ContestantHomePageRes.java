/*
 * Models a contestant profile response: a NetResponseType holding a list of ContestantHomePage
 * records, each of which nests at most one MemberVideoEntity. All three types are plain data
 * holders whose getters return exactly what the setters stored, with no checks or derived values.
 * Counts, ranks and the isCan fields are primitive ints, so any unset one reads as 0, while string
 * fields and memberVideo read as null until set. data is also null until setData runs, so callers
 * must check it before indexing into it.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;

import java.util.List;

public class ContestantHomePageRes extends NetResponseType {
    /**
     * Left null rather than starting as an empty ArrayList, so getData can return null and an
     * empty response cannot be told apart from an unset one.
     */
    private List<ContestantHomePage> data;

    public List<ContestantHomePage> getData() {
        return data;
    }

    public void setData(List<ContestantHomePage> data) {
        this.data = data;
    }

    /**
     * Static nested, so instances need no enclosing ContestantHomePageRes and can be built and
     * passed around on their own.
     */
    public static class ContestantHomePage {
        private int age;
        /**
         * attentionCount, praiseCount and recommendCount sit beside lowAttentionCount,
         * lowPraiseCount and lowRecommendCount; the class neither compares the two sets nor
         * derives one from the other, so any relation between them is left to the caller.
         */
        private int attentionCount;
        private String avatal;
        /**
         * enterRank and schoolRank are independent ints; neither is computed from the other or
         * from the counts, and an unset rank reads as 0.
         */
        private int enterRank;
        private String helpInfo;
        private String introduce;
        /**
         * isCanAttention, isCanPraise and isCanRecommend are ints rather than booleans, so a check
         * must compare against a number, and an unset field reads as 0.
         */
        private int isCanAttention;
        private int isCanPraise;
        private int isCanRecommend;
        private int lowAttentionCount;
        private int lowPraiseCount;
        private int lowRecommendCount;
        private String major;
        /**
         * A single nested object, not a list, so a contestant carries at most one video here; it
         * is null when none was set, so guard it before reading its fields.
         */
        private MemberVideoEntity memberVideo;
        private String name;
        private String picture;
        /**
         * playerId and universityId are strings, so compare them with equals, not ==, and allow
         * for null.
         */
        private String playerId;
        private int praiseCount;
        private int recommendCount;
        private int schoolRank;
        private String universityId;
        private String universityName;

        public int getAge() {
            return age;
        }

        public int getAttentionCount() {
            return attentionCount;
        }

        public String getAvatal() {
            return avatal;
        }

        public int getEnterRank() {
            return enterRank;
        }

        public String getHelpInfo() {
            return helpInfo;
        }

        public String getIntroduce() {
            return introduce;
        }

        public int getIsCanAttention() {
            return isCanAttention;
        }

        public int getIsCanPraise() {
            return isCanPraise;
        }

        public int getIsCanRecommend() {
            return isCanRecommend;
        }

        public int getLowAttentionCount() {
            return lowAttentionCount;
        }

        public int getLowPraiseCount() {
            return lowPraiseCount;
        }

        public int getLowRecommendCount() {
            return lowRecommendCount;
        }

        public String getMajor() {
            return major;
        }

        /**
         * Returns the stored reference itself, so changes made through it are visible in this
         * record.
         */
        public MemberVideoEntity getMemberVideo() {
            return memberVideo;
        }

        public String getName() {
            return name;
        }

        public String getPicture() {
            return picture;
        }

        public String getPlayerId() {
            return playerId;
        }

        public int getPraiseCount() {
            return praiseCount;
        }

        public int getRecommendCount() {
            return recommendCount;
        }

        public int getSchoolRank() {
            return schoolRank;
        }

        public String getUniversityId() {
            return universityId;
        }

        public String getUniversityName() {
            return universityName;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setAttentionCount(int attentionCount) {
            this.attentionCount = attentionCount;
        }

        public void setAvatal(String avatal) {
            this.avatal = avatal;
        }

        public void setEnterRank(int enterRank) {
            this.enterRank = enterRank;
        }

        public void setHelpInfo(String helpInfo) {
            this.helpInfo = helpInfo;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public void setIsCanAttention(int isCanAttention) {
            this.isCanAttention = isCanAttention;
        }

        public void setIsCanPraise(int isCanPraise) {
            this.isCanPraise = isCanPraise;
        }

        public void setIsCanRecommend(int isCanRecommend) {
            this.isCanRecommend = isCanRecommend;
        }

        public void setLowAttentionCount(int lowAttentionCount) {
            this.lowAttentionCount = lowAttentionCount;
        }

        public void setLowPraiseCount(int lowPraiseCount) {
            this.lowPraiseCount = lowPraiseCount;
        }

        public void setLowRecommendCount(int lowRecommendCount) {
            this.lowRecommendCount = lowRecommendCount;
        }

        public void setMajor(String major) {
            this.major = major;
        }

        /**
         * Stores the reference as passed; passing null clears the video.
         */
        public void setMemberVideo(MemberVideoEntity memberVideo) {
            this.memberVideo = memberVideo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicture(String picture) {
            this.picture = picture;
        }

        public void setPlayerId(String playerId) {
            this.playerId = playerId;
        }

        public void setPraiseCount(int praiseCount) {
            this.praiseCount = praiseCount;
        }

        public void setRecommendCount(int recommendCount) {
            this.recommendCount = recommendCount;
        }

        public void setSchoolRank(int schoolRank) {
            this.schoolRank = schoolRank;
        }

        public void setUniversityId(String universityId) {
            this.universityId = universityId;
        }

        public void setUniversityName(String universityName) {
            this.universityName = universityName;
        }

        /**
         * Static and nested inside ContestantHomePage, so it can be created and used without
         * either outer type.
         */
        public static class MemberVideoEntity {
            private String id;
            /**
             * isCompetition and status are strings rather than booleans or enums; compare them
             * with equals and handle null.
             */
            private String isCompetition;
            private String memberId;
            /**
             * A primitive int, so a value that was never set reads as 0 and cannot be told apart
             * from a real count of zero.
             */
            private int playTimes;
            private String status;
            private String videoPicUrl;
            private String videoShareUrl;
            private String videoTitle;
            private String videoUrl;

            public String getId() {
                return id;
            }

            public String getIsCompetition() {
                return isCompetition;
            }

            public String getMemberId() {
                return memberId;
            }

            public int getPlayTimes() {
                return playTimes;
            }

            public String getStatus() {
                return status;
            }

            public String getVideoPicUrl() {
                return videoPicUrl;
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

            /**
             * Setters store the argument unchanged, with no trimming or validation, so an empty
             * string and null stay distinct.
             */
            public void setId(String id) {
                this.id = id;
            }

            public void setIsCompetition(String isCompetition) {
                this.isCompetition = isCompetition;
            }

            public void setMemberId(String memberId) {
                this.memberId = memberId;
            }

            public void setPlayTimes(int playTimes) {
                this.playTimes = playTimes;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public void setVideoPicUrl(String videoPicUrl) {
                this.videoPicUrl = videoPicUrl;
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
}
