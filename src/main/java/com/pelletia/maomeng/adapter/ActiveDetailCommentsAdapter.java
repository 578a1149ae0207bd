package com.pelletia.maomeng.adapter;

import android.app.Activity;

import com.pelletia.maomeng.bean.Comment;

import java.util.List;

/**
 * The replies under one comment of an activity: "name 回复 name: text" (or "name: text").
 */
public class ActiveDetailCommentsAdapter extends RowListAdapter<Comment> {
    public ActiveDetailCommentsAdapter(Activity activity, List<Comment> list, int position) {
        super(activity, list);
    }

    @Override
    protected String title(Comment c) {
        String to = c.to_reply_uid_name == null || c.to_reply_uid_name.length() == 0 || "null".equals(c.to_reply_uid_name)
                ? "" : " 回复 " + c.to_reply_uid_name;
        return c.reply_uid_name + to + ": " + c.content;
    }
}
