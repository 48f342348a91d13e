package com.mivator.samakenglish.custom;

import android.content.Context;

import com.bumptech.glide.e_2;
import com.bumptech.glide.h;
import com.bumptech.glide.i;

/**
 * <pre>
 * desc   : Glide扩展请求构建类
 * </pre>
 */
public class CustomRequestBuilder<TranscodeType> extends h<TranscodeType> implements Cloneable {

    @Override
    public h a(com.bumptech.glide.request.e requestOptions) {
        return applyOptions(requestOptions);
    }

    @Override
    public h a(com.bumptech.glide.request.d transferListener) {
        return applyListener(transferListener);
    }

    @Override
    public h a(Object model) {
        return loadObject(model);
    }

    @Override
    public h a(String string) {
        return loadString(string);
    }

    @Override
    public h a(Integer resourceId) {
        return loadInteger(resourceId);
    }

    @Override
    public h b() {
        return cloneRequest();
    }

    /**
     * Returns the copy from cloneRequest instead of Object.clone, so the copy keeps the generic
     * subtype.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return cloneRequest();
    }

    /**
     * Package-private, so instances come from CustomRequestManager.
     */
    CustomRequestBuilder(
            e_2 glide,
            i requestManager,
            Class<TranscodeType> transcodeClass,
            Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<TranscodeType> applyOptions(com.bumptech.glide.request.e requestOptions) {
        return (CustomRequestBuilder<TranscodeType>) super.a(requestOptions);
    }

    /**
     * The overriding a method passes a raw listener here; its type argument is not checked at
     * runtime.
     */
    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<TranscodeType> applyListener(
            com.bumptech.glide.request.d<TranscodeType> transferListener) {
        return (CustomRequestBuilder<TranscodeType>) super.a(transferListener);
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<TranscodeType> loadObject(Object model) {
        return (CustomRequestBuilder<TranscodeType>) super.a(model);
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<TranscodeType> loadString(String string) {
        return (CustomRequestBuilder<TranscodeType>) super.a(string);
    }

    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<TranscodeType> loadInteger(Integer resourceId) {
        return (CustomRequestBuilder<TranscodeType>) super.a(resourceId);
    }

    /**
     * The cast holds only if the superclass copy keeps this runtime class.
     */
    @SuppressWarnings("unchecked")
    public CustomRequestBuilder<TranscodeType> cloneRequest() {
        return (CustomRequestBuilder<TranscodeType>) super.b();
    }
}
