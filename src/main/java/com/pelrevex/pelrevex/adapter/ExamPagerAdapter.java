/*
 * Supplies exam pages to a ViewPager, building a fresh ExamFragment for each requested position
 * and handing it the shared Project. FragmentStatePagerAdapter keeps the saved state of pages it
 * removes. The page count starts at 10, and setPageCount only stores a new value without notifying
 * the pager.
 */
package com.pelrevex.pelrevex.adapter;

import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelrevex.pelrevex.bean.Project;
import com.pelrevex.pelrevex.fragment.ExamFragment;

public class ExamPagerAdapter extends FragmentStatePagerAdapter {

    private  int page = 10;
    private Project mProject;

    public ExamPagerAdapter(FragmentManager fm,Project project) {
        super(fm);
        mProject = project;
    }

    @Override
    public int getCount() {
        return page;
    }

    @Override
    public Parcelable saveState() {
        return super.saveState();
    }

    @Override
    public ExamFragment getItem(int position) {
        ExamFragment examFragment =  ExamFragment.newInstance(position);
        examFragment.setProject(mProject);
        return examFragment;
    }

    public void setPageCount(int pageNum){
        page = pageNum;
    }

}
