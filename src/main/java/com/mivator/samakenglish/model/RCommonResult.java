package com.mivator.samakenglish.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Common answer of the API: {status, info, data}. Status 1 means success, 301 maps to isOut
 * (token expired) and 302 maps to isClassOver.
 * Only status and info go through a Parcel; data is not parcelled.
 */
public class RCommonResult<T> implements Parcelable {

    private int status;
    private String info;
    private T data;

    public RCommonResult() {
    }

    /**
     * Reads status, then info, in the order writeToParcel writes them. data is never read, so it
     * is null after unparcelling.
     */
    protected RCommonResult(Parcel in) {
        status = in.readInt();
        info = in.readString();
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }

    /**
     * Any other status is a failure, including 301 and 302.
     */
    public boolean isResultSuccess() {
        return (1 == status);
    }

    public boolean isOut() {
        return (301 == status);
    }

    public boolean isClassOver() {
        return (302 == status);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(info);
    }
}
