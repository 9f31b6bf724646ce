/*
 * Binds a CommonClassModel as a text block. Its own title is on the first line, then one line per
 * title from its getCommonClassModels list, skipping itself. A tap sends its action to the home
 * service's msgHandle.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import com.lanvovo.dashi.service.fm.model.CommonClassModel;
import com.lanvovo.dashi.service.home.HomeService;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * A course row: this course's title, and the titles of the courses drawn with it; a tap runs its action.
 */
public class CourseViewBinder extends ItemBinder<CommonClassModel, CourseViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_text_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CommonClassModel item) {
        // A null title starts the text empty rather than with the word null.
        StringBuilder text = new StringBuilder(item.getTitle() == null ? "" : item.getTitle());
        if (item.getCommonClassModels() != null) {
            for (CommonClassModel other : item.getCommonClassModels()) {
                // Compared by reference, so the item is skipped only when the very same object
                // sits in its own list. Example: title A with list [A, B, C] shows A, B and C on
                // three lines.
                if (other != item) {
                    text.append('\n').append(other.getTitle());
                }
            }
        }
        holder.text.setText(text);
        holder.itemView.setOnClickListener(v -> {
            // Looked up on each tap; when the home service is missing, the tap does nothing.
            HomeService homeService = (HomeService) ServiceRouter.getService("/homes/main");
            if (homeService != null) {
                homeService.msgHandle(item.getAction(), item.getActionContent());
            }
        });
    }

    public static class ViewHolder extends RViewHolder {

        final TextView text;

        ViewHolder(View itemView) {
            super(itemView);
            text = findViewById(R.id.text);
        }
    }
}
