/*
 * Describes an app version: its number, download URL, a Y/N force flag and update text, with a
 * static test for the flag.
 */
package com.pelletia.maomeng.domain.bean;

public class Version {
   //版本号
   private String appVersion;
   //下载地址
   private String downloadUrl;
   //是否强制更新 Y / N
   private String isFource;
   //更新内容
   private String updateDesc;

   /**
    * Only the exact string "Y" gives true; null, "y" and "N" give false. Calling equals on the
    * literal keeps a null argument from throwing.
    */
   public static boolean isFourceUpdate(String isFource) {
      return "Y".equals(isFource);
   }

   public String getAppVersion() {
      return appVersion;
   }

   public String getDownloadUrl() {
      return downloadUrl;
   }

   public String getIsFource() {
      return isFource;
   }

   public String getUpdateDesc() {
      return updateDesc;
   }

   public void setAppVersion(String appVersion) {
      this.appVersion = appVersion;
   }

   public void setDownloadUrl(String downloadUrl) {
      this.downloadUrl = downloadUrl;
   }

   public void setIsFource(String isFource) {
      this.isFource = isFource;
   }

   public void setUpdateDesc(String updateDesc) {
      this.updateDesc = updateDesc;
   }
}
