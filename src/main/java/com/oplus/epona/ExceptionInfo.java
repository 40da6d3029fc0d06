/*
 * Carries an exception's class name and message through a Parcel so the receiving side can rebuild
 * it with ParcelableException.create. The Parcel constructor, used by CREATOR, reads the two
 * strings in the same order writeToParcel writes them; the stack trace and cause are not carried.
 */
package com.oplus.epona;

import android.os.Parcel;
import android.os.Parcelable;

class ExceptionInfo implements Parcelable {
    private String mName;
    private String mMessage;

    /**
     * throwable must be non-null; a null message is kept as null.
     */
    public ExceptionInfo(Throwable throwable) {
        mName = throwable.getClass().getName();
        mMessage = throwable.getMessage();
    }

    private ExceptionInfo(Parcel src) {
        mName = src.readString();
        mMessage = src.readString();
    }

    public String getName() {
        return mName;
    }

    public String getMessage() {
        return mMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mName);
        dest.writeString(mMessage);
    }

    public static final Parcelable.Creator<ExceptionInfo> CREATOR = new Parcelable.Creator<ExceptionInfo>() {

        @Override
        public ExceptionInfo createFromParcel(Parcel in) {
            return new ExceptionInfo(in);
        }

        @Override
        public ExceptionInfo[] newArray(int size) {
            return new ExceptionInfo[size];
        }
    };
}
