/*
 * Reaches hidden ActivityManager and IActivityManager methods by reflection through nested holder
 * classes. Each holder keeps private RefMethod fields that are never assigned in this code, so
 * they depend on its static block passing the holder and its target class to RefClass.load.
 * getConfiguration chains two of these calls: the static ActivityManager.getService yields the
 * IActivityManager, and getConfiguration is then invoked on that instance. Two maps pair caller
 * callbacks with the binder observer types declared below.
 */
package com.oplus.compat.app;

import android.app.ActivityManager;
import android.app.IActivityManager;
import android.app.IProcessObserver;
import android.content.pm.IPackageDataObserver;
import android.content.res.Configuration;

import com.oplus.utils.reflect.MethodName;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.RefMethod;

import observer.PackageObserverCallback;
import versioncheck.ClonedIntentException;
import versioncheck.SdkVersion;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityManagerNative {
    /**
     * Keyed by the caller's callback, so the same callback finds its binder stub again later.
     */
    public static final Map<ProcessObserverCallback, IProcessObserver.Stub> processObserverMap = new HashMap<>();
    /**
     * Concurrent map, so entries can be added and removed from more than one thread.
     */
    public static final Map<PackageObserverCallback, PackageDataObserver> packageDataObserverMap =
            new ConcurrentHashMap<>();

    public static Configuration getConfiguration() throws ClonedIntentException {
        // Callers on releases before Q get a ClonedIntentException and never reach the reflective
        // calls.
        if (!SdkVersion.isAtLeastQ()) {
            throw new ClonedIntentException("not supported before Q");
        }
        // Passing null as the receiver fits the static getService, whose result then becomes the
        // receiver for getConfiguration.
        return (Configuration) IActivityManagerRef.getConfigurationRef().call(
                ActivityManagerRef.getServiceRef().call(null));
    }

    public static class IActivityManagerRef {
        private static RefMethod<Configuration> getConfiguration;
        private static RefMethod<Void> registerProcessObserver;
        private static RefMethod<Void> unregisterProcessObserver;
        /**
         * The parameter list pins the (String, IPackageDataObserver, int) overload of
         * clearApplicationUserData.
         */
        @MethodName(params = {String.class, IPackageDataObserver.class, int.class})
        private static RefMethod<Boolean> clearApplicationUserData;
        private static RefMethod<Boolean> removeTask;

        static {
            RefClass.load(IActivityManagerRef.class, IActivityManager.class);
        }

        /**
         * Returns a raw RefMethod, so the caller casts the call result.
         */
        public static RefMethod getConfigurationRef() {
            return getConfiguration;
        }
    }

    public static class ActivityManagerRef {
        private static RefMethod<IActivityManager> getService;
        private static RefMethod<List<ActivityManager.RunningAppProcessInfo>> getRunningAppProcesses;
        /**
         * Binds only the switchUser overload that takes a single int.
         */
        @MethodName(name = "switchUser", params = {int.class})
        private static RefMethod<Boolean> switchUser;

        static {
            RefClass.load(ActivityManagerRef.class, ActivityManager.class);
        }

        public static RefMethod getServiceRef() {
            return getService;
        }
    }

    /**
     * Binder-side observer type built around a ProcessObserverCallback.
     */
    public static class ProcessObserver extends IProcessObserver.Stub {
        private ProcessObserverCallback mObserver;

        public ProcessObserver(ProcessObserverCallback mObserver) {
        }

        @Override
        public void onForegroundActivitiesChanged(int pid, int uid, boolean foregroundActivities) {
        }

        @Override
        public void onForegroundServicesChanged(int pid, int uid, int serviceTypes) {
        }

        @Override
        public void onProcessDied(int pid, int uid) {
        }

        @Override
        public void onProcessStarted(int pid, int processUid, int packageUid, String packageName, String processName) {
        }
    }

    /**
     * Binder-side observer type for package data removal results.
     */
    public static class PackageDataObserver extends IPackageDataObserver.Stub {
        private PackageObserverCallback mObserverNative;

        public PackageDataObserver(PackageObserverCallback mObserverNative) {
        }

        @Override
        public void onRemoveCompleted(String packageName, boolean succeeded) {
        }
    }
}
