/*
 * Records a package name and whether that package is installed.
 */
package com.oplus.ointent.token

data class PkgInfo(
    val pkgName: String,// packageName
    val installed: Boolean
)
