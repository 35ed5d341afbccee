/*
 * Acts as the process-wide hub that the rest of the app reaches through the static instance. On
 * creation it configures the image loader, opens the profile, channel and news stores, applies the
 * saved server address and measures the screen. On the first run it also seeds default settings
 * and columns. Afterwards it serves as a façade: over the profile store for user, display and push
 * settings, over the channel store for columns, and over the news store for cached articles. It
 * starts network calls whose callbacks write back into these stores, and runs a one-shot location
 * lookup that keeps the last coordinates in memory.
 */
package com.evvilio;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.baidu.frontia.FrontiaApplication;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.evvilio.core.AppConstants;
import com.evvilio.util.ApiUrls;
import com.evvilio.util.NetController;
import com.evvilio.util.NewsConverter;
import com.evvilio.util.StringUtils;
import com.evvilio.db.dao.ChannelDao;
import com.evvilio.db.dao.NewsDao;
import com.evvilio.db.dao.ProfileDao;
import com.evvilio.model.ChannelRecord;
import com.evvilio.model.NewsItem;
import com.evvilio.news.asn1.OctetStringList;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用实例
 */
public class MyApplication extends FrontiaApplication {
    /**
     * Set in onCreate, so getInstance returns null until the system has created the application.
     */
    private static MyApplication instance;
    /**
     * Channel store for news columns; package-private so ColumnsSyncCallback can read and write it
     * directly.
     */
    ChannelDao newsDatabase;
    private NewsDao newsCache;
    /**
     * Key-value profile store for settings, user fields and the server address;
     * ColumnsSyncCallback also writes to it directly.
     */
    ProfileDao prefs;

    private LocationUpdateListener locationListener;
    private LocationManager locationManager;

    /**
     * Last known coordinates in degrees; both stay 0 until a location arrives.
     */
    private double latitude, longitude;

    /**
     * 0 means unset, and getAlpha then reports 255.
     */
    private int alpha;
    /**
     * Loaded only below API 16; on newer versions both stay null.
     */
    private Typeface robotoRegular, robotoLight;

    private float density;

    private int screenWidthDp;

    private String divStyle;
    private String imgStyle;

    /**
     * One of _small, _middle or _big, chosen from the screen's dpi in initialize.
     */
    private String densitySuffix;

    /**
     * Profile-store keys for the signed-in user; each setter below saves one of them and each
     * getter reads it back.
     */
    private final String PROFILE_USERID = "userId";//添加用户id
    private final String PROFILE_USERNAME = "userName";//添加用户昵
    private final String PROFILE_USERIMAGE = "userImage";//添加用户头像地址
    private final String PROFILE_USERMOON = "userMoon";//添加用户月亮数量
    private final String PROFILE_USERTYPE = "userType";//添加用户登录方式

    private UMSocialService socialService;

    public static MyApplication getInstance() {
        return instance;
    }
    private WindowManager windowManager;
    private Resources resources;

    /**
     * 初始化图片加载组件
     *
     * @param app
     */
    public static void initImageLoader(Context app) {
        // Sets thread priority two below normal and resizes disk-cached copies to fit 480x800,
        // saved as JPEG at quality 60. It keeps one size per image in a weak-reference memory
        // cache, names files by MD5 and uses LIFO, so the newest request loads first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(app).threadPriority(Thread.NORM_PRIORITY - 2).discCacheExtraOptions(480, 800, Bitmap.CompressFormat.JPEG, 60, null).denyCacheImageMultipleSizesInMemory().memoryCache(new WeakMemoryCache()).discCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO).build();
        ImageLoader.getInstance().init(config);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before initialize runs, so getInstance already works during the rest of startup.
        instance = this;
        initialize();
    }

