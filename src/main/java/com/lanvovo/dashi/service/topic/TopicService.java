package com.lanvovo.dashi.service.topic;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The topic module's service (ARouter provider at "/topics/main").
 */
public interface TopicService extends IProvider {

    void routerTopicDetail(String topicId);

    void routerTopicAnswerDetail(String topicId);
}
