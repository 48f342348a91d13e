/*
 * Carries a status code, an info string and a list of strings, and can be passed between Android
 * components as a Parcelable. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them, and CREATOR uses that constructor, so the two must change together.
 * The status helpers each compare the code against one fixed value.
 */
package com.mivator.samakenglish.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AnimateLogResult implements Parcelable {

    private int status;
    private String info;
    private List<String> list;

    /**
     * Reads the int, then the string, then the string list; any other order would misread the
     * parcel.
     */
    protected AnimateLogResult(Parcel in) {
        status = in.readInt();
        info = in.readString();
        list = in.createStringArrayList();
    }

    /**
     * Required by Parcelable to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<AnimateLogResult> CREATOR = new Creator<AnimateLogResult>() {
        @Override
        public AnimateLogResult createFromParcel(Parcel in) {
            return new AnimateLogResult(in);
        }

        @Override
        public AnimateLogResult[] newArray(int size) {
            return new AnimateLogResult[size];
        }
    };

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * Success means a status of exactly 1. isOut checks for 301 and isInvalid for 999, and any
     * other code satisfies none of the three.
     */
    public boolean isResultSuccess(){
        return (1 == status);
    }

    public boolean isOut() {
        return (301 == status);
    }

    public boolean isInvalid(){return (999 == status);}

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeString(info);
        dest.writeStringList(list);
    }
}
