package com.mivator.samakenglish.custom;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.h;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * <pre>
 * desc   : Glide扩展option选项
 * </pre>
 */
public final class CustomRequestOptions extends com.bumptech.glide.request.e implements Cloneable {

    /**
     * Both this and clone() go through cloneOptionsA, so either way the copy keeps the subclass
     * type.
     */
    @Override
    public com.bumptech.glide.request.e a() {
        return cloneOptionsA();
    }

    @Override
    public com.bumptech.glide.request.e a(float sizeMultiplier) {
        return withSizeMultiplier(sizeMultiplier);
    }

    @Override
    public com.bumptech.glide.request.e a(boolean flag) {
        return withFlagA(flag);
    }

    @Override
    public com.bumptech.glide.request.e b(com.bumptech.glide.load.engine.h diskCacheStrategy) {
        return withDiskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public com.bumptech.glide.request.e a(Priority priority) {
        return withPriority(priority);
    }

    @Override
    public com.bumptech.glide.request.e a(int placeholderResId) {
        return withPlaceholder(placeholderResId);
    }

    @Override
    public com.bumptech.glide.request.e b(int errorResId) {
        return withErrorResource(errorResId);
    }

    @Override
    public com.bumptech.glide.request.e b(boolean flag) {
        return withFlagB(flag);
    }

    @Override
    public com.bumptech.glide.request.e a(int width, int height) {
        return withOverrideSize(width, height);
    }

    @Override
    public com.bumptech.glide.request.e b(com.bumptech.glide.load.c signature) {
        return withSignature(signature);
    }

    /**
     * Does not call Object.clone; the copy comes from the superclass method used by cloneOptionsA.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneOptionsA();
    }

    @Override
    public <T> com.bumptech.glide.request.e a(com.bumptech.glide.load.d<T> option, T value) {
        return withOptionValue(option, value);
    }

    @Override
    public com.bumptech.glide.request.e b(Class resourceClass) {
        return withResourceClass(resourceClass);
    }

    @Override
    public com.bumptech.glide.request.e a(DownsampleStrategy strategy) {
        return withDownsample(strategy);
    }

    @Override
    public com.bumptech.glide.request.e d() {
        return cloneOptionsB();
    }

    @Override
    public com.bumptech.glide.request.e e() {
        return cloneOptionsC();
    }

    @Override
    public com.bumptech.glide.request.e f() {
        return cloneOptionsD();
    }

    /**
     * The override accepts any transformation, while withBitmapTransform declares Bitmap; the
     * generic type is not checked at runtime.
     */
    @Override
    public com.bumptech.glide.request.e a(h transformation) {
        return withBitmapTransform(transformation);
    }

    @Override
    public com.bumptech.glide.request.e a(com.bumptech.glide.request.e options) {
        return withOptions(options);
    }

    @Override
    public com.bumptech.glide.request.e g() {
        return cloneOptionsE();
    }

    @Override
    public com.bumptech.glide.request.e h() {
        return cloneOptionsF();
    }

    /**
     * Each of these casts the superclass result to this subclass, which holds only while the
     * superclass returns this object or a copy of the same runtime class.
     */
    public final CustomRequestOptions withSizeMultiplier(float sizeMultiplier) {
        return (CustomRequestOptions) super.a(sizeMultiplier);
    }

    public final CustomRequestOptions withFlagA(boolean flag) {
        return (CustomRequestOptions) super.a(flag);
    }

    public final CustomRequestOptions withDiskCacheStrategy(com.bumptech.glide.load.engine.h diskCacheStrategy) {
        return (CustomRequestOptions) super.b(diskCacheStrategy);
    }

    public final CustomRequestOptions withPriority(Priority priority) {
        return (CustomRequestOptions) super.a(priority);
    }

    public final CustomRequestOptions withPlaceholder(int id) {
        return (CustomRequestOptions) super.a(id);
    }

    public final CustomRequestOptions withErrorResource(int id) {
        return (CustomRequestOptions) super.b(id);
    }

    public final CustomRequestOptions withFlagB(boolean flag) {
        return (CustomRequestOptions) super.b(flag);
    }

    public final CustomRequestOptions withOverrideSize(int width, int height) {
        return (CustomRequestOptions) super.a(width, height);
    }

    public final CustomRequestOptions withSignature(com.bumptech.glide.load.c signature) {
        return (CustomRequestOptions) super.b(signature);
    }

    /**
     * The cast in this and the other cloneOptions methods relies on the superclass copy keeping
     * this runtime class.
     */
    public final CustomRequestOptions cloneOptionsA() {
        return (CustomRequestOptions) super.a();
    }

    public final <T> CustomRequestOptions withOptionValue(com.bumptech.glide.load.d<T> option, T value) {
        return (CustomRequestOptions) super.a(option, value);
    }

    public final CustomRequestOptions withResourceClass(Class<?> resourceClass) {
        return (CustomRequestOptions) super.b(resourceClass);
    }

    public final CustomRequestOptions withDownsample(DownsampleStrategy strategy) {
        return (CustomRequestOptions) super.a(strategy);
    }

    public final CustomRequestOptions cloneOptionsB() {
        return (CustomRequestOptions) super.d();
    }

    public final CustomRequestOptions cloneOptionsC() {
        return (CustomRequestOptions) super.e();
    }

    public final CustomRequestOptions cloneOptionsD() {
        return (CustomRequestOptions) super.f();
    }

    public final CustomRequestOptions withBitmapTransform(h<Bitmap> transformation) {
        return (CustomRequestOptions) super.a(transformation);
    }

    /**
     * Merges the given options into this object; CustomRequestManager uses it to convert plain
     * options into this subclass.
     */
    public final CustomRequestOptions withOptions(com.bumptech.glide.request.e options) {
        return (CustomRequestOptions) super.a(options);
    }

    public final CustomRequestOptions cloneOptionsE() {
        return (CustomRequestOptions) super.g();
    }

    public final CustomRequestOptions cloneOptionsF() {
        return (CustomRequestOptions) super.h();
    }
}
