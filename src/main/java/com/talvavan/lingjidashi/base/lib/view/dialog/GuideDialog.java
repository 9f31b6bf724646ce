/*
 * A popup that fills its title, content and button from fixed strings and closes from either
 * button. load reports the close through an Observable.
 */
package com.talvavan.lingjidashi.base.lib.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.talvavan.lingjidashi.base.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

/**
 * The usage guide popup: how to find teachers, lives and FM. Its button or the close button closes it.
 */
public class GuideDialog extends PopupDialog {

    /**
     * The emitter from the latest subscription to load; onDismiss reports to it.
     */
    private ObservableEmitter<Boolean> closed;

    public GuideDialog(@NonNull Context context, LifecycleOwner owner) {
        super(context, owner);
    }

    @Override
    public void onBindView(View view) {
        ((TextView) view.findViewById(R.id.popup_title)).setText(R.string.base_guide_title);
        ((TextView) view.findViewById(R.id.popup_content)).setText(R.string.base_guide_content);
        ((TextView) view.findViewById(R.id.popup_confirm)).setText(R.string.base_guide_ok);
        view.findViewById(R.id.popup_confirm).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.popup_close).setOnClickListener(v -> dismiss());
    }

    /** Shows the guide; emits once it is closed. */
    public Observable<Boolean> load() {
        // Showing happens on subscribe, not when load is called. Each subscription shows the
        // dialog again and replaces the stored emitter.
        return Observable.create(emitter -> {
            closed = emitter;
            show();
        });
    }

    @Override
    protected void onDismiss() {
        // Null when the dialog was shown without load, and then dismissing reports nothing.
        if (closed != null) {
            closed.onNext(true);
            closed.onComplete();
        }
    }
}
