/*
 * Extends CommonResponse with a list of Privileges entries in data. Each Privileges holds display
 * data (icons, name, image), prices as primitive doubles, status and type Strings, and two nested
 * lists: PrivilegesBean entries and Product entries. All three nested classes are static, so they
 * can be created without an outer PrivilegesData instance. Every accessor reads or writes one
 * field directly, and nothing is validated or derived.
 */
package com.pelletia.maomeng.domain.bean;

import com.evlavio.base.net.CommonResponse;

import java.util.List;

public class PrivilegesData  extends CommonResponse{
    /**
     * Null until setData runs. The list is stored and returned by reference, not copied.
     */
    private List<Privileges> data;

    public List<Privileges> getData() {
        return data;
    }

    public void setData(List<Privileges> data) {
        this.data = data;
    }
    /**
     * A static nested class, so an instance holds no reference to any PrivilegesData object.
     */
    public static class Privileges{
        private String bigIcon;
        /**
         * giftPrice, price and servicePrice are primitive doubles. They read 0.0 until set, so a
         * missing price cannot be told apart from a real zero.
         */
        private double giftPrice;
        private String id;
        private String image;//特权图片
        private String name;//特权名称
        private double price;
        /**
         * Null until set. The setter stores the given list reference as is.
         */
        private List<PrivilegesBean> privileges;
        private List<Product> products;
        private double servicePrice;
        private String status;
        private String type;

        /**
         * This is the only declared constructor, so it replaces the implicit no-argument one.
         * Writing new Privileges(...) needs an argument, which may be null. Every field starts at
         * its default and is filled through the setters.
         */
        public Privileges(Privileges privileges){

        }
        public String getBigIcon() {
            return bigIcon;
        }

        public double getGiftPrice() {
            return giftPrice;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public double getPrice() {
            return price;
        }

        public List<PrivilegesBean> getPrivileges() {
            return privileges;
        }

        public List<Product> getProducts() {
            return products;
        }

        public double getServicePrice() {
            return servicePrice;
        }

        public String getStatus() {
            return status;
        }

        public String getType() {
            return type;
        }

        public void setBigIcon(String bigIcon) {
            this.bigIcon = bigIcon;
        }

        public void setGiftPrice(double giftPrice) {
            this.giftPrice = giftPrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setPrivileges(List<PrivilegesBean> privileges) {
            this.privileges = privileges;
        }

        public void setProducts(List<Product> products) {
            this.products = products;
        }

        public void setServicePrice(double servicePrice) {
            this.servicePrice = servicePrice;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * One product line of a privilege. num is a primitive int that reads 0 until set. price is
         * a boxed Double.
         */
        public static class Product{
            private int num;
            /**
             * A boxed Double, unlike the primitive prices in Privileges. getPrice can therefore
             * return null, and unboxing that null into a double throws NullPointerException.
             */
            private Double price;
            private String remark;
            public int getNum() {
                return num;
            }

            public Double getPrice() {
                return price;
            }

            public String getRemark() {
                return remark;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public void setPrice(Double price) {
                this.price = price;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }
        }
        /**
         * One privilege entry. It holds two parallel content/count pairs, one plain and one with
         * an ios prefix, plus flag, image and timeType Strings.
         */
        public static class PrivilegesBean{
            private String content;
            private int count;
            private String flag;
            private String image;//特权图片
            /**
             * ioscontent and ioscount are separate from content and count. Nothing here links or
             * copies one pair into the other, so each pair must be set on its own.
             */
            private String ioscontent;
            private int ioscount;
            private String timeType;
            public String getContent() {
                return content;
            }

            public int getCount() {
                return count;
            }

            public String getFlag() {
                return flag;
            }

            public String getImage() {
                return image;
            }

            public String getIoscontent() {
                return ioscontent;
            }

            public int getIoscount() {
                return ioscount;
            }

            public String getTimeType() {
                return timeType;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setIoscontent(String ioscontent) {
                this.ioscontent = ioscontent;
            }

            public void setIoscount(int ioscount) {
                this.ioscount = ioscount;
            }

            public void setTimeType(String timeType) {
                this.timeType = timeType;
            }
        }

    }
}
