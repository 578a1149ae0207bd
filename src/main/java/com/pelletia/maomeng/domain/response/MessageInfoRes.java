/*
 * Holds a list of MessageInfo records in data, each a flat set of string fields covering sender,
 * member, anchor and live-room details. Every field, including ids, flags, statuses and the time,
 * is a String, so any numeric or boolean reading is left to the caller. Getters return stored
 * values directly and setters overwrite them, so unset fields read as null.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.NetResponseType;

import java.util.List;

public class MessageInfoRes
  extends NetResponseType
{
  /**
   * Null until setData is called; the setter stores the caller's list reference, so edits to that
   * list are visible through getData.
   */
  private List<MessageInfo> data;
  
  public List<MessageInfo> getData()
  {
    return this.data;
  }
  
  public void setData(List<MessageInfo> paramList)
  {
    this.data = paramList;
  }
  
  /**
   * A static nested class, so it can be created without an enclosing MessageInfoRes; it declares
   * no constructor and so has only the implicit no-argument one.
   */
  public static class MessageInfo
  {
    /**
     * anchorAvatar, anchorId and anchorName are independent strings; nothing ties anchorId to
     * memberId or fromMemberId.
     */
    private String anchorAvatar;
    private String anchorId;
    private String anchorName;
    private String attend;
    private String avatar;
    /**
     * chooseState is text, so comparisons against it need equals rather than ==.
     */
    private String chooseState;
    /**
     * flag and flagName are set separately, so one can be present while the other is null.
     */
    private String flag;
    private String flagName;
    /**
     * fromId is a separate field from fromMemberId; both are stored as given, with no check that
     * they agree.
     */
    private String fromId;
    private String fromMemberId;
    private String fromMemberName;
    private String id;
    /**
     * infoType and infoTypeName are stored side by side and never derived from each other.
     */
    private String infoType;
    private String infoTypeName;
    /**
     * isAnchor is a String, not a boolean, so its unset value is null rather than false.
     */
    private String isAnchor;
    /**
     * leancloudRoomId and liveRoomId are kept in separate fields and set independently.
     */
    private String leancloudRoomId;
    private String liveCover;
    private String liveRoomId;
    /**
     * liveStatus and status are separate fields; setting one leaves the other unchanged.
     */
    private String liveStatus;
    private String markUrl;
    private String memberId;
    private String message;
    private String screenType;
    private String status;
    /**
     * time is kept as text, so any parsing into a date or number is left to the caller.
     */
    private String time;
    
    /**
     * Returns the stored value as is, or null if setAnchorAvatar was never called; the other
     * getters below behave the same way for their own fields.
     */
    public String getAnchorAvatar()
    {
      return this.anchorAvatar;
    }
    
    public String getAnchorId()
    {
      return this.anchorId;
    }
    
    public String getAnchorName()
    {
      return this.anchorName;
    }
    
    public String getAttend()
    {
      return this.attend;
    }
    
    public String getAvatar()
    {
      return this.avatar;
    }
    
    public String getChooseState()
    {
      return this.chooseState;
    }
    
    public String getFlag()
    {
      return this.flag;
    }
    
    public String getFlagName()
    {
      return this.flagName;
    }
    
    public String getFromId()
    {
      return this.fromId;
    }
    
    public String getFromMemberId()
    {
      return this.fromMemberId;
    }
    
    public String getFromMemberName()
    {
      return this.fromMemberName;
    }
    
    public String getId()
    {
      return this.id;
    }
    
    public String getInfoType()
    {
      return this.infoType;
    }
    
    public String getInfoTypeName()
    {
      return this.infoTypeName;
    }
    
    public String getIsAnchor()
    {
      return this.isAnchor;
    }
    
    public String getLeancloudRoomId()
    {
      return this.leancloudRoomId;
    }
    
    public String getLiveCover()
    {
      return this.liveCover;
    }
    
    public String getLiveRoomId()
    {
      return this.liveRoomId;
    }
    
    public String getLiveStatus()
    {
      return this.liveStatus;
    }
    
    public String getMarkUrl()
    {
      return this.markUrl;
    }
    
    public String getMemberId()
    {
      return this.memberId;
    }
    
    public String getMessage()
    {
      return this.message;
    }
    
    public String getScreenType()
    {
      return this.screenType;
    }
    
    public String getStatus()
    {
      return this.status;
    }
    
    public String getTime()
    {
      return this.time;
    }
    
    /**
     * Overwrites anchorAvatar with the given string, including null; every setter below does the
     * same for its own field with no checks.
     */
    public void setAnchorAvatar(String paramString)
    {
      this.anchorAvatar = paramString;
    }
    
    public void setAnchorId(String paramString)
    {
      this.anchorId = paramString;
    }
    
    public void setAnchorName(String paramString)
    {
      this.anchorName = paramString;
    }
    
    public void setAttend(String paramString)
    {
      this.attend = paramString;
    }
    
    public void setAvatar(String paramString)
    {
      this.avatar = paramString;
    }
    
    public void setChooseState(String paramString)
    {
      this.chooseState = paramString;
    }
    
    public void setFlag(String paramString)
    {
      this.flag = paramString;
    }
    
    public void setFlagName(String paramString)
    {
      this.flagName = paramString;
    }
    
    public void setFromId(String paramString)
    {
      this.fromId = paramString;
    }
    
    public void setFromMemberId(String paramString)
    {
      this.fromMemberId = paramString;
    }
    
    public void setFromMemberName(String paramString)
    {
      this.fromMemberName = paramString;
    }
    
    public void setId(String paramString)
    {
      this.id = paramString;
    }
    
    public void setInfoType(String paramString)
    {
      this.infoType = paramString;
    }
    
    public void setInfoTypeName(String paramString)
    {
      this.infoTypeName = paramString;
    }
    
    public void setIsAnchor(String paramString)
    {
      this.isAnchor = paramString;
    }
    
    public void setLeancloudRoomId(String paramString)
    {
      this.leancloudRoomId = paramString;
    }
    
    public void setLiveCover(String paramString)
    {
      this.liveCover = paramString;
    }
    
    public void setLiveRoomId(String paramString)
    {
      this.liveRoomId = paramString;
    }
    
    public void setLiveStatus(String paramString)
    {
      this.liveStatus = paramString;
    }
    
    public void setMarkUrl(String paramString)
    {
      this.markUrl = paramString;
    }
    
    public void setMemberId(String paramString)
    {
      this.memberId = paramString;
    }
    
    public void setMessage(String paramString)
    {
      this.message = paramString;
    }
    
    public void setScreenType(String paramString)
    {
      this.screenType = paramString;
    }
    
    public void setStatus(String paramString)
    {
      this.status = paramString;
    }
    
    public void setTime(String paramString)
    {
      this.time = paramString;
    }
  }
}
