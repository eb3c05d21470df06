/*
 * Hosts a five-tab bottom navigation that swaps fragments inside one container. showFragment hides
 * every fragment created so far and then shows the chosen one, or adds it on first use, all in one
 * transaction. It also adjusts the title bar, the right-hand text view and the status bar for each
 * tab. The starting tab comes from the launching intent. The back key first goes to the shops
 * fragment when it is current; otherwise a second press within two seconds ends the process.
 */
package com.garletix.wuyue.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garletix.wuyue.R;
import com.garletix.wuyue.fragment.BaseFragment;
import com.garletix.wuyue.fragment.HomeFragment;
import com.garletix.wuyue.fragment.MineFragment;
import com.garletix.wuyue.fragment.ProjectFragment;
import com.garletix.wuyue.fragment.QutotationFragment;
import com.garletix.wuyue.fragment.ShopsFragment;
import com.garletix.wuyue.utils.ToastUtils;

import java.util.ArrayList;

public class MainActivity extends BaseActivity {
	@BindView(R.id.fragment_container)
	FrameLayout fragmentContainer;
	@BindView(R.id.tab_menu_home)
	TextView tabMenuHome;
	@BindView(R.id.tab_menu_quotation)
	TextView tabMenuQuotation;
	@BindView(R.id.tab_menu_shops)
	TextView tabMenuShops;
	@BindView(R.id.tab_menu_auction)
	TextView tabMenuAuction;
	@BindView(R.id.tab_menu_mine)
	TextView tabMenuMine;

