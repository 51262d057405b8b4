/*
 * Pages through a list of notes, creating one NoteExamFragment per note from the note and its
 * index. notifyDataChange stores a single note, and instantiateItem hands it through
 * updateArguments to every fragment it returns. Because getItemPosition reports POSITION_NONE,
 * each notifyDataSetChanged drops and rebuilds the pages, and that is when the stored note reaches
 * them.
 */
package com.pelrevex.pelrevex.adapter;

import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.pelrevex.pelrevex.bean.NoteListResponse;
import com.pelrevex.pelrevex.fragment.NoteExamFragment;

import java.util.List;

public class NoteExamPagerAdapter extends FragmentStatePagerAdapter {

    private List<NoteListResponse.ListBean.Note> mNoteList;
    /**
     * Last note passed to notifyDataChange; it is null until the first call and goes to
     * updateArguments as it is.
     */
    private NoteListResponse.ListBean.Note mNote;

    public NoteExamPagerAdapter(FragmentManager fm, List<NoteListResponse.ListBean.Note> noteList) {
        super(fm);
        this.mNoteList = noteList;
    }

    @Override
    public int getCount() {
        return mNoteList.size();
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }
    @Override
    public NoteExamFragment getItem(int position) {
        return NoteExamFragment.newInstance(mNoteList.get(position), position);
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super returns an existing or restored fragment, or a new one from getItem, so
        // updateArguments reaches both kinds.
        NoteExamFragment fragment = (NoteExamFragment) super.instantiateItem(container, position);
        fragment.updateArguments(mNote);
        return fragment;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public void notifyDataChange(int position, NoteListResponse.ListBean.Note bean) {
        mNote=bean;
    }

    @Override
    public int getItemPosition(Object object) {
        // Treating every page as changed makes notifyDataSetChanged recreate all pages instead of
        // reusing them.
        return POSITION_NONE;
    }
}
