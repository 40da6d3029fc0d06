/*
 * Produces a BCP 47 tag for the device's default Locale, normalised to a fixed set of
 * language-region pairs. A map from language to default region is filled once when the object
 * initialises. getLocaleTag handles Chinese scripts and Hebrew directly, then looks the language
 * up in that map. When the current region differs from the default, it either keeps one of a few
 * allowed regions for es, ar, en, pt and de or swaps in the default, then rebuilds the tag.
 * Languages absent from the map return the Locale's own tag unchanged.
 */
package app.util

import android.text.TextUtils
import java.util.Locale

/**
 * 根据系统默认的语言和地区生成语言标签。
 */
object LanguageCodeUtils {
    private const val TAG = "LanguageCodeUtils"

    /**
     * Public and mutable, keyed by lowercase language code; legacy codes "in" and "iw" are keyed
     * alongside "id".
     */
    @JvmField
    val LANGUAGE_REGION_MAP = HashMap<String, String>()

    /**
     * Filling in the initializer ensures the map is populated before getLocaleTag reads it.
     */
    init {
        fillRegionMap()
    }

    @JvmStatic
    fun fillRegionMap() {
        LANGUAGE_REGION_MAP["ar"] = "AR"
        LANGUAGE_REGION_MAP["bg"] = "BG"
        LANGUAGE_REGION_MAP["ca"] = "ES"
        LANGUAGE_REGION_MAP["cs"] = "CZ"
        LANGUAGE_REGION_MAP["da"] = "DK"
        LANGUAGE_REGION_MAP["de"] = "DE"
        LANGUAGE_REGION_MAP["el"] = "GR"
        LANGUAGE_REGION_MAP["en"] = "US"
        LANGUAGE_REGION_MAP["es"] = "ES"
        LANGUAGE_REGION_MAP["eu"] = "ES"
        LANGUAGE_REGION_MAP["fa"] = "IR"
        LANGUAGE_REGION_MAP["fi"] = "FI"
        LANGUAGE_REGION_MAP["fil"] = "PH"
        LANGUAGE_REGION_MAP["fr"] = "FR"
        LANGUAGE_REGION_MAP["gl"] = "ES"
        LANGUAGE_REGION_MAP["hi"] = "IN"
        LANGUAGE_REGION_MAP["hr"] = "HR"
        LANGUAGE_REGION_MAP["hu"] = "HU"
        LANGUAGE_REGION_MAP["id"] = "ID"
        LANGUAGE_REGION_MAP["iw"] = "IL"
        LANGUAGE_REGION_MAP["in"] = "ID"
        LANGUAGE_REGION_MAP["it"] = "IT"
        LANGUAGE_REGION_MAP["ja"] = "JP"
        LANGUAGE_REGION_MAP["ko"] = "KR"
        LANGUAGE_REGION_MAP["lv"] = "LV"
        LANGUAGE_REGION_MAP["lt"] = "LT"
        LANGUAGE_REGION_MAP["nb"] = "NO"
        LANGUAGE_REGION_MAP["nl"] = "NL"
        LANGUAGE_REGION_MAP["pl"] = "PL"
        LANGUAGE_REGION_MAP["pt"] = "PT"
        LANGUAGE_REGION_MAP["ro"] = "RO"
        LANGUAGE_REGION_MAP["ru"] = "RU"
        LANGUAGE_REGION_MAP["sk"] = "SK"
        LANGUAGE_REGION_MAP["sl"] = "SI"
        LANGUAGE_REGION_MAP["sr"] = "RS"
        LANGUAGE_REGION_MAP["sv"] = "SE"
        LANGUAGE_REGION_MAP["th"] = "TH"
        LANGUAGE_REGION_MAP["tl"] = "PH"
        LANGUAGE_REGION_MAP["tr"] = "TR"
        LANGUAGE_REGION_MAP["uk"] = "UA"
        LANGUAGE_REGION_MAP["vi"] = "VN"

        LANGUAGE_REGION_MAP["az"] = "AZ"
        LANGUAGE_REGION_MAP["bn"] = "BD"
        LANGUAGE_REGION_MAP["bo"] = "CN"
        LANGUAGE_REGION_MAP["bs"] = "BA"
        LANGUAGE_REGION_MAP["et"] = "EE"
        LANGUAGE_REGION_MAP["ka"] = "GE"
        LANGUAGE_REGION_MAP["gu"] = "IN"
        LANGUAGE_REGION_MAP["hy"] = "AM"
        LANGUAGE_REGION_MAP["kk"] = "KZ"
        LANGUAGE_REGION_MAP["km"] = "KH"
        LANGUAGE_REGION_MAP["kn"] = "IN"
        LANGUAGE_REGION_MAP["lo"] = "LA"
        LANGUAGE_REGION_MAP["ml"] = "IN"
        LANGUAGE_REGION_MAP["mr"] = "IN"
        LANGUAGE_REGION_MAP["ms"] = "MY"
        LANGUAGE_REGION_MAP["my"] = "MM"
        LANGUAGE_REGION_MAP["kea"] = "CV"
        LANGUAGE_REGION_MAP["ne"] = "NP"
        LANGUAGE_REGION_MAP["pa"] = "IN"
        LANGUAGE_REGION_MAP["si"] = "LK"
        LANGUAGE_REGION_MAP["sw"] = "KE"
        LANGUAGE_REGION_MAP["ta"] = "IN"
        LANGUAGE_REGION_MAP["te"] = "IN"
        LANGUAGE_REGION_MAP["ur"] = "PK"
        LANGUAGE_REGION_MAP["uz"] = "UZ"
        LANGUAGE_REGION_MAP["or"] = "IN"
        LANGUAGE_REGION_MAP["as"] = "IN"
        LANGUAGE_REGION_MAP["ug"] = "CN"
    }

