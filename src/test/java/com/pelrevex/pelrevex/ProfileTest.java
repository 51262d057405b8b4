/*
 * Tests the profile editor against the test server. One test changes the name, slogan, sex,
 * birthday, city and picture, saves, and reopens the screen to see every value come back; it then
 * checks the change-password entry. The other shows that a blank name blocks the whole save.
 * Helpers open the editor only once the loaded name has appeared, run queued main-looper work
 * before reading the newest dialog, and search a dialog's view tree for its text field.
 */
package com.pelrevex.pelrevex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelrevex.pelrevex.activity.ChangePwdActivity;
import com.pelrevex.pelrevex.activity.EditUserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProfileTest extends AppTest {

    private EditUserInfoActivity openLoaded() throws Exception {
        final EditUserInfoActivity activity = start(EditUserInfoActivity.class, null);
        // A non-empty name field marks that the profile has been loaded into the form, so later
        // reads and edits act on loaded values.
        waitFor(() -> ((TextView) view(activity, R.id.etRealName)).length() > 0);
        return activity;
    }

    /**
     * Depth-first search that returns the first EditText in the tree, or null when there is none;
     * used to reach the city dialog's text field.
     */
    private static EditText editTextIn(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editTextIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Dialog idleAndLatestDialog() {
        // A click may only post the dialog's creation. Running the main looper first makes
        // getLatestDialog return that dialog rather than an older one.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Loads the profile, edits every field and the logo (picker), saves; the reopened screen shows it all. */
    @Test
    public void editProfileSavesAndReloads() throws Exception {
        String phone = registerAndLogin();
        EditUserInfoActivity edit = openLoaded();
        // A new account's default name is 学员 plus the phone number from index 7, which for an
        // 11-digit number is its last four digits.
        assertEquals("学员" + phone.substring(7), this.<EditText>view(edit, R.id.etRealName).getText().toString());
        this.<EditText>view(edit, R.id.etRealName).setText("张医生");
        this.<EditText>view(edit, R.id.etSlogan).setText("每天十题");
        edit.findViewById(R.id.rlSex).performClick();
        AlertDialog sex = (AlertDialog) idleAndLatestDialog();
        // List position 1 is the entry that is reloaded as 女 below.
        sex.getListView().performItemClick(sex.getListView().getChildAt(1), 1, 1);
        edit.findViewById(R.id.rlBirthday).performClick();
        DatePickerDialog birthday = (DatePickerDialog) idleAndLatestDialog();
        // DatePicker months count from zero, so month 4 is May and the saved date reads
        // 1990-05-06.
        birthday.updateDate(1990, 4, 6);
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        edit.findViewById(R.id.rlAddress).performClick();
        AlertDialog city = (AlertDialog) idleAndLatestDialog();
        // The spaces around the city are dropped on save, so the reloaded text is just 杭州.
        editTextIn(city.getWindow().getDecorView()).setText(" 杭州 ");
        city.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // An 8-pixel-wide PNG makes the uploaded picture recognisable after the reload, where the
        // logo's width is checked.
        File png = new File(edit.getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        edit.findViewById(R.id.btnChangeLogo).performClick();
        Intent pick = shadowOf(edit).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // Delivers the picker's result with the file's URI, as if the user had chosen that file,
        // and the upload toast is awaited next.
        shadowOf(edit).receiveResult(pick, EditUserInfoActivity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        waitFor(() -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));

        edit.findViewById(R.id.btnConfirm).performClick();
        // Saving finishes the editor, so waiting for that marks the save reply.
        waitFor(edit::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());

        final EditUserInfoActivity again = openLoaded();
        // The full screen text is the failure message, so a mismatch shows what was actually
        // reloaded.
        assertTrue(texts(again), texts(again).contains("张医生\n个性签名\n每天十题\n性别\n女\n生日\n1990-05-06\n所在城市\n杭州\n"));
        final ImageView logo = view(again, R.id.ivUserLogo);
        waitFor(() -> logo.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth() == 8);
        again.findViewById(R.id.ll_change_pwd).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // butterknife's debounce re-enables clicks by a post
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** An empty name is refused on the screen; nothing is saved. */
    @Test
    public void emptyNameIsRefused() throws Exception {
        String phone = registerAndLogin();
        EditUserInfoActivity edit = openLoaded();
        this.<EditText>view(edit, R.id.etRealName).setText("  ");
        this.<EditText>view(edit, R.id.etSlogan).setText("不该保存");
        // A name of only spaces counts as empty. The save is refused with a toast, the editor
        // stays open, and the slogan change is not stored either, as the reload shows.
        edit.findViewById(R.id.btnConfirm).performClick();
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        EditUserInfoActivity again = openLoaded();
        assertEquals("学员" + phone.substring(7), this.<EditText>view(again, R.id.etRealName).getText().toString());
        assertFalse(texts(again).contains("不该保存"));
    }
}
