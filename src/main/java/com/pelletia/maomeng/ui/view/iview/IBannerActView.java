/*
 * View contract that adds showing a banner from an image URL and link.
 */
package com.pelletia.maomeng.ui.view.iview;

public interface IBannerActView extends IMVPView {

    void showBanner(String imgUrl, String actLink);

}