    private void initialize() {
        initImageLoader(getApplicationContext());
        // prefs must exist before applyServerConfig and the first-run check, because both read it.
        prefs = new ProfileDao(getApplicationContext());
        newsDatabase = new ChannelDao(getApplicationContext());
        newsCache = new NewsDao(getApplicationContext());
        // From here on, AppConstants holds the saved host and port or their defaults.
        applyServerConfig();
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

        Resources res = getResources();
        DisplayMetrics dm = res.getDisplayMetrics();
        density = dm.density;
        // Width in dp, truncated: 1080 px at density 3.0 gives 360.
        screenWidthDp = (int) (dm.widthPixels / density);

        divStyle = res.getString(R.string.div_style);
        imgStyle = res.getString(R.string.img_style);
        /* <= 160 small, > 240 big, otherwise middle */
        int densityDpi = dm.densityDpi;
        // For example, 160 dpi gives _small, 240 gives _middle and 320 gives _big.
        if (densityDpi <= 160)
            densitySuffix = "_small";
        else if (densityDpi > 240)
            densitySuffix = "_big";
        else
            densitySuffix = "_middle";

        // The init key is written at the end of this block, so defaults and seed columns are
        // written only on a run where it is still empty.
        if (StringUtils.isEmpty(prefs.getValue("init"))) {
            prefs.insertProfile("imageMode", "L");
            prefs.insertProfile("fontSize", "M");
            prefs.insertProfile("uiMode", "L");
            prefs.insertProfile("init", "true");
            prefs.insertProfile("push", "true");

            // The recommended column gets id 100000 and index 100000, higher than any index seeded
            // below.
            newsDatabase.insert(100000, res.getString(R.string.menu_recommended), 100000, 1, 1);
            String[] columns = res.getStringArray(R.array.news_columns);
            int[] columnIds = res.getIntArray(R.array.news_columns_ids);
            if (columns != null && columnIds != null) {
                int len = columns.length;
                // Names and ids are paired by position; if the array lengths differ, only the
                // recommended column is seeded.
                if (len == columnIds.length) {
                    for (int i = 0; i < len; i++) {
                        if (!StringUtils.isEmpty(columns[i])) {
                            // The index counts down, so three names get 3, 2 and 1; an empty name
                            // is skipped but still uses up its index.
                            newsDatabase.insert(columnIds[i], columns[i], len - i, 1, 1);
                        }
                    }
                }
            }
        }

        // Below API 16 the Roboto faces come from bundled assets; otherwise getRobotoRegular and
        // getRobotoLight return null.
        if (Build.VERSION.SDK_INT < 16) {
            AssetManager assetManager = getAssets();
            robotoRegular = Typeface.createFromAsset(assetManager, "web/css/Roboto-Regular.ttf");
            robotoLight = Typeface.createFromAsset(assetManager, "web/css/Roboto-Light.ttf");
        }

        socialService = UMServiceFactory.getUMSocialService("com.umeng.login");
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public UMSocialService getSocialService() {
        return socialService;
    }

    public int getAlpha() {
        // Any value of 0 or less, including the unset default, reads as 255.
        return alpha <= 0 ? 255 : alpha;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public Typeface getRobotoRegular() {
        return robotoRegular;
    }

    public Typeface getRobotoLight() {
        return robotoLight;
    }

    public float getDensity() {
        return density;
    }

    public int getScreenWidthDp() {
        return screenWidthDp;
    }

    public String getDivStyle() {
        return divStyle;
    }

    public String getImgStyle() {
        return imgStyle;
    }

    public String getDensitySuffix() {
        return densitySuffix;
    }

    /**
     * 获取地理定位
     */
    public void startLocationUpdates() {
        // Any failure, from the lookup or from the registration, is swallowed and leaves the
        // coordinates as they were.
        try {
            // Fills the coordinates at once from the cached network fix, if there is one, before
            // waiting for a fresh one.
            Location lastKnownLocation = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (lastKnownLocation != null) {
                longitude = lastKnownLocation.getLongitude();
                latitude = lastKnownLocation.getLatitude();
            }
            locationListener = new LocationUpdateListener();
            // Requests network fixes at most every 1000 ms or every 1 m of movement. The listener
            // unregisters on its first callback, so each call yields at most one fresh fix.
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 1000L, 1,
                    locationListener);
        } catch (Exception e) {
        }
    }

    /**
     * Stores the newest fix in the outer fields, reverse-geocodes it and then unregisters itself.
     * A status or provider change also unregisters it without updating the coordinates.
     */
    final class LocationUpdateListener implements LocationListener {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                longitude = location.getLongitude();
                latitude = location.getLatitude();
            }
            // A geocoder failure is only printed and leaves addresses null, which skips the loop
            // below.
            Geocoder gc = new Geocoder(getApplicationContext());
            List<Address> addresses = null;
            try {
                addresses = gc.getFromLocation(latitude, longitude, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (addresses != null && addresses.size() > 0) {
                String cityString = null;
                for (int i = 0; i < addresses.size(); i++) {
                    Address af = addresses.get(i);
                    cityString += "\n";
                    cityString += af.getCountryName() + ";";
                    cityString += af.getLocality();
                }
            }
            stopLocationUpdates();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            stopLocationUpdates();
        }

        @Override
        public void onProviderEnabled(String provider) {
            stopLocationUpdates();
        }

        @Override
        public void onProviderDisabled(String provider) {
            stopLocationUpdates();
        }
    }

    /**
     * 停止地理定位
     */
    public void stopLocationUpdates() {
        // Does nothing when no listener is registered, so every callback and any repeated call can
        // invoke it.
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
            locationListener = null;
        }
    }

