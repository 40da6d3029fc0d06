package app.animation2

import app.animation.AnimTarget

interface UpdateListener {
    // 传统触发路径
    fun onValueChanged(key: String, value: Any)

    //跟踪触发路径
    fun onTrackedValueChanged(target: AnimTarget?, key: String, value: Any, index: Int) {
        // 默认实现：忽略 target 和 index
        onValueChanged(key, value)
    }
}
