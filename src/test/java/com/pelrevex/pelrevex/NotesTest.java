/*
 * Tests notes written on exam questions and the list of notes. For a guest, the note button in the
 * exam title bar sends the user to LoginActivity; once logged in, it opens a dialog instead. The
 * dialog refuses empty text and some other text with a toast. It saves with a success toast and
 * closes, and on the same question it reopens with the saved text for editing. NoteListActivity
 * shows the notes ten at a time, newest first, with picking from a list, editing and deleting.
 */
package com.pelrevex.pelrevex;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrevex.pelrevex.activity.LoginActivity;
import com.pelrevex.pelrevex.activity.NewExamActivity;
import com.pelrevex.pelrevex.activity.NoteListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotesTest extends AppTest {

    /** The title bar's "写笔记" on the current question: its dialog (after Pelrevex/mark_list). */
    private Dialog openNoteDialog(NewExamActivity exam) throws Exception {
        exam.findViewById(R.id.btn_right3).performClick();
        // The dialog appears only after a request, so the helper waits until a dialog is actually
        // showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sets the text and taps submit; the caller checks the result, whether a toast or the dialog
     * closing.
     */
    private static void submit(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.et_note)).setText(text);
        dialog.findViewById(R.id.btn_submit_note).performClick();
    }

    /** Writes a note on a question (add_mark), then opens it again there and edits it (edit_mark). */
    @Test
    public void writeAndEditANoteOnAQuestion() throws Exception {
        NewExamActivity guest = openExam("1");
        // As a guest, the note button opens LoginActivity rather than the dialog.
        guest.findViewById(R.id.btn_right3).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        registerAndLogin();
        NewExamActivity exam = openExam("1");
        final Dialog dialog = openNoteDialog(exam);
        submit(dialog, "");
        assertEquals("笔记内容不能为空！", ShadowToast.getTextOfLatestToast());
        // This text is refused with its own toast, and the dialog stays open for another try.
        submit(dialog, "婴儿期\uD83D\uDE00");
        assertEquals("暂不支持表情！", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        submit(dialog, "婴儿期最快");
        waitFor(() -> !dialog.isShowing());
        assertEquals("笔记添加成功", ShadowToast.getTextOfLatestToast());

        // Reopening on the same question fills the field with the saved note, so submitting from
        // here edits the note rather than adding one.
        assertEquals("婴儿期最快", ((EditText) openNoteDialog(exam).findViewById(R.id.et_note)).getText().toString());
        submit(dialog, "婴儿期是第一个生长高峰");
        waitFor(() -> !dialog.isShowing());
        assertEquals("笔记修改成功", ShadowToast.getTextOfLatestToast());

        final NoteListActivity notes = start(NoteListActivity.class, null);
        waitFor(() -> texts(notes).contains("1/1"));
        assertTrue(texts(notes).contains("小儿生长发育最快的时期是"));
        assertTrue(texts(notes).contains("婴儿期是第一个生长高峰"));
    }

    /** My notes: empty text, pages of 10 (the next loaded on swiping past the last), pick, edit, delete. */
    @Test
    public void myNotesPageEditAndDelete() throws Exception {
        registerAndLogin();
        final NoteListActivity none = start(NoteListActivity.class, null);
        waitFor(() -> none.findViewById(R.id.tv_empty).isShown());
        assertFalse(none.findViewById(R.id.tv_customtv_right).isShown());

        NewExamActivity exam = openExam("1");
        // Eleven notes, one on each of questions 0 to 10, are one more than a page of ten, so the
        // list needs a second page.
        for (int i = 0; i < 11; i++) {
            this.<ViewPager>view(exam, R.id.vp_pager).setCurrentItem(i, false);
            final Dialog dialog = openNoteDialog(exam);
            submit(dialog, "笔记" + i);
            waitFor(() -> !dialog.isShowing());
        }

        final NoteListActivity notes = start(NoteListActivity.class, null);
        final ViewPager pager = view(notes, R.id.vp_note);
        final TextView counter = view(notes, R.id.tv_selectProject);
        waitFor(() -> counter.getText().toString().equals("1/10"));
        // The list starts with the newest note: 笔记10, written last, comes first.
        assertTrue(texts(currentPage(pager)).contains("笔记10"));
        // Item 9 is the last one on the first page, so the next swipe has to load page two.
        pager.setCurrentItem(9, false);
        answerEveryRequestWith("{\"success\":0,\"msg\":\"系统繁忙\"}");     // the next page fails once
        // The first drag meets the failing reply. api.base is set back to the server after each
        // drag, so the second drag loads the page.
        for (int drag = 0; drag < 2; drag++) {
            pager.beginFakeDrag();
            pager.fakeDragBy(-100);
            pager.endFakeDrag();
            settle();
            System.setProperty("api.base", server.getBaseUrl());
        }
        // Once page two is loaded the total becomes 11, and the last item, the oldest note 笔记0, is
        // shown.
        waitFor(() -> counter.getText().toString().equals("11/11"));
        assertTrue(texts(currentPage(pager)).contains("笔记0"));

        // Tapping the counter opens a list dialog; its second entry moves the pager to item 2, the
        // note 笔记9.
        counter.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv)).getChildAt(1).performClick();
        // The clock is moved on before the counter is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("2/11", counter.getText().toString());

        notes.findViewById(R.id.tv_customtv_right).performClick();
        final Dialog edit = ShadowDialog.getLatestDialog();
        assertEquals("笔记9", ((EditText) edit.findViewById(R.id.et_note)).getText().toString());
        submit(edit, "改过的笔记");
        waitFor(() -> !edit.isShowing());
        assertEquals("笔记修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(currentPage(pager)).contains("改过的笔记"));

        // Deleting the current note and confirming drops the total from 11 to 10, and the position
        // stays at 2.
        currentPage(pager).findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> counter.getText().toString().equals("2/10"));
        assertEquals("笔记已删除", ShadowToast.getTextOfLatestToast());
        assertFalse(texts(notes).contains("改过的笔记"));
    }
}
