/*
 * Drives sign-up and login through the screens, starting from the main screen that startApp
 * returns. One test opens the sign-up screen from LoginActivity, registers an account and then
 * logs in with it. It checks that each step ends with the screen finishing, the expected toast and
 * the stored user name. The other test checks that a wrong password shows the login tip text and
 * sets no user name.
 */
package com.evvilio.account;

import android.widget.CheckBox;
import android.widget.EditText;

import com.evvilio.R;
import com.evvilio.ui.activity.LoginActivity;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.SignUpActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class SignUpLoginTest extends AccountTestBase {

    @Test
    public void newUserSignsUpThenLogsIn() {
        NewMainActivity main = startApp();
        LoginActivity login = openLogin(main);
        login.findViewById(R.id.tvReg).performClick();
        SignUpActivity signUp = follow(login, SignUpActivity.class);
        ((EditText) signUp.findViewById(R.id.etAccount)).setText("new@example.com");
        ((EditText) signUp.findViewById(R.id.etPassword)).setText("secret7");
        ((CheckBox) signUp.findViewById(R.id.cbPolicy)).setChecked(true);
        signUp.findViewById(R.id.tvSignup).performClick();
        assertEventually("signed up", signUp::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // The name is cleared before the second login, so the following getUserName check can only
        // pass if the login itself stores the account name again.
        app.setUserName("");
        login = openLogin(main);
        logIn(login, "new@example.com", "secret7");
        assertEventually("logged in", login::isFinishing);
        assertEquals("new@example.com", app.getUserName());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsItsText() {
        LoginActivity login = openLogin(startApp());
        logIn(login, "13800000001", "654321");
        assertEventually("wrong-password tip", () -> "密码错误".equals(tip(login)));
        assertNull(app.getUserName());
    }
}
