/*
 * Binds each CountryModel into a list row showing its name, its code with a "+" in front, and a
 * check mark only on rows whose code equals the stored selected code. Tapping a row stores that
 * row's code as the new selection and passes the model to the listener, if one was given. The
 * selected code is shared by all rows, but the click handler triggers no rebind, so check marks
 * change only when rows are next bound.
 */
package com.lanvovo.dashi.login.gmlogin.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.login.R;
import com.lanvovo.dashi.login.gmlogin.model.CountryModel;
import com.talvavan.lingjidashi.base.lib.list.BaseItemViewBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

import oms.mmc.listener.SafeClickListener;

public class CountryAdapter extends BaseItemViewBinder<CountryModel, RViewHolder> {

    private OnCountrySelectListener listener;
    /**
     * Compared by int equality with each model's code, so a value that matches no model leaves
     * every row without a check mark.
     */
    private int selectedCode;

    public CountryAdapter(int selectedCode, OnCountrySelectListener listener) {
        super();
        this.selectedCode = selectedCode;
        this.listener = listener;
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.login_country_select_item, parent, false);
        return new RViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull final CountryModel model) {
        holder.setText(R.id.login_country_name, model.getName());
        // A model with code 86, for example, displays "+86".
        holder.setText(R.id.login_country_code, "+" + model.getCode());
        ImageView select = (ImageView) holder.getView(R.id.login_country_select);
        if (selectedCode == model.getCode()) {
            select.setVisibility(View.VISIBLE);
        } else {
            select.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                // Stored before notifying, so any row bound after this click marks this model's
                // code.
                selectedCode = model.getCode();
                // With no listener, a click only changes the stored selection.
                if (listener != null) {
                    listener.onCountrySelect(model);
                }
            }
        });
    }

    public interface OnCountrySelectListener {
        void onCountrySelect(CountryModel model);
    }

}
