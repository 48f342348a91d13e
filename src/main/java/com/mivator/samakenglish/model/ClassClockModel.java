/*
 * Carries a class reminder between components as a Parcelable. writeToParcel writes two ints and
 * then two strings, and the Parcel constructor reads them back in that same order. CREATOR is the
 * hook Android uses to rebuild instances and arrays. The fields can only be set from a Parcel and
 * are exposed only through getters.
 */
package com.mivator.samakenglish.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class reminder of a push: {type, classType, title, startTimeTxt}; type 1 is a class
 * reminder, classType 3 a live class.
 */
public class ClassClockModel implements Parcelable {

    private int type;
    private int classType;
    private String title;
    private String startTimeTxt;

    /**
     * The read order must match writeToParcel.
     */
    protected ClassClockModel(Parcel in) {
        type = in.readInt();
        classType = in.readInt();
        title = in.readString();
        startTimeTxt = in.readString();
    }

    /**
     * Must be a public static field named CREATOR so the platform can find it when unparcelling.
     */
    public static final Creator<ClassClockModel> CREATOR = new Creator<ClassClockModel>() {
        @Override
        public ClassClockModel createFromParcel(Parcel in) {
            return new ClassClockModel(in);
        }

        @Override
        public ClassClockModel[] newArray(int size) {
            return new ClassClockModel[size];
        }
    };

    public int getType() {
        return type;
    }

    public int getClassType() {
        return classType;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTimeTxt() {
        return startTimeTxt;
    }

    @Override
    public int describeContents() {
        // Zero because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(classType);
        // writeString accepts null, so a missing title or time text survives the round trip as
        // null.
        dest.writeString(title);
        dest.writeString(startTimeTxt);
    }
}
