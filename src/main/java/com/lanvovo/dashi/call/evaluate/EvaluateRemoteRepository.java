/*
 * Fetches evaluation tags for a call and submits an evaluation through CallApi, turning each Rx
 * HTTP result into a plain callback. Both requests use the shared scheduler transformer and are
 * bound to the lifecycle owner. The activity and owner given at construction serve every request.
 * Only the tag load shows a loading indicator. The commit reports state 1 or 0, or makes no
 * callback at all when the response is not successful.
 */
package com.lanvovo.dashi.call.evaluate;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.call.CallApi;
import com.lanvovo.dashi.call.model.CommitEvaluateModel;
import com.lanvovo.dashi.call.model.EvaluateTagsModel;
import com.lanvovo.dashi.call.model.StateModel;
import com.talvavan.lingjidashi.base.lib.common.callback.DataCallback;
import com.talvavan.lingjidashi.base.lib.common.callback.StateCallback;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.http.rx.HttpObserver;
import com.talvavan.lingjidashi.base.lib.http.rx.LoadingObserver;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.RxUtil;
import com.talvavan.lingjidashi.base.lib.utils.LifecycleUtil;

public class EvaluateRemoteRepository implements EvaluateRepository {
    private Activity activity;
    private LifecycleOwner owner;
    /**
     * The class's full name, passed as the tag argument to every CallApi call made here.
     */
    private final String TAG = EvaluateRemoteRepository.class.getName();

    public EvaluateRemoteRepository(Activity activity, LifecycleOwner owner) {
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public void loadTags(String callId, final DataCallback<EvaluateTagsModel> callback) {
        // The loading observer sees every emission through doOnEach, and each override below runs
        // the HttpObserver base handling before it invokes the caller's callback.
        CallApi.getEvaluateTags(activity, TAG, callId)
                .doOnEach(new LoadingObserver<HttpModel<EvaluateTagsModel>>())
                .compose(RxUtil.applySchedulers())
                .compose(LifecycleUtil.bindLifecycle(owner))
                .subscribe(new HttpObserver<HttpModel<EvaluateTagsModel>>(activity, owner) {
                    @Override
                    public void onNext(HttpModel<EvaluateTagsModel> model) {
                        super.onNext(model);
                        callback.onData(model.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the callback still fires, but with null, so callers must
                        // treat null as meaning no tags.
                        callback.onData(null);
                    }
                });
    }

    @Override
    public void commitEvaluate(CommitEvaluateModel model, final StateCallback callback) {
        CallApi.commitEvaluate(activity, TAG, model)
                .compose(RxUtil.applySchedulers())
                .compose(LifecycleUtil.bindLifecycle(owner))
                .subscribe(new HttpObserver<HttpModel<StateModel>>(activity, owner) {
                    @Override
                    public void onNext(HttpModel<StateModel> result) {
                        super.onNext(result);
                        // An unsuccessful response returns here without calling the callback,
                        // whereas onError reports state 0.
                        if (!BaseClient.isSuccess(result)) {
                            return;
                        }

                        StateModel data = result.getData();
                        // A true status is reported as state 1 and a false one as 0, the same
                        // value that is used for errors.
                        if (data.isStatus()) {
                            callback.onState(1);
                        } else {
                            callback.onState(0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        callback.onState(0);
                    }
                });
    }
}
