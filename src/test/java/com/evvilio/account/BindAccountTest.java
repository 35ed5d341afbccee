/*
 * Logs the reader in, then binds a new phone number and an email from the user info screen. Each
 * time it checks that a malformed entry is refused on the spot and never reaches the server.
 * Finally it reopens user info to see that the server kept both accounts.
 */
package com.evvilio.account;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.evvilio.R;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.SettingEmailActivity;
import com.evvilio.ui.activity.SettingPhoneActivity;
import com.evvilio.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class BindAccountTest extends AccountTestBase {

    /** From the user info row: the invalid entry is refused with its text, then the valid one is bound. */
    void bind(UserInfoActivity info, int row, Class<? extends Activity> type, String invalid, String refusal, String account) {
        info.findViewById(row).performClick();
        // peek leaves the intent in place for follow to take. It also keeps the intent so the
        // result can later be delivered as the answer to this request.
        Intent opened = shadowOf(info).peekNextStartedActivity();
        Activity screen = follow(info, type);
        ((EditText) screen.findViewById(R.id.etAccount)).setText(invalid);
        screen.findViewById(R.id.btnGetCode).performClick();
        // Checked at once, without waiting: the refusal is shown before any request is made.
        assertEquals(refusal, tip(screen));
        // The server logs "verification code N for <account>", so no such line for the invalid
        // entry shows that no code was requested.
        assertFalse(serverLog.toString().contains("for " + invalid));

        String code = requestCode(screen, account);
        ((EditText) screen.findViewById(R.id.etCode)).setText(code);
        screen.findViewById(R.id.tvLogin).performClick();
        assertEventually("bound", screen::isFinishing);
        ShadowActivity done = shadowOf(screen);
        // The finished screen's result code and data are handed back to the info screen; the phone
        // and email rows checked after both binds depend on this.
        shadowOf(info).receiveResult(opened, done.getResultCode(), done.getResultIntent());
    }

    @Test
    public void bindsPhoneAndEmailRefusingInvalidOnes() {
        NewMainActivity main = startApp();
        logInReader(main);
        UserInfoActivity info = openUserInfo(main, "13800000001");

        bind(info, R.id.llPhonenumber, SettingPhoneActivity.class, "23900000002", "请输入正确的手机号码", "13900000002");
        bind(info, R.id.llEmail, SettingEmailActivity.class, "me@example", "请输入正确的邮箱地址", "me@example.com");
        assertEquals("13900000002", text(info, R.id.tvPhoneNumber));
        assertEquals("me@example.com", text(info, R.id.tvEmail));

        // A fresh info screen has to fetch the new phone number from the server, which shows the
        // binding was stored there.
        info = openUserInfo(main, "13900000002");
        assertEquals("me@example.com", text(info, R.id.tvEmail));
    }
}
