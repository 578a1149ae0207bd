/*
 * Holds rewardNum and rewardRule, both as Strings. Nothing parses the number or links it to the
 * rule text.
 */
package com.pelletia.maomeng.domain.bean;

public class RewardRule {
    private String rewardNum;
    private String rewardRule;

    public String getRewardNum() {
        return rewardNum;
    }

    public String getRewardRule() {
        return rewardRule;
    }

    public void setRewardNum(String rewardNum) {
        this.rewardNum = rewardNum;
    }

    public void setRewardRule(String rewardRule) {
        this.rewardRule = rewardRule;
    }
}
