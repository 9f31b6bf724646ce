/*
 * Implements AssociationService under an ARouter path, with no setup in init. It opens the
 * fans-group chat room by route, passing the two group ids in a Bundle.
 */
package com.lanvovo.dashi.association;

import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lanvovo.dashi.association.chat.room.ChatRoomActivity;
import com.lanvovo.dashi.service.association.AssociationService;
import com.talvavan.lingjidashi.base.lib.AppRouter;

/**
 * 社群模块对外的服务
 */
@Route(path = "/associations/main")
public class AssociationServiceImpl implements AssociationService {

    @Override
    public void init(Context context) {
    }

    @Override
    public void routerFansGroupChatRoom(String groupId, String imGroupId) {
        Bundle bundle = new Bundle();
        bundle.putString(ChatRoomActivity.KEY_GROUP_ID, groupId);
        bundle.putString(ChatRoomActivity.KEY_IM_GROUP_ID, imGroupId);
        // The bundle keys are ChatRoomActivity's own constants, and that screen finishes if either
        // value is empty.
        AppRouter.Navigator.navigateWithBundle("/association/chat_room", bundle);
    }
}
