package d8

/**
 * One unit family as its asset file (for example length_map.json) holds it: the base symbol and a
 * map from each unit name as written in text to the base symbol's conversion, as the file gives it.
 */
class UnitConfig(
    val symbol: String? = null,
    val symbolMap: Map<String, String>? = null
)
