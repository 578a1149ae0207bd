/*
 * Carries the data for one gift event shown by GiftAnimBar: sender, gift name and pictures,
 * catcoins, an optional type, and combo settings. isShopGift treats any non-empty type as a shop
 * gift. getOnlyId derives the key that GiftAnimBar uses to group gifts into one track.
 */
package com.pelletia.maomeng.ui.view.batter;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.UUID;

public class GiftBean implements Serializable {

    private int userId;
    private int gifId;
    private String name;


    private String giftName, memberavatar, giftPic,type;
    private int catcoins;

    /**
     * When false, GiftAnimBar clears the stored count for this onlyId before showing the gift.
     */
    private boolean isAddGif = false;

    /**
     * Amount passed to the manager when should_Dismiss_First is set; defaults to 1.
     */
    private int addCount = 1;
    /**
     * 0 means not yet computed; getOnlyId fills it on first use and then caches it.
     */
    private int onlyId=0;
    private boolean should_Dismiss_First=false;

    public boolean isAddGif() {
        return isAddGif;
    }

    public void setAddGif(boolean addGif) {
        isAddGif = addGif;
    }

    public GiftBean(int userId, int gifId, String name) {
        this.userId = userId;
        this.gifId = gifId;
        this.name = name;
    }

    // 普通礼物
    public GiftBean(boolean isAddGif, int userId, int gifId, String name, String giftName, String memberavatar, String giftPic, int catcoins, String type) {
        this.isAddGif = isAddGif;
        this.userId = userId;
        this.gifId = gifId;
        this.name = name;
        this.giftName = giftName;
        this.memberavatar = memberavatar;
        this.giftPic = giftPic;
        this.catcoins = catcoins;
        this.type = type;
    }
    // 带增加数量的礼物
    public GiftBean(boolean isAddGif, int userId, int gifId, String name, String giftName, String memberavatar, String giftPic, int catcoins, String type, boolean can_add, int addCount) {
        this.isAddGif = isAddGif;
        this.userId = userId;
        this.gifId = gifId;
        this.name = name;
        this.giftName = giftName;
        this.memberavatar = memberavatar;
        this.giftPic = giftPic;
        this.catcoins = catcoins;
        this.type = type;
        // can_add is stored as should_Dismiss_First, which makes the bar slide out and replay this
        // gift instead of folding it into a running combo.
        this.should_Dismiss_First = can_add;
        this.addCount = addCount;
    }

    public int getAddCount() {
        return addCount;
    }

    public int getCatcoins() {
        return catcoins;
    }

    public int getGifId() {
        return gifId;
    }

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public String getMemberavatar() {
        return memberavatar;
    }

    public String getName() {
        return name;
    }

    /*
  送的礼物唯一ID
  购物礼物只生成一个随机UUID的hashCode
   */
    public int getOnlyId() {
        // A shop gift gets a random id once, so two shop beans almost never share a track.
        if(isShopGift()){
            if(onlyId==0){
                onlyId = UUID.randomUUID().hashCode();
            }
            return onlyId;
        }

        // Other gifts hash name + ":" + giftName, so two beans with name A and giftName Rose both
        // get "A:Rose".hashCode() and can stack as one combo. The id is cached, so later setName
        // or setGiftName calls do not change it. A hash of exactly 0 looks unset and is computed
        // again on every call.
        if (onlyId==0){
            onlyId = ((name+":"+giftName).hashCode());
        }
        return onlyId;
    }

    public String getType() {
        return type;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isShopGift(){
        // A null type and an empty type both count as a normal gift.
        return !TextUtils.isEmpty(type);
    }

    public boolean isShouldDismissFirst(){
        return should_Dismiss_First;
    }


    public void setCatcoins(int catcoins) {
        this.catcoins = catcoins;
    }

    public void setGifId(int gifId) {
        this.gifId = gifId;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public void setMemberavatar(String memberavatar) {
        this.memberavatar = memberavatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Lists only isAddGif, userId, gifId and name.
        return "GiftBean{" +
                "isAddGif=" + isAddGif +
                ", userId=" + userId +
                ", gifId=" + gifId +
                ", name='" + name + '\'' +
                '}';
    }


}
