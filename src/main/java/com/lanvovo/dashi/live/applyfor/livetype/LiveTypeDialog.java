/*
 * Shows a dialog that fetches the available live types, lists them in a two-column grid and lets
 * the user pick one before confirming. onBindView finds the views and wires their clicks, and
 * onInit sets up the adapter and starts the request. The status view moves between loading,
 * content and error, and retry re-runs the request. A tap on a card goes through selectType, which
 * keeps only the latest model flagged and enables commit. Commit dismisses the dialog and hands
 * the chosen type to whoever subscribed to showForResult.
 */
package com.lanvovo.dashi.live.applyfor.livetype;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvovo.dashi.live.R;
import com.lanvovo.dashi.live.LiveApi;
import com.talvavan.lingjidashi.base.lib.listener.SafeClickListener;
import com.talvavan.lingjidashi.base.lib.base.BaseClient;
import com.talvavan.lingjidashi.base.lib.httpcallback.HttpModel;
import com.talvavan.lingjidashi.base.lib.list.RAdapter;
import com.talvavan.lingjidashi.base.lib.utils.RxTransformers;
import com.talvavan.lingjidashi.base.lib.utils.RxSchedulers;
import com.talvavan.lingjidashi.base.lib.view.LifecycleDialog;
import com.talvavan.lingjidashi.base.lib.view.StatusView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.drakeet.multitype.Items;

public class LiveTypeDialog extends LifecycleDialog {
    /**
     * Passed with the context to the live-type request.
     */
    private static final String TAG = "ApplyTypeDialog";
    private RAdapter adapter;
    private Items items;
    private TextView commitView;
    private RecyclerView listView;
    private StatusView statusView;
    private ImageView closeView;
    /**
     * The latest model tapped; it is null until the first tap, which is also when commit becomes
     * enabled.
     */
    private LiveTypeModel selectedType;

    public LiveTypeDialog(@NonNull Context context, LifecycleOwner owner) {
        super(context, owner);
    }

    private void loadTypes() {
        LiveApi.requestLiveTypes(getContext(), TAG)
                .compose(RxTransformers.<HttpModel<List<LiveTypeModel>>>transformer())
                .compose(RxSchedulers.bindLifecycle(getLifecycleOwner()))
                .subscribe(new Consumer<HttpModel<List<LiveTypeModel>>>() {
                    @Override
                    public void accept(HttpModel<List<LiveTypeModel>> listHttpModel) throws Exception {
                        // A response that arrives but fails the success check shows the same error
                        // state as a request failure, so retry covers both.
                        if (BaseClient.isSuccess(listHttpModel)) {
                            updateItems(listHttpModel.getData());
                            statusView.showContent();
                        } else {
                            statusView.showError();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        statusView.showError();
                    }
                });
    }

    private LiveTypeModel getSelectedType() {
        return selectedType;
    }

    private void setupViews() {
        closeView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dismiss();
            }
        });

        commitView.setOnClickListener(new SafeClickListener() {
            @Override
            public void onSafeClick(View v) {
                dismiss();
                // The listener is set only once the observable from showForResult is subscribed;
                // the dialog is dismissed before the listener runs.
                confirmListener.onConfirm();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.live_apply_dialog_live_type_layout;
    }

    @Override
    public void onInit() {
        // Commit stays disabled until selectType runs, so confirming from the button carries a
        // chosen type. This step relies on onBindView having already bound the views.
        commitView.setEnabled(false);

        items = new Items();
        adapter = new RAdapter(items);
        // Each card tap calls back into selectType with that card's model.
        adapter.register(LiveTypeModel.class, new ServerCardBinder((model) -> selectType(model)));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        listView.setLayoutManager(gridLayoutManager);

        listView.setAdapter(adapter);
        statusView.showLoading();

        loadTypes();
    }

    public Observable<SelectedHolder> showForResult() {
        show();
        // Each confirm emits a new holder and the stream never completes. Each new subscriber
        // replaces the listener set by the one before.
        return Observable.create(new ObservableOnSubscribe<SelectedHolder>() {
            @Override
            public void subscribe(ObservableEmitter<SelectedHolder> emitter) throws Exception {
                setOnConfirmListener(new OnConfirmListener() {
                    @Override
                    public void onConfirm() {
                        SelectedHolder holder = new SelectedHolder();
                        holder.setSelected(getSelectedType());
                        emitter.onNext(holder);
                    }
                });
            }
        });
    }

    @Override
    public void onBindView(View contentView) {
        bindViews(contentView);
        setupViews();
    }

    @Override
    protected int[] getWindowSize(int screenWidth, int screenHeight) {
        // The width is 82% of the screen, cut down to an int, so a 1080-pixel screen gives 885;
        // the height follows the content.
        return new int[] { (int) (screenWidth * 0.82), ViewGroup.LayoutParams.WRAP_CONTENT };
    }

    private void bindViews(View contentView) {

        closeView = (ImageView) contentView.findViewById(R.id.close);
        statusView = (StatusView) contentView.findViewById(R.id.status);
        listView = (RecyclerView) contentView.findViewById(R.id.list);
        commitView = (TextView) contentView.findViewById(R.id.commit);

        // Retry shows loading again and repeats the same request path as onInit.
        statusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                statusView.showLoading();
                loadTypes();
            }
        });
    }

    private void selectType(LiveTypeModel model) {
        commitView.setEnabled(true);

        // Clearing the old flag before setting the new one keeps only one card marked. Tapping the
        // same card twice leaves it selected.
        if (selectedType != null) {
            selectedType.setSelect(false);
        }

        selectedType = model;
        model.setSelect(true);

        // A full refresh redraws both the card that lost the flag and the one that gained it.
        adapter.notifyDataSetChanged();
    }

    private void updateItems(List<LiveTypeModel> data) {
        // Replaces any earlier list instead of appending to it.
        items.clear();
        items.addAll(data);

        adapter.notifyDataSetChanged();
    }

    /**
     * Wraps the selection so the observable from showForResult has an object to emit; the
     * selection inside is null if confirm came before any tap.
     */
    public static class SelectedHolder {
        private LiveTypeModel selected;

        public LiveTypeModel getSelected() {
            return selected;
        }

        public void setSelected(LiveTypeModel selected) {
            this.selected = selected;
        }
    }

    private OnConfirmListener confirmListener;

    public void setOnConfirmListener(OnConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }

    public LiveTypeDialog getSelf() {
        return this;
    }
}
