package com.oplus.app;

/** Stand-in for the vendor framework's description of a visible window. */
public class OplusWindowInfo {
    public String packageName;
    public int taskId;
    public int type;
}
