/*
 * Reply carrying a list of system notices in data, each a Notice with a title and content string.
 * Notice is a static nested class, so its instances can be built without a NoticeRes.
 */
package com.pelletia.maomeng.domain.response;

import com.evlavio.base.net.CommonResponse;
import java.util.List;

public class NoticeRes extends CommonResponse {
    private List<Notice> data;

    public List<Notice> getData() {
        return data;
    }

    public void setData(List<Notice> data) {
        this.data = data;
    }

    /** 系统公告 */
    public static class Notice {
        private String title;
        private String content;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
