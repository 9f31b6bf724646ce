/*
 * Declares adding, removing, clearing, checking and listing the observers of type T that a subject
 * keeps.
 */
package oms.mmc.permissionsutil.lifecycle;

import java.util.List;

/**
 * Something observers can follow.
 */
public interface LifecycleSubject<T> {

    void addObserver(T observer);

    void removeObserver(T observer);

    void clearObservers();

    boolean hasObserver(T observer);

    List<T> getObservers();
}
