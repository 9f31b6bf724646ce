/*
 * Builds a multi-choice tag popup. onBindView wires the fixed title, close and confirm views, then
 * show(names, callback) rebuilds one check box per name and installs a confirm handler that
 * collects the checked names in list order.
 */
package com.lanvovo.dashi.home.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.lanvovo.dashi.home.R;
import com.talvavan.lingjidashi.base.lib.common.callback.ResultCallback;
import com.talvavan.lingjidashi.base.lib.view.dialog.PopupDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The dispatch popup that asks for the user's interests: one check box per tag. The button hands the checked
 * tags to the callback and closes the dialog; with nothing checked it does nothing.
 */
public class TagDialog extends PopupDialog {

    private LinearLayout optionsView;
    private TextView confirmView;

    public TagDialog(@NonNull Context context, LifecycleOwner owner) {
        super(context, owner);
    }

    @Override
    public void onBindView(View view) {
        ((TextView) view.findViewById(R.id.popup_title)).setText(R.string.home_tag_title);
        view.findViewById(R.id.popup_image).setVisibility(View.GONE);
        view.findViewById(R.id.popup_close).setOnClickListener(v -> dismiss());
        optionsView = view.findViewById(R.id.popup_options);
        confirmView = view.findViewById(R.id.popup_confirm);
        confirmView.setText(R.string.home_tag_confirm);
    }

    /** Binds the tags; show() shows them. */
    public void show(List<String> names, ResultCallback<List<String>> callback) {
        // Clearing first lets show run again without stacking an earlier call's boxes; the new
        // confirm listener also replaces the old one.
        optionsView.removeAllViews();
        List<CheckBox> boxes = new ArrayList<>();
        for (String name : names) {
            CheckBox box = new CheckBox(getContext());
            box.setText(name);
            optionsView.addView(box);
            boxes.add(box);
        }
        confirmView.setOnClickListener(v -> {
            List<String> checked = new ArrayList<>();
            // boxes and names share indices, so box i maps back to names.get(i); for example,
            // names [a, b, c] with boxes 0 and 2 checked give [a, c].
            for (int i = 0; i < boxes.size(); i++) {
                if (boxes.get(i).isChecked()) {
                    checked.add(names.get(i));
                }
            }
            // With nothing checked the tap is ignored, so the dialog stays open and the callback
            // never receives an empty list.
            if (checked.isEmpty()) {
                return;
            }
            // The dialog is dismissed before the callback runs; the close button dismisses without
            // calling the callback at all.
            dismiss();
            callback.onSuccess(checked);
        });
    }
}
