/*
 * Supplies the card-style item view for the service list by inflating the card layout into a
 * ServiceViewHolder; all three constructors hand their listener, callback or recommend flag
 * straight to ServiceBaseViewBinder.
 */
package com.lanvovo.dashi.consultservice.viewbinder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lanvovo.consultservice.R;

import app.consult.servercard.OnServerSelectListener;

/**
 * @Description 服务列表卡片类型
 */
public class ServiceCardViewBinder extends ServiceBaseViewBinder {

    public ServiceCardViewBinder(OnServerSelectListener listener) {
        super(listener);
    }

    public ServiceCardViewBinder(OnServerSelectListener listener, boolean isRecommend) {
        super(listener, isRecommend);
    }

    @NonNull
    @Override
    protected ServiceViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot false the parent only supplies layout params, and the list adds the
        // view itself when the holder is used.
        View view = inflater.inflate(R.layout.consultservice_service_card_item, parent, false);
        return new ServiceViewHolder(view);
    }

    public ServiceCardViewBinder(ServiceCallback callback) {
        super(callback);
    }

}
