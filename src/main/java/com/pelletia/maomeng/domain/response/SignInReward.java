/*
 * Models sign-in reward data as three nested levels. The outer list holds DataBean entries, each
 * DataBean holds a list of RewardsBean days, and each RewardsBean holds a list of RewardBean
 * items. Both inner lists are named rewards, so getRewards returns a different element type
 * depending on the level it is called on. All fields are set and read only through plain
 * accessors, and nothing here validates or derives values.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;

import java.util.List;

public class SignInReward extends CommonResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * DataBean itself extends CommonResponse, so every list entry also inherits that class's
     * members alongside days, the check-in flag, rewards and vipType.
     */
    public static class DataBean extends CommonResponse{

        private int days;
        /**
         * Exposed through isIslogin and setIslogin rather than accessors named after the field.
         * Under JavaBean naming the pair forms a property called islogin.
         */
        private boolean ischeckin;
        private List<RewardsBean> rewards;
        /**
         * Typed as Object, so its runtime type is unknown here. Callers must check it with
         * instanceof before casting.
         */
        private Object vipType;

        public int getDays() {
            return days;
        }

        public void setDays(int days) {
            this.days = days;
        }

        /**
         * Returns the ischeckin field and defaults to false when nothing has set it.
         */
        public boolean isIslogin() {
            return ischeckin;
        }

        public void setIslogin(boolean ischeckin) {
            this.ischeckin = ischeckin;
        }

        public List<RewardsBean> getRewards() {
            return rewards;
        }

        public void setRewards(List<RewardsBean> rewards) {
            this.rewards = rewards;
        }

        public Object getVipType() {
            return vipType;
        }

        public void setVipType(Object vipType) {
            this.vipType = vipType;
        }

        /**
         * One entry of a DataBean's rewards list. It holds daynum, an id, an image, a reward flag,
         * a name, a text status and its own list of RewardBean items.
         */
        public static class RewardsBean {

            private int daynum;
            private String id;
            private String image;
            /**
             * A primitive boolean, so an unset value reads as false. Under JavaBean naming its
             * accessors isIsreward and setIsreward map to a property named isreward.
             */
            private boolean isreward;
            private String rewardName;
            private String status;
            /**
             * The second list named rewards. Here the elements are RewardBean, whereas
             * DataBean.rewards holds RewardsBean.
             */
            private List<RewardBean> rewards;

            public int getDaynum() {
                return daynum;
            }

            public void setDaynum(int daynum) {
                this.daynum = daynum;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getImage() {
                return image;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public boolean isIsreward() {
                return isreward;
            }

            public void setIsreward(boolean isreward) {
                this.isreward = isreward;
            }

            public String getRewardName() {
                return rewardName;
            }

            public void setRewardName(String rewardName) {
                this.rewardName = rewardName;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public List<RewardBean> getRewards() {
                return rewards;
            }

            public void setRewards(List<RewardBean> rewards) {
                this.rewards = rewards;
            }

            /**
             * Innermost reward item. amount is a plain int kept beside separate unit, rewardKey
             * and actionType strings, and none of these is checked against the others.
             */
            public static class RewardBean {

                private String actionType;
                /**
                 * Primitive int, so it reads 0 if never set and cannot hold a fraction.
                 */
                private int amount;
                private String rewardKey;
                private String unit;

                public String getActionType() {
                    return actionType;
                }

                public void setActionType(String actionType) {
                    this.actionType = actionType;
                }

                public int getAmount() {
                    return amount;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public String getRewardKey() {
                    return rewardKey;
                }

                public void setRewardKey(String rewardKey) {
                    this.rewardKey = rewardKey;
                }

                public String getUnit() {
                    return unit;
                }

                public void setUnit(String unit) {
                    this.unit = unit;
                }
            }
        }
    }
}
