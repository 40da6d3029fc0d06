/*
 * Decides whether an installed package holds camera or media-image access by reading its
 * requested-permission list and the parallel flags array from PackageManager. Both checks return
 * false when the package is unknown, when either array is missing, or on any other exception, and
 * log the exception message. Flags are compared by exact value, so only the listed constants count
 * as granted.
 */
package com.oplus.scanengine.common.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager

object PermissionUtils {
    private const val TAG = "PermissionUtils"
    private const val READ_PERMISSION = "android.permission.READ_EXTERNAL_STORAGE"
    private const val WRITE_PERMISSION = "android.permission.WRITE_EXTERNAL_STORAGE"
    private const val READ_MEDIA_PERMISSION = "android.permission.READ_MEDIA_IMAGES"
    private const val ANDROID_GRANT = 3
    private const val ANDROID_14_GRANT = 7
    private const val NOT_GRANT = 0

    fun checkCameraPermission(context: Context, packageName: String): Boolean {
        try {
            val packageManager: PackageManager = context.getPackageManager()
            val requestedPermissions: Array<String>? =
                packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
            val requestedPermissionsFlags: IntArray? =
                packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
                    .requestedPermissionsFlags

            // The flags array is indexed in step with requestedPermissions, so the position found
            // here selects the matching flag. A value of -1 means the package does not request the
            // camera, and the method returns false.
            val cameraPermissionIndex = requestedPermissions?.indexOf(Manifest.permission.CAMERA) ?: -1

            if (cameraPermissionIndex >= 0 &&
                requestedPermissionsFlags != null &&
                requestedPermissionsFlags[cameraPermissionIndex] == ANDROID_GRANT) {
                return true
            }
        } catch (e: Exception) {
            LogUtils.d(TAG, "checkCameraPermission error :" + e.message + " ")
        }
        return false
    }

    fun checkStoragePermission(context: Context, packageName: String): Boolean {
        try {
            val packageManager: PackageManager = context.getPackageManager()
            val requestedPermissions: Array<String>? =
                packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS).requestedPermissions
            val requestedPermissionsFlags: IntArray? =
                packageManager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS)
                    .requestedPermissionsFlags

            val read_media_permissionIndex = requestedPermissions?.indexOf(READ_MEDIA_PERMISSION) ?: -1
            // When READ_MEDIA_IMAGES is not requested, the flag defaults to NOT_GRANT and the
            // method returns false.
            val read_media_permission = if (read_media_permissionIndex >= 0 &&
                requestedPermissionsFlags != null) {
                requestedPermissionsFlags[read_media_permissionIndex]
            } else {
                NOT_GRANT
            }

            // Two exact flag values are accepted here, 3 or 7. For example, a flag of 3 returns
            // true, while 1 falls through to the log and false.
            if (read_media_permission == ANDROID_GRANT || read_media_permission == ANDROID_14_GRANT) {
                return true
            } else {
                val writeGrant = NOT_GRANT
                val readGrant = NOT_GRANT
                LogUtils.d(TAG, "writeGrant:$writeGrant; readGrant:$readGrant; mediaGrant:$read_media_permission")
            }
        } catch (e: Exception) {
            LogUtils.d(TAG, "checkExternalStoragePermission error :" + e.message + " ")
        }
        return false
    }
}
