package com.pelletia.maomeng;

import net.tsz.afinal.http.AjaxParams;

/**
 * 活动评论: the post screen for an activity's comment wall ("act_id" extra, in the club of "org_id"): text and
 * pictures posted to Port.newsAddnews with the act_id; on success it closes with RESULT_OK, on which
 * FoundActiveDetailActivity reloads the comments (Port.newsActList).
 */
public class UploadActCommentActivity extends ClubPublishDynamicActivity {

    @Override
    protected String title() {
        return getString(R.string.old_act_comment);
    }

    @Override
    protected void target(AjaxParams params) {
        super.target(params);
        params.put("act_id", getIntent().getStringExtra("act_id"));
    }

    @Override
    protected int doneResult() {
        return RESULT_OK;
    }
}
