package com.lanvovo.dashi.service.topic.model;

import java.io.Serializable;

/**
 * One item of the topic and dynamic lists (a post, an answer or a repost), handed between the topic and user
 * center modules.
 */
public class TopicAllItemModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
