/*
 * Inflates every layout resource of the app under the light theme. R.layout's fields are read by
 * reflection, so newly added layouts are covered without editing the test, and a failure names the
 * layout that threw.
 */
package com.evvilio.res;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.evvilio.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Layouts that refer to theme attributes need a theme set before they inflate.
        activity.setTheme(R.style.AppLightTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Field layout : R.layout.class.getFields()) {
            try {
                // A parent is passed so the root's layout attributes are applied as they would be
                // in a real container.
                assertNotNull(inflater.inflate(layout.getInt(null), new FrameLayout(activity), true));
            } catch (RuntimeException e) {
                // Wrapping the exception with the field name reports which layout failed.
                throw new AssertionError("layout " + layout.getName(), e);
            }
        }
    }
}
