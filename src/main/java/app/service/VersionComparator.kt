package app.service

object VersionComparator {

    /**
     * 比较两个版本号
     * @param version1 第一个版本号 (int[3])
     * @param version2 第二个版本号 (int[3])
     * @return 负数表示 v1 < v2，0表示相等，正数表示 v1 > v2
     */
    fun compare(version1: IntArray, version2: IntArray): Int {
        for (i in 0 until 3) {
            // Missing entries count as 0, so [1,2] and [1,2,0] compare equal. Only the first three
            // are read.
            val v1 = version1.getOrNull(i) ?: 0
            val v2 = version2.getOrNull(i) ?: 0
            if (v1 != v2) {
                return v1 - v2
            }
        }
        return 0
    }

}
