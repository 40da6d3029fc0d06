/*
 * Carries one classification result, a label id, confidence score and name, across a Parcel.
 */
package vision.result;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class definition of classification results.
 */
public class ClassifyLabel implements Parcelable {
    /**
     * Classification label ID
     */
    public int labelId = 0;

    /**
     * Classification confidence
     */
    public float score = 0;

    /**
     * Classification label name
     */
    public String label = null;

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields go out as int, float, string; createFromParcel must read them back in exactly
        // this order, or every later value shifts.
        parcel.writeInt(labelId);
        parcel.writeFloat(score);
        parcel.writeString(label);
    }

    public static final Parcelable.Creator<ClassifyLabel> CREATOR
            = new Parcelable.Creator<ClassifyLabel>() {
        @Override
        public ClassifyLabel createFromParcel(Parcel parcel) {
            ClassifyLabel cls = new ClassifyLabel();
            cls.labelId = parcel.readInt();
            cls.score = parcel.readFloat();
            // A null label survives the round trip, since writeString and readString carry null.
            cls.label = parcel.readString();

            return cls;
        }

        @Override
        public ClassifyLabel[] newArray(int size) {
            return new ClassifyLabel[size];
        }
    };

    @Override
    public String toString() {
        return "ClassifyLabel [mId=" + labelId + ", mScore=" + score + ", mLabel=" + label + "]";
    }
}
