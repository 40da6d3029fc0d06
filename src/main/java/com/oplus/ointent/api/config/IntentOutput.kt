/*
 * Collects the intents detected for one intent id in a lazily created list, together with per-type
 * debug timings and named detect codes. Callers add intents directly or through addWithFilter,
 * which resolves overlaps between text intents using contains and operateWhenContain with the
 * priority array; addOutput merges another output through that same filter. Query methods answer
 * type presence, counts and whole-input matches, and removal methods prune the list by a type
 * predicate. Most methods lock on the instance, but getCostForDebug, getDetectCodes and isEmpty do
 * not.
 */
package com.oplus.ointent.api.config

import com.oplus.ointent.api.utils.IntentLog
import java.util.EnumMap

class IntentOutput(val intentId: String) {
    /**
     * Stays null until the first add; queries treat null like an empty list.
     */
    private var intentList: ArrayList<OIntent>? = null
    /**
     * Keyed by name, so setDetectCode with a repeated name overwrites the earlier code.
     */
    private var detectCode = HashMap<String, Int>()

    /**
     * Written only in debug mode; a later cost for the same type replaces the earlier one.
     */
    private var debugCost: EnumMap<IntentType, Long> = EnumMap<IntentType, Long>(IntentType::class.java)

    /**
     * Handed to every contains and operateWhenContain call in addWithFilter; empty by default.
     */
    var priority: Array<IntentType> = emptyArray()

    companion object {
        private const val TAG = "IntentOutput"
        // Compared with operateWhenContain results in addWithFilter; which intent gets dropped
        // depends on which side contains the other.
        const val OPERATE_WHEN_CONTAIN_SKIP = 1
        const val OPERATE_WHEN_CONTAIN_REMOVE = 2
    }

    /**
     * Inserts at the head when first is true, otherwise appends; returns the new size, e.g. 3
     * after adding to a list of 2.
     */
    @Synchronized
    fun add(intent: OIntent, first: Boolean = false): Int {
        if (intentList == null) {
            intentList = ArrayList()
        }
        if (first)
            intentList?.add(0, intent)
        else
            intentList?.add(intent)
        return intentList?.size ?: 0
    }

    /**
     * Appends with no overlap filtering, unlike addWithFilter.
     */
    @Synchronized
    fun addAll(tmpList: List<OIntent>): Int {
        if (intentList == null) {
            intentList = ArrayList()
        }
        intentList?.addAll(tmpList)
        return intentList?.size ?: 0
    }

    @Synchronized
    fun addCostForDebug(type: IntentType, cost: Long) {
        if (IntentLog.isDebugMode()) debugCost[type] = cost
    }

    /**
     * Bank and ID numbers from o go to the front; costs pass through addCostForDebug, so they are
     * kept only in debug mode; o's detect codes overwrite same-named ones here.
     */
    @Synchronized
    fun addOutput(o: IntentOutput) {
        o.intentList?.forEach { intent ->
            addWithFilter(intent, true, intent.getIntentType() == IntentType.BANK_NUM || intent.getIntentType() == IntentType.ID_NUM)
        }
        o.getCostForDebug().forEach { (key, value) ->
            addCostForDebug(key, value)
        }
        o.getDetectCodes().forEach { (key, value) ->
            setDetectCode(key, value)
        }
    }

