package com.lanvovo.dashi.service.association;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * The association module's service (ARouter provider at "/associations/main").
 */
public interface AssociationService extends IProvider {

    /** Opens the fans group's chat room. */
    void routerFansGroupChatRoom(String groupId, String imGroupId);
}
