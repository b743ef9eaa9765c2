package com.beltevex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.beltevex.application.config.SalesDefines;
import com.beltevex.application.request.VolleySingleton;
import com.beltevex.application.service.BackgroundMusicService;
import com.beltevex.database.SalesDbHelper;
import com.beltevex.database.SalesDbManager;
import com.beltevex.notification.service.NotificationService;
import com.beltevex.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * The host's part for the job tests: the stand-in server on a free localhost port with the setting
 * pointing the app at it, media info for the app's sounds, and waiting on the main looper while
 * Volley's network threads answer.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTestBase {

    @Before
    public void startHost() throws Exception {
        System.setProperty("beltevex.server", "http://127.0.0.1:" + StandInServer.start(0));
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(600000, 0));
        bindable(BackgroundMusicService.class);
        bindable(NotificationService.class);
        // Each test is a fresh install: the singletons of the last one must not carry over.
        for (Class<?> singleton : new Class<?>[]{SalesDbManager.class, SalesDbHelper.class, VolleySingleton.class}) {
            Field instance = singleton.getDeclaredField(singleton == VolleySingleton.class ? "mInstance" : "instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        SalesDefines.LANDING_LAUNCH_VARIABLE = false;
    }

    /** Robolectric binds no service by itself: create it and hand its binder to bindService. */
    private static void bindable(Class<? extends Service> serviceClass) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, serviceClass);
        Service service = Robolectric.setupService(serviceClass);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, serviceClass), service.onBind(intent));
    }

    @After
    public void stopHost() {
        StandInServer.stop();
    }

    /** Runs the main looper until the condition holds (30 s at most). */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The intent the activity started last, or null. */
    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
