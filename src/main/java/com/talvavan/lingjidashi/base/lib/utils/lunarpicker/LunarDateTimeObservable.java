/*
 * Turns a LunarDateTimePicker's date-time change callbacks into an RxJava stream of
 * LunarDataTimePickInfo snapshots. As an rxbinding InitialValueObservable, it gives each
 * subscriber a snapshot built by getInitialValue from the picker's current view. subscribeListener
 * registers a nested disposable as the picker's change listener. That disposable forwards each
 * change as a new snapshot until it is disposed, and on disposal clears the picker's listener.
 */
package com.talvavan.lingjidashi.base.lib.utils.lunarpicker;

import com.jakewharton.rxbinding2.internal.Preconditions;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import oms.mmc.widget.LunarDateTimeView;

public class LunarDateTimeObservable
        extends com.jakewharton.rxbinding2.InitialValueObservable<LunarDataTimePickInfo> {

    private LunarDateTimePicker picker;

    public LunarDateTimeObservable(LunarDateTimePicker picker) {
        this.picker = picker;
    }

    @Override
    protected void subscribeListener(Observer<? super LunarDataTimePickInfo> observer) {
        //检查在主线程
        if (!Preconditions.checkMainThread(observer)) {
            return;
        }
        LunarDateTimePickObservable wrapperObservable = new LunarDateTimePickObservable();
        wrapperObservable.setObserver(observer);
        wrapperObservable.setPicker(picker);
        picker.setOnDateTimeChangedListener(wrapperObservable);
        // Handing the wrapper to onSubscribe lets the subscriber's dispose detach the listener
        // through onDispose.
        observer.onSubscribe(wrapperObservable);
    }

    @Override
    protected LunarDataTimePickInfo getInitialValue() {
        LunarDateTimeView pickerView = picker.getView();
        // Only type, year, month and day are read from the view; the hour and date arguments are
        // fixed values.
        return new LunarDataTimePickInfo(picker.getView(), pickerView.getType(), pickerView.getYear(), pickerView.getMonthOfYear(), pickerView.getDayOfMonth(), 0, "");
    }

    static final class LunarDateTimePickObservable extends MainThreadDisposable implements LunarDateTimeView.OnDateTimeChangedListener {
        private LunarDateTimePicker picker;
        private Observer<? super LunarDataTimePickInfo> observer;

        public LunarDateTimePickObservable() {
        }

        public void setPicker(LunarDateTimePicker picker) {
            this.picker = picker;
        }

        public void setObserver(Observer<? super LunarDataTimePickInfo> observer) {
            this.observer = observer;
        }

        @Override
        public void onDateTimeChanged(LunarDateTimeView view, int type, int year, int monthOfYear, int dayOfMonth, int hour, String date) {
            // Callbacks that arrive after disposal are dropped instead of being passed to the
            // observer.
            if (!isDisposed()) {

                observer.onNext(new LunarDataTimePickInfo(view, type, year, monthOfYear, dayOfMonth, hour, date));
            }
        }

        @Override
        protected void onDispose() {
            if (picker != null) {
                picker.setOnDateTimeChangedListener(null);
            }
        }
    }
}
