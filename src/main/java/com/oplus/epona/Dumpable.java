package com.oplus.epona;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/**
 * 此类用于Epona组件信息的调试输出。
 */
public interface Dumpable {
    /**
     * 获取当前的组件名称
     *
     * @return 当前组件名称
     */
    String getTag();

    /**
     * 输出Epona组件的相关信息
     *
     * @param fd   文件Fd
     * @param pw   PrintWriter
     * @param args 相关参数
     */
    void dump(FileDescriptor fd, PrintWriter pw, String[] args);
}
