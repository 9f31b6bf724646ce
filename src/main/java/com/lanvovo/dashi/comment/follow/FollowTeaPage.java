package com.lanvovo.dashi.comment.follow;

/**
 * The follow-teacher page; its class name tags the follow requests that {@link FollowTeaView} sends.
 */
public final class FollowTeaPage {
    private FollowTeaPage() {
    }
}
