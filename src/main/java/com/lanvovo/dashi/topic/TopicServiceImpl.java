package com.lanvovo.dashi.topic;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lanvovo.dashi.service.topic.TopicConstants;
import com.lanvovo.dashi.service.topic.TopicService;
import com.talvavan.lingjidashi.base.lib.routes.RouterPaths;

/**
 * The topic module's service: opens a topic's page or the page of its answers.
 */
@Route(path = "/topics/main")
public class TopicServiceImpl implements TopicService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void routerTopicDetail(String topicId) {
        ARouter.getInstance().build(RouterPaths.TOPIC_DETAIL)
                .withString(TopicConstants.ExtraKeys.EXTRA_TOPIC_ID, topicId)
                .navigation();
    }

    @Override
    public void routerTopicAnswerDetail(String topicId) {
        ARouter.getInstance().build(RouterPaths.TOPIC_ANSWER_DETAIL)
                .withString(TopicConstants.ExtraKeys.EXTRA_TOPIC_ID, topicId)
                .navigation();
    }
}
