/*
 * Shows frequently asked questions in an expandable list, using a locally cached reply when one
 * exists and the server otherwise. initData chooses the source, getData fetches and caches the
 * reply, and both paths end in setData, which parses the JSON and installs an adapter. A cached
 * reply keeps being reused, so changed questions on the server appear only after the stored string
 * is cleared.
 */
package com.pelrevex.pelrevex.activity;

import android.text.TextUtils;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.arkui.fz_tools.ui.BaseActivity;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.adapter.CommonQuestionAdapter;
import com.pelrevex.pelrevex.bean.CommonQuestionBean;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.SPUtil;

import okhttp3.Call;

public class CommonQuestionActivity extends BaseActivity {

    /**
     * Filled by ButterKnife.bind in setRootView; setData needs it.
     */
    @BindView(R.id.listview)
    ExpandableListView listview;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_common_question);
        ButterKnife.bind(this);
        setTitle("常见问题");
    }

    @Override
    public void initData() {
        // A successful FAQ reply is cached through SPUtil under "commonquestionactivity". A request
        // is made only while that cache is empty; afterwards the stored text is reused.
        String common_question = SPUtil.getString(CommonQuestionActivity.this, "commonquestionactivity", "");
        if (TextUtils.isEmpty(common_question)) {
            getData();
        } else {
            setData(common_question);
        }
    }


    private void getData() {
        NetUtils.postRequest(this, "https://api.example/api/UCenter/common_question", null, null, new RequestCallback() {
            @Override
            public void onSuccess(String data, int requstCode) {
                // Only a successful reply is cached, so an error reply is asked for again next time.
                if (JsonUtil.parseJsonToBean(data, CommonQuestionBean.class).getSuccess() == 1) {
                    SPUtil.putString(CommonQuestionActivity.this, "commonquestionactivity", data);
                }
                // setData runs even when success is not 1; in that case it leaves the list without
                // an adapter.
                setData(data);
            }

            @Override
            public void onFailed(Call call, Exception e, int requstCode) {

            }
        });
    }

    /**
     * When called from getData, this parses the reply a second time. The list gets an adapter only
     * when success equals 1, and the adapter receives the question_list nested under list.
     */
    private void setData(String data) {
        CommonQuestionBean mCommonquestionBean = JsonUtil.parseJsonToBean(data, CommonQuestionBean.class);
        if (mCommonquestionBean.getSuccess() == 1) {
            CommonQuestionAdapter adapter = new CommonQuestionAdapter(mCommonquestionBean.getList().getQuestion_list());
            listview.setAdapter(adapter);
        }
    }
}
