package com.lanvovo.dashi.home.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.base.AppSettings;
import com.talvavan.lingjidashi.base.lib.view.dialog.PopupDialog;

import io.reactivex.Observable;

/**
 * The protocol popup: the user agreement and privacy policy, a box to tick and an agree button that works only
 * once the box is ticked. Agreeing marks the protocol accepted (it is not asked again); closing declines.
 */
public class ProDialog extends PopupDialog {

    private CheckBox checkBox;
    private TextView agreeView;
    private View closeView;

    public ProDialog(@NonNull Context context, LifecycleOwner owner) {
        super(context, owner);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected double widthRatio() {
        return 0.85;
    }

    @Override
    public void onBindView(View view) {
        view.findViewById(R.id.popup_image).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.popup_title)).setText(R.string.home_pro_title);
        ((TextView) view.findViewById(R.id.popup_content)).setText(R.string.home_pro_content);
        checkBox = view.findViewById(R.id.popup_check);
        checkBox.setText(R.string.home_pro_check);
        checkBox.setVisibility(View.VISIBLE);
        agreeView = view.findViewById(R.id.popup_confirm);
        agreeView.setText(R.string.home_pro_agree);
        agreeView.setEnabled(false);
        checkBox.setOnCheckedChangeListener((button, checked) -> agreeView.setEnabled(checked));
        closeView = view.findViewById(R.id.popup_close);
    }

    /** Shows the dialog; emits one Result when the user agrees or closes it. */
    public Observable<Result> showForResult() {
        return Observable.create(emitter -> {
            agreeView.setOnClickListener(v -> {
                AppSettings.markProtocolShown();
                dismiss();
                emitter.onNext(new Result(true));
                emitter.onComplete();
            });
            closeView.setOnClickListener(v -> {
                dismiss();
                emitter.onNext(new Result(false));
                emitter.onComplete();
            });
            show();
        });
    }

    /** The popup while the protocol is still to be agreed; an agreed protocol answers agreed at once. */
    public Observable<Result> load() {
        return AppSettings.getAppShowProtocol() ? Observable.just(new Result(true)) : showForResult();
    }

    /** How the protocol popup ended. */
    public static class Result {
        private final boolean agreed;

        Result(boolean agreed) {
            this.agreed = agreed;
        }

        /** The box was ticked and the user agreed. */
        public boolean isChecked() {
            return agreed;
        }

        /** The app may go on: the user agreed. */
        public boolean isEnabled() {
            return agreed;
        }
    }
}