    // Not getUserId(): android-all, the host the app is built against, has a hidden int getUserId()
    // in ContextWrapper that a String getter cannot override.
    public String getCurrentUserId() {
        String id = prefs.getValue(PROFILE_USERID);
        // "-1" is returned when no user id is stored.
        if (StringUtils.isEmpty(id)) {
            id = "-1";
        }
        return id;
    }

    public void setUserId(String id) {
        prefs.saveProfile(PROFILE_USERID, id);
    }

    public String getUserName() {
        return prefs.getValue(PROFILE_USERNAME);
    }

    public void setUserName(String name) {
        prefs.saveProfile(PROFILE_USERNAME, name);
    }

    public String getUserImage() {
        return prefs.getValue(PROFILE_USERIMAGE);
    }

    public void setUserImage(String image) {
        prefs.saveProfile(PROFILE_USERIMAGE, image);
    }

    public String getUserMoon() {
        return prefs.getValue(PROFILE_USERMOON);
    }

    public void setUserMoon(String moon) {
        prefs.saveProfile(PROFILE_USERMOON, moon);
    }

    public String getUserType() {
        return prefs.getValue(PROFILE_USERTYPE);
    }

    public void setUserType(String type) {
        prefs.saveProfile(PROFILE_USERTYPE, type);
    }

    public void setServer(String host, int port) {
        prefs.saveProfile("serverHost", host);
        prefs.saveProfile("serverPort", String.valueOf(port));
    }

    /**
     * Reads the values saved by setServer. An empty host falls back to server.example, and a port
     * of -1, which ServerConfigCallback stores when none was sent, falls back to 20000.
     */
    public void applyServerConfig() {
        String host = prefs.getValue("serverHost");
        int port = StringUtils.toInt(prefs.getValue("serverPort"));
        AppConstants.serverHost = StringUtils.isEmpty(host) ? "server.example" : host;
        AppConstants.serverPort = port == -1 ? 20000 : port;
    }

    public String getUiMode() {
        String mode = prefs.getValue("uiMode");
        return StringUtils.isEmpty(mode) ? "L" : mode;
    }

    /**
     * Only the exact value D counts as dark; a missing value reads as light, matching getUiMode's
     * default of L.
     */
    public boolean isDarkMode() {
        String mode = prefs.getValue("uiMode");
        return !StringUtils.isEmpty(mode) && "D".equals(mode);
    }

    public void setUiMode(String mode) {
        prefs.saveProfile("uiMode", mode);
    }

    /**
     * True only for the stored value L; any other value, or a missing one, gives false.
     */
    public boolean isLargeImageMode() {
        String mode = prefs.getValue("imageMode");
        return !StringUtils.isEmpty(mode) && "L".equals(mode);
    }

    public void setImageMode(String mode) {
        prefs.saveProfile("imageMode", mode);
    }

    public String getFontSize() {
        String fontSize = prefs.getValue("fontSize");
        return StringUtils.isEmpty(fontSize) ? "M" : fontSize;
    }

    public void setFontSize(String fontSize) {
        prefs.saveProfile("fontSize", fontSize);
    }

    public void setPush(String click) {
        prefs.saveProfile("push", click);
    }

    /**
     * Any non-empty stored value counts as enabled; the first run stores true.
     */
    public boolean isPushEnabled() {
        String click = prefs.getValue("push");
        return !StringUtils.isEmpty(click);
    }

    /**
     * Degrees scaled by 100000 and truncated, so 116.40739 gives 11640739; any negative longitude
     * gives 0.
     */
    public int getLongitudeE5() {
        return longitude < 0 ? 0 : (int) (longitude * 100000);
    }

    /**
     * Same scaling as getLongitudeE5; any negative latitude gives 0.
     */
    public int getLatitudeE5() {
        return latitude < 0 ? 0 : (int) (latitude * 100000);
    }

    public List<ChannelRecord> getChannelList(int isMychannel) {
        return newsDatabase.listMyChannels(isMychannel);
    }

    public List<ChannelRecord> getCachedChannelList(int isMychannel) {
        return newsDatabase.listRecommendable(isMychannel);
    }

    public ChannelDao getNewsDatabase() {
        return newsDatabase;
    }

