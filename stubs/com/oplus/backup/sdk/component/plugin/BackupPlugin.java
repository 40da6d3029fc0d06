/*
 * Opens each path for writing, first making missing parent folders; a failed step gives null.
 */
package com.oplus.backup.sdk.component.plugin;

import android.os.Bundle;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the backup host SDK's backup plugin: its files are opened for writing, folders made as needed. */
public abstract class BackupPlugin extends BRPlugin {
    private final List<FileOutputStream> opened = new ArrayList<>();

    @Override
    public FileDescriptor getFileDescriptor(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.isDirectory() && !parent.mkdirs()) {
            return null;
        }
        try {
            FileOutputStream stream = new FileOutputStream(file);
            opened.add(stream);
            return stream.getFD();
        } catch (IOException e) {
            return null;
        }
    }

    public abstract void onBackup(Bundle extra);
}
