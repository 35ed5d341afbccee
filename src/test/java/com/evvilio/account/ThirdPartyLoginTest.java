/*
 * Checks third-party sign-in from the main screen's My page. A Weibo tap with no authorisation
 * makes its SSOActivity finish at once with an error toast and no user name. After QQ is marked
 * authenticated, a QQ tap logs in as qq_user, and request 21 reaches the stub server's log.
 */
package com.evvilio.account;

import com.evvilio.R;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.SSOActivity;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.OauthHelper;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ThirdPartyLoginTest extends AccountTestBase {

    /**
     * Resets the QQ flag after each test, so the authentication set during the test does not carry
     * into later tests.
     */
    @After
    public void signOut() {
        OauthHelper.setAuthenticated(SHARE_MEDIA.QQ, false);
    }

    @Test
    public void unauthorisedWeiboIsRefusedThenQqLogsIn() {
        NewMainActivity main = startApp();
        main.findViewById(R.id.rbMyPage).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rbLoginWeibo).performClick();
        SSOActivity weibo = follow(main, SSOActivity.class);
        assertTrue(weibo.isFinishing());
        assertEquals("授权错误", ShadowToast.getTextOfLatestToast());
        assertNull(app.getUserName());

        OauthHelper.setAuthenticated(SHARE_MEDIA.QQ, true);
        main.findViewById(R.id.rbLoginQQ).performClick();
        SSOActivity qq = follow(main, SSOActivity.class);
        assertEventually("logged in", qq::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("qq_user", app.getUserName());
        assertTrue(serverLog.toString().contains("request 21"));
    }
}
