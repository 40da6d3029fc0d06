/*
 * Works out a language tag for the device's default locale. It rewrites some Chinese and Hebrew
 * tags to fixed values and swaps unexpected regions for a default region per language.
 * languageRegionMap is filled once by the init block and holds that default region for each
 * language it knows. getLocaleTag reads the map to decide whether the current region is the
 * default, one of a few accepted alternates, or should be replaced. Languages absent from the map
 * keep the platform's tag unchanged.
 */
package app.util2

import java.util.HashMap
import java.util.Locale

object LocaleUtils {

    /**
     * Maps a lowercase language code to an uppercase default region code; getLocaleTag only
     * rewrites regions for languages found here.
     */
    val languageRegionMap = HashMap<String, String>()

    init {
        // Runs when the object is first touched, so the map is filled before any getLocaleTag call
        // reads it.
        initLanguageRegionMap()
    }

    /**
     * 获取语言信息
     */
    fun getLocaleTag(): String {
        val locale = Locale.getDefault()
        val language = locale.language
        var region = locale.country
        var localeTag = locale.toLanguageTag()
        PortalLog.debug(
            "LanguageCodeUtils",
            "getLocale locale toLanguageTag: $localeTag language: $language region: $region"
        )

        // 解决港澳台一些语言语种的适配

        if (localeTag.contains("zh-Hant")) {
            // Traditional-script Chinese is decided by region alone: zh-Hant-HK or zh-Hant-CN
            // gives zh-HK, and any other region, such as zh-Hant-MO, gives zh-TW.
            localeTag =
                if (region.equals("HK", ignoreCase = true) || region.equals(
                        "CN",
                        ignoreCase = true
                    )
                ) {
                    "zh-HK"
                } else {
                    "zh-TW"
                }
        } else if (localeTag.contains("zh-Hans")) {
            localeTag = "zh-CN"
        } else if (language.equals("he", ignoreCase = true)) {
            // Hebrew is reported with the code iw and region IL whatever the device region is.
            localeTag = "iw-IL"
        } else {
            // The map value is compared to region case-sensitively, while the alternates below are
            // matched ignoring case. Example: es-AR finds ES, not AR, so it enters; AR is neither
            // MX nor CO, so the result is es-ES, while es-MX keeps MX. A locale with no country,
            // such as plain en, has region "" and becomes en-US.
            if (languageRegionMap[language] != null && languageRegionMap[language] != region) {
                val checkRegions = when {
                    language.equals("es", ignoreCase = true) -> listOf("MX", "CO")
                    language.equals("ar", ignoreCase = true) -> listOf(
                        "EG",
                        "DZ",
                        "MA",
                        "AE",
                        "TN",
                        "IQ",
                        "SA"
                    )

                    language.equals("en", ignoreCase = true) -> listOf(
                        "KE",
                        "ZA",
                        "AU",
                        "SG",
                        "GB",
                        "NG",
                        "NZ"
                    )

                    language.equals("pt", ignoreCase = true) -> listOf("BR")
                    language.equals("de", ignoreCase = true) -> listOf("CH")
                    else -> emptyList()
                }
                // Keeps the region if it is an accepted alternate, in the list's uppercase
                // spelling; otherwise uses the language's default region from the map.
                region = checkRegions.firstOrNull { it.equals(region, ignoreCase = true) }
                    ?: languageRegionMap[language] ?: region
                // Rebuilding through Locale normalises the tag and drops any script or variant;
                // for example, sr-Latn-BA becomes sr-RS.
                localeTag = Locale.forLanguageTag("$language-$region").toLanguageTag()

                PortalLog.debug(
                    "LanguageCodeUtils",
                    "getLocale locale  check toLanguageTag: $localeTag language = $language -- region = $region"
                )
            }
        }
        return localeTag
    }

    /**
     * 初始化语种与系统默认地区的映射
     */
    fun initLanguageRegionMap() {
        // Each value is the region substituted when the device region differs and is not an
        // accepted alternate; in and id both map to ID, and fil and tl both map to PH.
        languageRegionMap["ar"] = "AR"
        languageRegionMap["kn"] = "IN"
        languageRegionMap["hr"] = "HR"
        languageRegionMap["fil"] = "PH"
        languageRegionMap["tl"] = "PH"
        languageRegionMap["km"] = "KH"
        languageRegionMap["my"] = "MM"
        languageRegionMap["et"] = "EE"
        languageRegionMap["ko"] = "KR"
        languageRegionMap["id"] = "ID"
        languageRegionMap["in"] = "ID"
        languageRegionMap["ta"] = "IN"
        languageRegionMap["cs"] = "CZ"
        languageRegionMap["th"] = "TH"
        languageRegionMap["de"] = "DE"
        languageRegionMap["it"] = "IT"
        languageRegionMap["tr"] = "TR"
        languageRegionMap["ms"] = "MY"
        languageRegionMap["mr"] = "IN"
        languageRegionMap["eu"] = "ES"
        languageRegionMap["ug"] = "CN"
        languageRegionMap["el"] = "GR"
        languageRegionMap["sv"] = "SE"
        languageRegionMap["or"] = "IN"
        languageRegionMap["nl"] = "NL"
        languageRegionMap["si"] = "LK"
        languageRegionMap["ru"] = "RU"
        languageRegionMap["lo"] = "LA"
        languageRegionMap["fa"] = "IR"
        languageRegionMap["da"] = "DK"
        languageRegionMap["pt"] = "PT"
        languageRegionMap["fi"] = "FI"
        languageRegionMap["ca"] = "ES"
        languageRegionMap["as"] = "IN"
        languageRegionMap["ml"] = "IN"
        languageRegionMap["uz"] = "UZ"
        languageRegionMap["nb"] = "NO"
        languageRegionMap["en"] = "US"
        languageRegionMap["kea"] = "CV"
        languageRegionMap["gu"] = "IN"
        languageRegionMap["es"] = "ES"
        languageRegionMap["iw"] = "IL"
        languageRegionMap["lv"] = "LV"
        languageRegionMap["lt"] = "LT"
        languageRegionMap["sw"] = "KE"
        languageRegionMap["pl"] = "PL"
        languageRegionMap["uk"] = "UA"
        languageRegionMap["sk"] = "SK"
        languageRegionMap["sl"] = "SI"
        languageRegionMap["bg"] = "BG"
        languageRegionMap["fr"] = "FR"
        languageRegionMap["ro"] = "RO"
        languageRegionMap["kk"] = "KZ"
        languageRegionMap["gl"] = "ES"
        languageRegionMap["pa"] = "IN"
        languageRegionMap["hi"] = "IN"
        languageRegionMap["ja"] = "JP"
        languageRegionMap["ne"] = "NP"
        languageRegionMap["bo"] = "CN"
        languageRegionMap["te"] = "IN"
        languageRegionMap["sr"] = "RS"
        languageRegionMap["bn"] = "BD"
        languageRegionMap["ur"] = "PK"
        languageRegionMap["vi"] = "VN"
        languageRegionMap["hu"] = "HU"
        languageRegionMap["bs"] = "BA"
        languageRegionMap["hy"] = "AM"
        languageRegionMap["ka"] = "GE"
        languageRegionMap["az"] = "AZ"
    }
}