    public void loadColumns(boolean onlyIfNeverSynced) {
        // Requests unless onlyIfNeverSynced is set and the columns have been synced before.
        if (!onlyIfNeverSynced || StringUtils.isEmpty(prefs.getValue("columns"))) {
            NetController.postForUiThreadSafe(this, new ColumnsSyncCallback(this), ApiUrls.getColumnsUrl(getApplicationContext()));
        }
    }

    public void loadServerConfig() {
        NetController.postForUiThreadSafe(this, new ServerConfigCallback(this), ApiUrls.getServerConfigUrl(getApplicationContext()));
    }

    public List<NewsItem> queryNews(Integer cid, Integer lastId, int number) {
        return newsCache.queryByChannel(cid, lastId, number);
    }

    public List<NewsItem> queryNewsPage(Integer lastId, int number) {
        return newsCache.queryRecommended(lastId, number);
    }

    public NewsDao getNewsCache() {
        return newsCache;
    }

    public ProfileDao getPrefs() {
        return prefs;
    }

    /**
     * Turns one page of decoded server items into NewsItem rows, caches them and returns them in
     * server order. Null input returns null, empty input returns an empty list, and null entries
     * are dropped.
     */
    public List<NewsItem> convertNewsItems(int columnId, List<com.evvilio.news.asn1.NewsItem> items) {
        if (items != null) {
            // One timestamp is shared by every item in this page.
            String newsPageTime = String.valueOf(System.currentTimeMillis());
            final int len = items.size();
            List<NewsItem> validItems = new ArrayList<NewsItem>(len);
            for (int i = 0; i < len; i++) {
                com.evvilio.news.asn1.NewsItem src = items.get(i);
                if (src != null) {
                    NewsItem item = new NewsItem();
                    item.channel = src.cateId.intValue();
                    item.gotDate = newsPageTime;
                    item.id = src.id.intValue();
                    item.isHot = src.hot.intValue() == 1 ? 1 : 0;
                    item.readed = 0;
                    item.isRecommend = src.recommend.intValue() == 1 ? 1 : 0;
                    item.isUnlike = 0;
                    item.issuedDate = src.datetime.toString();
                    item.source = new String(src.from);
                    item.body = "";
                    item.title = new String(src.title).trim();
                    item.url = new String(src.url);
                    item.searchTag = new String(src.revstr1);
                    // Only items fetched for the recommended column, 100000, are marked as
                    // recommended.
                    item.recommended = columnId == 100000 ? 1 : 0;
                    item.collect = newsCache.getCollect(item.id);

                    OctetStringList octetStringList = src.picPath;
                    // Picks the image mode from the path count: none gives 1, one or two give 2,
                    // three or more give 3. Only the first three paths are kept.
                    int picCount = 1;
                    if (octetStringList != null) {
                        int picLen = octetStringList.size();
                        // 按图片路径数量决定图片模式
                        if (picLen > 0) {
                            item.imageUrl1 = new String((byte[]) octetStringList.get(0));
                            picCount = 2;
                        }
                        if (picLen > 1) {
                            item.imageUrl2 = new String((byte[]) octetStringList.get(1));
                        }
                        if (picLen > 2) {
                            item.imageUrl3 = new String((byte[]) octetStringList.get(2));
                            picCount = 3;
                        }
                    }
                    item.type = picCount;
                    NewsConverter.copyExtraFields(src, item);
                    // For the recommended column, loadNews receives the item before the stored row
                    // with this id is deleted; the insert loop below then writes the item again.
                    if (columnId == 100000) {
                        newsCache.loadNews(item.id, item);
                        newsCache.deleteNews(item.id);
                    }

                    validItems.add(item);
                }
            }
            // Inserts in reverse of server order. A failed insert is only printed, so the
            // remaining items are still cached.
            for (int i = validItems.size() - 1; i >= 0; i--) {
                try {
                    NewsItem item = validItems.get(i);
                    if (item != null) {
                        newsCache.insert(item);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return validItems;
        }
        return null;
    }

    /**
     * Cached after the first call, so later calls ignore their context and get the service
     * obtained through the first caller's context.
     */
    public synchronized WindowManager getWindowManager(Context context) {
        if (windowManager == null) {
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        }
        return windowManager;
    }

    /**
     * Caches getResources on the first call; synchronized so that concurrent first calls store a
     * single instance.
     */
    public synchronized Resources getResources2() {
        if (resources == null) {
            resources = getResources();
        }
        return resources;
    }
}
