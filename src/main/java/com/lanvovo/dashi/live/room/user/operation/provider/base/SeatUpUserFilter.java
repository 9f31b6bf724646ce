/*
 * Trims a seat-up user's operation menu: isSeatUpUser tells whether a role counts as seated, and
 * filterOperations returns the id-keyed, ordered operation map without the entries that don't
 * apply to that role.
 */
package com.lanvovo.dashi.live.room.user.operation.provider.base;

import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.LinkedHashMap;

/**
 * 上麦用户的操作过滤：去掉对该用户不适用的操作
 */
public interface SeatUpUserFilter {

    boolean isSeatUpUser(UserRoleEnum role);

    LinkedHashMap<Integer, OperationModel> filterOperations(UserRoleInfo roleInfo,
                                                            LinkedHashMap<Integer, OperationModel> operations);
}
