/*
 * Opens a picture from an article page into ImagePagerActivity and checks paging, saving,
 * favoriting and recreation. MediaStoreStandIn is registered under MediaStore.AUTHORITY and points
 * its row at a file in a temporary folder. Saved pictures are counted as files in that folder. Its
 * static dir must be set before the provider is used.
 */
package com.evvilio.article;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;

import com.evvilio.AppTestBase;
import com.evvilio.R;
import com.evvilio.model.NewsItem;
import com.evvilio.ui.activity.ImagePagerActivity;
import com.evvilio.ui.activity.JavascriptInterfaceImpl;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.NewsBodyActivity;
import com.evvilio.ui.customview.MyViewPager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ImageViewerTest extends AppTestBase {

    /**
     * A new empty folder per test, removed afterwards, so file counts start at 0.
     */
    @Rule
    public TemporaryFolder gallery = new TemporaryFolder();

    /** The device's media store: a new entry gets a file in the gallery folder. */
    public static class MediaStoreStandIn extends ContentProvider {
        /**
         * Static so the test can set it before Robolectric creates the provider instance.
         */
        static File dir;

        @Override public boolean onCreate() { return true; }
        /**
         * insert returns the given URI with /1 appended, and query yields one row with id 1 and
         * the path dir/1.jpg whatever the selection.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA});
            c.addRow(new Object[] {1, new File(dir, "1.jpg").getPath()});
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void tappedArticlePictureOpensTheViewerWhichPagesSavesAndFavorites() {
        MediaStoreStandIn.dir = gallery.getRoot();
        Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        NewMainActivity main = startApp();
        ListView list = ArticleTest.newsList(main);
        int pos = ArticleTest.withThreePictures(list);
        NewsItem item = (NewsItem) list.getAdapter().getItem(pos);
        NewsBodyActivity body = ArticleTest.open(main, pos);
        ShadowWebView page = shadowOf((android.webkit.WebView) body.findViewById(R.id.wvNewsBody));
        assertEventually("picture mode loads the pictures untapped", () -> String.valueOf(page.getLastLoadedUrl()).contains("imgReplaceById"));

        ((JavascriptInterfaceImpl) page.getJavascriptInterface("hlnjs")).picShowCallback(1); // the page's onclick
        ImagePagerActivity viewer = follow(body, ImagePagerActivity.class);
        MyViewPager pager = (MyViewPager) viewer.findViewById(R.id.pager);
        // The viewer holds three pictures and starts at index 1, which the index label shows
        // one-based as "2".
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2", ArticleTest.text(viewer, R.id.tvIndex));
        assertEquals(item.title, ArticleTest.text(viewer, R.id.tvTitle));

        // saving waits for the picture to be shown, so the user taps again until it is
        assertEventually("picture saved", () -> viewer.findViewById(R.id.ivDownload).performClick() && gallery.getRoot().list().length == 1);
        pager.setCurrentItem(2); // swipe to the last picture: it is saved to a file of its own
        assertEquals("3", ArticleTest.text(viewer, R.id.tvIndex));
        assertEventually("second picture saved", () -> viewer.findViewById(R.id.ivDownload).performClick() && gallery.getRoot().list().length == 2);

        // The viewer's favorite must be written to the local news cache, where getCollect for the
        // item reads 1.
        viewer.findViewById(R.id.ivFavorite).performClick();
        assertEquals(1, app.getNewsCache().getCollect(item.id));

        ActivityController<ImagePagerActivity> turned = Robolectric.buildActivity(ImagePagerActivity.class, viewer.getIntent()).setup();
        turned.recreate(); // the device turns: the pages are made again from their saved state
        assertEquals(3, ((MyViewPager) turned.get().findViewById(R.id.pager)).getAdapter().getCount());
    }
}
