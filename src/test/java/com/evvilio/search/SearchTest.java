package com.evvilio.search;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.evvilio.AppTestBase;
import com.evvilio.R;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.SearchActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SearchTest extends AppTestBase {

    @Test
    public void explore() {
        NewMainActivity main = startApp();
        main.findViewById(R.id.ivMenu).performClick();
        SearchActivity search = follow(main, SearchActivity.class);
        GridView hot = (GridView) search.findViewById(R.id.gvHotWords);
        assertEventually("hot words", () -> hot.getAdapter() != null && hot.getAdapter().getCount() == 5);
        ((EditText) search.findViewById(R.id.etSearch)).setText("新");
        search.findViewById(R.id.tvSearch).performClick();
        ListView list = (ListView) search.findViewById(android.R.id.list);
        waitFor(() -> false);
        System.out.println("COUNT " + list.getAdapter().getCount() + " " + serverLog);
    }
}
