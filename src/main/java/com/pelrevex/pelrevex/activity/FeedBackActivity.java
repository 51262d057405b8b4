/*
 * Collects feedback text, shows a live character count and posts the trimmed text with the stored
 * user id to a feedback endpoint. setRootView inflates and binds the layout, and initView attaches
 * the counter watcher. A tap on the commit view reaches onViewClicked through the binding and runs
 * commit. commit rejects blank input; on success it shows a confirmation toast and closes the
 * screen.
 */
package com.pelrevex.pelrevex.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arkui.fz_tools.ui.BaseActivity;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.utils.CommonUtils;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.SPUtil;
import com.pelrevex.pelrevex.utils.ToastUtils;

import java.util.HashMap;

import okhttp3.Call;

public class FeedBackActivity extends BaseActivity {

    @BindView(R.id.et_text)
    EditText etText;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.activity_feed_back)
    LinearLayout activityFeedBack;
    @BindView(R.id.tv_commit)
    TextView tvCommit;

    @Override
    public void initView() {
        etText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Above 1000 characters nothing is updated, so the last count shown stays. The
                // watcher does not shorten the text.
                int len = s.length();
                // The counter follows the length up to the limit of 1000.
                if (len <= 1000)
                    tvNum.setText(len + "/1000");
            }
        });
    }

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        CommonUtils.setEditLine(etText);
        setTitle("意见反馈");
    }

    @OnClick(R.id.tv_commit)
    public void onViewClicked() {
        commit();
    }

    private void commit() {
        // Trimming makes whitespace-only input count as empty, so it is refused with a toast and
        // no request is sent.
        String text = etText.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            ToastUtils.showToast(this, "请输入反馈内容");
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // The user id comes from SPUtil, so the post carries whichever user is stored at the time
        // of the tap.
        map.put("user_id", SPUtil.getUserId(this));
        map.put("content", text);
        // The null argument is passed through to NetUtils as it stands. On failure the callback
        // does nothing, so the screen stays open with the text intact.
        NetUtils.postRequest(this, "https://api.example/api/UCenter/user_feedback", map, null, new RequestCallback() {
            @Override
            public void onSuccess(String response, int id) {
                ToastUtils.showToast(FeedBackActivity.this, "我们已成功收到您的反馈信息并马上处理");
                // The screen closes only after a successful response.
                finish();
            }

            @Override
            public void onFailed(Call call, Exception e, int id) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
