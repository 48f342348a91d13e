/*
 * Abstract base that exposes a layout's ProgressWebView as the final field webView, for a subclass
 * to supply from its mapped views.
 */
package com.mivator.samakenglish.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;

import com.mivator.samakenglish.widget.ProgressWebView;

public abstract class ProgressWebViewBinding extends ViewDataBinding {
    @NonNull
    public final ProgressWebView webView;

    /**
     * The subclass's local field count is passed straight to ViewDataBinding, and the web view is
     * kept for the binding's whole lifetime.
     */
    protected ProgressWebViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ProgressWebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.webView = webView;
    }
}
