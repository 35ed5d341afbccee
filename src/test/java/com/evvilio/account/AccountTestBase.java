package com.evvilio.account;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.evvilio.AppTestBase;
import com.evvilio.R;
import com.evvilio.ui.activity.LoginActivity;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.UserInfoActivity;

import org.robolectric.shadows.ShadowLooper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;

/** The steps the account tests share, taken as a user takes them. */
abstract class AccountTestBase extends AppTestBase {

    /** The "我的" tab, then its log-in entry. */
    static LoginActivity openLogin(NewMainActivity main) {
        main.findViewById(R.id.rbMyPage).performClick();
        ShadowLooper.idleMainLooper();
        main.findViewById(R.id.rbLoginTopnews).performClick();
        return follow(main, LoginActivity.class);
    }

    static void logIn(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.etAccount)).setText(account);
        ((EditText) login.findViewById(R.id.etPassword)).setText(password);
        login.findViewById(R.id.tvLogin).performClick();
    }

    static void logInReader(NewMainActivity main) {
        LoginActivity login = openLogin(main);
        logIn(login, "13800000001", "123456");
        assertEventually("logged in", login::isFinishing);
    }

    /** The user info screen from the "我的" tab, once it shows the phone number the server holds. */
    static UserInfoActivity openUserInfo(NewMainActivity main, String phone) {
        main.findViewById(R.id.llUserInfoPage).performClick();
        UserInfoActivity info = follow(main, UserInfoActivity.class);
        assertEventually("user info fetched", () -> phone.equals(text(info, R.id.tvPhoneNumber)));
        return info;
    }

    /** Types the account into the screen, asks for a code and returns the one the server logged. */
    String requestCode(Activity screen, String account) {
        ((EditText) screen.findViewById(R.id.etAccount)).setText(account);
        TextView button = screen.findViewById(R.id.btnGetCode);
        String idle = button.getText().toString();
        button.performClick();
        assertEventually("code sent, countdown shown", () -> !idle.contentEquals(button.getText()));
        Pattern sent = Pattern.compile("verification code (\\d+) for " + Pattern.quote(account));
        Matcher m = sent.matcher(serverLog.toString());
        assertTrue(m.find());
        return m.group(1);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String tip(Activity screen) {
        return text(screen, R.id.tvTips);
    }
}
