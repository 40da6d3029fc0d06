package compat.view;

import android.content.ClipData;

/**
 * 内容信息的访问器，所有方法都直接抛出 {@link NullPointerException}。
 */
public final class ContentInfoCompat {
    /**
     * Clip data accessor; always throws.
     */
    public ClipData getClip() {
        // This never returns a value, so callers must avoid calling any of these accessors.
        throw  new NullPointerException();
    }

    /**
     * Source accessor; always throws.
     */
    public int getSource() {
        throw  new NullPointerException();
    }

    /**
     * Flags accessor; always throws.
     */
    public int getFlags() {
        throw  new NullPointerException();
    }
}
