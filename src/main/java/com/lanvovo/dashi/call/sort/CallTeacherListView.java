/*
 * Callback for loading the call teacher list: success gets the server model wrapping a list of
 * CallTeacherModel, and failure gets the throwable.
 */
package com.lanvovo.dashi.call.sort;

import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

public interface CallTeacherListView extends BaseClient.ClientCallback {

    // 老师列表加载成功
    void onTeachersLoaded(HttpModel<HttpListModel<CallTeacherModel>> model);

    // 老师列表加载失败
    void onTeachersFailed(Throwable throwable);
}
