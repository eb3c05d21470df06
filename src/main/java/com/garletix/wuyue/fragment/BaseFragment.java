/*
 * Shared base for the app's support-library fragments: it inflates the layout a subclass names,
 * then calls the subclass's initView once the view exists and initData once the activity is
 * created, in that lifecycle order. It also turns ViewPager visibility hints into a visibility
 * callback that marks the first visible event. Its helpers start activities with an optional
 * bundle under the extra key "bundle" and request code 101, and read the stored client id and
 * access token. userLogin opens the login screen when no token is stored.
 */
package com.garletix.wuyue.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garletix.wuyue.activity.LoginActivity;
import com.garletix.wuyue.utils.SharedpreUtils;

public abstract class BaseFragment extends Fragment {
    /**
     * Set by a visible hint, and cleared again after a later non-first visibility change is
     * reported.
     */
    private boolean isFragmentVisible = false;
    /**
     * Stays true until onFragmentVisibleChange runs in this base class; a subclass that overrides
     * it without calling super keeps it true.
     */
    public boolean isFirst = true;
    private FragmentActivity mActivity;
    protected Activity mContext;

    // viewpage fragment 懒加载
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            isFragmentVisible = true;
        }
        // Example: the first time the fragment is visible, isFirst and the flag are both true, so
        // the callback gets true and the flag stays set. A later hint, visible or hidden, finds
        // isFirst false, reports false and resets the flag.
        if (isFirst && isFragmentVisible) {
            onFragmentVisibleChange(true);
            return;
        }
        if (isFragmentVisible) {
            onFragmentVisibleChange(false);
            isFragmentVisible = false;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mActivity = getActivity();
        // mContext is set only here, so it is null until the view is created.
        mContext = mActivity;
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    protected void onFragmentVisibleChange(boolean b) {
        isFirst = false;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData(Bundle savedInstanceState);

    protected void startActivity(Class<? extends Activity> clazz) {
        Intent intent = new Intent(getContext(), clazz);
        startActivity(intent);
    }

    protected void startActivity(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clazz);
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    protected void startActivityForResult(Class<? extends Activity> clazz) {
        Intent intent = new Intent(getContext(), clazz);
        startActivityForResult(intent, 101);
    }

    protected void startActivityForResult(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clazz);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, 101);
    }

    public String getClientId() {
        return SharedpreUtils.getString(getContext(), LoginActivity.CLIENTID, "");
    }

    public String getAccessToken() {
        return SharedpreUtils.getString(getContext(), LoginActivity.OAUTHTOKEN, "");
    }

    public Boolean userLogin() {
        String accessToken = getAccessToken();
        // An empty or missing stored token (the default is "") counts as logged out. The login
        // screen is opened with request code 101, and the method returns false at once without
        // waiting for the result.
        if (TextUtils.isEmpty(accessToken)) {
            startActivityForResult(LoginActivity.class);
            return false;
        } else {
            return true;
        }
    }

    public void setRefreshClose(SwipeRefreshLayout swipe, BaseQuickAdapter adapter) {
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
        if (adapter != null) {
            // loadMoreEnd(true) marks that no more items remain and hides the end view.
            adapter.loadMoreEnd(true);
        }
    }
}
