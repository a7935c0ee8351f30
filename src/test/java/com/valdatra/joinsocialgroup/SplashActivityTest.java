/*
 * Starts SplashActivity with and without a connected network and checks what follows once 700 ms
 * have passed. @Before gives each Robolectric network a type name and keeps the list, so the
 * offline test can disconnect those same networks.
 */
package com.valdatra.joinsocialgroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Job 1: the launcher's splash opens MainActivity after 700 ms. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private NetworkInfo[] networks;

    /** A device names its networks; Robolectric's have no type name. */
    @Before
    public void nameNetworks() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        networks = cm.getAllNetworkInfo();
        for (NetworkInfo info : networks) {
            // Networks of type WIFI are named WIFI and all others MOBILE. The name is set by
            // reflection because NetworkInfo has no public setter for it.
            ReflectionHelpers.setField(info, "mTypeName",
                    info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
        }
    }

    @Test
    public void connectedSplashStartsMainActivityAndFinishes() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the paused main looper by 700 ms runs work the splash posted with that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Starting MainActivity with the splash's intent shows Home first.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof HomeFragment);
    }

    @Test
    public void withNoNetworkConnectedTheSplashStaysAndToasts() {
        // Every network is marked disconnected before the splash is created, so the splash sees no
        // connection.
        for (NetworkInfo info : networks) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));

        Intent started = shadowOf(splash).getNextStartedActivity();
        // A started intent still names MainActivity, but the splash does not finish and shows the
        // connection toast instead.
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertFalse(splash.isFinishing());
        assertEquals("Make Sure Your Internet Connection is ON !!", ShadowToast.getTextOfLatestToast());
    }
}
