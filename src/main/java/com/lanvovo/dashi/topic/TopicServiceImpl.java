/*
 * Routes topic requests to pages. Both public methods put the topic id into a Bundle under the
 * topic id extra and navigate to the topic detail or topic answer detail path. init does nothing.
 */
package com.lanvovo.dashi.topic;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.service.topic.TopicConstants;
import com.lanvovo.dashi.service.topic.TopicService;
import com.talvavan.lingjidashi.base.lib.router.RouterHelper;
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
        open(RouterPaths.TOPIC_DETAIL, topicId);
    }

    @Override
    public void routerTopicAnswerDetail(String topicId) {
        open(RouterPaths.TOPIC_ANSWER_DETAIL, topicId);
    }

    private static void open(String path, String topicId) {
        Bundle bundle = new Bundle();
        // Both target pages read the id from this one key. A null topicId is passed through as is.
        bundle.putString(TopicConstants.ExtraKeys.EXTRA_TOPIC_ID, topicId);
        RouterHelper.navigate(path, bundle);
    }
}
