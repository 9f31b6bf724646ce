/*
 * Builds a user's operation menu. A subclass lists every operation in display order through
 * buildOperations, and toOperationMap keys that list by operation id, so a menu can pick and
 * filter entries while keeping their order. The constructor keeps the context and the seat-up
 * provider for subclasses; it takes the role info but does not store it.
 */
package com.lanvovo.dashi.live.room.user.operation.provider.base;

import android.content.Context;

import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.user.operation.provider.SeatUpUserProvider;
import com.talvavan.lingjidashi.base.lib.view.bottomsheet.model.OperationModel;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 用户操作列表的基类：子类列出全部操作，按操作 id 成表后再由菜单挑选、过滤。
 */
public abstract class BaseOperationProvider {

    private final Context context;
    private final SeatUpUserProvider operationProvider;

    public BaseOperationProvider(Context context, UserRoleInfo roleInfo, SeatUpUserProvider operationProvider) {
        this.context = context;
        this.operationProvider = operationProvider;
    }

    /** 全部操作，按显示顺序 */
    protected abstract List<OperationModel> buildOperations(Context context);

    protected Context getContext() {
        return context;
    }

    protected String getString(int resId) {
        return context.getString(resId);
    }

    public SeatUpUserProvider getOperationProvider() {
        return operationProvider;
    }

    /** 按操作 id 成表，保持列表顺序 */
    protected LinkedHashMap<Integer, OperationModel> toOperationMap(List<OperationModel> operations) {
        LinkedHashMap<Integer, OperationModel> map = new LinkedHashMap<>();
        for (OperationModel operation : operations) {
            // When two operations share an id, the later one replaces the earlier value but keeps
            // the first entry's position in the map.
            map.put(operation.getOperationId(), operation);
        }
        return map;
    }
}
