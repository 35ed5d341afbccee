package com.evvilio.ui;

import android.widget.ListView;

import com.evvilio.AppTestBase;
import com.evvilio.R;
import com.evvilio.ui.activity.NewMainActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class StartUpTest extends AppTestBase {

    @Test
    public void splashHandshakesSyncsChannelsAndOpensTheMainScreenWithNews() {
        NewMainActivity main = startApp();
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lvNewsList)).getRefreshableView();
        assertEventually("news listed", () -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
        assertNotEquals("-1", app.getCurrentUserId());
        assertEquals("true", app.getPrefs().getValue("columns"));
    }
}
