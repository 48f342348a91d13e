/*
 * Subclasses Glide's RequestOptions so each chained option call returns CustomRequestOptions.
 * Every override with a raw return type forwards to a final with* method, which calls the
 * superclass method and casts its result. The casts hold as long as the superclass returns either
 * this object or, when auto-cloning, a copy made through clone(), which this class overrides to
 * keep the subclass. Callers holding a RequestOptions reference still reach the with* methods
 * through the overrides, so both paths behave the same.
 */
package com.mivator.samakenglish.custom;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * <pre>
 * desc   : Glide扩展option选项
 * </pre>
 */
public final class CustomRequestOptions extends RequestOptions implements Cloneable {

    /**
     * The copy goes through cloneOptions, so it keeps the subclass type.
     */
    @Override
    public CustomRequestOptions clone() {
        return cloneOptions();
    }

    /**
     * These overrides keep RequestOptions as their declared return type to match the superclass
     * signatures. The object they return is the one from the matching with* method.
     */
    @Override
    public RequestOptions sizeMultiplier(float sizeMultiplier) {
        return withSizeMultiplier(sizeMultiplier);
    }

    @Override
    public RequestOptions useUnlimitedSourceGeneratorsPool(boolean flag) {
        return withUnlimitedSourceGeneratorsPool(flag);
    }

    @Override
    public RequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return withDiskCacheStrategy(diskCacheStrategy);
    }

    @Override
    public RequestOptions priority(Priority priority) {
        return withPriority(priority);
    }

    @Override
    public RequestOptions placeholder(int placeholderResId) {
        return withPlaceholder(placeholderResId);
    }

    @Override
    public RequestOptions error(int errorResId) {
        return withErrorResource(errorResId);
    }

    @Override
    public RequestOptions skipMemoryCache(boolean flag) {
        return withSkipMemoryCache(flag);
    }

    @Override
    public RequestOptions override(int width, int height) {
        return withOverrideSize(width, height);
    }

    @Override
    public RequestOptions signature(Key signature) {
        return withSignature(signature);
    }

    /**
     * Generic option setter: the value must match the option's type parameter T; for example, an
     * Option<Boolean> takes a Boolean.
     */
    @Override
    public <T> RequestOptions set(Option<T> option, T value) {
        return withOptionValue(option, value);
    }

    @Override
    public RequestOptions decode(Class resourceClass) {
        return withResourceClass(resourceClass);
    }

    @Override
    public RequestOptions downsample(DownsampleStrategy strategy) {
        return withDownsample(strategy);
    }

    @Override
    public RequestOptions optionalCenterCrop() {
        return withOptionalCenterCrop();
    }

    @Override
    public RequestOptions optionalFitCenter() {
        return withOptionalFitCenter();
    }

    @Override
    public RequestOptions optionalCenterInside() {
        return withOptionalCenterInside();
    }

    /**
     * The raw parameter type lets any Transformation compile here, and withBitmapTransform then
     * passes it to the superclass as a Bitmap transformation.
     */
    @Override
    public RequestOptions transform(Transformation transformation) {
        return withBitmapTransform(transformation);
    }

    @Override
    public RequestOptions apply(RequestOptions options) {
        return withOptions(options);
    }

    /**
     * lock marks these options as fixed. autoClone additionally makes later changes act on a copy,
     * which is made through clone() and so stays a CustomRequestOptions.
     */
    @Override
    public RequestOptions lock() {
        return withLock();
    }

    @Override
    public RequestOptions autoClone() {
        return withAutoClone();
    }

    /**
     * Each with* method is final, so a further subclass cannot change what the overrides above
     * reach.
     */
    public final CustomRequestOptions withSizeMultiplier(float sizeMultiplier) {
        return (CustomRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    public final CustomRequestOptions withUnlimitedSourceGeneratorsPool(boolean flag) {
        return (CustomRequestOptions) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    /**
     * The strategy decides what Glide writes into the disk cache configured in CustomModule.
     */
    public final CustomRequestOptions withDiskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (CustomRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    public final CustomRequestOptions withPriority(Priority priority) {
        return (CustomRequestOptions) super.priority(priority);
    }

    public final CustomRequestOptions withPlaceholder(int id) {
        return (CustomRequestOptions) super.placeholder(id);
    }

    public final CustomRequestOptions withErrorResource(int id) {
        return (CustomRequestOptions) super.error(id);
    }

    public final CustomRequestOptions withSkipMemoryCache(boolean flag) {
        return (CustomRequestOptions) super.skipMemoryCache(flag);
    }

    /**
     * Target size in pixels; for example, withOverrideSize(200, 100) asks for a 200 by 100 result.
     */
    public final CustomRequestOptions withOverrideSize(int width, int height) {
        return (CustomRequestOptions) super.override(width, height);
    }

    public final CustomRequestOptions withSignature(Key signature) {
        return (CustomRequestOptions) super.signature(signature);
    }

    /**
     * The cast relies on the superclass copy keeping this runtime class.
     */
    public final CustomRequestOptions cloneOptions() {
        return (CustomRequestOptions) super.clone();
    }

    public final <T> CustomRequestOptions withOptionValue(Option<T> option, T value) {
        return (CustomRequestOptions) super.set(option, value);
    }

    public final CustomRequestOptions withResourceClass(Class<?> resourceClass) {
        return (CustomRequestOptions) super.decode(resourceClass);
    }

    public final CustomRequestOptions withDownsample(DownsampleStrategy strategy) {
        return (CustomRequestOptions) super.downsample(strategy);
    }

    public final CustomRequestOptions withOptionalCenterCrop() {
        return (CustomRequestOptions) super.optionalCenterCrop();
    }

    public final CustomRequestOptions withOptionalFitCenter() {
        return (CustomRequestOptions) super.optionalFitCenter();
    }

    public final CustomRequestOptions withOptionalCenterInside() {
        return (CustomRequestOptions) super.optionalCenterInside();
    }

    public final CustomRequestOptions withBitmapTransform(Transformation<Bitmap> transformation) {
        return (CustomRequestOptions) super.transform(transformation);
    }

    /**
     * Copies the settings of options onto this object and returns it cast back.
     * CustomRequestManager.setRequestOptions calls this on a fresh instance to convert plain
     * options.
     */
    public final CustomRequestOptions withOptions(RequestOptions options) {
        return (CustomRequestOptions) super.apply(options);
    }

    public final CustomRequestOptions withLock() {
        return (CustomRequestOptions) super.lock();
    }

    public final CustomRequestOptions withAutoClone() {
        return (CustomRequestOptions) super.autoClone();
    }
}
