/*
 * Turns TimeX-style time expressions into epoch milliseconds, and offers small helpers for
 * minute-of-day values and Chinese numeral unit multipliers. formatTimeX splits an expression into
 * date and time halves with getDateAndTimeFromTimeX and fills a missing half from rawTimeX. Any
 * field that is still empty or an XX/XXXX placeholder takes the current clock value. Week forms
 * are resolved through getRoughWeekTime, and period letters are expanded by replaceTimeShortcut
 * before SimpleDateFormat parses the result. The object holds no mutable state, and an exception
 * inside the parse block leaves the result at the current time.
 */
package com.oplus.ointent.api.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.regex.Pattern

/**
 * 时间字符串解析工具类
 */
public object Utils {

    private const val TAG = "Utils"

    private val WEEK_PATTERN = Pattern.compile(WEEK_REGEX)
    private val TIME_PATTERN = Pattern.compile(TIME_REGEX)
    private val DATE_PATTERN = Pattern.compile(DATE_REGEX)

    /** 日期格式 */
    private const val DATE_REGEX = "yyyy-MM-dd"

    /** 周的正则匹配 */
    private const val WEEK_REGEX = "^\\d+-(w|W)\\d+"

    /** 时间正则匹配 */
    private const val TIME_REGEX = "^\\d+:\\d+"

    /** 解析TimeX用到的时间格式 */
    private const val TIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

    /** 精确时间替换符 */
    private const val MONTH_OR_DAY_TIME_REPLACE = "XX"

    /** 年份时间替换符 */
    private const val YEAR_REPLACE = "XXXX"

    /** 凌晨2点 */
    private const val EM_HOUR = 2

    /** 早晨9点 */
    private const val MO_HOUR = 9

    /** 中午12点 */
    private const val MI_HOUR = 12

    /** 下午15点 */
    private const val AF_HOUR = 15

    /** 晚上19点 */
    private const val NI_HOUR = 19

    /** 黄昏22点 */
    private const val EV_HOUR = 22

    /** 11点 */
    private const val DT_HOUR = 11

