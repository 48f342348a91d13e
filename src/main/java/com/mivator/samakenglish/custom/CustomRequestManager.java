/*
 * Replaces Glide's request manager so that builders created through as() are CustomRequestBuilder
 * and stored options are CustomRequestOptions. as() is routed to asType, which constructs the
 * custom builder. asBitmap, asDrawable and the load variants call the superclass and cast, relying
 * on the superclass building its builders through as().
 */
package com.mivator.samakenglish.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * <pre>
 * desc   : Glide扩展请求管理类
 * </pre>
 */
public class CustomRequestManager extends RequestManager {

    @Override
    public RequestBuilder load(String string) {
        return loadString(string);
    }

    @Override
    public RequestBuilder as(Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return loadInteger(resourceId);
    }

    @Override
    public RequestBuilder load(Object model) {
        return loadObject(model);
    }

    public CustomRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Passes this manager plus its glide and context fields, so the new builder loads under this
     * manager's lifecycle.
     */
    public <ResourceType> CustomRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new CustomRequestBuilder<>(glide, this, resourceClass, context);
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<Bitmap> asBitmap() {
        return (CustomRequestBuilder<Bitmap>) super.asBitmap();
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<Drawable> asDrawable() {
        return (CustomRequestBuilder<Drawable>) super.asDrawable();
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<Drawable> loadString(String string) {
        return (CustomRequestBuilder<Drawable>) super.load(string);
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<Drawable> loadInteger(Integer resourceId) {
        return (CustomRequestBuilder<Drawable>) super.load(resourceId);
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<Drawable> loadObject(Object model) {
        return (CustomRequestBuilder<Drawable>) super.load(model);
    }

    /**
     * Plain RequestOptions are applied onto a fresh CustomRequestOptions, and options already of
     * the custom type are stored as given, so both branches store the custom type. Example: a
     * RequestOptions with a placeholder becomes a CustomRequestOptions carrying the same
     * placeholder.
     */
    @Override
    protected void setRequestOptions(RequestOptions toSet) {
        if (toSet instanceof CustomRequestOptions) {
            super.setRequestOptions(toSet);
        } else {
            super.setRequestOptions(new CustomRequestOptions().withOptions(toSet));
        }
    }
}
