/*
 * Drives account flows through the real activities: registering, logging out from the settings,
 * logging in with wrong and right passwords, refusing empty or wrong SMS codes, and resetting a
 * password. Login state and user data are read back from SPUtil, and sent codes from the
 * StubServer state, while the AppTest helpers start, click and waitFor idle the main looper so
 * replies arriving on other threads are seen.
 */
package com.pelrevex.pelrevex;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.pelrevex.pelrevex.activity.ChangePwdActivity;
import com.pelrevex.pelrevex.activity.LoginActivity;
import com.pelrevex.pelrevex.activity.RegisterActivity;
import com.pelrevex.pelrevex.activity.SettingActivity;
import com.pelrevex.pelrevex.utils.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * The stored login flag, false when never written.
     */
    private static boolean loggedIn() {
        return SPUtil.getBoolean(RuntimeEnvironment.getApplication(), "login_state", false);
    }

    private void type(android.app.Activity a, int id, String text) {
        this.<EditText>view(a, id).setText(text);
    }

    /** Register (stored login), log out in the settings (asks, clears), log in again; bad input refused. */
    @Test
    public void registerLogOutAndLogInAgain() throws Exception {
        // registerAndLogin gives a fresh phone per call, registered with password secret1, which
        // the later login reuses.
        String phone = registerAndLogin();
        assertTrue(loggedIn());
        String userId = SPUtil.getUserId(RuntimeEnvironment.getApplication());
        assertFalse(userId.isEmpty());

        SettingActivity settings = start(SettingActivity.class, null);
        // Logout asks first; only the positive button, followed by an idle looper, clears the
        // login and user id, opens LoginActivity and finishes the settings.
        click(settings, R.id.tv_quitLogin);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(loggedIn());
        assertEquals("", SPUtil.getUserId(settings));
        assertEquals(LoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());

        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_phone, phone);
        // Without a password the refusal is local, so its toast is checked at once, with no wait.
        click(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "wrong1");
        click(login, R.id.btn_login);
        // A wrong password needs a server reply, so the test waits for its toast; the screen must
        // stay open and logged out.
        waitFor(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing() || loggedIn());
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertTrue(loggedIn());
        assertEquals(userId, SPUtil.getUserId(login));
        assertEquals(phone, SPUtil.getUserPhone(login));
    }

    /** Registering: the code step after the code is sent; an empty or wrong code is refused. */
    @Test
    public void registerRefusesAnEmptyOrWrongCode() throws Exception {
        RegisterActivity register = start(RegisterActivity.class, null);
        // An empty phone is refused before any request.
        click(register, R.id.btn_next);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_phone, "13700000001");
        click(register, R.id.btn_next);
        waitFor(() -> register.findViewById(R.id.view_verification).isShown());
        assertFalse(register.findViewById(R.id.view_phone).isShown());
        type(register, R.id.et_password, "secret1");
        click(register, R.id.btn_register);
        // An empty code is refused locally even with a password.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        String code = server.getState().lastSmsCode("13700000001");
        // Picks a code that surely differs from the one sent: 111111, or 222222 when 111111 was
        // sent.
        type(register, R.id.et_verification, code.equals("111111") ? "222222" : "111111");
        click(register, R.id.btn_register);
        // The refusal changes nothing the test can wait on, so settle runs the looper for about a
        // second first.
        settle();
        assertFalse(register.isFinishing() || loggedIn());
    }

    /** Reset the password with the SMS code (type 2): a wrong code is refused, then the new one logs in. */
    @Test
    public void resetPasswordNeedsTheRightCode() throws Exception {
        String phone = registerAndLogin();
        ChangePwdActivity reset = start(ChangePwdActivity.class, null);
        type(reset, R.id.et_phone, phone);
        type(reset, R.id.et_password1, "newpass1");
        type(reset, R.id.et_password2, "newpass1");
        click(reset, R.id.btnConfirm);
        // With passwords but no code, confirming is refused locally.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // The registration code is kept so the wait below notices when the reset code replaces it.
        String registerCode = server.getState().lastSmsCode(phone);
        click(reset, R.id.tv_getCode);
        waitFor(() -> !registerCode.equals(server.getState().lastSmsCode(phone)));
        String code = server.getState().lastSmsCode(phone);
        type(reset, R.id.et_code, code.equals("111111") ? "222222" : "111111");
        click(reset, R.id.btnConfirm);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
        type(reset, R.id.et_code, code);
        click(reset, R.id.btnConfirm);
        waitFor(reset::isFinishing);
        assertEquals("修改完成", ShadowToast.getTextOfLatestToast());

        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "newpass1");
        // Only the new password is tried, so success shows the reset reached the server.
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }
}
