/*
 * Room entity for table RecommendedRuleLaunchCountInfo, where each row holds a service id, an app
 * package stored in column invokerApp, and a millisecond timestamp.
 */
package com.oplus.zalviro.permanent.repository.database.recommendedrule

import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert, and timestamp defaults to when the object is
 * created, not when it is inserted.
 */
@Keep
@Entity(tableName = "RecommendedRuleLaunchCountInfo")
data class LaunchCountInfo(

        @PrimaryKey(autoGenerate = true)
        var id: Long = 0L,

        @ColumnInfo(name = "serviceId")
        var serviceId: Int? = null,

        @ColumnInfo(name = "invokerApp")
        var appPackage: String? = null,

        @ColumnInfo(name = "timestamp")
        var timestamp: Long = System.currentTimeMillis()

)