    /**
     * Only text-format TextIntents in text mode are filtered; anything else goes to add. TOKEN
     * intents skip the overlap scan and are always inserted.
     */
    @Synchronized
    fun addWithFilter(intent: OIntent, isTextMode: Boolean, first: Boolean = false): Int {
        if (isTextMode && intent.getIntentFormat() == IntentFormat.TEXT && intent is TextIntent) {
            if (intentList == null) {
                intentList = ArrayList()
            }
            if (intent.getIntentType() != IntentType.TOKEN) {
                intentList?.run {
                    val iterator = iterator()
                    while (iterator.hasNext()) {
                        val intents = iterator.next()
                        if (intents.getIntentFormat() == IntentFormat.TEXT && intents is TextIntent) {
                            // Existing contains new: SKIP returns the unchanged size without
                            // adding, REMOVE deletes the existing entry and keeps scanning, so
                            // several can go; any other result keeps both.
                            if (intents.contains(intent, priority)) {
                                if (intents.operateWhenContain(intent, priority) == OPERATE_WHEN_CONTAIN_SKIP) {
                                    IntentLog.d(TAG, "addWithFilter skip for  $intents > $intent. OPERATE_WHEN_CONTAIN_SKIP")
                                    return intentList?.size ?: 0
                                } else if (intents.operateWhenContain(intent, priority) == OPERATE_WHEN_CONTAIN_REMOVE) {
                                    IntentLog.d(TAG, "addWithFilter remove for $intents < $intent. OPERATE_WHEN_CONTAIN_REMOVE")
                                    iterator.remove()
                                }
                            } else if (intent.contains(intents, priority)) {
                                if (intent.operateWhenContain(intents, priority) == OPERATE_WHEN_CONTAIN_SKIP) {
                                    IntentLog.d(TAG, "addWithFilter remove for $intents < $intent. OPERATE_WHEN_CONTAIN_SKIP")
                                    iterator.remove()
                                } else if (intent.operateWhenContain(intents, priority) == OPERATE_WHEN_CONTAIN_REMOVE) {
                                    IntentLog.d(TAG, "addWithFilter skip for $intents < $intent. OPERATE_WHEN_CONTAIN_REMOVE")
                                    return intentList?.size ?: 0
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when no branch above returned early.
            if (first)
                intentList?.add(0, intent)
            else
                intentList?.add(intent)
            return intentList?.size ?: 0
        } else {
            return add(intent, first)
        }
    }

    @Synchronized
    fun contains(type: IntentType): Boolean = intentList?.run {
        if (isEmpty()) return false
        for (ii in this) {
            if (ii.getIntentType() == type) {
                return true
            }
        }
        return false
    } ?: false

    @Synchronized
    fun containsAtLeastOne(types: Array<IntentType>): Boolean = intentList?.run {
        if (isEmpty()) return false
        for (ii in this) {
            if (types.contains(ii.getIntentType())) {
                return true
            }
        }
        return false
    } ?: false

    @Synchronized
    fun get(type: IntentType): List<OIntent>? = intentList?.filter { it.getIntentType() == type }

    fun getCostForDebug() = debugCost

    fun getDetectCodes() = detectCode

    @Synchronized
    fun getIntentList(): ArrayList<OIntent>? = intentList

    @Synchronized
    fun hasAllMatch(inputTxt: String) = intentList?.run {
        if (isEmpty()) return false
        return any {
            if (it is TextIntent) {
                (inputTxt.length - it.linkLength()) < 1
            } else {
                false
            }
        }
    } ?: false

    /**
     * Not synchronized; a null list counts as empty.
     */
    fun isEmpty() = intentList?.run {
        return isEmpty()
    } ?: true

    @Synchronized
    fun isFirstToken() = intentList?.run {
        if (isEmpty()) return false
        return (this[0].getIntentType() == IntentType.TOKEN)
    } ?: false

    @Synchronized
    fun isJustOneFullToken(inputTxt: String) = intentList?.run {
        var tokenCount = 0
        var othersCount = 0
        for (ii in this) {
            if (ii.getIntentType() == IntentType.TOKEN) {
                if ((inputTxt.length - (ii as TextIntent).linkLength()) < 1) tokenCount++
            }
            if (ii.getIntentType() != IntentType.TOKEN && ii.getIntentType() != IntentType.SCHEDULE && ii.getIntentType() != IntentType.TRANSLATE) othersCount++
            if (othersCount > 0 || tokenCount > 1) {
                return false
            }
        }
        tokenCount == 1
    } ?: false

    /**
     * True only for a non-empty list whose every type is in types.
     */
    fun onlyContains(types: Array<IntentType>): Boolean {
        synchronized(this) {
            intentList?.run {
                if (isEmpty()) return false
                for (ii in this) {
                    if (!types.contains(ii.getIntentType())) {
                        return false
                    }
                }
                return true
            } ?: return false
        }
    }

    @Synchronized
    fun removeAllButFilter(filter: (intentType: IntentType) -> Boolean) {
        intentList?.apply { if (isEmpty()) return }?.run {
            val iterator: MutableIterator<OIntent> = iterator()
            while (iterator.hasNext()) {
                if (!filter.invoke(iterator.next().getIntentType())) {
                    iterator.remove()
                }
            }
        }
    }

    @Synchronized
    fun removeFilter(filter: (intentType: IntentType) -> Boolean) {
        intentList?.apply { if (isEmpty()) return }?.run {
            runCatching {
                val iterator: MutableIterator<OIntent> = iterator()
                while (iterator.hasNext()) {
                    if (filter.invoke(iterator.next().getIntentType())) {
                        iterator.remove()
                    }
                }
            }.onFailure { e ->
                IntentLog.i(TAG, "removeFilter failure: ${e.message}")
            }
        }
    }

    @Synchronized
    fun setDetectCode(name: String, code: Int) {
        detectCode[name] = code
    }

    @Synchronized
    fun size(type: IntentType): Int = intentList?.run {
        if (isEmpty()) return 0
        fold(0) { acc, e -> if (e.getIntentType() == type) acc + 1 else acc }
    } ?: 0
}
