package com.lanvovo.dashi.mediaplayer;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Runs a player call on the main thread, where the player lives, and drops its result once the
 * calling activity is finishing.
 */
public class ContextTransformer<T> implements ObservableTransformer<T, T> {
    private final Context context;

    public ContextTransformer(Context context) {
        this.context = context;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .subscribeOn(AndroidSchedulers.mainThread())
                .filter(value -> !(context instanceof Activity) || !((Activity) context).isFinishing());
    }
}
