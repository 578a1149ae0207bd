/*
 * Pairs a list of BannerNode entries with a shop index URL String. The setter stores the given
 * list reference as is, so later changes to that list show through getRecommonds.
 */
package com.pelletia.maomeng.domain.bean;

import com.evlavio.base.modularity.banner.BannerNode;

import java.util.List;

public class Recommonds {
    /**
     * Null until setRecommonds runs. Callers must check before iterating.
     */
    private List<BannerNode> recommonds;
    private String shopIndexUrl;

    public List<BannerNode> getRecommonds() {
        return recommonds;
    }

    public String getShopIndexUrl() {
        return shopIndexUrl;
    }

    public void setRecommonds(List<BannerNode> bannerNodes) {
        this.recommonds = bannerNodes;
    }

    public void setShopIndexUrl(String shopIndexUrl) {
        this.shopIndexUrl = shopIndexUrl;
    }
}
