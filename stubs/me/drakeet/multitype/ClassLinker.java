// Stand-in for MultiType 3.5.0 (me.drakeet.multitype): picks one of the binders of a one-to-many type by class.
package me.drakeet.multitype;

import androidx.annotation.NonNull;

public interface ClassLinker<T> {
    @NonNull
    Class<? extends ItemViewBinder<T, ?>> index(int position, @NonNull T t);
}
