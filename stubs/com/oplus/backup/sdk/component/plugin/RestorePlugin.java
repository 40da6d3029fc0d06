package com.oplus.backup.sdk.component.plugin;

import android.os.Bundle;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for the backup host SDK's restore plugin: its files are opened for reading; a missing file gives null. */
public abstract class RestorePlugin extends BRPlugin {
    private final List<FileInputStream> opened = new ArrayList<>();

    @Override
    public FileDescriptor getFileDescriptor(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        try {
            FileInputStream stream = new FileInputStream(file);
            opened.add(stream);
            return stream.getFD();
        } catch (IOException e) {
            return null;
        }
    }

    public abstract void onRestore(Bundle extra);
}
