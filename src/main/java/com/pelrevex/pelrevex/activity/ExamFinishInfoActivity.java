/*
 * Shows the result of a finished mock exam and lets the user share it or go back with a follow-up
 * choice. setRootView reads the score and exam details from the launching intent and the start and
 * end times from preferences. initData relies on those values: it fills in the user, pass message,
 * coloured score and time spent, then starts an asynchronous fetch of share content. The
 * right-hand title icon opens a share board, and picking a platform shares either the fetched
 * content or a built-in fallback. Tapping one of three actions returns RESULT_OK with a single
 * boolean extra and closes the screen.
 */
package com.pelrevex.pelrevex.activity;

import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.arkui.fz_tools.ui.BaseActivity;
import com.arkui.fz_tools.utils.ImageUtils;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.bean.CourseExamBean;
import com.pelrevex.pelrevex.bean.ShareResourceBean;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.SPUtil;
import com.pelrevex.pelrevex.utils.ToastUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;

import okhttp3.Call;

public class ExamFinishInfoActivity extends BaseActivity {

    @BindView(R.id.tv_pass)
    TextView mTvPass;
    @BindView(R.id.tv_error)
    TextView mTvError;
    @BindView(R.id.tv_paper)
    TextView mTvPaper;
    @BindView(R.id.tv_re_exam)
    TextView mTvReExam;
    @BindView(R.id.tv_exam_category)
    TextView mTvExamCategory;
    @BindView(R.id.tv_exam_position)
    TextView mTvExamPosition;
    @BindView(R.id.tv_exam_score)
    TextView mTvExamScore;
    @BindView(R.id.tv_exam_time)
    TextView mTvExamTime;
    @BindView(R.id.iv_user)
    CircleImageView mIvUser;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    /**
     * Score passed by the caller; it is 0 when the extra is missing, which shows as not passed.
     */
    private int mTestScore;
    /**
     * Millisecond timestamps stored as strings in preferences; initData parses them, so an empty
     * default makes parseLong throw.
     */
    private String mStartTime;
    private String mEndTime;
    private CourseExamBean mCourseExamBean;
    /**
     * Created anew each time the share board opens; the board click callback uses it, so it is
     * only valid after shareExamScore has run.
     */
    private ShareAction mShareAction;
    private String category_id;
    /**
     * Stays null until the network response arrives and is parsed; while it is null, sharing uses
     * the fallback link and image.
     */
    public ShareResourceBean shareResourceBean;

    @Override
    public void setRootView() {
        setContentView(R.layout.activity_exam_finish_info);
        // Binding must follow setContentView so the annotated fields can be found in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitle("模拟考试");
        setRightIcon(R.mipmap.ic_transfer);
        mTestScore = getIntent().getIntExtra("testScore", 0);
        mStartTime = SPUtil.getString(this, "exam_start_time","");
        mEndTime = SPUtil.getString(this, "exam_end_time","");
        mCourseExamBean = getIntent().getParcelableExtra("examInfo");
        category_id = getIntent().getStringExtra("talroren_category_id");
    }

