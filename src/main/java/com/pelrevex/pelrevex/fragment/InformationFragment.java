/*
 * Shows a news screen with a tinted title bar, an image banner, a horizontal recommended list and
 * a vertical article list switched by two tabs. Once views are bound in onCreateView,
 * onViewCreated sets up the article list and then posts one request. Its success callback fills
 * the article adapter, the banner and the recommended list from the same response. The two lists
 * from that response are kept in fields so the tab clicks can swap the article adapter's data
 * without a new request. getInstance caches one instance in a static field, and onDestroy clears
 * it.
 */
package com.pelrevex.pelrevex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.pelrevex.pelrevex.R;
import com.pelrevex.pelrevex.activity.BuyVipActivity;
import com.pelrevex.pelrevex.activity.WebviewActivity;
import com.pelrevex.pelrevex.adapter.InformationAdapter;
import com.pelrevex.pelrevex.adapter.RecommendTopicAdapter;
import com.pelrevex.pelrevex.bean.InformationListBean;
import com.pelrevex.pelrevex.callback.MyItemClickListener;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.pelrevex.pelrevex.customerview.FullyLinearLayoutManager;
import com.pelrevex.pelrevex.utils.JsonUtil;
import com.pelrevex.pelrevex.utils.NetUtils;
import com.pelrevex.pelrevex.utils.StringUtils;
import com.pelrevex.pelrevex.utils.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

public class InformationFragment extends BaseFragment {

	@BindView(R.id.iv_title_left)
	TextView ivTitleLeft;
	@BindView(R.id.tv_title_title)
	TextView tvTitleTitle;
	@BindView(R.id.tv_title_right)
	TextView tvTitleRight;
	@BindView(R.id.iv_title_right)
	ImageView ivTitleRight;
	@BindView(R.id.rl_actionbar)
	RelativeLayout rlActionbar;
	@BindView(R.id.bgabanner)
	BGABanner bgabanner;
	@BindView(R.id.tv_lookmore)
	TextView tvLookmore;
	@BindView(R.id.rv_recommend)
	RecyclerView rvRecommend;
	@BindView(R.id.tv_exam_dynamic)
	TextView tvExamDynamic;
	@BindView(R.id.view_exam_dynamic)
	View viewExamDynamic;
	@BindView(R.id.ll_exam_dynamic)
	LinearLayout llExamDynamic;
	@BindView(R.id.tv_exam_information)
	TextView tvExamInformation;
	@BindView(R.id.view_exam_information)
	View viewExamInformation;
	@BindView(R.id.ll_exam_information)
	LinearLayout llExamInformation;
	@BindView(R.id.rv_content)
	RecyclerView rvContent;

	/**
	 * Shared cache read by getInstance; onDestroy sets it back to null so the next call builds a
	 * new fragment.
	 */
	private static BaseFragment fragment;
	private ImmersionBar mImmersionBar;
	private InformationAdapter adapter;
	private RecommendTopicAdapter recommendTopicAdapter;
	/**
	 * Both lists stay null until a successful response arrives, and each tab click hands one of
	 * them to the article adapter as it is at that moment.
	 */
	private List<InformationListBean.ListBean.EssayListBean> essay_list;
	private List<InformationListBean.ListBean.EssayListBean> carousel_list;

	public static BaseFragment getInstance() {
		if (fragment == null) {
			fragment = new InformationFragment();
		}
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View root = View.inflate(getContext(), R.layout.fragment_information, null);
		// Fills every @BindView field and wires onViewClicked, so it has to run before initView
		// touches any view.
		ButterKnife.bind(this, root);
		return root;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initView has to run first, because the success callback in initData calls
		// adapter.setNewData and adapter is only created in initView.
		initView();
		initData();
	}

	@Override
	protected void initImmersionBar() {
		// Fits the action bar below the status bar, and gives the bar a white colour with dark
		// status-bar text.
		mImmersionBar = ImmersionBar.with(this).titleBar(rlActionbar)
				.statusBarDarkFont(true)
				.barColor(R.color.white);
		mImmersionBar.init();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Re-applies the status-bar styling each time the fragment is shown again after being
		// hidden.
		if (!hidden) {
			if (mImmersionBar != null)
				mImmersionBar.init();
		}
	}

