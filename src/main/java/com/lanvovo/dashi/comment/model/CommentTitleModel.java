package com.lanvovo.dashi.comment.model;

import android.content.Context;

import com.lanvovo.dashi.comment.R;

/**
 * The title above a comment list ("评论 (n)").
 */
public class CommentTitleModel {

    private final String title;

    public CommentTitleModel(String title) {
        this.title = title;
    }

    /** The usual title: the comment count. */
    public static CommentTitleModel genNorTitle(Context context, int count) {
        return new CommentTitleModel(context.getString(R.string.comment_title_count, count));
    }

    public String getTitle() {
        return title;
    }
}
