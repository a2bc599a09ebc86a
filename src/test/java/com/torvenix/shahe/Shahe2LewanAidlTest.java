package com.torvenix.shahe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.drasalia.basecommonlib.utils.SPUtils;
import com.lanberix.assistant.sevice.Shahe2LewanAidlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A sandboxed game binds the host's AIDL service and reads the resolution type across it. */
@RunWith(RobolectricTestRunner.class)
public class Shahe2LewanAidlTest {

    @Test
    public void sandboxBindsHostServiceAndReadsResolutionType() {
        Application app = RuntimeEnvironment.getApplication();
        SPUtils.setShaheFenbianLvType(2);
        String host = app.getPackageName();
        Intent intent = new Intent(host + ".sevice.Shahe2LewanAidlService").setPackage(host);
        IBinder binder = Robolectric.buildService(Shahe2LewanAidlService.class, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, Shahe2LewanAidlService.class), binder);

        assertEquals(0, AidlHelperShahe2Lewan.getFenBianLvType(app));
        boolean[] connected = new boolean[1];
        assertEquals(-1, AidlHelperShahe2Lewan.hasBindAidl(app, ok -> connected[0] = ok, host));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected[0]);
        assertEquals(1, AidlHelperShahe2Lewan.hasBindAidl(app, ok -> { }, host));

        assertEquals(2, AidlHelperShahe2Lewan.getFenBianLvType(app));
        SPUtils.setShaheFenbianLvType(1);
        assertEquals(1, AidlHelperShahe2Lewan.getFenBianLvType(app));
    }
}
