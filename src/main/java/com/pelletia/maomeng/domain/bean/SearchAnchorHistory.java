/*
 * Stores one past search as its text and a long time value, mapped by the ORM annotation to the
 * SearchAnchorHistory table. The only constructor takes both values, so the class has no
 * no-argument constructor.
 */
package com.pelletia.maomeng.domain.bean;

import com.litesuits.orm.db.annotation.Table;

/**
 * 搜索历史
 */
@Table("SearchAnchorHistory")
public class SearchAnchorHistory extends BaseModel{
   private String searchContent;
   private long time;

   public SearchAnchorHistory(String searchContent, long time) {
      this.searchContent = searchContent;
      this.time = time;
   }

   public String getSearchContent() {
      return searchContent;
   }

   public long getTime() {
      return time;
   }

   public void setSearchContent(String searchContent) {
      this.searchContent = searchContent;
   }

   public void setTime(long time) {
      this.time = time;
   }
}
