/*
 * Reuses RuleActivity's page but takes the URL from a plain string extra.
 */
package com.garletix.wuyue.activity;

/**
 * 消息详情页：显示 extra "url" 的网页
 */
public class WebViewActivity extends RuleActivity {

    @Override
    protected String getUrl() {
        return getIntent().getStringExtra("url");
    }
}
