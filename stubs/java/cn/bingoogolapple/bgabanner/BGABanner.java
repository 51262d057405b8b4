// Stand-in for the BGABanner library (cn.bingoogolapple.bgabanner): a ViewPager of ImageViews with an optional tip line.
package cn.bingoogolapple.bgabanner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's banner, which by default turns pages on a timer and draws indicator points,
 * this stub changes page only when the pager is swiped or set, and its only indicator is the tip
 * line.
 */
public class BGABanner extends FrameLayout {

    public interface Adapter<V extends View, M> {
        void fillBannerItem(BGABanner banner, V itemView, M model, int position);
    }

    public interface Delegate<V extends View, M> {
        void onBannerItemClick(BGABanner banner, V itemView, M model, int position);
    }

    private final ViewPager mViewPager;
    private final TextView mTipView;
    private final List<View> mViews = new ArrayList<>();
    private final List<Object> mModels = new ArrayList<>();
    private final List<String> mTips = new ArrayList<>();
    private Adapter mAdapter;
    private Delegate mDelegate;

    public BGABanner(Context context) {
        this(context, null);
    }

    public BGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTipView = new TextView(context);
        mTipView.setTextColor(Color.WHITE);
        mTipView.setBackgroundColor(0x66000000);
        int pad = (int) (6 * context.getResources().getDisplayMetrics().density);
        mTipView.setPadding(pad, pad / 2, pad, pad / 2);
        mTipView.setVisibility(GONE);
        addView(mTipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
    }

    public <V extends View, M> void setAdapter(Adapter<V, M> adapter) {
        mAdapter = adapter;
    }

    public <V extends View, M> void setDelegate(Delegate<V, M> delegate) {
        mDelegate = delegate;
    }

    /** One ImageView per model, filled by the adapter. */
    @SuppressWarnings("unchecked")
    public <M> void setData(List<M> models, List<String> tips) {
        List<View> views = new ArrayList<>();
        List<Object> data = new ArrayList<>();
        if (models != null) {
            for (int i = 0; i < models.size(); i++) {
                ImageView view = new ImageView(getContext());
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (mAdapter != null) {
                    mAdapter.fillBannerItem(this, view, models.get(i), i);
                }
                views.add(view);
                data.add(models.get(i));
            }
        }
        setPages(views, data, tips);
    }

    /** Local images; localImageSize is accepted and not used. */
    public void setData(Object localImageSize, ImageView.ScaleType scaleType, int... resIds) {
        List<View> views = new ArrayList<>();
        List<Object> data = new ArrayList<>();
        if (resIds != null) {
            for (int resId : resIds) {
                ImageView view = new ImageView(getContext());
                view.setScaleType(scaleType == null ? ImageView.ScaleType.CENTER_CROP : scaleType);
                view.setImageResource(resId);
                views.add(view);
                data.add(resId);
            }
        }
        setPages(views, data, null);
    }

    private void setPages(List<View> views, List<Object> models, List<String> tips) {
        mViews.clear();
        mViews.addAll(views);
        mModels.clear();
        mModels.addAll(models);
        mTips.clear();
        if (tips != null) {
            mTips.addAll(tips);
        }
        for (int i = 0; i < mViews.size(); i++) {
            final int position = i;
            mViews.get(i).setOnClickListener(new OnClickListener() {
                @SuppressWarnings("unchecked")
                @Override
                public void onClick(View v) {
                    if (mDelegate != null) {
                        mDelegate.onBannerItemClick(BGABanner.this, v, mModels.get(position), position);
                    }
                }
            });
        }
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = mViews.get(position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        mViewPager.setCurrentItem(0, false);
        showTip(0);
    }

    private void showTip(int position) {
        String tip = position < mTips.size() ? mTips.get(position) : null;
        if (tip == null || tip.isEmpty()) {
            mTipView.setVisibility(GONE);
        } else {
            mTipView.setText(tip);
            mTipView.setVisibility(VISIBLE);
        }
    }
}
