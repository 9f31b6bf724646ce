package com.lanvovo.dashi.dailyactivity;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.dailyactivity.model.NewYearPrizeResultModel;
import com.talvavan.lingjidashi.base.lib.view.dialog.PopupDialog;

import mmc.image.ImageLoader;

/**
 * The New Year red packet: what it holds and a claim button. The button leaves closing to its listener (the
 * dialog stays up when the claim fails); the close button closes it.
 */
public class NewYearPrizeDialog extends PopupDialog {

    private ImageView imageView;
    private TextView contentView;
    private TextView confirmView;

    public NewYearPrizeDialog(@NonNull Context context, LifecycleOwner owner) {
        super(context, owner);
    }

    @Override
    public void onBindView(View view) {
        ((TextView) view.findViewById(R.id.popup_title)).setText(R.string.dailyactivity_newyear_prize_title);
        imageView = view.findViewById(R.id.popup_image);
        contentView = view.findViewById(R.id.popup_content);
        confirmView = view.findViewById(R.id.popup_confirm);
        confirmView.setText(R.string.dailyactivity_newyear_prize_confirm);
        view.findViewById(R.id.popup_close).setOnClickListener(v -> dismiss());
    }

    public void setPrize(NewYearPrizeResultModel model, OnConfirmListener listener) {
        ImageLoader.getInstance().display(getActivity(), model.getImg(), imageView, 0);
        contentView.setText(model.getPrize());
        confirmView.setOnClickListener(v -> listener.onConfirm());
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
