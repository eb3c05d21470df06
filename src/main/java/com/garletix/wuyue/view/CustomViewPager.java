/*
 * A carousel: a ViewPager fills the frame, and a text indicator sits centred at its bottom. Pages
 * advance every three seconds through a Handler on the main looper. setImageResources or
 * setNumberImageResources stores the URL list and listener, installs a new adapter, draws the
 * indicator for page 0 and restarts the cycle. The page-change listener redraws the indicator on
 * every selection. The adapter builds one ImageView per page and hands image loading and clicks to
 * the listener, so the listener must be set before pages are built. Attaching to a window restarts
 * the cycle, and detaching stops it.
 */
package com.garletix.wuyue.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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

/**
 * 轮播图：自动翻页，底部显示页码
 */
public class CustomViewPager extends FrameLayout {
	private static final long CYCLE_DELAY = 3000;
	private final ViewPager mViewPager;
	private final TextView mIndicator;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ArrayList<String> mUrls = new ArrayList<>();
	private ImageCycleViewListener mListener;
	private boolean mShowNumber;

	/**
	 * Moves to the next page and wraps from the last page to the first: with three URLs, page 2
	 * goes to (2+1)%3 = 0. It reschedules itself only while there is more than one URL, so a
	 * single image never cycles.
	 */
	private final Runnable mCycle = new Runnable() {
		@Override
		public void run() {
			if (mUrls.size() > 1) {
				mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mUrls.size());
				mHandler.postDelayed(this, CYCLE_DELAY);
			}
		}
	};

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		mViewPager = new ViewPager(context);
		addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		mIndicator = new TextView(context);
		addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showIndicator(position);
			}
		});
	}

	public void setImageResources(ArrayList<String> imageUrlList, ImageCycleViewListener listener) {
		setResources(imageUrlList, listener, false);
	}

	/** 页码显示为 "1/3" */
	public void setNumberImageResources(ArrayList<String> imageUrlList, ImageCycleViewListener listener) {
		setResources(imageUrlList, listener, true);
	}

	private void setResources(ArrayList<String> imageUrlList, ImageCycleViewListener listener, boolean showNumber) {
		mUrls = imageUrlList;
		mListener = listener;
		mShowNumber = showNumber;
		mViewPager.setAdapter(new ImageAdapter());
		showIndicator(0);
		// Removing any pending cycle first keeps just one scheduled, so repeated calls don't stack
		// up and speed up the paging.
		mHandler.removeCallbacks(mCycle);
		mHandler.postDelayed(mCycle, CYCLE_DELAY);
	}

	private void showIndicator(int position) {
		if (mShowNumber) {
			// Number mode is 1-based: position 1 of three URLs shows "2/3".
			mIndicator.setText((position + 1) + "/" + mUrls.size());
		} else {
			// Dot mode shows one filled dot at the current position and hollow dots at the others.
			// An empty list gives empty text.
			StringBuilder dots = new StringBuilder();
			for (int i = 0; i < mUrls.size(); i++) {
				dots.append(i == position ? '●' : '○');
			}
			mIndicator.setText(dots);
		}
	}

	public int getCurPos() {
		return mViewPager.getCurrentItem();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Detaching removed the callback, so it is posted again here, after removing any that was
		// left, so only one cycle runs.
		mHandler.removeCallbacks(mCycle);
		mHandler.postDelayed(mCycle, CYCLE_DELAY);
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		mHandler.removeCallbacks(mCycle);
	}

	private class ImageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mUrls.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			final ImageView imageView = new ImageView(getContext());
			imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			imageView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// position is captured per page, so the listener gets the index of the page
					// that was clicked.
					mListener.onImageClick(position, imageView);
				}
			});
			container.addView(imageView);
			// Loading the image is left to the listener; this view only makes and places the
			// ImageView.
			mListener.displayImage(mUrls.get(position), imageView);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	public interface ImageCycleViewListener {
		void onImageClick(int position, View imageView);

		void displayImage(String imageURL, ImageView imageView);
	}
}
