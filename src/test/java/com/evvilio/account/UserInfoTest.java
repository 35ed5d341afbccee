package com.evvilio.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.widget.EditText;

import com.evvilio.R;
import com.evvilio.ui.activity.NewMainActivity;
import com.evvilio.ui.activity.UserInfoActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserInfoTest extends AccountTestBase {

    /** Types into the dialog the tap opened and presses its OK button. */
    static void answerDialog(Activity screen, int viewId, String text) {
        screen.findViewById(viewId).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etMessage)).setText(text);
        dialog.findViewById(R.id.cancel_btn).performClick();
    }

    @Test
    public void profileEditAndAlipayAreStoredThenLogOut() {
        NewMainActivity main = startApp();
        logInReader(main);
        UserInfoActivity info = openUserInfo(main, "13800000001");

        answerDialog(info, R.id.tvUserName, "新昵称");
        assertEventually("nickname saved", () -> "新昵称".equals(app.getUserName()));
        answerDialog(info, R.id.llAlipay, "pay@example.com");
        assertEventually("alipay bound", () -> "pay@example.com".equals(text(info, R.id.tvAlipay)));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        info.findViewById(R.id.ivHead).performClick();
        // The avatar tap starts two activities in turn. The first result answers with no data; the
        // second hands back an 8x8 bitmap under the "data" extra, and the stored image path must
        // then end in .png.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, null);
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK, cropped);
        assertEventually("avatar saved", () -> String.valueOf(app.getUserImage()).endsWith(".png"));

        info.findViewById(R.id.tvLogout).performClick();
        // The logout dialog is accepted through cancel_btn; the screen finishes at once and the
        // user name becomes the empty string, not null.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        assertTrue(info.isFinishing());
        assertEquals("", app.getUserName());

        logInReader(main);
        assertEquals("新昵称", app.getUserName());
        assertTrue(app.getUserImage().startsWith("file://"));
        UserInfoActivity again = openUserInfo(main, "13800000001");
        assertEventually("alipay shown again", () -> "pay@example.com".equals(text(again, R.id.tvAlipay)));
        // setup with a Bundle builds another screen from the same intent with saved state, as
        // after a rotation, and it must still show the bound account.
        UserInfoActivity turned = Robolectric.buildActivity(UserInfoActivity.class, again.getIntent()).setup(new Bundle()).get();
        assertEventually("and once the device turns", () -> "pay@example.com".equals(text(turned, R.id.tvAlipay)));
    }
}