    /**
     * 解析时间字符串，返回具体的毫秒
     */
    @JvmStatic
    @JvmOverloads
    public fun formatTimeX(originalTimeX: String?, rawTimeX: String? = null): Long {
        // 解析失败默认返回当前时间
        var result = System.currentTimeMillis()
        if (originalTimeX == null) {
            return result
        }
        val curDateTime = Calendar.getInstance()
        val curYear = curDateTime[Calendar.YEAR]
        val curMonth = curDateTime[Calendar.MONTH] + 1
        val curDay = curDateTime[Calendar.DAY_OF_MONTH]
        val curHour = curDateTime[Calendar.HOUR_OF_DAY]
        val curMin = curDateTime[Calendar.MINUTE]
        val curSec = curDateTime[Calendar.SECOND]
        // 根据TimeX，解析出日期和时间字符串
        val (originalDate, originalTime) = getDateAndTimeFromTimeX(originalTimeX)
        var date = originalDate
        var time = originalTime
        // rawTimeX only supplies a half that the original lacks, so a date from originalTimeX is
        // never overwritten by rawTimeX.
        if (date.isEmpty() || time.isEmpty()) {
            // 缺少日期或时间时，使用rawTimeX补全
            val (rawDate, rawTime) = getDateAndTimeFromTimeX(rawTimeX)
            if (date.isEmpty()) {
                date = rawDate
            }
            if (time.isEmpty()) {
                time = rawTime
            }
        }
        try {
            var dateStr = if (date.isEmpty()) {
                "$curYear-$curMonth-$curDay"
            } else {
                // 包含具体日期
                val dateMemberList = date.split("-").toTypedArray()
                // 为空串的使用当前时间进行填充
                val curDateMemberList = arrayOf(
                    curYear.toString(), curMonth.toString(), curDay.toString()
                )
                // Members past index 2 are ignored, and an empty member, as from "--5", keeps the
                // current value at that position.
                dateMemberList.forEachIndexed { index, dateMember ->
                    if (dateMember.isNotEmpty()
                        && dateMember != YEAR_REPLACE && dateMember != MONTH_OR_DAY_TIME_REPLACE
                        && index < 3
                    ) {
                        curDateMemberList[index] = dateMember
                    }
                }
                "${curDateMemberList[0]}-${curDateMemberList[1]}-${curDateMemberList[2]}"
            }
            var timeStr = if (time.isEmpty()) {
                "$curHour:$curMin:$curSec"
            } else {
                // 包含具体时间
                val timeMemberList = time.split(":").toTypedArray()
                // 为空串的使用当前时间进行填充
                val curTimeMemberList = arrayOf(
                    curHour.toString(), curMin.toString(), curSec.toString()
                )
                timeMemberList.forEachIndexed { index, timeMember ->
                    if (timeMember.isNotEmpty() && timeMember != MONTH_OR_DAY_TIME_REPLACE && index < 3) {
                        curTimeMemberList[index] = timeMember
                    }
                }
                "${curTimeMemberList[0]}:${curTimeMemberList[1]}:${curTimeMemberList[2]}"
            }
            // 针对周的解析单独处理
            if (dateStr.contains("W", ignoreCase = true)) {
                val weekPattern = WEEK_PATTERN.matcher(dateStr)
                if (weekPattern.find()) {
                    val weekStr = weekPattern.group().replace("W", "", true)
                    val yearWeekFUList = weekStr.split("-").toMutableList()
                    val year = yearWeekFUList[0].toInt()
                    val week = yearWeekFUList[1].toInt()

                    // Only the month and day are read from this calendar; the hour comes from
                    // timeStr when it is parsed.
                    val cal = getRoughWeekTime(year, week, getRoughHour(timeStr))
                    // 替换
                    val month = cal[Calendar.MONTH] + 1
                    val day = cal[Calendar.DAY_OF_MONTH]
                    dateStr = "$year-$month-$day"
                }
            }
            // 替换时间缩写符，如EM、MO
            timeStr = replaceTimeShortcut(timeStr)
            // 解析字符串
            val sdf = SimpleDateFormat(TIME_FORMAT)
            val dateAndTime = sdf.parse("$dateStr $timeStr")
            if (dateAndTime != null) {
                // 重新设置Calendar的时间
                curDateTime.time = dateAndTime
                result = curDateTime.timeInMillis
            }
        } catch (ex: Exception) {
            // 默认等于当前毫秒数
            IntentLog.e(TAG, "formatTimeX $originalTimeX failed! $ex")
        }
        // In debug mode the result is logged as readable local time; otherwise only the raw
        // millisecond value is logged.
        if (IntentLog.isDebugMode()) {
            // Debug模式打印具体的时间
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = result
            IntentLog.d(
                TAG,
                "formatTimeX $originalTimeX -> "
                        + SimpleDateFormat(TIME_FORMAT).format(calendar.time)
            )
        } else {
            IntentLog.d(TAG, "formatTimeX $originalTimeX -> $result")
        }
        return result
    }

    /**
     * Returns minutes since local midnight, e.g. 14:30 gives 14 * 60 + 30 = 870, the same scale
     * that parseHourMinute uses.
     */
    @JvmStatic
    public fun getCurHourMinute(): Int {
        val hourMinuteValue: Int
        val curDateTime = Calendar.getInstance()
        val curHour = curDateTime[Calendar.HOUR_OF_DAY]
        val curMin = curDateTime[Calendar.MINUTE]
        hourMinuteValue = curHour * 60 + curMin
        return hourMinuteValue
    }

    // 从TimeX中拆分出日期和时间字符串
    private fun getDateAndTimeFromTimeX(timeX: String?): Pair<String, String> {
        if (timeX.isNullOrEmpty()) {
            return Pair("", "")
        }
        // The labels are stripped before splitting on "T", because "TimeX" and "Time" contain a T
        // and would otherwise split the string early; "TimeX" goes first so that no stray X is
        // left behind.
        val progressTimeX = timeX.replace("TimeX", "")
            .replace("Time", "")
            .replace("Date", "")
            .replace("|", "")
            .replace(" ", "")
        // For "XXXX-3-XXT14:30" this gives date "XXXX-3-XX" and time "14:30"; with no T the whole
        // string is treated as the date.
        val dateAndTime = progressTimeX.split("T").toTypedArray()
        val date = if (dateAndTime.isNotEmpty()) dateAndTime[0] else ""
        val time = if (dateAndTime.size > 1) dateAndTime[1] else ""
        return Pair(date, time)
    }

