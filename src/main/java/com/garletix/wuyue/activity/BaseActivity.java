package com.garletix.wuyue.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garletix.wuyue.R;
import com.garletix.wuyue.utils.SharedpreUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies a shared shell for screens. onCreate installs a layout with a title bar and a content
 * frame, and subclasses then put their own layout into that frame with BaseSetContentView rather
 * than setContentView. The class also offers title-bar and status-bar setters, intent helpers that
 * pack extras under the key "bundle", a getter for the stored token, and a helper that stops
 * refresh and load-more indicators. Its touch handling hides the soft keyboard when a press lands
 * outside the focused EditText.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Static and shared by every subclass instance. Each activity removes itself in onDestroy so
     * the list does not keep destroyed screens.
     */
    public static List<Activity> mActivityList = new ArrayList<>();

    private RelativeLayout mTitleBar;
    private ImageButton mIbLeft;
    private TextView mTvTitle;
    private TextView mTvRight;
    protected ImageButton ib_right_base;
    private FrameLayout mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Calls super directly so the shell layout becomes the window content. Subclass layouts go
        // inside fl_content_base.
        super.setContentView(R.layout.activity_base);
        mTitleBar = (RelativeLayout) findViewById(R.id.rl_title_base);
        mIbLeft = (ImageButton) findViewById(R.id.ib_left_base);
        mTvTitle = (TextView) findViewById(R.id.tv_title_base);
        mTvRight = (TextView) findViewById(R.id.tv_right_base);
        ib_right_base = (ImageButton) findViewById(R.id.ib_right_base);
        mContent = (FrameLayout) findViewById(R.id.fl_content_base);
        // The left title button closes the current screen.
        mIbLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy. remove(Object) does nothing if this activity was never
        // added.
        mActivityList.remove(this);
    }

    /** 页面内容放在标题栏下 */
    protected void BaseSetContentView(@LayoutRes int layoutId) {
        // Existing children are cleared first, so a second call replaces the content instead of
        // stacking on top of it. mContent is set only in onCreate, so this must be called after
        // super.onCreate.
        mContent.removeAllViews();
        LayoutInflater.from(this).inflate(layoutId, mContent, true);
    }

    public void setTitleName(String title) {
        mTvTitle.setText(title);
    }

    public void setTitleBarVisibility(int visibility) {
        mTitleBar.setVisibility(visibility);
    }

    public void setLeftIbVisible(int visibility) {
        mIbLeft.setVisibility(visibility);
    }

    /** darkBar 为 true 时状态栏用浅色图标 */
    public void setStatusBarColor(@ColorRes int colorRes, boolean darkBar) {
        // Below API 23 (M) the call does nothing, because the light-status-bar flag does not exist
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getResources().getColor(colorRes));
            // setSystemUiVisibility replaces all flags. darkBar=true sets 0, clearing the light
            // flag so icons are drawn light. darkBar=false sets only the light flag for dark
            // icons.
            getWindow().getDecorView().setSystemUiVisibility(darkBar ? 0 : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public TextView getRightTv() {
        return mTvRight;
    }

    public TextView getmTvTitle() {
        return mTvTitle;
    }

    public String getAccessToken() {
        // Returns an empty string when no token has been saved under LoginActivity.OAUTHTOKEN.
        return SharedpreUtils.getString(this, LoginActivity.OAUTHTOKEN, "");
    }

    public void startActivity(Class<? extends Activity> clazz) {
        startActivity(new Intent(this, clazz));
    }

    public void startActivity(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        // The receiving activity reads this with getIntent().getBundleExtra("bundle"), as
        // InfomationDetailsActivity does.
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }

    public void startActivityForResult(Class<? extends Activity> clazz) {
        // Both ForResult helpers use request code 101, so onActivityResult must check for 101 to
        // match these launches.
        startActivityForResult(new Intent(this, clazz), 101);
    }

    public void startActivityForResult(Class<? extends Activity> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("bundle", bundle);
        startActivityForResult(intent, 101);
    }

    public void setRefreshClose(SwipeRefreshLayout swipe, BaseQuickAdapter adapter) {
        if (swipe != null) {
            swipe.setRefreshing(false);
        }
        if (adapter != null) {
            // loadMoreEnd(true) ends loading with the load-more footer hidden. Either argument may
            // be null and is then skipped.
            adapter.loadMoreEnd(true);
        }
    }

    /** 点在输入框以外时隐藏输入法 */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, so a drag that starts inside the input does not hide
        // the keyboard midway.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // getCurrentFocus may be null; isHideInput then returns false, so getWindowToken is
            // never called on null.
            if (isHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    public boolean isHideInput(View v, MotionEvent ev) {
        if (v instanceof EditText) {
            // Filled by getLocationInWindow with the view's left and top in window coordinates,
            // the same frame as ev's x and y here.
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            // Edges count as inside. For example, with the input at (100, 200), 300 wide and 50
            // tall, a press at x=400 keeps the keyboard while x=401 hides it.
            return ev.getX() < location[0] || ev.getX() > location[0] + v.getWidth()
                    || ev.getY() < location[1] || ev.getY() > location[1] + v.getHeight();
        }
        // Non-EditText focus, or no focus at all, never hides the keyboard.
        return false;
    }
}
