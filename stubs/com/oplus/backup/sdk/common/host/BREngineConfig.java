package com.oplus.backup.sdk.common.host;

/** Stand-in for the backup host's engine settings: the folders that a backup writes to and a restore reads from. */
public class BREngineConfig {
    private final String backupRootPath;
    private final String restoreRootPath;

    public BREngineConfig(String backupRootPath, String restoreRootPath) {
        this.backupRootPath = backupRootPath;
        this.restoreRootPath = restoreRootPath;
    }

    public String getBackupRootPath() {
        return backupRootPath;
    }

    public String getRestoreRootPath() {
        return restoreRootPath;
    }

    @Override
    public String toString() {
        return "BREngineConfig{backup=" + backupRootPath + ", restore=" + restoreRootPath + "}";
    }
}
