/*
 * Carries three strings for sharing, a URL, a logo and a title, which are set and read
 * independently through plain accessors with no validation; any field never set stays null.
 */
package com.pelletia.maomeng.domain.bean;

public class ContestantShareEntity
{
  private String shareUrl;
  private String woLogo;
  private String woTitle;
  
  public String getShareUrl()
  {
    return this.shareUrl;
  }
  
  public String getWoLogo()
  {
    return this.woLogo;
  }
  
  public String getWoTitle()
  {
    return this.woTitle;
  }
  
  public void setShareUrl(String shareUrl)
  {
    this.shareUrl = shareUrl;
  }
  
  public void setWoLogo(String woLogo)
  {
    this.woLogo = woLogo;
  }
  
  public void setWoTitle(String woTitle)
  {
    this.woTitle = woTitle;
  }
}
