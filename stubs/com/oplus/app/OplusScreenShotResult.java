/*
 * Parcels the pixel buffer and colour-space number, read back in the order written; unset, the
 * number stays -1.
 */
package com.oplus.app;

import android.hardware.HardwareBuffer;
import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the vendor framework's screenshot result: the pixels and their colour space. */
public class OplusScreenShotResult implements Parcelable {
    public HardwareBuffer mHardwareBuffer;
    public int mColorSpaceNamed = -1;

    public OplusScreenShotResult() {
    }

    protected OplusScreenShotResult(Parcel in) {
        mHardwareBuffer = in.readTypedObject(HardwareBuffer.CREATOR);
        mColorSpaceNamed = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedObject(mHardwareBuffer, flags);
        dest.writeInt(mColorSpaceNamed);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OplusScreenShotResult> CREATOR = new Creator<OplusScreenShotResult>() {
        @Override
        public OplusScreenShotResult createFromParcel(Parcel in) {
            return new OplusScreenShotResult(in);
        }

        @Override
        public OplusScreenShotResult[] newArray(int size) {
            return new OplusScreenShotResult[size];
        }
    };
}
