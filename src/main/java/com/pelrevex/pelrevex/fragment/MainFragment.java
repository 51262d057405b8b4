/*
 * Drives the home screen of an exam-practice app: news lists, an advert banner, a horizontal strip
 * of subject categories and practice statistics for the selected category. onViewCreated fires
 * three server requests (home content, categories, share resource), and each callback fills its
 * own part of the screen. The category list, once loaded and sorted, sets currentPosition; the
 * course-brief request and every exam, practice and wrong-question button read the category id at
 * that index. The course-brief response caches a test-pool count, and refreshExamView combines it
 * with cached per-category practice records on each resume or category change.
 */
package com.pelrevex.pelrevex.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.arkui.fz_tools.utils.ImageUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.zhouwei.library.CustomPopWindow;
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.activity.BuyVipActivity;
import com.pelrevex.pelrevex.activity.CourseExamInfoActivity;
import com.pelrevex.pelrevex.activity.ExamPredictActivity;
import com.pelrevex.pelrevex.activity.LoginActivity;
import com.pelrevex.pelrevex.activity.NoteListActivity;
import com.pelrevex.pelrevex.activity.SubjectTypeActivity;
import com.pelrevex.pelrevex.activity.WebviewActivity;
import com.pelrevex.pelrevex.adapter.AllCategoryAdapter;
import com.pelrevex.pelrevex.adapter.MyWagesAdapter;
import com.pelrevex.pelrevex.adapter.NewsAdapter;
import com.pelrevex.pelrevex.bean.CarouselBean;
import com.pelrevex.pelrevex.bean.CourseBriefBean;
import com.pelrevex.pelrevex.bean.DepartmentInfo;
import com.pelrevex.pelrevex.bean.PelreVexTypeBean;
import com.pelrevex.pelrevex.bean.NewsBean;
import com.pelrevex.pelrevex.bean.NewsListBean;
import com.pelrevex.pelrevex.bean.ShareResourceBean;
import com.pelrevex.pelrevex.callback.MyItemClickListener;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.customerview.FullyLinearLayoutManager;
import com.pelrevex.pelrevex.customerview.GridDividerItemDecoration;
import com.pelrevex.pelrevex.utils.ACache;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.SPUtil;
import com.pelrevex.pelrevex.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class MainFragment extends BaseFragment {
    /**
     * Request code passed to startActivityForResult for the mock exam and matched again in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_EXAM = 34960;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.iv_title_left)
    TextView ivTitleLeft;
    /**
     * Shared instance handed out by getInstance; cleared in onDestroy so a later call builds a new
     * fragment.
     */
    private static BaseFragment fragment;
    /**
     * Index into pelreVexTypeBeanList of the selected category; the default 1 matches the item
     * that setData marks checked.
     */
    private int currentPosition = 1;
    @BindView(R.id.rl_actionbar)
    RelativeLayout rlActionbar;
    @BindView(R.id.tv_title_title)
    TextView tvTitleTitle;

    @BindView(R.id.bgabanner)
    BGABanner bgabanner;
    @BindView(R.id.tv_process_predicted)
    TextView tvProcess_predicted;
    @BindView(R.id.tv_process_exam)
    TextView tvProcessExam;

    @BindView(R.id.tv_exam_dynamic)
    TextView tvExamDynamic;
    @BindView(R.id.view_exam_dynamic)
    View viewExamDynamic;
    @BindView(R.id.ll_exam_information)
    LinearLayout llExamInformation;
    @BindView(R.id.tv_exam_undo)
    TextView tvExamUndo;
    @BindView(R.id.tv_exam_wrong)
    TextView tvExamWrong;
    @BindView(R.id.rv_content)
    RecyclerView rvContent;
    @BindView(R.id.tv_average_score)
    TextView mAverageScore;
    @BindView(R.id.tv_exam_information)
    TextView tvExamInformation;
    @BindView(R.id.view_exam_information)
    View viewExamInformation;
    @BindView(R.id.ll_exam_dynamic)
    LinearLayout llExamDynamic;
    @BindView(R.id.iv_practice)
    ImageView ivPractice;
    @BindView(R.id.ll_mock_exam)
    View mExamView;
    @BindView(R.id.ll_practice)
    View mPracticeView;
    @BindView(R.id.tv_practice_count)
    TextView mPracticeCount;
    @BindView(R.id.rv_item)
    RecyclerView rvItem;
    @BindView(R.id.ll_category_all)
    View mCategoryAll;
    /**
     * Banner entries from the home response; setBannerData reads each image URL from it and uses
     * the same index on click.
     */
    private List<CarouselBean> carousel;
    /**
     * Second news list, shown when the information tab is picked; essay_list backs the dynamic tab
     * and is shown first.
     */
    private List<NewsBean> carousel_list;
    private NewsAdapter adapter;
    private List<NewsBean> essay_list;
    private MyWagesAdapter myWagesAdapter;
    /**
     * Stays null until the category request succeeds, so code that indexes it either checks for
     * null first or catches the exception.
     */
    private List<DepartmentInfo> pelreVexTypeBeanList;
    /**
     * Disk cache holding the category test-pool count and the practice records read by
     * refreshExamView.
     */
    private ACache mCache;
    /**
     * Refreshed from stored login state in each onResume; the click handlers use it to send
     * logged-out users to the login screen.
     */
    private boolean isLogin = false;
    private boolean isBuy = false;
    private ImmersionBar mImmersionBar;
    private CustomPopWindow allCategoryWindow;

    /**
     * Returns the cached instance if one exists, so repeated calls give the same fragment until
     * onDestroy resets it.
     */
    public static BaseFragment getInstance() {
        if (fragment == null) {
            fragment = new MainFragment();
        }
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cache is opened before binding so that it is ready before initData and onResume can
        // use it.
        View view = View.inflate(getContext(), R.layout.fragment_main, null);
        mCache = ACache.get(getContext());
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView has to run first: it creates the news adapter that the home-request callback in
        // initData fills.
        initView();
        initData();
    }

    private void initView() {
        // Each news item opens its content URL in the web view screen; the title bar gets a left
        // note label with an icon and a right share icon.
        rvContent.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        rvContent.setAdapter(adapter = new NewsAdapter(getActivity()));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NewsBean newsBean = (NewsBean) adapter.getItem(position);
                startActivity(new Intent(getContext(), WebviewActivity.class).putExtra("intent_parameter", newsBean.getContent_url()));
            }
        });
        ivTitleLeft.setVisibility(View.VISIBLE);
        ivTitleLeft.setText("笔记");
        ivTitleLeft.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_home_menu_note, 0, 0, 0);
        ivTitleRight.setVisibility(View.VISIBLE);
        ivTitleRight.setImageResource(R.mipmap.ic_transfer);
    }

    @Override
    protected void initImmersionBar() {
        //设置共同沉浸式样式
        mImmersionBar = ImmersionBar.with(this)
                .titleBar(rlActionbar)
                .statusBarDarkFont(true)
                .barColor(R.color.white);
        mImmersionBar.init();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The immersion style is applied again whenever the fragment becomes visible after being
        // hidden.
        if (!hidden) {
            if (mImmersionBar != null)
                mImmersionBar.init();
        }
    }

    private void initData() {
        // Sends the app id to the home endpoint; on success the essay list fills the news adapter
        // and the carousel data goes to the banner.
        Map<String, String> paramsList = new HashMap<>();
        paramsList.put("appid", "YOUR_APP_ID");
        NetUtils.postRequest(getContext(), "https://api.example/api/SuperCar/home", paramsList, null, new RequestCallback() {
            @Override
            public void onSuccess(String json, int code) {
                NewsListBean listBean = JsonUtil.parseJsonToBean(json, NewsListBean.class);
                // A success flag other than 1 leaves the lists and banner untouched.
                if (listBean.getSuccess() == 1) {
                    essay_list = listBean.getList().getEssay_list();
                    carousel = listBean.getList().getCarousel();
                    carousel_list = listBean.getList().getCarousel_list();
                    adapter.setNewData(essay_list);
                    setBannerData();
                }
            }

            @Override
            public void onFailed(Call call, Exception e, int code) {

            }
        });
        // The category and share requests are started here as well, and each one handles its
        // result in its own callback.
        getPelreVexType();
        loadShareBean();
    }

    private ShareResourceBean shareResourceBean;

    /**
     * Stores the parsed share resource for the share board callback; until it is set, the callback
     * uses a built-in link and image.
     */
    public void loadShareBean() {
        NetUtils.postRequest(getContext(), "https://api.example/api/System/getShareResource", null, null, new RequestCallback() {
            @Override
            public void onSuccess(String result, int code) {
                shareResourceBean = JsonUtil.parseJsonToBean(result, ShareResourceBean.class);
            }

            @Override
            public void onFailed(Call call, Exception e, int code) {
            }
        });
    }

    /**
     * Fetches the brief for the selected category and caches its test-pool count, then redraws the
     * statistics.
     */
    private void loadCourseBrief() {
        // Returns before the categories have loaded, because the category id comes from that list.
        if (pelreVexTypeBeanList == null)
            return;
        String userId = SPUtil.getUserId(getContext());
        Map<String, String> paramsList = new HashMap<>();
        Map<String, String> categoryParams = new HashMap<>();
        // Only categoryParams, holding the category id of the current selection, is sent with this
        // request.
        categoryParams.put("category_id", pelreVexTypeBeanList.get(currentPosition).getCategory_id());

        if (!TextUtils.isEmpty(userId)) {
            paramsList.put("user_id", userId);
        }
        NetUtils.postRequest(getContext(), "https://api.example/api/Pelrevex/course_brief_info", categoryParams, null, new RequestCallback() {
            @Override
            public void onSuccess(String json, int code) {
                CourseBriefBean listBean = JsonUtil.parseJsonToBean(json, CourseBriefBean.class);
                if (listBean.getSuccess() == 1) {
                    // Only one count is kept at a time: the previous category's value is replaced,
                    // so the statistics always show the last category whose brief loaded.
                    mCache.remove("category_exam_count");
                    mCache.put("category_exam_count", Integer.valueOf(listBean.getList().getTest_pool_count()));
                    refreshExamView();
                }
            }

            @Override
            public void onFailed(Call call, Exception e, int code) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isLogin = SPUtil.getBoolean(getContext(), "login_state", false);
        //每次来都刷新当前科目数
        refreshExamView();
    }

    /**
     * Shows "done/total" for the current category: total is the cached test-pool count (0 when
     * absent), done is the sum of record values whose keys contain the right or wrong tag.
     * Example: a cached total of 40 and records holding 3 under a right-tag key and 2 under a
     * wrong-tag key give "5/40".
     */
    private void refreshExamView() {
        int allCount = mCache.getAsObject("category_exam_count") == null ? 0 : (Integer) mCache.getAsObject("category_exam_count");
        int rightCount = 0, wrongCount = 0;
        if (pelreVexTypeBeanList != null && !pelreVexTypeBeanList.isEmpty()) {
            HashMap<String, Integer> practiceRecord = (HashMap<String, Integer>) mCache.getAsObject(getExamRecordTagStr());
            if (practiceRecord != null && !practiceRecord.isEmpty()) {
                for (Map.Entry<String, Integer> entry : practiceRecord.entrySet()) {
                    if (entry.getKey().contains(getRightTagStr())) {
                        rightCount += entry.getValue();
                    }
                    if (entry.getKey().contains(getWrongTagStr())) {
                        wrongCount += entry.getValue();
                    }
                }
            }
        }

        // When the total is 0 the placeholder text is shown, whatever the counts are.
        if (allCount != 0) {
            mPracticeCount.setText((rightCount + wrongCount) + "/" + allCount);
        } else {
            mPracticeCount.setText("暂未做题");
        }
        // The average score is read from shared preferences on its own, apart from the category
        // records.
        int averageScore = SPUtil.getInt(getActivity(), "exam_averange_score", 0);
        mAverageScore.setText("平均成绩：" + averageScore);
    }

    /**
     * Cache key for the current category's practice-record map: a fixed prefix followed by the
     * category id. It needs a loaded list and a valid currentPosition.
     */
    private String getExamRecordTagStr() {
        return "talroren_exam_record" + pelreVexTypeBeanList.get(currentPosition).getCategory_id();
    }

    /**
     * Substring that marks correct-answer entries of the current category inside the record map.
     */
    private String getRightTagStr() {
        return "talroren_exam_wright" + pelreVexTypeBeanList.get(currentPosition).getCategory_id();
    }

    /**
     * Substring that marks wrong-answer entries of the current category inside the record map.
     */
    private String getWrongTagStr() {
        return "talroren_exam_wrong" + pelreVexTypeBeanList.get(currentPosition).getCategory_id();
    }

    /**
     * Requests the category list, sending the user id only when one is stored.
     */
    private void getPelreVexType() {
        String userId = SPUtil.getUserId(getContext());
        Map<String, String> paramsList = new HashMap<>();

        if (!TextUtils.isEmpty(userId)) {
            paramsList.put("user_id", userId);
        }
        NetUtils.postRequest(getActivity(), "https://api.example/api/Pelrevex/get_category", paramsList, null, new RequestCallback() {
            @Override
            public void onSuccess(String result, int code) {
                // The raw response is saved to preferences before it is parsed and shown.
                SPUtil.putString(getActivity(), "cache_pelrevex_get_category", result);
                setData(result);
            }

            @Override
            public void onFailed(Call call, Exception e, int code) {

            }
        });
    }

    /**
     * Parses the categories, sorts them, builds the horizontal strip with item 1 checked, and
     * makes each strip click select that category and reload its brief.
     */
    private void setData(String result) {
        PelreVexTypeBean bean = JsonUtil.parseJsonToBean(result, PelreVexTypeBean.class);
        if (bean.getSuccess() == 1) {
            pelreVexTypeBeanList = bean.getList();
            sortData();
            rvItem.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            rvItem.setAdapter(myWagesAdapter = new MyWagesAdapter(getActivity(), pelreVexTypeBeanList));
            myWagesAdapter.setItemChecked(1, true);
            myWagesAdapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    currentPosition = postion;
                    loadCourseBrief();
                }
            });
        }
        // Called on both outcomes; if parsing did not succeed and no list was ever loaded,
        // loadCourseBrief returns at once.
        loadCourseBrief();
    }

    // 按标题长度升序排列科目
    private void sortData() {
        // Sorts in place, ascending by title length, swapping only when the left title is strictly
        // longer. Example with lengths [3,1,2]: i=0, j=2 swaps to [2,1,3], then j=1 swaps to
        // [1,2,3]; i=1 makes no swap.
        if (pelreVexTypeBeanList != null && !pelreVexTypeBeanList.isEmpty()) {
            for (int i = 0; i < pelreVexTypeBeanList.size(); i++) {
                for (int j = pelreVexTypeBeanList.size() - 1; j > i; j--) {
                    if (pelreVexTypeBeanList.get(i).getTitle().length() > pelreVexTypeBeanList.get(j).getTitle().length()) {
                        DepartmentInfo t = pelreVexTypeBeanList.get(i);
                        DepartmentInfo t1 = pelreVexTypeBeanList.get(j);
                        pelreVexTypeBeanList.set(i, t1);
                        pelreVexTypeBeanList.set(j, t);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance so getInstance does not return a destroyed fragment.
        fragment = null;
    }

    @OnClick({R.id.tv_process_exam, R.id.ll_exam_information, R.id.ll_exam_dynamic,
            R.id.tv_process_predicted, R.id.ll_category_all, R.id.tv_exam_undo, R.id.tv_exam_wrong, R.id.ll_mock_exam, R.id.ll_practice, R.id.iv_title_left, R.id.iv_title_right, R.id.iv_practice})
    public void onViewClicked(View view) {
        // The two tab cases switch the underline and text colours and load the matching news list
        // into the same adapter.
        switch (view.getId()) {
            case R.id.ll_exam_information:
                viewExamDynamic.setVisibility(View.GONE);
                viewExamInformation.setVisibility(View.VISIBLE);
                tvExamDynamic.setTextColor(ContextCompat.getColor(getContext(), R.color.bg_Black));
                tvExamInformation.setTextColor(ContextCompat.getColor(getContext(), R.color.mainThemeColor));
                adapter.setNewData(carousel_list);
                break;
            case R.id.ll_exam_dynamic:
                viewExamDynamic.setVisibility(View.VISIBLE);
                viewExamInformation.setVisibility(View.GONE);
                tvExamDynamic.setTextColor(ContextCompat.getColor(getContext(), R.color.mainThemeColor));
                tvExamInformation.setTextColor(ContextCompat.getColor(getContext(), R.color.bg_Black));
                adapter.setNewData(essay_list);
                break;
            case R.id.tv_exam_undo:
                // The catch covers the case where the categories are not loaded yet or the index
                // is out of range, so the click does nothing.
                try {
                    String category_id = pelreVexTypeBeanList.get(currentPosition).getCategory_id();
                    if (!TextUtils.isEmpty(category_id))
                        startActivity(new Intent(getContext(), SubjectTypeActivity.class).putExtra("talroren_category_id", category_id));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.ll_practice:
                openPractice();
                break;
            case R.id.tv_exam_wrong:
                // Wrong questions, exam prediction, mock exam and notes need a login; a logged-out
                // user is sent to the login screen.
                if (isLogin) {
                    openErrorExams();
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.tv_process_predicted:
                if (isLogin) {
                    openExamPredict();
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.ll_mock_exam:
                if (isLogin) {
                    openMockExam();
                } else {
                    startActivity(new Intent(getContext(), LoginActivity.class));
                }
                break;
            case R.id.tv_process_exam:
                startActivity(new Intent(getContext(), WebviewActivity.class).putExtra("intent_parameter", "https://mp.weixin.qq.com/s/r0XeisFa1iAuh54xG1IuBg"));
                break;
            case R.id.iv_title_left:
                if (isLogin)
                    openCourseNote();
                else
                    startActivity(new Intent(getContext(), LoginActivity.class));
                break;

            case R.id.iv_title_right:
                shareApp();
                break;
            case R.id.ll_category_all:
                showAllCategoryDialog();
                break;
        }
    }

    private void openCourseNote() {
        startActivity(new Intent(getContext(), NoteListActivity.class));
    }

    private void shareApp() {
        // Builds a bottom share board with a title, circular item backgrounds and no indicator or
        // cancel button.
        ShareBoardConfig config = new ShareBoardConfig();
        config.setTitleText(getString(R.string.share));//分享
        config.setTitleTextColor(getResources().getColor(R.color.blue_407add));//分享颜色
        config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
        config.setIndicatorVisibility(false);
        config.setCancelButtonVisibility(false);
        config.setShareboardBackgroundColor(getResources().getColor(R.color.white));
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);

        // Kept in a field because the board callback sets the chosen platform and media on this
        // same action.
        mShareAction = new ShareAction(getActivity());
        // Limits the board to the five listed platforms; mShareBoardClickCallBack runs when one of
        // them is tapped.
        mShareAction.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.SINA);
        mShareAction.setShareboardclickCallback(mShareBoardClickCallBack);
        mShareAction.open(config);
    }

    private ShareAction mShareAction;
    private ShareBoardlistener mShareBoardClickCallBack = new ShareBoardlistener() {
        @Override
        public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
            // A null platform shares nothing. When the server share resource is loaded its URL,
            // image, title and text are used; otherwise a built-in link and a local logo image
            // are.
            if (share_media != null) {
                if (shareResourceBean != null) {
                    UMWeb umWeb = new UMWeb(shareResourceBean.getList().getUrl());
                    UMImage image = new UMImage(getContext(), shareResourceBean.getList().getImgUrl());
                    umWeb.setTitle(shareResourceBean.getList().getTitle());
                    umWeb.setThumb(image);
                    umWeb.setDescription(shareResourceBean.getList().getContent());
                    mShareAction.setPlatform(share_media).setCallback(mOnShareCallBack).withMedia(umWeb)
                            .share();
                } else {
                    UMWeb umWeb = new UMWeb("http://download.example/api/Index/medical_download.html");
                    UMImage image = new UMImage(getContext(), R.mipmap.logo_news);//资源文件
                    umWeb.setTitle("住培考试");
                    umWeb.setThumb(image);
                    umWeb.setDescription("住培考试—住院医师规范化培训考试必选宝典！");
                    mShareAction.setPlatform(share_media).setCallback(mOnShareCallBack).withMedia(umWeb)
                            .share();
                }
            }
        }
    };
    /**
     * Each share outcome except start is reported with a short toast.
     */
    private UMShareListener mOnShareCallBack = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            ToastUtils.showToast(getContext(), "成功了");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast(getContext(), "失败了");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            ToastUtils.showToast(getContext(), "取消了");

        }
    };

    /**
     * Opens the subject screen in wrong-question mode for the current category; any exception from
     * the category lookup is caught and printed.
     */
    private void openErrorExams() {
        try {
            String category_id = pelreVexTypeBeanList.get(currentPosition).getCategory_id();
            if (!TextUtils.isEmpty(category_id))
                startActivity(new Intent(getContext(), SubjectTypeActivity.class).putExtra("talroren_category_id", category_id).putExtra("isWrong", true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens exam prediction even if the category id is empty, just without the category extra;
     * returns only when no categories are loaded.
     */
    private void openExamPredict() {
        //考前预测
        if (pelreVexTypeBeanList == null)
            return;
        Intent openExames = new Intent(getContext(), ExamPredictActivity.class);
        String category_id = pelreVexTypeBeanList.get(currentPosition).getCategory_id();
        if (!TextUtils.isEmpty(category_id))
            openExames.putExtra("talroren_category_id", category_id);

        startActivity(openExames);
    }

    /**
     * Starts the mock exam for a result only when a non-empty category id exists, so
     * onActivityResult can react when it finishes.
     */
    private void openMockExam() {
        if (pelreVexTypeBeanList == null)
            return;
        String category_id = pelreVexTypeBeanList.get(currentPosition).getCategory_id();
        if (!TextUtils.isEmpty(category_id))
            startActivityForResult(new Intent(getContext(), CourseExamInfoActivity.class).putExtra("talroren_category_id", category_id), REQUEST_CODE_EXAM);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A finished mock exam that returns OK with the showWrongExam flag goes straight on to the
        // wrong-question list of the same category.
        if (requestCode == REQUEST_CODE_EXAM) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                if (data.getBooleanExtra("showWrongExam", false)) {
                    openErrorExams();
                }
            }
        }
    }

    /**
     * Opens the subject screen for normal practice, with the same catch as openErrorExams.
     */
    private void openPractice() {
        try {
            String category_id = pelreVexTypeBeanList.get(currentPosition).getCategory_id();
            if (!TextUtils.isEmpty(category_id))
                startActivity(new Intent(getContext(), SubjectTypeActivity.class).putExtra("talroren_category_id", category_id));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates the category grid and shows it full-size below the "all categories" view; the
     * window is kept in a field so the close button and item clicks can dismiss it.
     */
    private void showAllCategoryDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.all_category_view, null);
        handleAllCategory(view);

        allCategoryWindow = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(view)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)//显示大小
                .create()
                .showAsDropDown(mCategoryAll);
    }

    private void handleAllCategory(View view) {
        view.findViewById(R.id.iv_close).setOnClickListener(mOnClickListener);
        RecyclerView categoryList = view.findViewById(R.id.rv_category);
        // Four-column grid with dividers; the adapter is given currentPosition so it can mark the
        // current category.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        categoryList.addItemDecoration(new GridDividerItemDecoration(4, getResources().getColor(R.color.gray)));
        categoryList.setLayoutManager(gridLayoutManager);
        AllCategoryAdapter categoryAdapter = new AllCategoryAdapter(getActivity(), currentPosition);
        categoryList.setAdapter(categoryAdapter);
        categoryAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // 先改变选中的位置 然后通知
                currentPosition = position;
                allCategoryWindow.dissmiss();
                myWagesAdapter.setItemChecked(currentPosition, true);
                rvItem.scrollToPosition(currentPosition);
                loadCourseBrief();
            }
        });
        // The grid shows the same list object as the strip, so a grid position is also a valid
        // strip index.
        categoryAdapter.setNewData(pelreVexTypeBeanList);
    }

    /**
     * Shared click handler for the popup; only the close icon is handled, and it dismisses the
     * window.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_close:
                    allCategoryWindow.dissmiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 广告
     */
    private void setBannerData() {
        // With carousel data the banner loads each image URL, using a local placeholder image.
        // Without data it shows three local drawables and sets no click handling.
        if (carousel != null && carousel.size() > 0) {
            bgabanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                @Override
                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                    ImageUtils.displayImage(getContext(), model, itemView, R.mipmap.baomingliucheng);
                }
            });
            List<String> imgUrlList = new ArrayList<>();
            // URLs are added in carousel order, so a banner position maps straight back to
            // carousel.get(position) in the click handler.
            for (CarouselBean bean : carousel) {
                imgUrlList.add(bean.getImg_url());
            }
            bgabanner.setData(imgUrlList, Arrays.asList("", "", ""));
            bgabanner.setDelegate(new BGABanner.Delegate() {
                @Override
                public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                    // Entries with link type "vip" open the membership purchase screen; all others
                    // open their link URL in the web view.
                    if (carousel.get(position).getLink_type().equals("vip")) {
                        startActivity(new Intent(getContext(), BuyVipActivity.class));
                        return;
                    }
                    startActivity(new Intent(getContext(), WebviewActivity.class).putExtra("intent_parameter", carousel.get(position).getLink_url()));
                }
            });
        } else {
            bgabanner.setData(null, ImageView.ScaleType.CENTER_CROP, R.mipmap.yidongkaoshitiku, R.mipmap.yidongkaoshitiku, R.mipmap.yidongkaoshitiku);
        }
    }

}