    @Override
    public void initData() {
        // getList() on the intent's exam bean supplies the user and subject details; a missing
        // examInfo extra leaves the bean null here.
        ImageUtils.displayImage(this, mCourseExamBean.getList().getUser_img(), mIvUser, R.mipmap.wode_touxiang);
        mTvUser.setText(mCourseExamBean.getList().getUser_name());

        // 80 is the pass mark, so a score of 80 passes and 79 fails.
        if (mTestScore >= 80) {
            mTvPass.setText("恭喜通过考试！");
        } else {
            mTvPass.setText("很遗憾未能通过考试！");
        }

        mTvExamCategory.setText("考试科目：" + mCourseExamBean.getList().getTitle());

        String scoreText = "考试得分：" + mTestScore + "分";
        SpannableString spannableString = new SpannableString(scoreText);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.mainThemeColor));
        // Index 5 skips the five-character label, so for a score of 85 the text has length 8 and
        // characters 5 to 8, "85分", take the theme colour.
        spannableString.setSpan(colorSpan, 5, scoreText.length(), 0);
        mTvExamScore.setText(spannableString);

        String startTime = new SimpleDateFormat("yyyy-MM-dd  HH:mm").format(Long.parseLong(mStartTime));
        String endTime = new SimpleDateFormat("HH:mm").format(Long.parseLong(mEndTime));
        long showTime = Long.parseLong(mEndTime) - Long.parseLong(mStartTime);
        // Minutes are whole minutes and seconds are the remainder: 125000 ms gives 2 and 5,
        // formatted as "02分05秒".
        String examTimeText = String.format("%02d分%02d秒", showTime / 60000, showTime / 1000 % 60);
        SpannableString examTimeSpannable = new SpannableString("考试用时：" + examTimeText + "(" + startTime + "~" + endTime + ")");
        RelativeSizeSpan relativeSizeSpan = new RelativeSizeSpan(0.7f);
        // With two-digit minutes, the label (5 characters) plus the duration (6) plus the opening
        // bracket end at index 12. The 0.7 size therefore covers the start~end range and leaves
        // out the closing bracket.
        examTimeSpannable.setSpan(relativeSizeSpan, 12, examTimeSpannable.length() - 1, 0);
        mTvExamTime.setText(examTimeSpannable);

        mTvExamPosition.setText("考试地点：" + getResources().getString(R.string.app_name));

        // Fetched last and without waiting, so a share made before the reply arrives uses the
        // fallback content.
        loadShareBean();
    }

    @Override
    protected void onRightClick() {
        shareExamScore();
    }

    /**
     * 分享考试结果
     */
    private void shareExamScore() {
        //------------------------友盟分享----------------------------------
        //自定义分享版面
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText(getString(R.string.share));
        config.setTitleTextColor(getResources().getColor(R.color.blue_407add));
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setIndicatorVisibility(false);
        config.setCancelButtonVisibility(false);
        config.setShareboardBackgroundColor(getResources().getColor(R.color.white));
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);

        // Only the five listed platforms appear; the chosen one is passed to
        // mShareBoardClickCallBack, which performs the share.
        mShareAction = new ShareAction(this);
        mShareAction.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.SINA);
        mShareAction.setShareboardclickCallback(mShareBoardClickCallBack);
        mShareAction.open(config);
    }

    private ShareBoardlistener mShareBoardClickCallBack = new ShareBoardlistener() {

        @Override
        public void onclick(SnsPlatform snsplatform, SHARE_MEDIA media) {
            // A null platform means nothing was chosen, so no share starts.
            if (media == null) return;
            if (shareResourceBean!=null){
                String url =shareResourceBean.getList().getUrl();
                UMWeb web = new UMWeb(url);
                String imgUrl = shareResourceBean.getList().getImgUrl();
                UMImage thumb = new UMImage(ExamFinishInfoActivity.this, imgUrl);
                web.setTitle(shareResourceBean.getList().getTitle());//标题
                web.setThumb(thumb);  //缩略图
                web.setDescription("紧跟卫计委政策，北医、协和、河医大等多家医学院联合推荐，提供2018住陪考试资格证最新题库");//描述
                // The server-supplied link, thumbnail and title are used when the fetch succeeded;
                // the description is the same fixed text in both branches.
                mShareAction.setPlatform(media).setCallback(mOnShareCallBack).withMedia(web).share();
            }else {
                // The fallback uses a fixed link, a fixed title and the bundled logo image.
                UMWeb web = new UMWeb("http://download.example/api/Index/medical_download.html");
                UMImage thumb = new UMImage(ExamFinishInfoActivity.this, R.mipmap.logo_news);
                web.setTitle("我正在参加住陪考试，推荐一款95%的住院医师都在用的过考神器！");//标题
                web.setThumb(thumb);  //缩略图
                web.setDescription("紧跟卫计委政策，北医、协和、河医大等多家医学院联合推荐，提供2018住陪考试资格证最新题库");//描述
                mShareAction.setPlatform(media).setCallback(mOnShareCallBack).withMedia(web).share();
            }
        }
    };

    //友盟分享回调
    private UMShareListener mOnShareCallBack = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Each outcome only shows a toast, and the screen stays open.
            ToastUtils.showToast(ExamFinishInfoActivity.this, "成功了");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            ToastUtils.showToast(ExamFinishInfoActivity.this, "失败了");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            ToastUtils.showToast(ExamFinishInfoActivity.this, "取消了");
        }
    };

    public void loadShareBean() {
        String url = "https://api.example/api/System/getShareResource";
        // Posts with no parameters; a failure is ignored, which leaves shareResourceBean null and
        // keeps the fallback share in use.
        NetUtils.postRequest(this, url, null, null, new RequestCallback() {
            @Override
            public void onSuccess(String responseStr, int id) {
                // Replaces the bean on each successful reply, so later shares use the newest
                // parsed content.
                shareResourceBean= JsonUtil.parseJsonToBean(responseStr,ShareResourceBean.class);
            }

            @Override
            public void onFailed(Call call, Exception e, int id) {

            }
        });
    }
    @OnClick({R.id.tv_error, R.id.tv_paper, R.id.tv_re_exam})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_error:
                // Each case sets a different extra key, so the caller can tell which follow-up was
                // picked even though all three return the same result code.
                setResult(RESULT_OK, new Intent().putExtra("showWrongExam", true));
                finish();
                break;
            case R.id.tv_paper:
                setResult(RESULT_OK, new Intent().putExtra("reViewExam", true));
                finish();
                break;
            case R.id.tv_re_exam:
                setResult(RESULT_OK, new Intent().putExtra("reExam", true));
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
