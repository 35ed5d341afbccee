/*
 * Sizes a ListView to its full content by measuring every adapter row and writing the summed
 * height, dividers included, into its layout height.
 */
package com.evvilio.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class ListViewUtils {
    public static void setListViewHeightToContent(ListView listView){
        ListAdapter adapter=listView.getAdapter();
        if(adapter!=null){
            int listY=0;
            for(int i=0;i<adapter.getCount();i++){
                View view=adapter.getView(i, null, listView);
                // A spec of 0 means UNSPECIFIED with size 0, so each row reports its natural
                // height.
                view.measure(0, 0);
                listY+=view.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params=listView.getLayoutParams();
            // n rows have n-1 dividers: three 40px rows with 2px dividers give 120+4=124; max
            // keeps an empty adapter at 0 instead of minus one divider.
            params.height=listY+(listView.getDividerHeight()*Math.max(0, adapter.getCount()-1));
            listView.setLayoutParams(params);
        }
    }
}