	private void initView() {
		tvTitleTitle.setText("资讯");
		ivTitleLeft.setVisibility(View.GONE);

		//设置RecyclerView管理器
		rvContent.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
		//设置RecyclerView
		rvContent.setAdapter(adapter = new InformationAdapter(getActivity()));
		// Items are cast to EssayListBean because both lists the tabs feed this adapter hold that
		// type. A tap opens the item's content_url in WebviewActivity under the "intent_parameter"
		// extra.
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				InformationListBean.ListBean.EssayListBean essay = (InformationListBean.ListBean.EssayListBean) adapter.getItem(position);
				startActivity(new Intent(getContext(), WebviewActivity.class).putExtra("intent_parameter", essay.getContent_url()));
			}
		});
	}

	private void initData() {
		HashMap<String, String> map = new HashMap<>();
		map.put("appid", "YOUR_APP_ID");
		NetUtils.postRequest(getContext(), "https://api.example/api/SuperCar/index", map, null, new RequestCallback() {
			@Override
			public void onSuccess(String response, int id) {
				InformationListBean bean = JsonUtil.parseJsonToBean(response, InformationListBean.class);
				// A success value of 1 means the list data is usable. Any other value shows the
				// server's msg instead.
				if (bean.getSuccess() == 1) {
					essay_list = bean.getList().getEssay_list();
					carousel_list = bean.getList().getCarousel_list();
					// The article list starts on essay_list, which is the list the first tab
					// selects.
					adapter.setNewData(essay_list);
					setBannerData(bean);
					//设置RecyclerView管理器
					rvRecommend.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
					//设置RecyclerView
					rvRecommend.setAdapter(recommendTopicAdapter = new RecommendTopicAdapter(getActivity(), carousel_list));
					// The item at position 1 starts out checked when the list first appears.
					recommendTopicAdapter.setItemChecked(1, true);
					recommendTopicAdapter.setOnItemClickListener(new MyItemClickListener() {
						@Override
						public void onItemClick(View view, int postion) {
							// The clicked position indexes carousel_list directly, so it relies on
							// the recommend adapter keeping that list's order.
							String content_url = carousel_list.get(postion).getContent_url();
							startActivity(new Intent(getContext(), WebviewActivity.class).putExtra("intent_parameter", content_url));
						}
					});
				} else {
					String msg = bean.getMsg();
					// Falls back to a string resource when the server sends a null or empty
					// message.
					if (StringUtils.isEmpty(msg)) {
						msg = getResources().getString(R.string.error_response);
					}

					ToastUtils.showToast(getActivity(), msg);
				}
			}

			// Failures show nothing, and the lists and banner keep whatever they already had.
			@Override
			public void onFailed(Call call, Exception e, int id) {

			}
		});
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
		// Drops the cached instance so getInstance never returns a destroyed fragment.
		fragment = null;
	}

	@OnClick({R.id.tv_lookmore, R.id.ll_exam_dynamic, R.id.ll_exam_information})
	public void onViewClicked(View view) {
		// tv_lookmore also routes here, but no case matches its id, so its click has no effect.
		switch (view.getId()) {
			case R.id.ll_exam_dynamic:
				// Each tab shows its own underline view, hides the other one, recolours both
				// labels and swaps the article adapter's data. No request is made.
				viewExamDynamic.setVisibility(View.VISIBLE);
				viewExamInformation.setVisibility(View.GONE);

				tvExamDynamic.setTextColor(ContextCompat.getColor(getContext(), R.color.mainThemeColor));
				tvExamInformation.setTextColor(ContextCompat.getColor(getContext(), R.color.bg_Black));
				adapter.setNewData(essay_list);
				break;
			case R.id.ll_exam_information:
				viewExamDynamic.setVisibility(View.GONE);
				viewExamInformation.setVisibility(View.VISIBLE);

				tvExamDynamic.setTextColor(ContextCompat.getColor(getContext(), R.color.bg_Black));
				tvExamInformation.setTextColor(ContextCompat.getColor(getContext(), R.color.mainThemeColor));
				adapter.setNewData(carousel_list);
				break;
		}
	}

	private void setBannerData(InformationListBean bean) {

		// The banner reads the carousel field, which is separate from the carousel_list used by
		// the tabs and the recommended list.
		final List<InformationListBean.ListBean.CarouselBean> carousel = bean.getList().getCarousel();

		if (carousel != null && carousel.size() > 0) {
			bgabanner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
				@Override
				public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
					// Loads each image URL into its item and uses a bundled image as the
					// placeholder.
					ImageUtils.displayImage(getContext(), model, itemView, R.mipmap.baomingliucheng);
				}
			});
			List<String> listImg = new ArrayList<>();
			for (InformationListBean.ListBean.CarouselBean carouselBean : carousel) {
				listImg.add(carouselBean.getImg_url());
			}
			// listImg keeps the order of carousel, so a banner position indexes carousel directly
			// in the click delegate. The tips are a fixed list of three empty strings.
			bgabanner.setData(listImg, Arrays.asList("", "", ""));
			bgabanner.setDelegate(new BGABanner.Delegate() {
				@Override
				public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
					// A link_type of "vip" opens BuyVipActivity. Any other value opens link_url in
					// WebviewActivity.
					if (carousel.get(position).getLink_type().equals("vip"))
						startActivity(new Intent(getContext(), BuyVipActivity.class));
					else
						startActivity(new Intent(getContext(), WebviewActivity.class).putExtra("intent_parameter", carousel.get(position).getLink_url()));

				}
			});
		} else {
			// With no carousel, the banner shows three copies of a local image with centre crop
			// and gets no click delegate.
			bgabanner.setData(null, ImageView.ScaleType.CENTER_CROP,R.mipmap.yidongkaoshitiku,R.mipmap.yidongkaoshitiku,R.mipmap.yidongkaoshitiku);
		}
	}
}
