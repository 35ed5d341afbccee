/*
 * Checks the image-loader example widget against the test server. The provider's manifest entry
 * must carry appwidget-provider metadata. The static ImageUris.URIS is replaced by two pictures on
 * the server's HTTP port, and id 7 is bound to the provider. An update broadcast for that id must
 * then end with drawables in both ImageViews.
 */
package com.evvilio.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;

import com.evvilio.AppTestBase;
import com.evvilio.R;
import com.nostra13.example.universalimageloader.ImageUris;
import com.nostra13.example.universalimageloader.widget.UILWidgetProvider;

import org.junit.Test;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen widget, updated by the broadcast the system sends to the provider the manifest registers. */
public class WidgetTest extends AppTestBase {

    @Test
    public void updateLoadsBothPicturesFromTheServerIntoTheWidget() throws Exception {
        ComponentName provider = new ComponentName(app, UILWidgetProvider.class);
        PackageManager pm = app.getPackageManager();
        assertNotNull(pm.getReceiverInfo(provider, PackageManager.GET_META_DATA).loadXmlMetaData(pm, AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        String pics = "http://" + server.getHost() + ":" + server.getHttpPort() + "/pic/";
        ImageUris.URIS = new String[]{pics + "1.png", pics + "2.png"};
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // The same id is bound here, named in the broadcast, and looked up below.
        widgets.bindAppWidgetIdIfAllowed(7, provider);
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{7}));
        assertEventually("both pictures shown", () -> {
            // The shadow gives null until the provider has sent views for id 7, so the condition
            // checks for null first.
            View widget = shadowOf(widgets).getViewFor(7);
            return widget != null && ((ImageView) widget.findViewById(R.id.image_left)).getDrawable() != null
                    && ((ImageView) widget.findViewById(R.id.image_right)).getDrawable() != null;
        });
    }
}
