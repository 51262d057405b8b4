/*
 * Screen where a user writes a report about a test question and sends it to the server. onCreate
 * reads the question id from the intent, and the watcher added in initView keeps a character
 * counter up to date as the user types. A tap on the commit view runs commit, which checks the
 * text, shows the loading overlay and posts the user id, question id and trimmed text. On success
 * the keyboard is hidden, a toast is shown and the screen closes; on failure only the overlay is
 * hidden.
 */
package com.pelrevex.pelrevex.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arkui.fz_tools.ui.BaseActivity;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.utils.CommonUtils;
import com.pelrevex.pelrevex.utils.InputMethodUtils;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.SPUtil;
import com.pelrevex.pelrevex.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;

public class ReportWrongTestActivity extends BaseActivity {


    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.activity_feed_back)
    RelativeLayout activityFeedBack;
    @BindView(R.id.loading_view)
    View mLoadingView;
    @BindView(R.id.tv_loading)
    TextView tvLoading;

    /**
     * Id of the question being reported, read from the "test_pool_id" extra; it stays null when
     * the extra is absent and is put into the request as it stands.
     */
    private String test_pool_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        test_pool_id = getIntent().getStringExtra("test_pool_id");

    }

    @Override
    public void initView() {
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // The counter shows the length over 1000, so 25 characters read "25/1000"; past
                // 1000 the update is skipped and the label keeps its last value.
                int length = editable.length();
                if (length <= 1000) {
                    tvNum.setText(length + "/1000");
                }
            }
        });
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_report_wrong);
        // Binding has to follow setContentView because it looks the views up in the layout just
        // set, and the next line already uses etText.
        ButterKnife.bind(this);
        CommonUtils.setEditLine(etText);
        setTitle("举报错题");
    }


    private void commit() {
        // Trimming makes text of only spaces count as empty, so it is refused with a toast before
        // any request is sent.
        String content = etText.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, "请输入举报内容");
            return;
        }
        // The overlay stays visible until one of the two callbacks hides it.
        tvLoading.setText("正在举报中...");
        mLoadingView.setVisibility(View.VISIBLE);
        HashMap<String, String> map = new HashMap<>();
        map.put("user_id", SPUtil.getUserId(this));
        map.put("test_pool_id", test_pool_id);
        map.put("report_content", content);
        NetUtils.postRequest(this, "https://api.example/api/UCenter/report_error_test", map, null, new RequestCallback() {
            @Override
            public void onSuccess(String data, int id) {
                InputMethodUtils.hideSoftInput(etText);
                mLoadingView.setVisibility(View.GONE);
                ToastUtils.showToast(ReportWrongTestActivity.this, "我们已成功收到您的举报信息并马上处理");
                finish();
            }

            @Override
            public void onFailed(Call call, Exception e, int id) {
                // The typed text is left in the field, so the user can tap commit again after a
                // failure.
                mLoadingView.setVisibility(View.GONE);

            }
        });
    }


    /**
     * The commit view reaches this through a debouncing listener set up in the binding class.
     */
    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
