/*
 * Describes a product with its price, name, type, cat-coin figures and a count, plus a list of
 * image entries and a list of Item variants. Prices and percentages are kept as strings, so no
 * arithmetic happens here. Both nested classes are non-static inner classes, so creating one
 * directly needs an existing LiveShopItem. toString prints every field and, through the lists,
 * each nested entry's own toString, which puts a whole product on one line of text.
 */
package com.pelletia.maomeng.domain.bean;

import java.util.ArrayList;
import java.util.List;

public class LiveShopItem {

    private String id;
    /**
     * count is the only numeric field and reads 0 when never set.
     */
    private int count;
    private String productType;
    private String productTypeName;
    private String image;
    /**
     * catcoinPercentage and returnCatcoins are text, so any percentage calculation from them is
     * left to callers.
     */
    private String catcoinPercentage;
    private String returnCatcoins;
    private String goodsName;
    private String price;

    /**
     * The element type is the inner class named image declared below, not a String. Both lists
     * stay null until their setters run.
     */
    private List<image> images;
    private ArrayList<Item> items;

    public String getCatcoinPercentage() {
        return catcoinPercentage;
    }

    public int getCount() {
        return count;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public List<image> getImages() {
        return images;
    }

    public ArrayList<Item> getItems() {
        return items;
    }

    public String getPrice() {
        return price;
    }

    public String getProductType() {
        return productType;
    }

    public String getProductTypeName() {
        return productTypeName;
    }

    public String getReturnCatcoins() {
        return returnCatcoins;
    }

    public void setCatcoinPercentage(String catcoinPercentage) {
        this.catcoinPercentage = catcoinPercentage;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }


    public void setImages(List<image> images) {
        this.images = images;
    }

    public void setItems(ArrayList<Item> items) {
        this.items = items;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setProductTypeName(String productTypeName) {
        this.productTypeName = productTypeName;
    }

    public void setReturnCatcoins(String returnCatcoins) {
        this.returnCatcoins = returnCatcoins;
    }

    /**
     * Quotes the string fields but not the lists or count. A null string field prints inside its
     * quotes, as id='null', and a null list prints bare, as images=null.
     */
    @Override
    public String toString() {
        return "LiveShopItem{" +
                "id='" + id + '\'' +
                ", productType='" + productType + '\'' +
                ", productTypeName='" + productTypeName + '\'' +
                ", image='" + image + '\'' +
                ", images=" + images +
                ", items=" + items +
                ", price='" + price + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", returnCatcoins='" + returnCatcoins + '\'' +
                ", catcoinPercentage='" + catcoinPercentage + '\'' +
                ", count=" + count +
                '}';
    }

    /**
     * One variant of the product, with its own id, type, name, two property names, sell price and
     * percentages.
     */
    public class Item {

        private String productItemId;
        private String productType;//商品类型
        private String productTypeName;
        private String name;
        /**
         * propertyName1 and propertyName2 are two separate text slots, and nothing here checks
         * that either is filled.
         */
        private String propertyName1;
        private String propertyName2;
        /**
         * sellPrice, supplierPercentage and catcoinPercentage are strings, so a value such as
         * "12.50" stays exactly as given and must be parsed by whoever reads it.
         */
        private String sellPrice;
        private String supplierPercentage;
        private String catcoinPercentage;

        /**
         * status is plain text; no states are defined or validated here.
         */
        private String status;

        public String getCatcoinPercentage() {
            return catcoinPercentage;
        }

        public String getName() {
            return name;
        }

        public String getProductItemId() {
            return productItemId;
        }

        public String getProductType() {
            return productType;
        }

        public String getProductTypeName() {
            return productTypeName;
        }

        public String getPropertyName1() {
            return propertyName1;
        }

        public String getPropertyName2() {
            return propertyName2;
        }

        public String getSellPrice() {
            return sellPrice;
        }

        public String getStatus() {
            return status;
        }

        public String getSupplierPercentage() {
            return supplierPercentage;
        }

        public void setCatcoinPercentage(String catcoinPercentage) {
            this.catcoinPercentage = catcoinPercentage;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProductItemId(String productItemId) {
            this.productItemId = productItemId;
        }

        public void setProductType(String productType) {
            this.productType = productType;
        }

        public void setProductTypeName(String productTypeName) {
            this.productTypeName = productTypeName;
        }

        public void setPropertyName1(String propertyName1) {
            this.propertyName1 = propertyName1;
        }

        public void setPropertyName2(String propertyName2) {
            this.propertyName2 = propertyName2;
        }

        public void setSellPrice(String sellPrice) {
            this.sellPrice = sellPrice;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setSupplierPercentage(String supplierPercentage) {
            this.supplierPercentage = supplierPercentage;
        }

        /**
         * Prefixes its output with lowercase item{ and quotes every field, so an unset field
         * appears as 'null'.
         */
        @Override
        public String toString() {
            return "item{" +
                    "productItemId='" + productItemId + '\'' +
                    ", productType='" + productType + '\'' +
                    ", productTypeName='" + productTypeName + '\'' +
                    ", name='" + name + '\'' +
                    ", propertyName1='" + propertyName1 + '\'' +
                    ", propertyName2='" + propertyName2 + '\'' +
                    ", sellPrice='" + sellPrice + '\'' +
                    ", supplierPercentage='" + supplierPercentage + '\'' +
                    ", catcoinPercentage='" + catcoinPercentage + '\'' +
                    ", status='" + status + '\'' +
                    '}';
        }
    }

    /**
     * Wraps a single image url. Its toString output appears inside the outer images list when the
     * product is printed.
     */
    public class image{
        private String url;

        public String getUrl() {
            return url;
        }
        public void setUrl(String url) {
            this.url = url;
        }

        @Override
        public String toString() {
            return "image{" +
                    "url='" + url + '\'' +
                    '}';
        }
    }
}
