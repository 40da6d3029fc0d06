package util.arrays;

/**
 * 提供数组比较功能
 */
public final class ArrayEquals extends ArrayEqualsBase {
    /**
     * 调用其父类ArrayEqualsBase中的shortArraysEqual方法
     * @param a1 a1 short数组
     * @param a2 a2 short数组
     * @see ArrayEqualsBase#shortArraysEqual(short[], short[])
     * @return 调用方法之后的结果
     */
    public static boolean shortArraysEqual(short[] a1, short[] a2){
        // This only forwards to the base method.
        return ArrayEqualsBase.shortArraysEqual(a1,a2);
    }

    /**
     * <p>
     * 判断两个int数组是否相同
     * @param a1 a1 第一个数组
     * @param a2 a2 第二个数组
     * @see ArrayEqualsBase#intArraysEqual(int[], int[])
     * @return boolean 结果
     */
    public static boolean intArraysEqual(int[] a1, int[] a2) {
        return ArrayEqualsBase.intArraysEqual(a1, a2);
    }

    /**
     * These also only forward, so null and length handling is whatever ArrayEqualsBase does.
     */
    public static boolean byteArraysEqual(byte[] a1, byte[] a2) {
        return ArrayEqualsBase.byteArraysEqual(a1, a2);
    }

    public static boolean longArraysEqual(long[] a1, long[] a2) {
        return ArrayEqualsBase.longArraysEqual(a1, a2);
    }

}
