/*
 * Holds an item's id, count, sell price and a percentage as plain fields; the class computes
 * nothing from them, so any price that applies catcoinPercentage is worked out by callers.
 */
package com.pelletia.maomeng.domain.bean;

public class Commodity {
    /**
     * Stored as a double exactly as set, with no range enforced, so 0.25 and 25 are both accepted.
     */
    private double catcoinPercentage;
    private int count;
    private String itemId;
    private double sellPrice;

    public double getCatcoinPercentage() {
        return this.catcoinPercentage;
    }

    public int getCount() {
        return this.count;
    }

    public String getItemId() {
        return this.itemId;
    }

    public double getSellPrice() {
        return this.sellPrice;
    }

    public void setCatcoinPercentage(double catcoinPercentage) {
        this.catcoinPercentage = catcoinPercentage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setSellPrice(double sellPrice) {
        this.sellPrice = sellPrice;
    }
}
