/*
 * ButterKnife binding for InformationFragment. The constructor looks up each annotated view in the
 * inflated root, casts it to its field's type and stores it in the fragment. For the three
 * clickable views it also attaches debounced listeners that forward to onViewClicked. unbind
 * undoes this: it nulls every field, detaches the listeners and keeps a second call from running
 * twice.
 */
package com.pelrevex.pelrevex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.pelrevex.pelrevex.R;

public class InformationFragment_ViewBinding implements Unbinder {
	/**
	 * Kept so unbind can clear the fragment's fields. Once it is null, bindings have already been
	 * cleared.
	 */
	private InformationFragment target;

	/**
	 * These references to clickable views exist only so unbind can detach their listeners.
	 */
	private View tvLookmoreView;
	private View llExamDynamicView;
	private View llExamInformationView;

	@UiThread
	public InformationFragment_ViewBinding(final InformationFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
		// the quoted text names the field in that error.
		target.ivTitleLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivTitleLeft'", TextView.class);
		target.tvTitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_title, "field 'tvTitleTitle'", TextView.class);
		target.tvTitleRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvTitleRight'", TextView.class);
		target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
		target.rlActionbar = Utils.findRequiredViewAsType(source, R.id.rl_actionbar, "field 'rlActionbar'", RelativeLayout.class);
		target.bgabanner = Utils.findRequiredViewAsType(source, R.id.bgabanner, "field 'bgabanner'", BGABanner.class);
		View view;
		// Clickable views are found as plain Views first, so the same reference can be cast into
		// the field, kept for unbind and given the listener.
		view = Utils.findRequiredView(source, R.id.tv_lookmore, "field 'tvLookmore' and method 'onViewClicked'");
		target.tvLookmore = Utils.castView(view, R.id.tv_lookmore, "field 'tvLookmore'", TextView.class);
		tvLookmoreView = view;
		// The debouncing listener ignores a rapid repeat click, so one tap runs onViewClicked only
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rv_recommend, "field 'rvRecommend'", RecyclerView.class);
		target.tvExamDynamic = Utils.findRequiredViewAsType(source, R.id.tv_exam_dynamic, "field 'tvExamDynamic'", TextView.class);
		// The fragment declares this field as a plain View, so no cast is needed.
		target.viewExamDynamic = Utils.findRequiredView(source, R.id.view_exam_dynamic, "field 'viewExamDynamic'");
		view = Utils.findRequiredView(source, R.id.ll_exam_dynamic, "field 'llExamDynamic' and method 'onViewClicked'");
		target.llExamDynamic = Utils.castView(view, R.id.ll_exam_dynamic, "field 'llExamDynamic'", LinearLayout.class);
		llExamDynamicView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.tvExamInformation = Utils.findRequiredViewAsType(source, R.id.tv_exam_information, "field 'tvExamInformation'", TextView.class);
		target.viewExamInformation = Utils.findRequiredView(source, R.id.view_exam_information, "field 'viewExamInformation'");
		view = Utils.findRequiredView(source, R.id.ll_exam_information, "field 'llExamInformation' and method 'onViewClicked'");
		target.llExamInformation = Utils.castView(view, R.id.ll_exam_information, "field 'llExamInformation'", LinearLayout.class);
		llExamInformationView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked(p0);
			}
		});
		target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		// Copies the target into a local first, so its fields can still be cleared after
		// this.target is nulled.
		InformationFragment target = this.target;
		// A second unbind call throws here instead of clearing the fields again.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.ivTitleLeft = null;
		target.tvTitleTitle = null;
		target.tvTitleRight = null;
		target.ivTitleRight = null;
		target.rlActionbar = null;
		target.bgabanner = null;
		target.tvLookmore = null;
		target.rvRecommend = null;
		target.tvExamDynamic = null;
		target.viewExamDynamic = null;
		target.llExamDynamic = null;
		target.tvExamInformation = null;
		target.viewExamInformation = null;
		target.llExamInformation = null;
		target.rvContent = null;

		// Removing the listeners stops these views from holding the fragment through the listener
		// instances.
		tvLookmoreView.setOnClickListener(null);
		tvLookmoreView = null;
		llExamDynamicView.setOnClickListener(null);
		llExamDynamicView = null;
		llExamInformationView.setOnClickListener(null);
		llExamInformationView = null;
	}
}
