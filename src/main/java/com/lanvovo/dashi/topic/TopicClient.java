package com.lanvovo.dashi.topic;

import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The topic pages' request client: its requests end with the page, a new load can drop the ones still running,
 * and a result runs its action only when it succeeded (otherwise its message is shown).
 */
public class TopicClient extends BaseClient {

    private CompositeDisposable requests = new CompositeDisposable();

    public TopicClient(LifecycleOwner owner) {
        super(owner);
    }

    /** Keeps a running request, so it ends with the page (or with cancelRequest). */
    public void addRequest(Disposable request) {
        requests.add(request);
        addDisposable(request);
    }

    /** Drops the requests still running before a new load (tag: what is loaded again). */
    public void cancelRequest(String tag) {
        requests.dispose();
        requests = new CompositeDisposable();
    }

    /** The page that hears this client's loading. */
    public void bindView(BaseView view) {
        setLoginView(view);
    }

    /** Runs onSuccess when the request succeeded; otherwise shows why it did not. */
    public void handleResult(HttpModel<?> model, Runnable onSuccess) {
        if (isSuccess(model)) {
            onSuccess.run();
        } else {
            showError(model == null ? null : model.getMsg());
        }
    }
}