    @JvmStatic
    fun getLocaleTag(): String {
        // 获取当前默认地区(Locale)
        val locale = Locale.getDefault()
        val language = locale.language
        var region = locale.country
        // Returned as is unless one of the branches below rewrites it.
        var localeTag = locale.toLanguageTag()
        Logger.debug(TAG, "getLocale locale toLanguageTag: $localeTag language: $language region: $region")

        // 1、修复繁体中文的标签，根据地区区分港台两种繁体
        when {
            // Any Traditional Chinese script tag becomes zh-TW or zh-HK: SG maps to TW, CN to HK,
            // and a missing or other region to TW, so zh-Hant-CN gives zh-HK. A plain zh-TW tag
            // with no script does not match here, and since "zh" is not in the map it is returned
            // unchanged.
            localeTag.startsWith("zh-Hant") -> {
                region = when {
                    "TW".equals(region, true) -> "TW"
                    "HK".equals(region, true) -> "HK"
                    "SG".equals(region, true) -> "TW"
                    "CN".equals(region, true) -> "HK"
                    else ->"TW"
                }
                return "zh-$region"
            }
            // Simplified script always gives zh-CN, whatever the region.
            localeTag.startsWith("zh-Hans") -> return "zh-CN"
            "he".equals(language, true) -> return "iw-IL"
        }

        // 2 基于已知的地区进行修复
        val defaultRegion: String? = LANGUAGE_REGION_MAP[language]
        // Rewrites only when the language has a default region that differs from the current one.
        // An empty region counts as different, so plain "fr" becomes "fr-FR", and TextUtils.equals
        // compares case-sensitively.
        if (!TextUtils.isEmpty(defaultRegion) && !TextUtils.equals(defaultRegion, region)) {
            when {
                "es".equals(language, true) -> region = when {
                    "MX".equals(region, true) -> "MX"
                    "CO".equals(region, true) -> "CO"
                    else -> defaultRegion
                }
                "ar".equals(language, true) -> region = when {
                    "EG".equals(region, true) -> "EG"
                    "DZ".equals(region, true) -> "DZ"
                    "MA".equals(region, true) -> "MA"
                    "AE".equals(region, true) -> "AE"
                    "TN".equals(region, true) -> "TN"
                    "IQ".equals(region, true) -> "IQ"
                    "SA".equals(region, true) -> "SA"
                    else -> defaultRegion
                }
                "en".equals(language, true) -> region = when {
                    "KE".equals(region, true) -> ("KE")
                    "ZA".equals(region, true) -> ("ZA")
                    "AU".equals(region, true) -> ("AU")
                    "SG".equals(region, true) -> ("SG")
                    "GB".equals(region, true) -> ("GB")
                    "NG".equals(region, true) -> ("NG")
                    "NZ".equals(region, true) -> ("NZ")
                    else -> defaultRegion
                }
                "pt".equals(language, true) -> region = when {
                    "BR".equals(region, true) -> ("BR")
                    else -> defaultRegion
                }
                "de".equals(language, true) -> region = when {
                    "CH".equals(region, true) -> ("CH")
                    else -> defaultRegion
                }
                else -> region = defaultRegion
            }
            // The tag is rebuilt from language and region only, dropping any script, variant or
            // extensions; for example, en-IN becomes en-US because IN is not in the English list,
            // while en-GB keeps GB.
            localeTag = Locale.forLanguageTag("$language-$region").toLanguageTag()
            Logger.debug(TAG, "getLocale locale  check toLanguageTag: $localeTag language = $language -- region = $region")
        }

        return localeTag
    }
}
