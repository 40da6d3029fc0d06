/*
 * Backup and restore plugin entry point; all behavior comes from BRPluginService.
 */
package com.oplus.zalviro.backuprestore

import com.oplus.backup.sdk.component.BRPluginService

class ZalviRoSettingsBRPluginService : BRPluginService()
