/*
 * A plain data holder for one member's in-room display data: titles, paw color, popularity rank,
 * level, member id, danmaku text and VIP fields. It has one getter and one setter per field and no
 * logic or validation. Unset strings read as null and an unset level reads as 0, so readers must
 * handle both.
 */
package com.pelletia.maomeng.ui.view.activity.live.leancloud;

public class InRoomBean {
    private String catTop;//猫头衔
    private String color;//猫爪颜色
    private String goldTop;//金色头衔
    private String honor;//人气排名
    private int lv;//会员等级
    private String memberId;//成员id
    private String text;//弹幕内容
    private String vfs;//vip最大设置流畅度
    private String vipType;//vip类型

    public String getCatTop() {
        return catTop;
    }

    public String getColor() {
        return color;
    }

    public String getGoldTop() {
        return goldTop;
    }

    public String getHonor() {
        return honor;
    }

    public int getLv() {
        return lv;
    }

    public String getMemberId() {
        return memberId;
    }

    public String getText() {
        return text;
    }

    public String getVfs() {
        return vfs;
    }

    public String getVipType() {
        return vipType;
    }

    public void setCatTop(String catTop) {
        this.catTop = catTop;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setGoldTop(String goldTop) {
        this.goldTop = goldTop;
    }

    public void setHonor(String honor) {
        this.honor = honor;
    }

    /**
     * Any int is accepted, including zero or negative values.
     */
    public void setLv(int lv) {
        this.lv = lv;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setVfs(String vfs) {
        this.vfs = vfs;
    }

    public void setVipType(String vipType) {
        this.vipType = vipType;
    }
}
