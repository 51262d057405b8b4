/*
 * Shows the question types of one category as a list and opens the exam screen for the type the
 * user taps. initView reads the category id and the isWrong flag from the launching intent, then
 * wires up the adapter and its click handler. initData posts that category id to the
 * question-pool-type endpoint and fills the adapter when the reply succeeds. Both intent values
 * are passed on unchanged to NewExamActivity, so initView has to run before initData and before
 * any tap.
 */
package com.pelrevex.pelrevex.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arkui.fz_tools.ui.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.adapter.SubjectTypeAdapter;
import com.pelrevex.pelrevex.bean.SubjectTypeBean;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.MyContents;
import com.pelrevex.pelrevex.utils.NetUtils;

import java.util.HashMap;

import okhttp3.Call;

public class SubjectTypeActivity extends BaseActivity{
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    private SubjectTypeAdapter adapter;
    private String category_id;
    private boolean isWrong;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_subject_type);
        ButterKnife.bind(this);
        setTitle("试题类型");
    }

    @Override
    public void initView() {
        // A missing "talroren_category_id" extra leaves this null; initData sends it as the
        // request's category_id, and every click forwards it.
        category_id = getIntent().getStringExtra("talroren_category_id");
        // Defaults to false when the extra is absent; this screen only passes it on and never
        // reads it.
        isWrong = getIntent().getBooleanExtra("isWrong", false);
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setAdapter(adapter = new SubjectTypeAdapter());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SubjectTypeBean.ListBean item = (SubjectTypeBean.ListBean) adapter.getItem(position);
                // The tapped row's bean travels as an extra, so putExtra can only take it as
                // Serializable or Parcelable; the exam type is always the third entry of
                // MyContents.EXAMTYPES.
                startActivity(new Intent(SubjectTypeActivity.this,NewExamActivity.class)
                        .putExtra("subjecttypebean", item)
                        .putExtra("talroren_category_id", category_id)
                        .putExtra("isWrong", isWrong)
                        .putExtra("talroren_type",MyContents.EXAMTYPES[2]));
            }
        });

    }


    @Override
    public void initData() {
        HashMap<String, String> maps = new HashMap<>();
        maps.put("category_id",category_id);
        NetUtils.postRequest(this,"https://quizhost.example/api/Exam/get_test_pool_type",maps,null,new RequestCallback(){
            @Override
            public void onSuccess(String result, int id) {
                // The raw reply is parsed into SubjectTypeBean before the success code is checked.
                SubjectTypeBean typeBean = JsonUtil.parseJsonToBean(result, SubjectTypeBean.class);
                // Only a success value of 1 replaces the rows through setNewData; any other value
                // leaves the list as it was.
                if(typeBean.getSuccess()==1){
                    adapter.setNewData(typeBean.getList());
                }
            }

            @Override
            public void onFailed(Call call, Exception e, int erroeId) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
