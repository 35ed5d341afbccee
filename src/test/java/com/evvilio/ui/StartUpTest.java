/*
 * Covers the launch path from the splash. The first test starts the app through startApp and
 * checks the main screen's news list, a user id other than "-1", the stored columns flag and
 * location handling. The second starts WelcomeActivity itself and builds NewMainActivity from the
 * intent it started. It then recreates the screen as on a rotation and checks that the first back
 * press does not finish it.
 */
package com.evvilio.ui;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.widget.ListView;

import com.evvilio.AppTestBase;
import com.evvilio.R;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.WelcomeActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartUpTest extends AppTestBase {

    @Test
    public void splashHandshakesSyncsChannelsAndOpensTheMainScreenWithNews() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        // The network provider is enabled before the app starts, and a location is fed only after
        // startup, so the final check passes only if updates were requested during start.
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        NewMainActivity main = startApp();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lvNewsList)).getRefreshableView();
        assertNewsListed(list);
        assertNotEquals("-1", app.getCurrentUserId());
        assertEquals("true", app.getPrefs().getValue("columns"));
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(116.39748);
        shadowOf(location).simulateLocation(here);
        // The longitude is kept as an int times 10^5: 116.39748 becomes 11639748.
        assertEventually("the splash started location updates", () -> app.getLongitudeE5() == 11639748);
    }

    @Test
    public void afterTheDeviceTurnsTheMainScreenStillTipsBeforeBackCloses() {
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        // Advancing the main looper 1600 ms lets the splash start its next activity, whose intent
        // is then taken from the splash's shadow to build the main screen.
        ShadowLooper.idleMainLooper(1600, TimeUnit.MILLISECONDS);
        ActivityController<NewMainActivity> screen = Robolectric.buildActivity(NewMainActivity.class,
                shadowOf(welcome).getNextStartedActivity()).setup();
        // recreate destroys and rebuilds the activity as a configuration change would, so get()
        // below returns the new instance.
        screen.recreate();
        NewMainActivity main = screen.get();
        // A volume-up press comes first, so the back press is not the first key the recreated
        // screen handles.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse("the first back only tips", main.isFinishing());
    }
}
