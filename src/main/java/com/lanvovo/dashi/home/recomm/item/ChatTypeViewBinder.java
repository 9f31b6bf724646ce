/*
 * Binds a consult card as one text line made of the teacher's nickname and the title. A tap asks
 * the answer service to open a free consult room for that teacher, passing the LifecycleOwner
 * given to the constructor.
 */
package com.lanvovo.dashi.home.recomm.item;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.home.R;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import com.lanvovo.dashi.service.answer.AnswerService;
import com.lanvovo.dashi.service.home.HomeRecommModel;
import com.talvavan.lingjidashi.base.lib.router.ServiceRouter;
import com.talvavan.lingjidashi.base.lib.list.ItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * A consult (talk) card: teacher and title; a tap opens a free consult room with the teacher.
 */
public class ChatTypeViewBinder extends ItemBinder<HomeRecommModel, ChatTypeViewBinder.ViewHolder> {

    /**
     * Passed through to the answer service on every tap; the binder itself does not observe it.
     */
    private final LifecycleOwner owner;

    public ChatTypeViewBinder(FragmentActivity activity, LifecycleOwner owner) {
        this.owner = owner;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.home_recomm_text_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull HomeRecommModel item) {
        // Without a user the prefix is empty and only the title shows; with one, nickname N and
        // title T give "N · T".
        String name = item.getUser() == null ? "" : item.getUser().getNickname() + " · ";
        holder.text.setText(name + item.getTitle());
        holder.itemView.setOnClickListener(v -> {
            AnswerService answerService = (AnswerService) ServiceRouter.getService("/answers/main");
            // With no user there is no teacher id, so the tap does nothing; it also does nothing
            // when the answer service cannot be found.
            if (answerService != null && item.getUser() != null) {
                answerService.routerFreeConsultingRoomAutoCreate(owner, item.getUser().getId(), null);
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
