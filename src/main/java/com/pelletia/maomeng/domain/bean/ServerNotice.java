/*
 * Holds one notice as 14 String fields declared in a single statement, each with a plain getter
 * and setter and no parsing. Every value, including num and second, stays text, so callers convert
 * it and handle null themselves; all fields are null until set. Accessor names follow the field
 * names exactly, so lower-case names such as anchorname and membername give getAnchorname and
 * getMembername, not getAnchorName.
 */
package com.pelletia.maomeng.domain.bean;

public class ServerNotice {

   /**
    * Declaring all fields in one statement gives them the same type and private access. A field
    * added to this list still needs its own getter and setter written below.
    */
   private String roomId, name, num, second, color, sendRedbag, anchorname, membername, anchorId,
        anchorAvatar, memberavatar, conversationId, canlink,linkLiveSquareCover;

   public String getAnchorAvatar() {
      return anchorAvatar;
   }

   public String getAnchorId() {
      return anchorId;
   }

   public String getAnchorname() {
      return anchorname;
   }

   /**
    * Returns the raw canlink text; nothing here turns it into a boolean.
    */
   public String getCanlink() {
      return canlink;
   }

   public String getColor() {
      return color;
   }

   public String getConversationId() {
      return conversationId;
   }

   public String getLinkLiveSquareCover() {
      return linkLiveSquareCover;
   }

   public String getMemberavatar() {
      return memberavatar;
   }

   public String getMembername() {
      return membername;
   }

   public String getName() {
      return name;
   }

   public String getNum() {
      return num;
   }

   public String getRoomId() {
      return roomId;
   }

   public String getSecond() {
      return second;
   }

   public String getSendRedbag() {
      return sendRedbag;
   }

   public void setAnchorAvatar(String anchorAvatar) {
      this.anchorAvatar = anchorAvatar;
   }

   public void setAnchorId(String anchorId) {
      this.anchorId = anchorId;
   }

   public void setAnchorname(String anchorname) {
      this.anchorname = anchorname;
   }

   public void setCanlink(String canlink) {
      this.canlink = canlink;
   }

   public void setColor(String color) {
      this.color = color;
   }

   public void setConversationId(String conversationId) {
      this.conversationId = conversationId;
   }

   public void setLinkLiveSquareCover(String linkLiveSquareCover) {
      this.linkLiveSquareCover = linkLiveSquareCover;
   }

   public void setMemberavatar(String memberavatar) {
      this.memberavatar = memberavatar;
   }

   public void setMembername(String membername) {
      this.membername = membername;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setNum(String num) {
      this.num = num;
   }

   public void setRoomId(String roomId) {
      this.roomId = roomId;
   }

   public void setSecond(String second) {
      this.second = second;
   }

   public void setSendRedbag(String sendRedbag) {
      this.sendRedbag = sendRedbag;
   }
}
