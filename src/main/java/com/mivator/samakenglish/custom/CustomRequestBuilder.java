/*
 * Subclasses Glide's request builder so chained calls keep the CustomRequestBuilder type. Each
 * raw-typed override forwards to a public typed method, which calls the superclass version and
 * casts the result back. The casts hold as long as the superclass returns this builder or a copy
 * of it.
 */
package com.mivator.samakenglish.custom;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * <pre>
 * desc   : Glide扩展请求构建类
 * </pre>
 */
public class CustomRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType> implements Cloneable {

    /**
     * Because the base methods are overridden, code that holds a plain RequestBuilder reference
     * still ends up in the typed methods below.
     */
    @Override
    public RequestBuilder apply(RequestOptions requestOptions) {
        return applyOptions(requestOptions);
    }

    @Override
    public RequestBuilder listener(RequestListener requestListener) {
        return applyListener(requestListener);
    }

    @Override
    public RequestBuilder load(Object model) {
        return loadObject(model);
    }

    @Override
    public RequestBuilder load(String string) {
        return loadString(string);
    }

    @Override
    public RequestBuilder load(Integer resourceId) {
        return loadInteger(resourceId);
    }

    @Override
    public CustomRequestBuilder<TranscodeType> clone() {
        return cloneRequest();
    }

    /**
     * Package-private, so only classes in this package can construct it;
     * CustomRequestManager.asType does so, passing its own glide and context.
     */
    CustomRequestBuilder(
            Glide glide,
            RequestManager requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<TranscodeType> applyOptions(RequestOptions requestOptions) {
        return (CustomRequestBuilder<TranscodeType>) super.apply(requestOptions);
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<TranscodeType> applyListener(
            RequestListener<TranscodeType> requestListener) {
        return (CustomRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<TranscodeType> loadObject(Object model) {
        return (CustomRequestBuilder<TranscodeType>) super.load(model);
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<TranscodeType> loadString(String string) {
        return (CustomRequestBuilder<TranscodeType>) super.load(string);
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<TranscodeType> loadInteger(Integer resourceId) {
        return (CustomRequestBuilder<TranscodeType>) super.load(resourceId);
    }

    /**
     * The cast holds when the superclass copy is made with Object.clone, which keeps the runtime
     * class.
     */
    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<TranscodeType> cloneRequest() {
        return (CustomRequestBuilder<TranscodeType>) super.clone();
    }
}
