/*
 * Holds a comment list together with its comment and praise counts. It has no logic of its own,
 * and its list field starts as an empty ArrayList, so reads before any set see an empty list
 * rather than null.
 */
package com.pelletia.maomeng.domain.bean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class ListComment {

    private int commentCount;
    private int praiseCount;
    private boolean fromPraise;
    /**
     * Created eagerly. setComments replaces this reference, so passing null makes getComments
     * return null. getComments returns the live list, so changes made by a caller show up here.
     */
    private List<Comment> comments = new ArrayList<>();


    public int getCommentCount() {
        return commentCount;
    }

    public List<Comment> getComments() {
        return comments;
    }

    public boolean getFromPraise() {
        return fromPraise;
    }

    public int getPraiseCount() {
        return praiseCount;
    }


    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setComments(List<Comment> comments) {
        this.comments = comments;
    }

    public void setFromPraise(boolean fromPraise) {
        this.fromPraise = fromPraise;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }
}
