/*
 * A ListView with an optional pull-to-refresh header and an automatic load-more footer, each
 * turned on by the show_header or show_footer attribute. Both extra views are hidden by giving
 * them a negative top padding equal to their measured height. Dragging the header moves it through
 * three states: pull down, release to refresh, and refreshing. Scrolling to the bottom shows the
 * footer and calls onLoadMore. The caller must call onRefreshComplete after each callback to
 * collapse the view again and reset its state.
 */
package com.garletix.wuyue.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garletix.wuyue.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Description: 支持下拉刷新与自动加载更多的ListView。继承自ListView 可以下拉，是因为在头部添加含有刷新UI的headerview
 * 可以通过自定义属性更改样式
 */
public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * 下拉状态
	 */
	private static final int PULL_DOWN = 0;
	/**
	 * 松开刷新状态
	 */
	private static final int RELEASE_REFRESH = 1;
	/**
	 * 正在刷新状态
	 */
	private static final int REFRESHING = 2;

	/**
	 * 当前下拉刷新控件的状态,默认是下拉刷新
	 */
	private int currentHeaderViewState = PULL_DOWN;
	/**
	 * 当前是否在移动
	 */
	private boolean isMove;

	/**
	 * Stays null unless show_header is true, and so do the header widgets and animations; the
	 * header code runs only when showHeader is set.
	 */
	private View headerView;
	/**
	 * 头部控件的高度
	 */
	private int headerViewHeight;
	/**
	 * 加载更多的View
	 */
	public View footerView;
	/**
	 * 加载更多的View高度
	 */
	private int footerViewHeight;
	/**
	 * Y轴按下时的坐标
	 */
	private int downY;
	/**
	 * 图片，时间，状态值，进度条
	 */
	private ImageView arrowIconIV;
	private TextView refreshTimeTV;
	private TextView refreshStateTV;
	private ProgressBar progressPB;
	/**
	 * 向上和向下的旋转动画
	 */
	private RotateAnimation upAnimation;
	private RotateAnimation downAnimation;

	/**
	 * 时间格式化
	 */
	private SimpleDateFormat dateFormat;

	/**
	 * 三种刷新模式的文字
	 */
	private String pulldownRefreshText;// 下拉刷新
	private String releaseToRefreshText;// 松开刷新
	private String refreshingText;// 正在刷新

	/**
	 * 加载更多的文字
	 */
	private String loadMoreText;

	/**
	 * 第一个可见的item的position
	 */
	private int mFirstVisibleItem;

	/**
	 * 是否正在加载更多
	 */
	private boolean isLoadingMore;

	private boolean showHeader;
	private boolean showFooter;
	/**
	 * Holds the last scroll state passed to onScrollStateChanged.
	 */
	public int itemnumber;
	/**
	 * 是否滚动到底部了,通过判断最后一个可见的item的position和总item的个数判断
	 */
	private boolean isScrolledBottom;

	/**
	 * 刷新的回调接口对象
	 */
	private OnRefreshListener mOnRefreshListener;

	/**
	 * 与滚动相关的回调接口的集合
	 */
	private List<OnScrollListener> mOnScrollListeners;

	/**
	 * Set to true just before onRefreshing and to false just before onLoadMore, so it records
	 * which of the two was called last.
	 */
	public boolean isReforMore = true;

	private AnimationDrawable mAnimationDrawable;

	public RefreshListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	public RefreshListView(Context context) {
		// Passing null attributes makes init skip all styling, so a list built this way has
		// neither header nor footer.
		this(context, null);
	}

	public RefreshListView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			TypedArray tArray = context
					.obtainStyledAttributes(attrs, R.styleable.RefreshListView);
			showHeader = tArray.getBoolean(R.styleable.RefreshListView_show_header, false);
			showFooter = tArray.getBoolean(R.styleable.RefreshListView_show_footer, false);
			if (showHeader) {
				int headerViewId = tArray.getResourceId(
						R.styleable.RefreshListView_header_layout, 0);
				headerView = inflate(context, headerViewId, null);

				pulldownRefreshText = tArray
						.getString(R.styleable.RefreshListView_header_pulldown_text);
				if (TextUtils.isEmpty(pulldownRefreshText)) {
					pulldownRefreshText = "下拉刷新";
				}

				releaseToRefreshText = tArray
						.getString(R.styleable.RefreshListView_header_release_text);
				if (TextUtils.isEmpty(releaseToRefreshText)) {
					releaseToRefreshText = "释放刷新";
				}

				refreshingText = tArray
						.getString(R.styleable.RefreshListView_header_refreshing_text);
				if (TextUtils.isEmpty(refreshingText)) {
					refreshingText = "正在刷新...";
				}

				String timePattern = tArray
						.getString(R.styleable.RefreshListView_date_format);
				if (TextUtils.isEmpty(timePattern)) {
					timePattern = "最后刷新时间: MM-dd HH:mm";
				}

				dateFormat = new SimpleDateFormat(timePattern,
						Locale.getDefault());

				initHeader();
			}

			if (showFooter) {

				int footerViewId = tArray.getResourceId(R.styleable.RefreshListView_footer_layout, 0);
				footerView = inflate(context, footerViewId, null);
				loadMoreText = tArray.getString(R.styleable.RefreshListView_footer_loadmore_text);
				if (TextUtils.isEmpty(loadMoreText)) {
					loadMoreText = "加载更多...";
				}

				initFooter();
			}
			tArray.recycle();
		}

		// setOnScrollListener(this) makes this class the list's single scroll listener. Other
		// listeners must go through addOnScrollListener. Calling setOnScrollListener from outside
		// would replace this one and stop the load-more detection.
		mOnScrollListeners = new ArrayList<OnScrollListener>();
		setOnScrollListener(this);
	}

	/**
	 * 初始化头部，并测量内容 添加到ListView
	 */
	private void initHeader() {
		arrowIconIV = (ImageView) headerView
				.findViewById(R.id.iv_pull_to_prefresh_icon);
		progressPB = (ProgressBar) headerView
				.findViewById(R.id.pb_pull_to_prefresh_progress);
		refreshStateTV = (TextView) headerView
				.findViewById(R.id.tv_pull_to_refresh_state);
		refreshTimeTV = (TextView) headerView
				.findViewById(R.id.tv_pull_to_refresh_time);

		// Measuring with 0 (UNSPECIFIED) gives the header's natural height before layout. A height
		// of 120 becomes a top padding of -120, which pushes the header fully out of view.
		headerView.measure(0, 0);
		headerViewHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -headerViewHeight, 0, 0);

		addHeaderView(headerView);

		initAnimation();
	}

	/**
	 * 初始化脚部，包含测量
	 */
	private void initFooter() {
		TextView loadMoreTV = (TextView) footerView
				.findViewById(R.id.tv_load_more);

		ImageView imgLoding = (ImageView) footerView.findViewById(R.id.img_loding);

		// The loading image's drawable must be an AnimationDrawable, or this cast throws.
		mAnimationDrawable = (AnimationDrawable) imgLoding.getDrawable();
		loadMoreTV.setText(loadMoreText);

		footerView.measure(0, 0);

		footerViewHeight = footerView.getMeasuredHeight();
		footerView.setPadding(0, -footerViewHeight, 0, 0);

		addFooterView(footerView);
	}

	/**
	 * 初始化动画
	 */
	private void initAnimation() {
		// The up animation turns the arrow from 0° to -180° about its centre. The down animation
		// continues from -180° to -360°, which brings the arrow back to its starting direction.
		// fillAfter keeps the final angle after each animation ends.
		upAnimation = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		upAnimation.setDuration(500);
		upAnimation.setFillAfter(true);

		downAnimation = new RotateAnimation(-180, -360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		downAnimation.setDuration(500);
		downAnimation.setFillAfter(true);
	}

	/**
	 * 重写滚动状态改变的方法
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		itemnumber = scrollState;
		// Load-more fires once the list is idle or flinging at the bottom. isLoadingMore blocks
		// repeat triggers until onRefreshComplete clears it. The padding of 10 reveals the footer,
		// and selecting the last position scrolls the footer into view.
		if (showFooter && (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_FLING) && isScrolledBottom && !isLoadingMore) {// 加载更多

			isLoadingMore = true;
			footerView.setPadding(0, 10, 0, 0);
			setSelection(getCount() - 1);

			if (mOnRefreshListener != null) {
				isReforMore = false;
				mOnRefreshListener.onLoadMore();
				// The footer animation starts only when a listener is set.
				start();
			}
		}

		// 将这个过程回调出来
		for (OnScrollListener l : mOnScrollListeners) {
			l.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * 重写滚动监听方法
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// 刷新控件的时候
		if (showHeader)
			mFirstVisibleItem = firstVisibleItem;

		// 更多控件的时候
		if (showFooter)
			isScrolledBottom = firstVisibleItem + visibleItemCount == totalItemCount;

		// 将这个过程回调出来

		for (OnScrollListener l : mOnScrollListeners) {
			l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * 重写拦截事件的方法 记住按下时的Y轴坐标
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// ACTION_DOWN reaches this method even when a child view later handles the gesture, so
			// downY is always available for the MOVE deltas in onTouchEvent.
			downY = (int) ev.getY();
			break;

		default:
			break;
		}
		return super.onInterceptTouchEvent(ev);

	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		if (showHeader) {

			// The time label is hidden on every touch and shown again only by onRefreshComplete.
			refreshTimeTV.setVisibility(View.GONE);

			switch (ev.getAction()) {
			case MotionEvent.ACTION_MOVE:
				int moveY = (int) ev.getY();
				// 移动的偏移量
				int detalY = (moveY - downY) / 3;
				// 当前第一个可见条目为0 并且是向下拉 并且 不是正在刷新
				if (mFirstVisibleItem == 0 && detalY > 0
						&& currentHeaderViewState != REFRESHING) {
					isMove = true;
					int paddingTop = -headerViewHeight + detalY;

					// 拉动头部，如果刚好地处于临界状态，改变刷新状态
					if (paddingTop > 0 && currentHeaderViewState == PULL_DOWN) {// 完全露出
						// 处于松开刷新状态
						currentHeaderViewState = RELEASE_REFRESH;
						// 刷新头部状态
						refreshHeaderViewState();
					} else if (paddingTop < 0 && currentHeaderViewState == RELEASE_REFRESH) {// 完全隐藏
						// 处于下拉刷新状态
						currentHeaderViewState = PULL_DOWN;
						// 刷新头部状态
						refreshHeaderViewState();
					}

					headerView.setPadding(0, paddingTop, 0, 0);
					// 不再向下传递事件
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				// Only a release that follows a header drag is handled here; any other release
				// goes to the normal ListView handling.
				if (isMove) {
					// 手指松开，根据不同的状态去展示不同的效果
					if (currentHeaderViewState == PULL_DOWN) {
						headerView.setPadding(0, -headerViewHeight, 0, 0);
						isMove = false;
						return true;
					} else if (currentHeaderViewState == RELEASE_REFRESH) {
						currentHeaderViewState = REFRESHING;
						// 刷新头部状态
						refreshHeaderViewState();
						// A padding of 0 shows the whole header, and it stays that way until
						// onRefreshComplete hides it.
						headerView.setPadding(0, 0, 0, 0);
						if (mOnRefreshListener != null) {
							isReforMore = true;
							mOnRefreshListener.onRefreshing();
						}
						isMove = false;
						return true;
					}
				}
				break;
			default:
				break;
			}

		}
		return super.onTouchEvent(ev);
	}

	/**
	 * 刷新下拉控件的布局
	 */
	private void refreshHeaderViewState() {
		switch (currentHeaderViewState) {
		case PULL_DOWN:
			arrowIconIV.startAnimation(downAnimation);
			refreshStateTV.setText(pulldownRefreshText);
			break;
		case RELEASE_REFRESH:
			arrowIconIV.startAnimation(upAnimation);
			refreshStateTV.setText(releaseToRefreshText);
			break;
		case REFRESHING:
			arrowIconIV.setVisibility(View.INVISIBLE);
			arrowIconIV.clearAnimation();
			progressPB.setVisibility(View.VISIBLE);
			refreshStateTV.setText(refreshingText);
			break;

		default:
			break;
		}
	}

	/**
	 * header和footer共享这个刷新完成的方法
	 */
	public void onRefreshComplete() {
		// The footer branch is checked first. If a load-more and a refresh are both pending, the
		// first call collapses only the footer, and a second call is needed to reset the header.
		if (showFooter && isLoadingMore) {// 加载更多

			footerView.setPadding(0, -footerViewHeight, 0, 0);
			isLoadingMore = false;
			stop();

		} else if (showHeader) {// 刷新

			headerView.setPadding(0, -headerViewHeight, 0, 0);
			// 重置刷新控件状态
			currentHeaderViewState = PULL_DOWN;

			progressPB.setVisibility(View.INVISIBLE);
			arrowIconIV.setVisibility(View.VISIBLE);
			refreshStateTV.setText(pulldownRefreshText);
			refreshTimeTV.setVisibility(View.VISIBLE);
			refreshTimeTV.setText(dateFormat.format(new Date()));
		}
	}

	/**
	 * 添加一条滚动监听的监听
	 */
	public void addOnScrollListener(OnScrollListener l) {
		mOnScrollListeners.add(l);
	}

	/**
	 * 为ListView添加刷新操作的回调
	 */
	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Clearing the list on detach means listeners added earlier are gone if the view is
		// attached again.
		mOnScrollListeners.clear();
	}

	/**
	 * 下拉刷新和加载更多的监听
	 */
	public interface OnRefreshListener {
		public void onRefreshing();

		public void onLoadMore();
	}

	// 开始
	public void start() {
		// These checks make start and stop do nothing when there is no footer animation or it is
		// already in the requested state.
		if (mAnimationDrawable != null && !mAnimationDrawable.isRunning()) {
			mAnimationDrawable.start();
		}
	}

	// 结束
	protected void stop() {
		if (mAnimationDrawable != null && mAnimationDrawable.isRunning()) {
			mAnimationDrawable.stop();
		}
	}
}
