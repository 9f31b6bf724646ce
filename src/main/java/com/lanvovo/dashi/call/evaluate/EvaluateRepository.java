/*
 * Contract for loading a call's evaluation tags and committing an evaluation, with each result
 * reported through a callback rather than a return value.
 */
package com.lanvovo.dashi.call.evaluate;

import com.lanvovo.dashi.call.model.CommitEvaluateModel;
import com.lanvovo.dashi.call.model.EvaluateTagsModel;
import com.talvavan.lingjidashi.base.lib.common.callback.DataCallback;
import com.talvavan.lingjidashi.base.lib.common.callback.StateCallback;

public interface EvaluateRepository {
    void loadTags(String callId, DataCallback<EvaluateTagsModel> callback);

    void commitEvaluate(CommitEvaluateModel model, StateCallback callback);
}
