/*
 * Supplies Glide's RequestManagerRetriever with request managers of the app's CustomRequestManager
 * type.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.mivator.samakenglish.custom.CustomRequestManager;

/**
 * What Glide's annotation processor generates: request managers are the app's
 * custom.CustomRequestManager.
 */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    public RequestManager build(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        // The four arguments pass through unchanged, and each call builds a new manager.
        return new CustomRequestManager(glide, lifecycle, treeNode, context);
    }
}
