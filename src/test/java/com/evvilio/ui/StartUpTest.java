package com.evvilio.ui;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;

import com.evvilio.AppTestBase;
import com.evvilio.R;
import com.evvilio.ui.activity.NewMainActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

public class StartUpTest extends AppTestBase {

    @Test
    public void splashHandshakesSyncsChannelsAndOpensTheMainScreenWithNews() {
        LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        NewMainActivity main = startApp();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lvNewsList)).getRefreshableView();
        assertNewsListed(list);
        assertNotEquals("-1", app.getCurrentUserId());
        assertEquals("true", app.getPrefs().getValue("columns"));
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(116.39748);
        shadowOf(location).simulateLocation(here);
        assertEventually("the splash started location updates", () -> app.getLongitudeE5() == 11639748);
    }
}
