package com.oplus.app;

import android.graphics.Rect;
import android.os.IBinder;

/** Stand-in for the vendor framework's screenshot options. */
public class OplusScreenShotOptions {
    public float mScaleIndex;
    public boolean mFullDisplay;
    public int[] mTasks;
    public Rect mSourceCrop;
    public IBinder[] mExcludeWindows;
}
