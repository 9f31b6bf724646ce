/*
 * Declares a generic callback with a start notice and a typed result.
 */
package oms.mmc.lib.callback;

public interface Callback<T> {
    void onStart();

    void onResult(T result);
}
