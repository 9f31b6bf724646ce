// Stand-in for MultiType 3.5.0 (me.drakeet.multitype): ends a one-to-many registration with its linker.
package me.drakeet.multitype;

import androidx.annotation.NonNull;

/**
 * Registers each binder for the class under one linker; a class linker becomes the index of the
 * first binder of exactly that class.
 */
public class OneToManyEndpoint<T> {
    private final MultiTypeAdapter adapter;
    private final Class<? extends T> clazz;
    private final ItemViewBinder<T, ?>[] binders;

    OneToManyEndpoint(MultiTypeAdapter adapter, Class<? extends T> clazz, ItemViewBinder<T, ?>[] binders) {
        this.adapter = adapter;
        this.clazz = clazz;
        this.binders = binders;
    }

    public void withLinker(@NonNull Linker<T> linker) {
        for (ItemViewBinder<T, ?> binder : binders) {
            adapter.register(clazz, binder, linker);
        }
    }

    public void withClassLinker(@NonNull final ClassLinker<T> classLinker) {
        withLinker(new Linker<T>() {
            @Override
            public int index(int position, @NonNull T t) {
                Class<?> binderClass = classLinker.index(position, t);
                for (int i = 0; i < binders.length; i++) {
                    if (binders[i].getClass() == binderClass) {
                        return i;
                    }
                }
                throw new IndexOutOfBoundsException(binderClass.getName() + " is not registered for " + clazz.getName());
            }
        });
    }
}
