/*
 * Resets a password through the forgot-password flow reached from the log-in screen, once by phone
 * and once by email. It uses the code the stub server logs. It then logs in on that same log-in
 * screen to show which password the server now accepts.
 */
package com.evvilio.account;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.evvilio.R;
import com.evvilio.ui.activity.FindPasswordWaysActivity;
import com.evvilio.ui.activity.ForgotPasswordEmailActivity;
import com.evvilio.ui.activity.ForgotPasswordPhoneActivity;
import com.evvilio.ui.activity.LoginActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class ResetPasswordTest extends AccountTestBase {

    static <T extends Activity> T openReset(LoginActivity login, int way, Class<T> type) {
        // The forgot link opens the ways screen, and the chosen way's view then opens the reset
        // screen of the given type.
        login.findViewById(R.id.tvForgotPwd).performClick();
        FindPasswordWaysActivity ways = follow(login, FindPasswordWaysActivity.class);
        ways.findViewById(way).performClick();
        return follow(ways, type);
    }

    static void submit(Activity screen, String code, String password) {
        // The row for the new password has to be visible before the code and password are typed.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.llPassword).getVisibility());
        ((EditText) screen.findViewById(R.id.etCode)).setText(code);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(password);
        screen.findViewById(R.id.tvLogin).performClick();
    }

    @Test
    public void resetByPhoneLetsTheNewPasswordInAndNotTheOld() {
        LoginActivity login = openLogin(startApp());
        ForgotPasswordPhoneActivity reset = openReset(login, R.id.tvFindPwdForPhone, ForgotPasswordPhoneActivity.class);
        submit(reset, requestCode(reset, "13800000001"), "newpass1");
        assertEventually("reset", reset::isFinishing);

        // The log-in screen opened before the reset is still there, so both attempts go through
        // it.
        logIn(login, "13800000001", "123456");
        // The tip comes with the server's answer, so the test waits for it rather than checking at
        // once.
        assertEventually("old password refused", () -> "密码错误".equals(tip(login)));
        logIn(login, "13800000001", "newpass1");
        assertEventually("new password logs in", login::isFinishing);
    }

    @Test
    public void resetByEmailRefusesAWrongCodeThenTakesTheRightOne() {
        LoginActivity login = openLogin(startApp());
        ForgotPasswordEmailActivity reset = openReset(login, R.id.tvFindPwdForEmail, ForgotPasswordEmailActivity.class);
        String code = requestCode(reset, "reader@example.com");
        // Appending a digit always gives a code different from the real one, whatever the real one
        // reads.
        submit(reset, code + "0", "newpass2");
        assertEventually("wrong-code tip", () -> "验证码错误".equals(tip(reset)));
        // The code from the first request still works after the refused attempt; no new code is
        // asked for.
        submit(reset, code, "newpass2");
        assertEventually("reset", reset::isFinishing);

        logIn(login, "reader@example.com", "newpass2");
        assertEventually("new password logs in", login::isFinishing);
    }
}
