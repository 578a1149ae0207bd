/*
 * One selectable recharge option: an id, a gold amount and an RMB amount, all Strings, plus a
 * checked flag. The constructor sets the three values. checked starts false and changes only
 * through setChecked.
 */
package com.pelletia.maomeng.domain.bean;

public class RechargeFishItem {
    private String id;
    /**
     * Not a constructor parameter, so every new item starts unchecked. Selection state changes
     * only through setChecked.
     */
    private boolean checked;
    /**
     * goldNum and rmbNum are kept as text. Any sum or comparison needs parsing by the caller.
     */
    private String goldNum;
    private String rmbNum;

    /**
     * The only constructor, so there is no no-argument form. Every instance must be built with id,
     * goldNum and rmbNum, and any of them may be null.
     */
    public RechargeFishItem(String id, String goldNum, String rmbNum) {
        this.id = id;
        this.goldNum = goldNum;
        this.rmbNum = rmbNum;
    }

    public String getGoldNum() {
        return goldNum;
    }

    public String getId() {
        return id;
    }

    public String getRmbNum() {
        return rmbNum;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setGoldNum(String goldNum) {
        this.goldNum = goldNum;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRmbNum(String rmbNum) {
        this.rmbNum = rmbNum;
    }
}
