/*
 * Loads the system notices and the service messages as two GET requests, zips them into one mixed
 * list with notices first, and shows it through a MultiTypeAdapter. The StatusView shows loading,
 * then empty, content or error. initData uses the statusView and adapter created in onBindView.
 * Each model class has its own item adapter with a ReadMarker, which posts the read call and
 * redraws the row once the server accepts it.
 */
package com.lanvovo.dashi.message.server;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.gson.reflect.TypeToken;
import com.lanvovo.dashi.message.ChatUnreadHelper;
import com.lanvovo.dashi.message.R;
import com.lanvovo.dashi.message.notice.ui.NoticeMessageAdapter;
import com.lanvovo.dashi.message.notice.ui.ServerMessageAdapter;
import com.lanvovo.dashi.message.service.model.NoticeMessageModel;
import com.lanvovo.dashi.message.service.model.ServerMessageModel;
import com.lzy.okgo.model.HttpMethod;
import com.lzy.okgo.model.HttpParams;
import com.talvavan.lingjidashi.base.lib.api.ApiUrls;
import com.talvavan.lingjidashi.base.lib.base.BaseLingJiActivity;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpListModel;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.utils.HttpRequestUtils;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.view.StatusView;
import com.talvavan.lingjidashi.base.lib.view.TopBar;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The message page: the user's system notices, then the service messages (only those of the "type" extra when one
 * is given). Opening an unread message marks it read on the server and in the list.
 */
@Route(path = "/message/server")
public class ServerMessageActivity extends BaseLingJiActivity {

    private static final String TAG = "ServerMessageActivity";
    /**
     * All three endpoints share ApiUrls.HOST: notices are fetched without params, service messages
     * with the type extra, and read with the message id.
     */
    static final String NOTICE_URL = ApiUrls.HOST + "v1/message/notice";
    static final String SERVICE_URL = ApiUrls.HOST + "v1/message/service";
    static final String READ_URL = ApiUrls.HOST + "v1/message/read";

    /**
     * The adapter holds this exact list, so loads change it in place and never replace it.
     */
    private final List<Object> items = new ArrayList<>();
    private MultiTypeAdapter adapter;
    private StatusView statusView;

    @Override
    public int getLayoutId() {
        return R.layout.message_server_activity;
    }

    @Override
    public void onBindView(View view) {
        TopBar topBar = view.findViewById(R.id.top_bar);
        topBar.setTitle(R.string.message_server_title);
        topBar.getLeftView().setOnClickListener(v -> finish());
        statusView = view.findViewById(R.id.status_view);
        // Retry runs the whole two-request load again.
        statusView.setOnRetryClickListener(v -> initData());
        adapter = new MultiTypeAdapter(items);
        // One ReadMarker class serves both kinds of message, because each instance is given the id
        // getter of its model.
        adapter.register(NoticeMessageModel.class, new NoticeMessageAdapter(new ReadMarker<>(NoticeMessageModel::getId)));
        adapter.register(ServerMessageModel.class, new ServerMessageAdapter(new ReadMarker<>(ServerMessageModel::getId)));
        RecyclerView list = view.findViewById(R.id.message_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    public void initData() {
        statusView.showLoading();
        HttpParams serviceParams = new HttpParams();
        // getStringExtra gives null when the intent has no type extra, and that value is put as it
        // is.
        serviceParams.put("type", getIntent().getStringExtra("type"));
        // zip pairs one answer from each request, so the list appears only after both arrive; an
        // error from either request fails the whole load.
        Observable.zip(
                this.<NoticeMessageModel>list(NOTICE_URL, null, new TypeToken<HttpModel<HttpListModel<NoticeMessageModel>>>() { }.getType()),
                this.<ServerMessageModel>list(SERVICE_URL, serviceParams, new TypeToken<HttpModel<HttpListModel<ServerMessageModel>>>() { }.getType()),
                (notices, services) -> {
                    // The load fails only when both answers report failure, so one good list is
                    // enough, e.g. failed notices with good services shows just the services.
                    if (!notices.success() && !services.success()) {
                        // Throwing here turns into onError, so the error view shows, with the
                        // notices' message as the exception text.
                        throw new IllegalStateException(notices.getMsg());
                    }
                    // Notices are added before services, which fixes their order on screen.
                    List<Object> all = new ArrayList<>();
                    addList(all, notices);
                    addList(all, services);
                    return all;
                })
                .compose(RxSchedulers.transformer(this))
                .subscribe(all -> {
                    // Cleared and refilled rather than replaced, since the adapter keeps a
                    // reference to this list.
                    items.clear();
                    items.addAll(all);
                    adapter.notifyDataSetChanged();
                    // This is also reached when one side failed and the other returned no rows.
                    if (items.isEmpty()) {
                        statusView.showEmpty();
                    } else {
                        statusView.showContent();
                    }
                }, error -> statusView.showError());
    }

    /**
     * The TypeToken must describe HttpModel<HttpListModel<T>>, because it decides how Gson parses
     * the body.
     */
    private <T> Observable<HttpModel<HttpListModel<T>>> list(String url, HttpParams params, Type type) {
        return HttpRequestUtils.request(this, TAG, HttpMethod.GET, url, type, params);
    }

    private static void addList(List<Object> all, HttpModel<? extends HttpListModel<?>> model) {
        // A failed answer or a null list adds nothing, so a one-sided failure only drops that kind
        // of message.
        if (HttpModel.dataSuccess(model) && model.getData().getList() != null) {
            all.addAll(model.getData().getList());
        }
    }

    /** Ids of the messages of each kind. */
    interface IdOf<T> {
        /**
         * Filled with NoticeMessageModel::getId or ServerMessageModel::getId.
         */
        String id(T model);
    }

    /** Tells the server that the opened message is read, then shows it read. */
    private class ReadMarker<T> implements ChatUnreadHelper<T> {
        /**
         * Gets the id sent to the read endpoint for this marker's model class.
         */
        private final IdOf<T> idOf;

        ReadMarker(IdOf<T> idOf) {
            this.idOf = idOf;
        }

        @Override
        public void onSelect(int position, T model) {
            // A new params object per click, holding only this message's id.
            HttpParams params = new HttpParams();
            params.put("id", idOf.id(model));
            // A network error is dropped silently, and the item stays unread on screen.
            HttpRequestUtils.<HttpModel<Object>>request(ServerMessageActivity.this, TAG, HttpMethod.POST, READ_URL,
                    new TypeToken<HttpModel<Object>>() { }.getType(), params)
                    .compose(RxSchedulers.transformer(ServerMessageActivity.this))
                    .subscribe(result -> {
                        // A refused read leaves the model unread and the row as it was.
                        if (!result.success()) {
                            return;
                        }
                        // Only the two model classes are registered, so anything that is not a
                        // notice is cast as a service message.
                        if (model instanceof NoticeMessageModel) {
                            ((NoticeMessageModel) model).setRead(true);
                        } else {
                            ((ServerMessageModel) model).setRead(true);
                        }
                        // The position argument is not used. The row is found again with indexOf,
                        // which matches the same object because these models do not override
                        // equals. After a reload has replaced the items, the old object is gone
                        // and nothing is redrawn.
                        int at = items.indexOf(model);
                        if (at >= 0) {
                            adapter.notifyItemChanged(at);
                        }
                    }, error -> { });
        }
    }
}
