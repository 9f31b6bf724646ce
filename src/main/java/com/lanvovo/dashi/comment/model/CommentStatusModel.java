package com.lanvovo.dashi.comment.model;

/**
 * The row a comment list shows while it has no comments.
 */
public class CommentStatusModel {
}
