package com.mivator.samakenglish.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.e_2;
import com.bumptech.glide.h;
import com.bumptech.glide.i;
import com.bumptech.glide.manager.l;

/**
 * <pre>
 * desc   : Glide扩展请求管理类
 * </pre>
 */
public class CustomRequestManager extends i {

    @Override
    public h f() {
        return asBitmap();
    }

    @Override
    public h g() {
        return asDrawable();
    }

    @Override
    public h a(String string) {
        return loadString(string);
    }

    @Override
    public h a(Class resourceClass) {
        return asType(resourceClass);
    }

    @Override
    public h a(Integer resourceId) {
        return loadInteger(resourceId);
    }

    @Override
    public h a(Object model) {
        return loadObject(model);
    }

    public CustomRequestManager(e_2 glide, com.bumptech.glide.manager.h lifecycle, l requestTracker, Context context) {
        super(glide, lifecycle, requestTracker, context);
    }

    /**
     * Every as-type builder is created here, which is what lets the casts in the methods below
     * succeed.
     */
    public <ResourceType> CustomRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
        return new CustomRequestBuilder<>(a, this, resourceClass, b);
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<Bitmap> asBitmap() {
        return (CustomRequestBuilder<Bitmap>) super.f();
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<Drawable> asDrawable() {
        return (CustomRequestBuilder<Drawable>) super.g();
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<Drawable> loadString(String string) {
        return (CustomRequestBuilder<Drawable>) super.a(string);
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<Drawable> loadInteger(Integer resourceId) {
        return (CustomRequestBuilder<Drawable>) super.a(resourceId);
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<Drawable> loadObject(Object model) {
        return (CustomRequestBuilder<Drawable>) super.a(model);
    }

    /**
     * Converts any non-custom options into CustomRequestOptions before storing them, so later
     * casts to that subclass do not fail.
     */
    @Override
    protected void a(com.bumptech.glide.request.e toSet) {
        if (toSet instanceof CustomRequestOptions) {
            super.a(toSet);
        } else {
            super.a(new CustomRequestOptions().withOptions(toSet));
        }
    }
}
