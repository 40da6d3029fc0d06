package app.upgrade.config

// 配置项数据模型
data class ConfigData(
    val configId: String,    // 配置唯一标识
    val configType: Int,     // 配置类型
    var configVersion: Int   // 配置版本
)
