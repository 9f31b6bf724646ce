/*
 * Keeps a list of LifecycleObserver instances, records lifecycle flags as each dispatch method is
 * called, and forwards the event to every registered observer. An observer added later has the
 * recorded state replayed by addObserver. Each dispatch loop over the CopyOnWriteArrayList walks a
 * snapshot, so observers can be added or removed during a dispatch without a
 * ConcurrentModificationException.
 */
package oms.mmc.permissionsutil.lifecycle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleDispatcher implements LifecycleSubject<LifecycleObserver> {
    private final CopyOnWriteArrayList<LifecycleObserver> observers = new CopyOnWriteArrayList<>();

    private boolean started;
    private boolean resumed;
    /**
     * Starts true, so a dispatcher that has never been paused replays no stop, pause, detach or
     * destroy events.
     */
    private boolean active = true;
    private boolean stopped;
    private boolean destroyed;

    public void dispatchStop(){
        started = false;
        for (LifecycleObserver observer : observers) {
            observer.onStop();
        }
    }

    public void dispatchStart(){
        started = true;
        for (LifecycleObserver observer : observers) {
            observer.onStart();
        }
    }

    public void dispatchResume(){
        resumed = true;
        active = true;
        for (LifecycleObserver observer : observers) {
            observer.onResume();
        }
    }

    public void dispatchPause(){
        resumed = false;
        active = false;
        for (LifecycleObserver observer : observers) {
            observer.onPause();
        }
    }

    public void dispatchDetach(){
        // Clears the flag that dispatchAttach sets, so observers added afterwards no longer get
        // onAttach.
        stopped = false;
        for (LifecycleObserver observer : observers) {
            observer.onDetach();
        }
    }

    public void dispatchDestroy(){
        destroyed = true;
        for (LifecycleObserver observer : observers) {
            observer.onDestroy();
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        if(observers.size() > 0 && observers.contains(observer)){
            observers.remove(observer);
        }
    }

    @Override
    public void clearObservers() {
        if(observers.size() > 0){
            observers.clear();
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        // A duplicate, judged by equals, is ignored and gets no replay.
        if(observers.contains(observer)){
            return;
        }
        observers.add(observer);
        // replay the current lifecycle state to the newly added observer
        if(stopped){
            observer.onAttach();
        }
        if(started){
            observer.onStart();
        }
        if(resumed){
            observer.onResume();
        }
        // Example: after attach, start, resume and pause, a new observer gets onAttach, onStart
        // and onPause, because stopped and started are still true and resumed is false.
        if(!active){
            if(!started){
                observer.onStop();
            }
            if(!resumed){
                observer.onPause();
            }
            if(!stopped){
                observer.onDetach();
            }
            if(destroyed){
                observer.onDestroy();
            }
        }
    }

    public void dispatchAttach(){
        stopped = true;
        for (LifecycleObserver observer : observers) {
            observer.onAttach();
        }
    }

    @Override
    public boolean hasObserver(LifecycleObserver observer) {
        if(observers.size() <= 0){
            return false;
        }
        return observers.contains(observer);
    }

    @Override
    public List<LifecycleObserver> getObservers() {
        // Returns a copy, so changing the returned list does not register or remove observers.
        ArrayList<LifecycleObserver> lifecycleObservers = new ArrayList<>();
        lifecycleObservers.addAll(observers);
        return lifecycleObservers;
    }
}
