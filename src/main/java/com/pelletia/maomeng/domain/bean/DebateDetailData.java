/*
 * Holds the detail of one two-sided debate item: a title, a yes side and a no side each with a
 * description, a count and an ArrayList of MoreDebate entries, plus praise, sender, organisation
 * and timing fields. Each field is reached through one getter and one setter and nothing is
 * derived, so yesCount and noCount are not tied to the sizes of yesArguDescs and noArguDescs. The
 * lists are declared as ArrayList rather than List, so the setters accept only that concrete type.
 */
package com.pelletia.maomeng.domain.bean;

import java.util.ArrayList;

public class DebateDetailData
{
  private String activeTitle;
  /**
   * Null until setNoArguDescs runs; the setter keeps the caller's list reference, so later edits
   * to that list are seen here, and the same holds for yesArguDescs.
   */
  private ArrayList<MoreDebate> noArguDescs;
  private int noCount;
  private String noDesc;
  private String orgId;
  private String orgName;
  /**
   * The praise flag and praiseCount are set separately; changing one never changes the other.
   */
  private boolean praise;
  private int praiseCount;
  /**
   * remainTime and sendTime are both Strings, so the class parses nothing and computes no
   * countdown from them.
   */
  private String remainTime;
  /**
   * Stored as any String; nothing restricts it to the yes or no side.
   */
  private String select;
  private String sendTime;
  private String senderAvatarUrl;
  private String senderId;
  private String senderName;
  private ArrayList<MoreDebate> yesArguDescs;
  private int yesCount;
  private String yesDesc;
  
  public String getActiveTitle()
  {
    return this.activeTitle;
  }
  
  public ArrayList<MoreDebate> getNoArguDescs()
  {
    return this.noArguDescs;
  }
  
  public int getNoCount()
  {
    return this.noCount;
  }
  
  public String getNoDesc()
  {
    return this.noDesc;
  }
  
  public String getOrgId()
  {
    return this.orgId;
  }
  
  public String getOrgName()
  {
    return this.orgName;
  }
  
  /**
   * A boolean read through a get-style accessor; there is no isPraise here.
   */
  public boolean getPraise()
  {
    return this.praise;
  }
  
  public int getPraiseCount()
  {
    return this.praiseCount;
  }
  
  public String getRemainTime()
  {
    return this.remainTime;
  }
  
  public String getSelect()
  {
    return this.select;
  }
  
  public String getSendTime()
  {
    return this.sendTime;
  }
  
  public String getSenderAvatarUrl()
  {
    return this.senderAvatarUrl;
  }
  
  public String getSenderId()
  {
    return this.senderId;
  }
  
  public String getSenderName()
  {
    return this.senderName;
  }
  
  public ArrayList<MoreDebate> getYesArguDescs()
  {
    return this.yesArguDescs;
  }
  
  public int getYesCount()
  {
    return this.yesCount;
  }
  
  public String getYesDesc()
  {
    return this.yesDesc;
  }
  
  public void setActiveTitle(String activeTitle)
  {
    this.activeTitle = activeTitle;
  }
  
  public void setNoArguDescs(ArrayList<MoreDebate> noArguDescs)
  {
    this.noArguDescs = noArguDescs;
  }
  
  public void setNoCount(int noCount)
  {
    this.noCount = noCount;
  }
  
  public void setNoDesc(String noDesc)
  {
    this.noDesc = noDesc;
  }
  
  public void setOrgId(String orgId)
  {
    this.orgId = orgId;
  }
  
  public void setOrgName(String orgName)
  {
    this.orgName = orgName;
  }
  
  public void setPraise(boolean praise)
  {
    this.praise = praise;
  }
  
  public void setPraiseCount(int praiseCount)
  {
    this.praiseCount = praiseCount;
  }
  
  public void setRemainTime(String remainTime)
  {
    this.remainTime = remainTime;
  }
  
  public void setSelect(String select)
  {
    this.select = select;
  }
  
  public void setSendTime(String sendTime)
  {
    this.sendTime = sendTime;
  }
  
  public void setSenderAvatarUrl(String senderAvatarUrl)
  {
    this.senderAvatarUrl = senderAvatarUrl;
  }
  
  public void setSenderId(String senderId)
  {
    this.senderId = senderId;
  }
  
  public void setSenderName(String senderName)
  {
    this.senderName = senderName;
  }
  
  public void setYesArguDescs(ArrayList<MoreDebate> yesArguDescs)
  {
    this.yesArguDescs = yesArguDescs;
  }
  
  public void setYesCount(int yesCount)
  {
    this.yesCount = yesCount;
  }
  
  public void setYesDesc(String yesDesc)
  {
    this.yesDesc = yesDesc;
  }
}
