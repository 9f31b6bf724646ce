// Stand-in for MultiType 3.5.0 (me.drakeet.multitype), not served by Maven Central: a RecyclerView adapter that
// picks the binder of each item by the item's class (and a linker for one-to-many types).
package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<?> items;
    private final List<Class<?>> classes = new ArrayList<>();
    private final List<ItemViewBinder<?, ?>> binders = new ArrayList<>();
    private final List<Linker<?>> linkers = new ArrayList<>();

    public MultiTypeAdapter() {
        this(Collections.emptyList());
    }

    public MultiTypeAdapter(@NonNull List<?> items) {
        this.items = items;
    }

    /**
     * initialCapacity is ignored in this stub, while MultiType uses it to size its type pool.
     */
    public MultiTypeAdapter(@NonNull List<?> items, int initialCapacity) {
        this(items);
    }

    public <T> void register(@NonNull Class<? extends T> clazz, @NonNull ItemViewBinder<T, ?> binder) {
        // A second registration of one class replaces the first.
        for (int i = classes.size() - 1; i >= 0; i--) {
            if (classes.get(i) == clazz) {
                classes.remove(i);
                binders.remove(i);
                linkers.remove(i);
            }
        }
        register(clazz, binder, null);
    }

    @NonNull
    public <T> OneToManyFlow<T> register(@NonNull Class<? extends T> clazz) {
        return new OneToManyFlow<>(this, clazz);
    }

    <T> void register(Class<? extends T> clazz, ItemViewBinder<T, ?> binder, Linker<T> linker) {
        classes.add(clazz);
        binders.add(binder);
        linkers.add(linker);
        binder.adapter = this;
    }

    public void setItems(@NonNull List<?> items) {
        this.items = items;
    }

    @NonNull
    public List<?> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        Object item = items.get(position);
        int index = classes.indexOf(item.getClass());
        if (index == -1) {
            for (int i = 0; i < classes.size(); i++) {
                if (classes.get(i).isAssignableFrom(item.getClass())) {
                    index = i;
                    break;
                }
            }
        }
        if (index == -1) {
            // An item of no registered class throws IllegalStateException in this stub, where
            // MultiType throws its own BinderNotFoundException.
            throw new IllegalStateException("Do you have registered the binder for " + item.getClass().getName() + "?");
        }
        Linker<Object> linker = (Linker<Object>) linkers.get(index);
        return linker == null ? index : index + linker.index(position, item);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return binders.get(viewType).onCreateViewHolder(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        binderOf(holder.getItemViewType()).onBindViewHolder(holder, items.get(position), payloads);
    }

    @Override
    public long getItemId(int position) {
        return binderOf(getItemViewType(position)).getItemId(items.get(position));
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        binderOf(holder.getItemViewType()).onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(@NonNull RecyclerView.ViewHolder holder) {
        return binderOf(holder.getItemViewType()).onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        binderOf(holder.getItemViewType()).onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        binderOf(holder.getItemViewType()).onViewDetachedFromWindow(holder);
    }

    @SuppressWarnings("unchecked")
    private ItemViewBinder<Object, RecyclerView.ViewHolder> binderOf(int viewType) {
        return (ItemViewBinder<Object, RecyclerView.ViewHolder>) binders.get(viewType);
    }
}
