/*
 * Turns a LocationPicker's location-change callbacks into an RxJava stream of LocationSelection
 * values. Each subscription builds a Listener, installs it on the picker and hands it to the
 * observer as the subscription's disposable. Disposing removes the picker's listener. As an
 * InitialValueObservable, it first gives subscribers a selection with empty province, city and
 * county.
 */
package com.talvavan.lingjidashi.base.lib.utils.rx.location;

import com.jakewharton.rxbinding2.internal.Preconditions;
import com.talvavan.lingjidashi.base.lib.utils.rx.location.model.LocationSelection;

import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

/**
 * 地区选择监听
 *
 */
public class LocationChangeObservable extends com.jakewharton.rxbinding2.InitialValueObservable<LocationSelection>{

    private LocationPicker wheelView;

    public LocationChangeObservable(LocationPicker wheelView) {
        this.wheelView = wheelView;
    }

    @Override
    protected void subscribeListener(Observer<? super LocationSelection> observer) {
        // Subscribing off the main thread stops here, so no listener is installed;
        // Preconditions.checkMainThread has already signalled the observer.
        if(!Preconditions.checkMainThread(observer)){
            return;
        }
       Listener listener = new Listener();
        listener.setObserver(observer);
        listener.setWheelView(wheelView);
        // The listener is installed before onSubscribe hands it over, so an observer that disposes
        // at once still has it removed by onDispose.
        wheelView.setOnLocationChangedListener(listener);
        observer.onSubscribe(listener);
    }

    @Override
    protected LocationSelection getInitialValue() {
        // Empty strings mean nothing is chosen yet; the view comes from the picker.
        return new LocationSelection(wheelView.getWheelView(),"","","");
    }

    /**
     * Acts both as the picker callback and as the disposable; MainThreadDisposable runs onDispose
     * on the main thread.
     */
    static final class Listener extends MainThreadDisposable implements WheelDataView.OnLocationChangedListener{

        private Observer<? super LocationSelection> observer;
        private LocationPicker wheelView;

        public void setWheelView(LocationPicker wheelView) {
            this.wheelView = wheelView;
        }

        public void setObserver(Observer<? super LocationSelection> observer) {
            this.observer = observer;
        }

        @Override
        protected void onDispose() {
            if(wheelView!=null){
                wheelView.removeOnLocationChangedListener();
            }
        }

        @Override
        public void onLocationChanged(WheelDataView view, String province, String city, String county) {
            // Each callback becomes a new LocationSelection that holds the view passed in.
            observer.onNext(new LocationSelection(view,province,city,county));
        }
    }


}
