/*
 * Holds one recommended service rule as a mutable Parcelable data object, with properties for the
 * package, the service id, labels, the service type and usage counters. Instances come from the
 * primary constructor, from Builder via the secondary constructor, or from CREATOR when a Parcel
 * is read back. writeToParcel and createFromParcel share one field order and one encoding, so a
 * change to either must be made to both. Equality and hashing use only serviceId and appPackage,
 * and getUUId derives a lazily cached key from the same two fields.
 */
package com.oplus.zalviro.permanent.repository.database.recommendedrule

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

@Keep
data class RecommendedRuleInfo(
    var id: Long = 0,                              //服务菜单id
    var serviceId: Int? = null,                    //AI服务推荐规则ID服务侧生成
    var appPackage: String? = null,                //应用包名
    var appName: String? = null,                   //apps_name，存单一应用显示的label，非语音指令
    var action: String? = null,                    //元服务action
    var deeplink: String? = null,                  //元服务deeplink
    var componenType: String? = null,              //元服务入口类名
    var extraMap: Map<String, String>? = null,     //额外数据的元数据，key value格式
    var label: String? = null,                     //展示名称，若是多App，展示服务菜单label同时，同时获取对应的实体名称
    var translateLabel: String? = null,            //label的中文翻译
    var supportType: String? = null,               //AI服务：资讯 飞书...(资讯/位置/日程/备忘/联系/应用/设置)
    var serviceType: String? = null,               //AI服务规则ID(单一具体的服务):吃饭在日程是托管服务id-xxxx,吃饭在备忘是托管服务id-xxx
    var serviceIdentifyValue: String? = null,      //该值和底层服务菜单查询优先级相关，用于排序
    var number: String? = null,                    //顺序
    var manyApp: Boolean? = true,                  //false是单应用，true是多应用
    var sort: String? = null,                      //仅用于归类
    var extra: String? = null,                     //待扩展
    var launchCount: Int? = null,                  //使用该服务次数
    var updateTime: Long? = null                   //服务生成时间，一般为入库时间
) : Parcelable {

    /**
     * view显示使用
     */
    var appIcon: Bitmap? = null

    /**
     * An empty string means the key has not been computed yet, and getUUId fills it. The field is
     * not written to the parcel, so an instance rebuilt by CREATOR starts empty and computes the
     * key again on first use.
     */
    var uuId: String = ""

    /**
     * 由包名和serviceId拼接生成，仅在尚未生成时计算
     */
    fun getUUId(): String {
        // The key is built once and then cached. For example, appPackage "com.a" and serviceId 12
        // give "com.a12". If either field is null, the result stays "" and the next call tries
        // again. Changing either field after the key is cached does not update it.
        if (uuId.isEmpty() && appPackage != null && serviceId != null) {
            uuId = appPackage!! + serviceId!!
        }
        return uuId
    }

    /**
     * Delegates to the no-argument primary constructor so that every property starts at its
     * default, then copies the builder's values over them. id is not copied and stays 0, and
     * appIcon stays null.
     */
    constructor(builder: Builder) : this() {
        serviceId = builder.getServiceId2()
        appPackage = builder.getAppPackage2()
        appName = builder.getAppName2()
        action = builder.getAction2()
        deeplink = builder.getDeeplink2()
        componenType = builder.getComponenType2()
        extraMap = builder.getExtraMap2()
        label = builder.getLabel2()
        translateLabel = builder.getTranslateLabel2()
        supportType = builder.getSupportType2()
        serviceType = builder.getServiceType2()
        serviceIdentifyValue = builder.getServiceIdentifyValue2()
        number = builder.getNumber2()
        manyApp = builder.getManyApp2()
        sort = builder.getSort2()
        extra = builder.getExtra2()
        launchCount = builder.getLaunchCount2()
        updateTime = builder.getUpdateTime2()
    }

    /**
     * Collects values through chained setters and produces a rule with build(). The secondary
     * constructor reads the values back through the get…2 accessors, so each field needs a
     * matching accessor there. action, deeplink and componenType have no setter here, so a built
     * rule always has them null.
     */
    class Builder() {

        private var serviceId: Int? = null
        private var appPackage: String? = null
        private var appName: String? = null
        private var action: String? = null
        private var deeplink: String? = null
        private var componenType: String? = null
        private var extraMap: Map<String, String>? = null
        private var label: String? = null
        private var translateLabel: String? = null
        private var supportType: String? = null
        private var serviceType: String? = null
        private var serviceIdentifyValue: String? = null
        private var number: String? = null
        /**
         * Defaults to true, matching the primary constructor, so a built rule counts as multi-app
         * unless setManyApp(false) is called.
         */
        private var manyApp: Boolean? = true
        private var sort: String? = null
        private var extra: String? = null
        private var launchCount: Int? = null
        private var updateTime: Long? = null

        /**
         * Each setter stores its argument and returns this same Builder so calls can be chained.
         * Calling a setter again for the same field replaces the earlier value.
         */
        fun setServiceId(serviceId: Int): Builder {
            this.serviceId = serviceId
            return this;
        }

        fun setAppPackage(appPackage: String): Builder {
            this.appPackage = appPackage
            return this;
        }

        fun setAppName(appName: String): Builder {
            this.appName = appName
            return this;
        }

        fun setExtraMap(extraMap: Map<String, String>): Builder {
            this.extraMap = extraMap
            return this;
        }

        fun setLabel(label: String): Builder {
            this.label = label
            return this;
        }

        fun setTranslateLabel(translateLabel: String?): Builder {
            this.translateLabel = translateLabel;
            return this
        }

        fun setSupportType(supportType: String): Builder {
            this.supportType = supportType;
            return this
        }

        fun setServiceType(serviceType: String): Builder {
            this.serviceType = serviceType;
            return this
        }

        fun setServiceIdentifyValue(serviceIdentifyValue: String): Builder {
            this.serviceIdentifyValue = serviceIdentifyValue;
            return this
        }

        fun setNumber(number: String): Builder {
            this.number = number;
            return this
        }

        fun setManyApp(manyApp: Boolean): Builder {
            this.manyApp = manyApp;
            return this
        }

        fun setSort(sort: String?): Builder {
            this.sort = sort
            return this;
        }

        fun setExtra(extra: String?): Builder {
            this.extra = extra;
            return this
        }

        fun setLaunchCount(launchCount: Int?): Builder {
            this.launchCount = launchCount;
            return this
        }

        fun setUpdateTime(updateTime: Long?): Builder {
            this.updateTime = updateTime;
            return this
        }

        /**
         * Each call creates a new RecommendedRuleInfo from the builder's current values. The
         * builder can be changed and built again without affecting rules it built earlier.
         */
        fun build(): RecommendedRuleInfo {
            return RecommendedRuleInfo(this);
        }

        /**
         * These accessors only expose the private builder fields to the secondary constructor.
         */
        fun getServiceId2(): Int? {
            return this.serviceId;
        }

        fun getAppPackage2(): String? {
            return this.appPackage;
        }

        fun getAppName2(): String? {
            return this.appName;
        }

        fun getExtraMap2(): Map<String, String>? {
            return this.extraMap;
        }

        fun getLabel2(): String? {
            return this.label;
        }

        fun getTranslateLabel2(): String? {
            return this.translateLabel;
        }

        fun getSupportType2(): String? {
            return this.supportType;
        }

        fun getServiceType2(): String? {
            return this.serviceType;
        }

        fun getServiceIdentifyValue2(): String? {
            return this.serviceIdentifyValue;
        }

        fun getNumber2(): String? {
            return this.number;
        }

        fun getManyApp2(): Boolean? {
            return this.manyApp;
        }

        fun getSort2(): String? {
            return this.sort;
        }

        fun getExtra2(): String? {
            return this.extra;
        }

        fun getLaunchCount2(): Int? {
            return this.launchCount;
        }

        fun getUpdateTime2(): Long? {
            return this.updateTime;
        }

        fun getAction2(): String? {
            return this.action;
        }

        fun getDeeplink2(): String? {
            return this.deeplink;
        }


        fun getComponenType2(): String? {
            return this.componenType;
        }
    }

    /**
     * Returns 0 because the parcel holds only primitives and strings and no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two rules are equal when serviceId and appPackage match, even if id, labels or counters
     * differ. A set or map keyed by rules therefore keeps one entry per package and service id
     * pair.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RecommendedRuleInfo
        return serviceId == other.serviceId && appPackage == other.appPackage
    }

    override fun hashCode(): Int {
        // Built from the same two fields as equals, so equal rules hash alike.
        var result = serviceId?.hashCode() ?: 0
        result = 31 * result + (appPackage?.hashCode() ?: 0)
        return result
    }

    /**
     * Nullable non-string values are written as an int presence flag followed by the value only
     * when the flag is 1. Strings go through writeString, which keeps null by itself. appIcon and
     * uuId are not written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        // For example, serviceId 7 writes 1 then 7, and null writes only 0. The reader relies on
        // this flag to know whether a value follows.
        if (serviceId == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(serviceId!!)
        }
        out.writeString(appPackage)
        out.writeString(appName)
        out.writeString(action)
        out.writeString(deeplink)
        out.writeString(componenType)
        // A map is written as flag 1, then its size, then alternating key and value strings in the
        // map's iteration order. An empty map writes 1 and 0 with no entries, so it stays distinct
        // from null, which writes only 0.
        if (extraMap == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(extraMap!!.size)
            extraMap!!.forEach { (key, value) ->
                out.writeString(key)
                out.writeString(value)
            }
        }
        out.writeString(label)
        out.writeString(translateLabel)
        out.writeString(supportType)
        out.writeString(serviceType)
        out.writeString(serviceIdentifyValue)
        out.writeString(number)
        // A Boolean takes two ints when present, so true writes 1,1, false writes 1,0 and null
        // writes 0.
        if (manyApp == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(if (manyApp!!) 1 else 0)
        }
        out.writeString(sort)
        out.writeString(extra)
        if (launchCount == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeInt(launchCount!!)
        }
        // The flag is written as an int but the value as a long, and the reader must read them
        // with the same widths.
        if (updateTime == null) out.writeInt(0)
        else {
            out.writeInt(1)
            out.writeLong(updateTime!!)
        }
    }

    override fun toString(): String {
        // Lists the constructor properties only. appIcon and uuId are left out.
        return "RecommendedRuleInfo(id=$id, serviceId=$serviceId, appPackage=$appPackage, appName=$appName, action=$action, deeplink=$deeplink, componenType=$componenType, extraMap=$extraMap, label=$label, translateLabel=$translateLabel, supportType=$supportType, serviceType=$serviceType, serviceIdentifyValue=$serviceIdentifyValue, number=$number, manyApp=$manyApp, sort=$sort, extra=$extra, launchCount=$launchCount, updateTime=$updateTime)"
    }

    companion object {
        const val DIGEST_NUM: Int = 255

        @JvmField
        val CREATOR: Parcelable.Creator<RecommendedRuleInfo> = object :
            Parcelable.Creator<RecommendedRuleInfo> {
            override fun createFromParcel(parcel: Parcel): RecommendedRuleInfo {
                val id = parcel.readLong()
                // Reads happen in exactly the order writeToParcel writes. A flag of 0 means no
                // value follows, and any other flag means the next int is the value.
                val serviceId: Int? = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }
                val appPackage: String? = parcel.readString()
                val appName: String? = parcel.readString()
                val action: String? = parcel.readString()
                val deeplink: String? = parcel.readString()
                val componenType: String? = parcel.readString()
                @Suppress("UNCHECKED_CAST")
                val extraMap: Map<String, String>? = when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        val size: Int = parcel.readInt()
                        // The map is presized to the written count, and a LinkedHashMap keeps
                        // entries in the order they were written. Null keys or values written
                        // through writeString come back as null entries.
                        LinkedHashMap<String?, String?>(size).apply {
                            repeat(size) {
                                val key: String? = parcel.readString()
                                val value: String? = parcel.readString()
                                put(key, value)
                            }
                        } as Map<String, String>
                    }
                }
                val label: String? = parcel.readString()
                val translateLabel: String? = parcel.readString()
                val supportType: String? = parcel.readString()
                val serviceType: String? = parcel.readString()
                val serviceIdentifyValue: String? = parcel.readString()
                val number: String? = parcel.readString()
                // A present flag is followed by an int where any nonzero value reads as true.
                val manyApp: Boolean? = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt() != 0
                }
                val sort: String? = parcel.readString()
                val extra: String? = parcel.readString()
                val launchCount: Int? = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readInt()
                }
                val updateTime: Long? = when (parcel.readInt()) {
                    0 -> null
                    else -> parcel.readLong()
                }
                // Builds the rule through the primary constructor, so appIcon comes back null and
                // uuId comes back empty even if the sender had set them.
                return RecommendedRuleInfo(
                    id,
                    serviceId,
                    appPackage,
                    appName,
                    action,
                    deeplink,
                    componenType,
                    extraMap,
                    label,
                    translateLabel,
                    supportType,
                    serviceType,
                    serviceIdentifyValue,
                    number,
                    manyApp,
                    sort,
                    extra,
                    launchCount,
                    updateTime
                )
            }

            // Supplies a null-filled array of the requested size for Parcel's typed array reads.
            override fun newArray(size: Int): Array<RecommendedRuleInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
