// Stand-in for MultiType 3.5.0 (me.drakeet.multitype): first step of a one-to-many registration.
package me.drakeet.multitype;

import androidx.annotation.NonNull;

/**
 * Holds the adapter and class until to() names the binders.
 */
public class OneToManyFlow<T> {
    private final MultiTypeAdapter adapter;
    private final Class<? extends T> clazz;

    OneToManyFlow(MultiTypeAdapter adapter, Class<? extends T> clazz) {
        this.adapter = adapter;
        this.clazz = clazz;
    }

    @SafeVarargs
    @NonNull
    public final OneToManyEndpoint<T> to(@NonNull ItemViewBinder<T, ?>... binders) {
        return new OneToManyEndpoint<>(adapter, clazz, binders);
    }
}
