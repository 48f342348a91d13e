/*
 * Shows one web page in a data-bound web view, loading the address passed in the "webUrl" intent
 * extra. onCreate inflates the layout, and initUI then binds the inflated view and starts loading.
 */
package com.mivator.samakenglish.main;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.mivator.samakenglish.R;
import com.mivator.samakenglish.common.BaseCommonActivity;
import com.mivator.samakenglish.databinding.ActivityCommonWebviewBinding;

/**
 * 网页：课前预习、课后练习、水平测试，地址由 webUrl 传入
 */
public class WebViewActivity extends BaseCommonActivity {

    private ActivityCommonWebviewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_common_webview);
    }

    @Override
    public void initUI(View view) {
        // The generated binding exposes the layout's web view as the webView field; it is kept so
        // the page can be reached later.
        binding = DataBindingUtil.bind(view);
        binding.webView.loadUrl(getIntent().getStringExtra("webUrl"));
    }
}
