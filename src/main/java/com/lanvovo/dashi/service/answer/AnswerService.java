package com.lanvovo.dashi.service.answer;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Answer (consult) module service, the ARouter provider at /answers/main.
 */
public interface AnswerService extends IProvider {

    /**
     * Opens the pre-sales consulting room with a teacher about a service card.
     */
    void routerPreConsultingRoomAuto(LifecycleOwner owner, String source, String teacherUid, String serverCardId);
}
