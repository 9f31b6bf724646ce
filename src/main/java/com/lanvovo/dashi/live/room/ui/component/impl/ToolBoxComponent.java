/*
 * Connects the room's tool drawer to the current user's role and to the room's live type. When the
 * drawer is about to show, onShowToolBox works out the role from login, ownership and seat state.
 * It also passes whether the room is a non-destiny broadcast. A tap on a tool reaches the role
 * listener. The default ToolOpener opens the gallery, the camera, or a chart for the first seated
 * user, then closes the drawer. Picture results come back through a launcher that is registered at
 * create and unregistered at destroy. sendPicture posts those pictures to the room's IM group.
 */
package com.lanvovo.dashi.live.room.ui.component.impl;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.lanvovo.dashi.live.LiveRouter;
import com.lanvovo.dashi.live.enums.UserRoleEnum;
import com.lanvovo.dashi.live.enums.UserRoleInfo;
import com.lanvovo.dashi.live.room.bazi.enums.AnalyzeTypeEnum;
import com.lanvovo.dashi.live.room.enums.RoomToolTypeEnum;
import com.lanvovo.dashi.live.room.model.RoomSeatModel;
import com.lanvovo.dashi.live.room.ui.component.base.BaseRoomComponent;
import com.lanvovo.dashi.live.room.view.SeatListView;
import com.lanvovo.dashi.live.room.view.ToolBoxView;
import com.lanvovo.dashi.live.room.widget.toolbox.LiveTypeEnum;
import com.lanvovo.dashi.live.room.widget.toolbox.RoomToolBoxDrawer;
import com.lanvovo.dashi.live.room.widget.toolbox.ToolBoxRoleListener;
import com.lanvovo.dashi.live.room.widget.toolbox.presenter.ToolBoxPresenter;
import com.lanvovo.dashi.livestream.im.IMManagerImpl;
import com.lanvovo.dashi.livestream.model.IMImageModel;
import com.lanvovo.dashi.livestream.model.IMOutSitModel;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 直播间工具箱组件：工具箱抽屉按当前用户在房间里的角色（主播、麦上用户可用，其余角色看到上麦后才能用的提示）
 * 和直播类型（命理直播才有八字排盘）列出工具，可用的角色点工具时在这里打开相册、相机或麦上用户的八字排盘；
 * 选的或拍的照片发到直播间的 IM 群。
 */
public class ToolBoxComponent extends BaseRoomComponent implements ToolBoxView, RoomToolBoxDrawer.OnToolBoxListener {

    private RoomToolBoxDrawer drawer;
    /**
     * Both listeners are kept so that ones set before the drawer exists are applied when
     * onLifecycleCreate finds the drawer.
     */
    private RoomToolBoxDrawer.DrawerListener drawerListener;
    private ToolBoxRoleListener roleListener;
    private ActivityResultLauncher<Intent> pictureLauncher;

    @Override
    protected void onLifecycleCreate() {
        // Registered on the activity's result registry under the component tag, which is why
        // onLifecycleDestroy unregisters it. Every launch result goes to sendPicture.
        pictureLauncher = getActivity().getActivityResultRegistry().register(getTag(),
                new ActivityResultContracts.StartActivityForResult(), result -> sendPicture(result.getData()));
        drawer = RoomToolBoxDrawer.from(getRootView());
        if (drawer != null) {
            drawer.setOnToolBoxListener(this);
            drawer.setDrawerListener(drawerListener);
            // A role listener set earlier replaces the default ToolOpener.
            drawer.setRoleListener(roleListener != null ? roleListener : new ToolOpener());
        }
    }

    @Override
    protected void onLifecycleDestroy() {
        if (pictureLauncher != null) {
            pictureLauncher.unregister();
        }
    }

