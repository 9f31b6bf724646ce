/*
 * Checks that trackServiceSelect records the service-select event name in MobclickAgent; only the
 * recorded event name is asserted, not the teacher or service ids passed in.
 */
package app.consult;

import static org.junit.Assert.assertTrue;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.consult.servercard.AppContext;

@RunWith(RobolectricTestRunner.class)
public class ServiceSelectTrackingTest {

    @Test
    public void choosingAServiceIsCountedInUmeng() {
        AppContext.trackServiceSelect(RuntimeEnvironment.getApplication(), "t-7", "s-42");
        assertTrue(MobclickAgent.getEvents().contains("v154_teacher_service_select_service"));
    }
}