	/**
	 * Each fragment is created only on its first visit and then kept. hide() covers every non-null
	 * one, so they stay attached and keep their state between switches.
	 */
	private HomeFragment homeFragment;
	private QutotationFragment qutotationFragment;
	private ProjectFragment projectFragment;
	private ShopsFragment shopsFragment;
	private MineFragment mineFragment;
	/**
	 * Holds the tab views in positions 0–4, matching the case numbers in showFragment.
	 * updateBottom relies on a view's position equalling its tab number.
	 */
	private ArrayList<TextView> listTv = new ArrayList<>();
	/**
	 * The tab to open on start, taken from the intent bundle.
	 */
	private int index = 0;
	/**
	 * The fragment currently shown; onKeyDown reads it to decide whether to pass the back key on.
	 */
	private BaseFragment baseFragment;
	private FragmentManager fragmentManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseSetContentView(R.layout.activity_main);
		ButterKnife.bind(this);
		mActivityList.add(this);
		initView();

	}

	/**
	 * Skips super, so the activity writes nothing into outState, fragment state included. The lint
	 * warning about the missing super call is suppressed.
	 */
	@Override
	@SuppressLint("MissingSuperCall")
	protected void onSaveInstanceState(Bundle outState) {
	}

	private void initView() {
		setTitleBarVisibility(View.GONE);
		// Bundle.getInt returns 0 when "index" is absent, so a bundle without it still opens the
		// home tab.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			index = bundle.getInt("index");
		}
		// Must be set before showFragment, which begins its transaction from it.
		fragmentManager = getSupportFragmentManager();
		// Runs before listTv is filled, so on this first call updateBottom loops over nothing.
		// Each case's own setSelected marks the starting tab instead.
		showFragment(index);
		listTv.add(tabMenuHome);
		listTv.add(tabMenuQuotation);
		listTv.add(tabMenuShops);
		listTv.add(tabMenuAuction);
		listTv.add(tabMenuMine);
	}

	public void showFragment(int n) {
		// Hiding all and then showing one in the same transaction leaves exactly one fragment
		// visible. For n outside 0–4 no case matches, so everything ends up hidden.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		//先隐藏所有
		hide(transaction);
		//更新底部选中状态
		updateBottom(n);


		switch (n) {
			case 0://首页
				tabMenuHome.setSelected(true);
				setTitleBarVisibility(View.GONE);//隐藏标题
				setLeftIbVisible(View.GONE);
				setStatusBarColor(R.color.white, false);
				// Reusing the instance through show instead of adding it again avoids stacking
				// duplicates in the container.
				if (homeFragment != null) {
					transaction.show(homeFragment);
				} else {
					homeFragment = new HomeFragment();
					transaction.add(R.id.fragment_container, homeFragment);
				}
				baseFragment = homeFragment;
				break;
			case 1://行情
				tabMenuQuotation.setSelected(true);
				setTitleName("行情");
				setLeftIbVisible(View.GONE);
				setTitleBarVisibility(View.VISIBLE);//显示标题
				// The right text view is shared between tabs. Only this tab makes it visible and
				// sets its listener; tabs 2–4 hide it, and tab 0 hides the whole title bar.
				initRightTv();
				setStatusBarColor(R.color.white, false);
				if (qutotationFragment != null) {
					transaction.show(qutotationFragment);
				} else {
					qutotationFragment = new QutotationFragment();
					transaction.add(R.id.fragment_container, qutotationFragment);
				}
				baseFragment = qutotationFragment;
				break;
			case 2://商城
				tabMenuShops.setSelected(true);
				setTitleName("商城");
				setTitleBarVisibility(View.VISIBLE);
				setLeftIbVisible(View.GONE);
				getRightTv().setVisibility(View.GONE);
				setStatusBarColor(R.color.white, false);
				if (shopsFragment != null) {
					transaction.show(shopsFragment);
				} else {
					shopsFragment = new ShopsFragment();
					transaction.add(R.id.fragment_container, shopsFragment);
				}
				baseFragment = shopsFragment;
				break;
			case 3://项目
				tabMenuAuction.setSelected(true);
				setTitleName("项目");
				setTitleBarVisibility(View.VISIBLE);
				setLeftIbVisible(View.GONE);
				getRightTv().setVisibility(View.GONE);
				setStatusBarColor(R.color.white, false);
				if (projectFragment != null) {
					transaction.show(projectFragment);
				} else {
					projectFragment = new ProjectFragment();
					transaction.add(R.id.fragment_container, projectFragment);
				}
				baseFragment = projectFragment;
				break;
			case 4://我的
				tabMenuMine.setSelected(true);
				setTitleName("我的");
				setStatusBarColor(R.color.qian_blue, true);
				setTitleBarVisibility(View.VISIBLE);
				setLeftIbVisible(View.GONE);
				getRightTv().setVisibility(View.GONE);
				if (mineFragment != null) {
					transaction.show(mineFragment);
				} else {
					mineFragment = new MineFragment();
					transaction.add(R.id.fragment_container, mineFragment);
				}
				baseFragment = mineFragment;
				break;
		}

		transaction.commit();
	}

	private void hide(FragmentTransaction transaction) {
		if (homeFragment != null) {
			transaction.hide(homeFragment);
		}
		if (qutotationFragment != null) {
			transaction.hide(qutotationFragment);
		}
		if (projectFragment != null) {
			transaction.hide(projectFragment);
		}
		if (shopsFragment != null) {
			transaction.hide(shopsFragment);
		}
		if (mineFragment != null) {
			transaction.hide(mineFragment);
		}
	}

	public void updateBottom(int n) {
		for (int i = 0; i < listTv.size(); i++) {
			if (i == n) {
				listTv.get(i).setSelected(true);
			} else {
				listTv.get(i).setSelected(false);
			}

		}
	}

	/**
	 * Time of the last back press. Starting at 0, the first press always shows the toast.
	 */
	private long firstTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {

			// Gives the shops fragment the first chance at the back key. A true result means it
			// consumed the press, and the exit logic is skipped.
			if (baseFragment instanceof ShopsFragment) {
				boolean flag;
				flag = ((ShopsFragment) baseFragment).onKeyDown(keyCode, event);
				if (flag) {
					return flag;
				}
			}

			// Example: a press at t shows the toast; a press at t+1500 ms exits, while one at
			// t+2500 ms shows the toast again and restarts the window.
			if (System.currentTimeMillis() - firstTime > 2000) {
				ToastUtils.showToast(getApplicationContext(), "再按一次回退键，退出");
				firstTime = System.currentTimeMillis();
			} else {
				finish();
				// After finish(), exits the whole process rather than only closing this activity.
				System.exit(0);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Maps each tab view's id to its showFragment index.
	 */
	@OnClick({R.id.tab_menu_home, R.id.tab_menu_quotation, R.id.tab_menu_shops, R.id.tab_menu_auction, R.id.tab_menu_mine})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tab_menu_home:
				showFragment(0);
				break;
			case R.id.tab_menu_quotation:
				showFragment(1);
				break;
			case R.id.tab_menu_shops:
				showFragment(2);
				break;
			case R.id.tab_menu_auction:
				showFragment(3);
				break;
			case R.id.tab_menu_mine:
				showFragment(4);
				break;
		}
	}

	//行情页面右侧我的交易
	private void initRightTv() {
		getRightTv().setText("我的交易");
		getRightTv().setTextColor(getResources().getColor(R.color.qian_blue));
		getRightTv().setVisibility(View.VISIBLE);
		// Sets a fresh listener every time tab 1 is shown, replacing the previous one.
		getRightTv().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(AuctionActivity.class);
			}
		});
	}

	/**
	 * Sends a home intent, which moves the user to the launcher without finishing this activity.
	 */
	private void exitHome() {
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		home.addCategory(Intent.CATEGORY_HOME);
		startActivity(home);
	}
}
