/*
 * Groups independent checks of service helpers under Robolectric. They cover Gson parsing of chat
 * models into their flag getters, the call page refusing a teacher, and ImageSaver writing a
 * bitmap to a file. They also cover the isWeixinInstalled check, which depends both on an
 * installed package and on AppConfig's overseas flag. The overseas test restores the flag it
 * changes in a finally block.
 */
package com.lanvovo.dashi.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.lanvovo.dashi.service.base.ImageSaver;
import com.lanvovo.dashi.service.call.CallNavigator;
import com.lanvovo.dashi.service.navigation.ActivityChecker;
import com.lanvovo.dashi.service.navigation.ServiceRouter;
import com.lanvovo.dashi.websocket.model.response.MsgListModel;
import com.lanvovo.dashi.websocket.model.response.RoomUserModel;
import com.lanvovo.dashi.websocket.model.response.SendMsgLimitModel;
import com.lanvovo.dashi.websocket.model.response.msg.TextMsg;
import com.talvavan.lingjidashi.base.lib.activitystack.ActivityStack;
import com.talvavan.lingjidashi.base.lib.config.AppConfig;
import com.talvavan.lingjidashi.base.lib.login.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ServiceJobsTest {
    private final Gson gson = new Gson();

    @Test
    public void chatModelsReadTheirFlags() {
        // Integer flags are read as booleans. This teacher has user_type 2 and 1 for call, live
        // and online. The plain user sets only type 1, and its missing flags read as false.
        RoomUserModel teacher = gson.fromJson("{\"user_type\":2,\"voc_status\":1,\"live_status\":1,\"online\":1}", RoomUserModel.class);
        RoomUserModel user = gson.fromJson("{\"type\":1}", RoomUserModel.class);
        assertTrue(teacher.isTeacher() && teacher.isEnableCall() && teacher.isLiving() && teacher.online());
        assertTrue(user.isNormal());
        assertFalse(user.isEnableCall() || user.isLiving());

        // is_limit 1 means limited even with msg_limit 0, while msg_limit 3 without is_limit is
        // not limited.
        assertTrue(gson.fromJson("{\"is_limit\":1,\"msg_limit\":0}", SendMsgLimitModel.class).limit());
        assertFalse(gson.fromJson("{\"msg_limit\":3}", SendMsgLimitModel.class).limit());

        // The text field arrives as an object, a number and an array. getTextResult reads the
        // object's fields, turns the number 12 into content "12" and gives null for the array.
        MsgListModel list = gson.fromJson("{\"prev_id\":\"7\",\"list\":[{\"text\":{\"content\":\"hi\",\"type\":\"2\",\"from_teacher\":1,\"voc_id\":15}},"
                + "{\"text\":12},{\"text\":[1]}]}", MsgListModel.class);
        TextMsg object = list.getList().get(0).getTextResult();
        assertEquals("hi", object.getContent());
        // The string "2" becomes the int type, and the number 15 becomes the string voc id.
        assertEquals(2, object.getType());
        assertEquals(1, object.getIsFromTeacher());
        assertEquals("15", object.getVocId());
        assertEquals("12", list.getList().get(1).getTextResult().getContent());
        assertNull(list.getList().get(2).getTextResult());
    }

    @Test
    public void aTeacherCannotOpenTheCallPage() {
        ActivityStack.getInstance().finishAll(); // a call page the activity tracker kept from an earlier test is no top
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LoginPrefs.setTeacher(true);

        // With the teacher flag set, starting the call page only shows the
        // base_call_teacher_unable toast.
        CallNavigator.startCallPage(activity, "42");

        assertEquals(activity.getString(com.talvavan.lingjidashi.base.R.string.base_call_teacher_unable), ShadowToast.getTextOfLatestToast());
        assertFalse(ActivityChecker.isCallActivityOnTop());
        // The name check works on the class name string alone, with no activity of that class
        // running.
        assertTrue(ActivityChecker.isCallActivityName("com.lanvovo.dashi.call.CallActivity"));
    }

    @Test
    public void weChatPayIsAskedOnlyOutsideTheOverseasBuild() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Nothing is installed yet under that package name in the shadow package manager.
        assertFalse(ServiceRouter.isWeixinInstalled(app));
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        shadowOf(app.getPackageManager()).installPackage(weChat);
        assertTrue(ServiceRouter.isWeixinInstalled(app));

        // overseas is a private field, so it is set by reflection on the AppConfig singleton. With
        // it true, the check fails even though the package is installed.
        Field overseas = AppConfig.class.getDeclaredField("overseas");
        overseas.setAccessible(true);
        overseas.set(AppConfig.getInstance(), true);
        try {
            assertFalse(ServiceRouter.isWeixinInstalled(app));
        } finally {
            // The flag is put back to false so later tests in the same run see it unset.
            overseas.set(AppConfig.getInstance(), false);
        }
    }

    @Test
    public void aBitmapIsSavedAsPngUnderTheAppFiles() {
        Application app = RuntimeEnvironment.getApplication();
        // A 4 by 3 ARGB_8888 bitmap, small but with pixels, so the written file has content.
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);

        // saveImageAsync returns a stream of the saved path, and blockingFirst waits for the first
        // one.
        String path = new ImageSaver().saveImageAsync(app, bitmap, "card", "share").blockingFirst();

        // The file name is the given name with a .png suffix.
        assertTrue(path.endsWith("card.png"));
        assertTrue(new File(path).length() > 0);
    }
}
