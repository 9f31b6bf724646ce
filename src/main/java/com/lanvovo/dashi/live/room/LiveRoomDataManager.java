/*
 * Lazily created single instance that owns the live room's shared view models and inherits
 * listener registration from LiveRoomDataStore. The private constructor creates the three view
 * models once, and the getters hand them out. Both listener-removal overrides also clear the room
 * mode on the LiveRoomViewModel.
 */
package com.lanvovo.dashi.live.room;

import com.lanvovo.dashi.live.room.user.RoomUserViewModel;
import com.lanvovo.dashi.service.login.persistence.UserPersistence;
import com.lanvovo.dashi.service.login.persistence.UserViewModel;

/**
 * 直播间数据管理
 */
public class LiveRoomDataManager extends LiveRoomDataStore {

    /**
     * 直播间公共用户数据model
     */
    private UserViewModel userViewModel;
    /**
     * 直播间公共数据model
     */
    private LiveRoomViewModel liveRoomViewModel;
    /**
     * 直播间用户数据
     */
    private RoomUserViewModel roomUserViewModel;


    private LiveRoomDataManager() {
        userViewModel = new UserViewModel(new UserPersistence());
        liveRoomViewModel = new LiveRoomViewModel();
        roomUserViewModel = new RoomUserViewModel();
    }

    /**
     * Because the field is volatile, getInstance's double-checked locking only ever sees a fully
     * built instance; the second null check inside the lock stops two threads from both creating
     * one.
     */
    private volatile static LiveRoomDataManager instance = null;

    public static LiveRoomDataManager getInstance() {
        if (instance == null) {
            synchronized (LiveRoomDataManager.class) {
                if (instance == null) {
                    instance = new LiveRoomDataManager();
                }
            }
        }
        return instance;
    }

    public UserViewModel getUserViewModel() {
        return userViewModel;
    }

    public RoomUserViewModel getRoomUserViewModel() {
        return roomUserViewModel;
    }

    public LiveRoomViewModel getLiveRoomViewModel() {
        return liveRoomViewModel;
    }



    @Override
    public void removeAllListener(Class<?> aClass) {
        super.removeAllListener(aClass);
        //去掉当前房间数据mode
        getLiveRoomViewModel().setRoomMode(null);
    }

    @Override
    public void removeComponentDataStoreListener() {
        // The base version calls removeAllListener, which in this class already clears the room
        // mode.
        super.removeComponentDataStoreListener();
        //去掉当前房间数据mode
        getLiveRoomViewModel().setRoomMode(null);
    }

}
