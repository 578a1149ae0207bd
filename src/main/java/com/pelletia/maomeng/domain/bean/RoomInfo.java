/*
 * Carries the details of one room, much like Room but with a link-up stream URL and fewer fields,
 * none for distance, title, organisation or subscription. It implements Serializable, and every
 * field is a String or an int, so a whole instance can be written with Java serialization. Plain
 * getters and setters store and return values unchanged; unset strings are null and peopleCount is
 * 0.
 */
package com.pelletia.maomeng.domain.bean;

import java.io.Serializable;

//房间信息
public class RoomInfo implements Serializable {
   /**
    * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding,
    * removing or retyping a field changes it and stops older serialized copies from being read
    * back.
    */
   private String anchorAvatar;
   private String anchorId;
   private String anchorName;
   private String leancloudRoomId;
   //连线直播间Url
   private String linkLiveUrl;
   private String liveCover;
   private String liveSquareCover;
   private String liveStatus;
   private String liveUrl;
   private int peopleCount;
   private String roomId;
   private String screenType;
   private String uv;

   public String getAnchorAvatar() {
      return anchorAvatar;
   }

   public String getAnchorId() {
      return anchorId;
   }

   public String getAnchorName() {
      return anchorName;
   }

   public String getLeancloudRoomId() {
      return leancloudRoomId;
   }

   public String getLinkLiveUrl() {
      return linkLiveUrl;
   }

   public String getLiveCover() {
      return liveCover;
   }

   public String getLiveSquareCover() {
      return liveSquareCover;
   }

   public String getLiveStatus() {
      return liveStatus;
   }

   public String getLiveUrl() {
      return liveUrl;
   }

   /**
    * Returns 0 when no count was set.
    */
   public int getPeopleCount() {
      return peopleCount;
   }

   public String getRoomId() {
      return roomId;
   }

   public String getScreenType() {
      return screenType;
   }

   public String getUv() {
      return uv;
   }

   public void setAnchorAvatar(String anchorAvatar) {
      this.anchorAvatar = anchorAvatar;
   }

   public void setAnchorId(String anchorId) {
      this.anchorId = anchorId;
   }

   public void setAnchorName(String anchorName) {
      this.anchorName = anchorName;
   }

   public void setLeancloudRoomId(String leancloudRoomId) {
      this.leancloudRoomId = leancloudRoomId;
   }

   public void setLinkLiveUrl(String linkLiveUrl) {
      this.linkLiveUrl = linkLiveUrl;
   }

   public void setLiveCover(String liveCover) {
      this.liveCover = liveCover;
   }

   public void setLiveSquareCover(String liveSquareCover) {
      this.liveSquareCover = liveSquareCover;
   }

   public void setLiveStatus(String liveStatus) {
      this.liveStatus = liveStatus;
   }

   public void setLiveUrl(String liveUrl) {
      this.liveUrl = liveUrl;
   }

   public void setPeopleCount(int peopleCount) {
      this.peopleCount = peopleCount;
   }

   public void setRoomId(String roomId) {
      this.roomId = roomId;
   }

   public void setScreenType(String screenType) {
      this.screenType = screenType;
   }

   public void setUv(String uv) {
      this.uv = uv;
   }
}
