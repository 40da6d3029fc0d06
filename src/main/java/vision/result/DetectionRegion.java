package vision.result;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * DetectionRegion describes detection region that should be widening adaptively.
 */
public final class DetectionRegion implements Parcelable {
    /**
     * Detecting region should be widening adaptively.
     */
    public RectF bounds;

    /**
     * The index of multiboxdetection transaction, which should be consistent with the index in the
     * scene detection result.
     */
    public int index;

    /**
     * the detection number that should be widened.
     */
    public int count;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the class name alongside the data, so a null bounds round-trips
        // as null.
        dest.writeParcelable(bounds, flags);
        dest.writeInt(index);
        dest.writeInt(count);
    }

    public static final Parcelable.Creator<DetectionRegion> CREATOR
            = new Parcelable.Creator<DetectionRegion>() {

        @Override
        public DetectionRegion createFromParcel(Parcel in) {
            DetectionRegion dr = new DetectionRegion();
            // RectF's own class loader is used to rebuild bounds. Reads follow the write order:
            // bounds, index, count.
            dr.bounds = (RectF) in.readParcelable(RectF.class.getClassLoader());
            dr.index = in.readInt();
            dr.count = in.readInt();
            return dr;
        }

        @Override
        public DetectionRegion[] newArray(int size) {
            return new DetectionRegion[size];
        }
    };
}
