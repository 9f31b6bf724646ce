/*
 * Binds a partner-company project row of a teacher's seniority block. It uses the row layout
 * ucenter_teacher_seniority_item, shared with ExperienceViewBinder and ServiceCaseViewBinder, and
 * puts the project's name in its one text view.
 */
package com.lanvovo.dashi.ucenter.service.item.teacherseniorty;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lanvovo.dashi.ucenter.R;
import com.lanvovo.dashi.ucenter.service.model.TeacherSeniorityModel;
import com.talvavan.lingjidashi.base.lib.list.BaseItemBinder;
import com.talvavan.lingjidashi.base.lib.list.RViewHolder;

/**
 * A row of the teacher page's seniority block.
 */
public class CooperateCompanyViewBinder extends BaseItemBinder<TeacherSeniorityModel.ServiceCoperationProjectModel, RViewHolder> {

    public CooperateCompanyViewBinder(Activity activity) {
        // The rows need nothing of the host screen.
    }

    @NonNull
    @Override
    protected RViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with attachToRoot false, since the RecyclerView adds the row itself.
        return new RViewHolder(inflater.inflate(R.layout.ucenter_teacher_seniority_item, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull RViewHolder holder, @NonNull TeacherSeniorityModel.ServiceCoperationProjectModel item) {
        // Only the name is shown, and a null name leaves the text empty.
        TextView text = holder.getView(R.id.ucenter_seniority_item_text);
        text.setText(item.getName());
    }
}
