/*
 * Gift options are grouped per DataEntity into two parallel sets of fields, one for cat and one
 * for gold, each made of a long amount, an info string and a list of gift entries. GoldGiftsEntity
 * extends CatGiftsEntity without adding anything, so both lists hold entries with the same fields.
 * Each gift entry also carries hasChoose, a boolean that starts false and is changed through
 * setHasChoose.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;

import java.util.List;

public class MyChatGiftRes extends CommonResponse {
  /**
   * Null until setData is called; the list is stored by reference.
   */
  private List<DataEntity> data;

  public List<DataEntity> getData() {
    return this.data;
  }

  public void setData(List<DataEntity> paramList) {
    this.data = paramList;
  }

  /**
   * Static nested, so it can be created without a MyChatGiftRes instance; it has only the implicit
   * no-argument constructor.
   */
  public static class DataEntity {
    /**
     * cat and gold are longs, so they read 0 when unset, while the gift lists and info strings
     * read null.
     */
    private long cat;
    private List<CatGiftsEntity> catGifts;
    private String catInfo;
    private long gold;
    private List<GoldGiftsEntity> goldGifts;

    private String goldInfo;

    public long getCat() {
      return this.cat;
    }

    public List<CatGiftsEntity> getCatGifts() {
      return this.catGifts;
    }

    public String getCatInfo() {
      return this.catInfo;
    }

    public long getGold() {
      return this.gold;
    }

    public List<GoldGiftsEntity> getGoldGifts() {
      return this.goldGifts;
    }

    public String getGoldInfo() {
      return this.goldInfo;
    }

    /**
     * Takes a long even though the parameter is named paramInt, so values beyond int range are
     * kept without truncation; for example 3000000000 is stored as is.
     */
    public void setCat(long paramInt) {
      this.cat = paramInt;
    }

    public void setCatGifts(List<CatGiftsEntity> paramList) {
      this.catGifts = paramList;
    }

    public void setCatInfo(String paramString) {
      this.catInfo = paramString;
    }

    public void setGold(long paramInt) {
      this.gold = paramInt;
    }

    public void setGoldGifts(List<GoldGiftsEntity> paramList) {
      this.goldGifts = paramList;
    }

    public void setGoldInfo(String paramString) {
      this.goldInfo = paramString;
    }

    /**
     * Adds no members, so a GoldGiftsEntity has exactly the fields and methods of CatGiftsEntity
     * and can be passed wherever a CatGiftsEntity is expected.
     */
    public static class GoldGiftsEntity
      extends MyChatGiftRes.DataEntity.CatGiftsEntity {
    }

    /**
     * A gift entry whose counts calculateNum and stockNum are ints defaulting to 0, while its
     * flags such as isCombo and isFullscreen are Strings that are null when unset.
     */
    public static class CatGiftsEntity {
      private int calculateNum;
      private String calculateUnit;
      private String flashPics;
      private String giftPic;
      /**
       * The only boolean field here, so it starts false rather than null; its getter is
       * isHasChoose, following the boolean getter naming.
       */
      private boolean hasChoose; //是否已选择
      private String isCombo; //是否是礼物连击
      private String isFullscreen; //是否是全屏礼物
      private String isHasFlash; //是否是闪图
      private String isLuckyGift; //是否是幸运礼物
      private String name;//礼物名称
      private String pmGiftPic;
      private int stockNum;
      private String type;//礼物类型

      public int getCalculateNum() {
        return this.calculateNum;
      }

      public String getCalculateUnit() {
        return this.calculateUnit;
      }

      public String getFlashPics() {
        return this.flashPics;
      }

      public String getGiftPic() {
        return this.giftPic;
      }

      public String getIsCombo() {
        return this.isCombo;
      }

      public String getIsFullscreen() {
        return this.isFullscreen;
      }

      public String getIsHasFlash() {
        return this.isHasFlash;
      }

      public String getIsLuckyGift() {
        return this.isLuckyGift;
      }

      public String getName() {
        return this.name;
      }

      public String getPmGiftPic() {
        return this.pmGiftPic;
      }

      public int getStockNum() {
        return this.stockNum;
      }

      public String getType() {
        return this.type;
      }

      public boolean isHasChoose() {
        return this.hasChoose;
      }

      public void setCalculateNum(int paramInt) {
        this.calculateNum = paramInt;
      }

      public void setCalculateUnit(String paramString) {
        this.calculateUnit = paramString;
      }

      public void setFlashPics(String paramString) {
        this.flashPics = paramString;
      }

      public void setGiftPic(String paramString) {
        this.giftPic = paramString;
      }

      /**
       * Changes the entry in place; because lists hold entries by reference, every holder of the
       * same entry object sees the new value.
       */
      public void setHasChoose(boolean paramBoolean) {
        this.hasChoose = paramBoolean;
      }

      public void setIsCombo(String paramString) {
        this.isCombo = paramString;
      }

      public void setIsFullscreen(String paramString) {
        this.isFullscreen = paramString;
      }

      public void setIsHasFlash(String paramString) {
        this.isHasFlash = paramString;
      }

      public void setIsLuckyGift(String paramString) {
        this.isLuckyGift = paramString;
      }

      public void setName(String paramString) {
        this.name = paramString;
      }

      public void setPmGiftPic(String paramString) {
        this.pmGiftPic = paramString;
      }

      public void setStockNum(int paramInt) {
        this.stockNum = paramInt;
      }

      public void setType(String paramString) {
        this.type = paramString;
      }
    }
  }
}