    // 计算比较小的时间，估算小时单位
    @JvmStatic
    private fun getRoughHour(time: String): Int {
        if (time.contains("EM", ignoreCase = true)) {
            // 凌晨2点
            return EM_HOUR
        } else if (time.contains("MO", ignoreCase = true)) {
            // 早晨9点
            return MO_HOUR
        } else if (time.contains("MI", ignoreCase = true)) {
            // 中午12点
            return MI_HOUR
        } else if (time.contains("AF", ignoreCase = true)) {
            // 下午3点
            return AF_HOUR
        } else if (time.contains("NI", ignoreCase = true)) {
            // 晚上19点
            return NI_HOUR
        } else if (time.contains("EV", ignoreCase = true)) {
            // 黄昏22点
            return EV_HOUR
        } else if (time.contains("DT", ignoreCase = true)) {
            // 11点
            return DT_HOUR
        }
        return DT_HOUR
    }

    /**
     * 解析周时间
     *
     * @param year 年
     * @param week 周
     * @param hours 小时
     * @return 返回一个模糊的时间
     */
    @JvmStatic
    private fun getRoughWeekTime(year: Int, week: Int, hours: Int): Calendar {
        // 计算非精确日期的精细日期
        IntentLog.d(
            TAG,
            "getRoughWeekTime year = $year week = $week hour = $hours"
        )
        // The calendar starts from the current instant, so only the year, month and day are set
        // here; the hour, minute and second are overwritten on the clone below.
        val calendar = GregorianCalendar()
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = Calendar.JANUARY
        calendar[Calendar.DAY_OF_MONTH] = 1
        val calendar2: Calendar = calendar.clone() as GregorianCalendar
        // 按周数偏移天数（第1周即从1月1日起的一周）
        calendar2.add(Calendar.DATE, (week - 1) * 7)
        // 默认周一为一周第一天
        calendar2.firstDayOfWeek = Calendar.MONDAY
        // 设置小时，分钟和秒清零
        calendar2[Calendar.HOUR_OF_DAY] = hours
        // Clearing the minute and second makes the returned calendar land exactly on the rough
        // hour.
        calendar2[Calendar.MINUTE] = 0
        calendar2[Calendar.SECOND] = 0
        return calendar2
    }

    /**
     * 计算倍率
     *
     * 根据字符串中包含的十、百、千、万、亿单位依次相乘
     */
    @JvmStatic
    public fun computeMultiplier(numStr: String): Long {
        // Each unit counts once however often it appears. "五十万" gives 10 * 10000 = 100000.
        // Long, as "百亿" and "千亿" go past Int.
        var multiplier = if (numStr.contains("十")) 10L else 1L
        if (numStr.contains("百")) {
            multiplier *= 100
        }
        if (numStr.contains("千")) {
            multiplier *= 1000
        }
        if (numStr.contains("万")) {
            multiplier *= 10000
        }
        if (numStr.contains("亿")) {
            // Because each unit multiplies the running value, "万亿" gives 10000 * 100000000 =
            // 10^12.
            multiplier *= 1_0000_0000
        }
        return multiplier
    }

    /**
     * 解析时间，得到一天中的分钟数
     *
     * @param time 时间
     * @return 分钟数
     */
    @JvmStatic
    public fun parseHourMinute(time: String): Int {
        var result = -1
        try {
            // All whitespace is removed first, so " 14 : 30 " parses the same as "14:30", which
            // gives 870.
            val timeStr = time.replace(Regex("""\s"""), "")
            val members = timeStr.split(":")
            // Only the first two members are used, so "14:30:15" also gives 870; a string with no
            // colon throws an index error, and a non-number throws NumberFormatException.
            result = members[0].toInt() * 60 + members[1].toInt()
        } catch (ex: Exception) {
            // 解析失败返回-1
        }
        // -1 marks a failed parse; valid inputs are not range-checked, so "25:99" gives 1599.
        return result
    }

    /**
     * 替换时间缩写符
     */
    @JvmStatic
    private fun replaceTimeShortcut(time: String): String {
        // Only the first matching code in this order is replaced, and each occurrence of it is
        // replaced case-insensitively; the hours match the constants used by getRoughHour.
        return when {
            time.contains("EM", ignoreCase = true) ->
                time.replace("EM", "2:00:00", true)

            time.contains("MO", ignoreCase = true) ->
                time.replace("MO", "9:00:00", true)

            time.contains("MI", ignoreCase = true) ->
                time.replace("MI", "12:00:00", true)

            time.contains("AF", ignoreCase = true) ->
                time.replace("AF", "15:00:00", true)

            time.contains("NI", ignoreCase = true) ->
                time.replace("NI", "19:00:00", true)

            time.contains("EV", ignoreCase = true) ->
                time.replace("EV", "22:00:00", true)

            time.contains("DT", ignoreCase = true) ->
                time.replace("DT", "11:00:00", true)

            else -> time
        }
    }
}