    /** 相册选的照片（uri）或相机拍的照片（缩略图，存进缓存）以图片消息发到直播间的群 */
    void sendPicture(Intent data) {
        // With no result data there is nothing to send.
        if (data == null) {
            return;
        }
        String path = null;
        Uri uri = data.getData();
        Bitmap photo = data.getParcelableExtra("data");
        // A picked uri wins over a bitmap extra. A file uri is sent as its plain path; any other
        // scheme, such as content, is sent as the full uri string.
        if (uri != null) {
            path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
        } else if (photo != null) {
            // The timestamp in the name gives each photo its own cache file.
            File file = new File(getContext().getCacheDir(), "room_photo_" + System.currentTimeMillis() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Saved as JPEG at quality 90. If writing throws, path stays null and nothing is
                // sent.
                photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
                path = file.getAbsolutePath();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (path == null) {
            return;
        }
        IMImageModel image = new IMImageModel();
        image.setLocalPath(path);
        // The image goes to the room's IM group id from the current send user. Errors are only
        // printed.
        IMManagerImpl.getEngine().sendMessage(true, getRoomInfo().getImGroupId(), getSendUser(), image)
                .subscribe(event -> { }, Throwable::printStackTrace);
    }

    /** 按当前的角色和直播类型重新列出工具 */
    @Override
    public void refreshTools() {
        if (drawer != null) {
            drawer.refresh();
        }
    }

    @Override
    public void setDrawerListener(RoomToolBoxDrawer.DrawerListener drawerListener) {
        this.drawerListener = drawerListener;
        if (drawer != null) {
            drawer.setDrawerListener(drawerListener);
        }
    }

    /** 可用工具的角色点了工具时交给它，代替默认的打开工具 */
    @Override
    public void setRoleListener(ToolBoxRoleListener toolBoxRoleListener) {
        this.roleListener = toolBoxRoleListener;
        if (drawer != null) {
            drawer.setRoleListener(toolBoxRoleListener);
        }
    }

    @Override
    public void onShowToolBox(ToolBoxPresenter presenter) {
        // The live sphere type is compared with DESTINY, ignoring case. Missing room info counts
        // as not destiny.
        boolean destiny = getRoomInfo() != null && LiveTypeEnum.DESTINY.name().equalsIgnoreCase(getRoomInfo().getLiveSphereType());
        // The second argument is the negation, so it is true for rooms that are not destiny
        // broadcasts.
        presenter.setUserRoleInfo(currentRole(), !destiny);
    }

    /** 未登录为游客；房主为主播；在麦上为麦上用户；其余为普通用户。主播和麦上用户可用工具箱 */
    UserRoleInfo currentRole() {
        UserRoleEnum role;
        SeatListView seats = getHost().getSeatQueueComponent();
        // The order matters: a logged-out user is a visitor even when seated, and the owner stays
        // the teacher even when seated.
        if (!isLoggedIn()) {
            role = UserRoleEnum.VISITOR;
        } else if (isSelfUser()) {
            role = UserRoleEnum.TEACHER;
        } else if (seats != null && seats.isOnSeat(LoginPrefs.getUid())) {
            role = UserRoleEnum.SEAT_UP_USER;
        } else {
            role = UserRoleEnum.NORMAL_USER;
        }
        UserRoleInfo info = new UserRoleInfo(role);
        // Only the teacher and seated users are enabled; visitors and normal users get a disabled
        // role info.
        info.setEnabled(role == UserRoleEnum.TEACHER || role == UserRoleEnum.SEAT_UP_USER);
        return info;
    }

    /**
     * 打开点的工具：相册、相机，八字排盘为麦上首位用户排盘。角色回调之后随即有带工具名的角色消息，工具在消息里打开。
     */
    private class ToolOpener implements ToolBoxRoleListener {
        /**
         * The plain role callbacks do nothing; a tool opens only from onRoleMessage.
         */
        @Override public void onGuestRole(UserRoleEnum role) { }
        @Override public void onStudentRole(UserRoleEnum role) { }
        @Override public void onTeacherRole(UserRoleEnum role) { }
        @Override public void onAssistantRole(UserRoleEnum role) { }
        @Override public void onAdminRole(UserRoleEnum role) { }
        @Override public void onOwnerRole(UserRoleEnum role) { }
        @Override public void onVisitorRole(UserRoleEnum role) { }

        @Override
        public void onRoleMessage(UserRoleEnum role, String message) {
            // The message must exactly match a RoomToolTypeEnum name, or valueOf throws
            // IllegalArgumentException.
            RoomToolTypeEnum tool = RoomToolTypeEnum.valueOf(message);
            if (tool == RoomToolTypeEnum.CHOOSE_GALLERY) {
                pictureLauncher.launch(new Intent(Intent.ACTION_PICK).setType("image/*"));
            } else if (tool == RoomToolTypeEnum.TAKE_CAMERA) {
                pictureLauncher.launch(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
            } else if (tool == RoomToolTypeEnum.BA_ZI_PAI_PAN) {
                // Uses the first seated user. With nobody seated, sex and birthday time both fall
                // back to 0.
                RoomSeatModel first = getHost().getSeatQueueComponent().peekFirst();
                IMOutSitModel user = first == null ? null : first.getSitUser();
                LiveRouter.openBazi(getActivity(), user == null ? 0 : user.getSex(),
                        user == null ? 0 : user.getBirthdayTime(), AnalyzeTypeEnum.BAZI);
            }
            // The drawer closes after every tool message, including one that matched no branch.
            if (drawer != null) {
                drawer.close();
            }
        }
    }
}
