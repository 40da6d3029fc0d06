/*
 * Listens to an Application's activity lifecycle and forwards resume and stop events to a list of
 * listeners, while counting started activities. `register` and `registerWithLogger` look for the
 * Application in `AppContextHolder` first and fall back to the given context's application
 * context. They then attach the callbacks and replace the listener list with a single
 * `ActivityListenerAdapter`. `unregister` detaches the callbacks using the same lookup. When both
 * contexts are null, nothing is registered and the listener list stays null.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import listener.ActivityListener;
import listener.ActivityListenerAdapter;

import logging.LogListener;
import logging.SystemLogger;

import util.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

public class ActivityLifecycleManager {
    private Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    private SystemLogger logger;
    private List<ActivityListener> listeners;
    /**
     * Goes up on every activity start, but goes down on a stop only when the listener list is
     * non-empty.
     */
    private int activeCount = 0;

    public ActivityLifecycleManager() {
        lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activeCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
                // The listener list is null until a register call finds a context, so the null
                // check is needed.
                if (listeners != null && listeners.size() > 0) {
                    for (ActivityListener activityListener : listeners) {
                        activityListener.onResumed(activity);
                    }
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (listeners != null && listeners.size() > 0) {
                    for (ActivityListener activityListener : listeners) {
                        activityListener.onStopped(activity);
                    }
                    activeCount--;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        };
    }

    /**
     * Calling this() first builds the callback object before the logger is stored.
     */
    public ActivityLifecycleManager(SystemLogger logger) {
        this();
        this.logger = logger;
    }

    /**
     * The cast assumes the resolved context is an Application. Each call builds a fresh list, so
     * listeners from an earlier registration are dropped.
     */
    public void register(Context contextReference, LogListener logListener) {
        if (AppContextHolder.getContext() != null) {
            ((Application) AppContextHolder.getContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            listeners = new ArrayList<>();
            listeners.add(new ActivityListenerAdapter(logListener));
        } else if (contextReference != null) {
            ((Application) contextReference.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            listeners = new ArrayList<>();
            listeners.add(new ActivityListenerAdapter(logListener));
        }
    }

    /**
     * The callbacks are only removed when this resolves the same Application that register used.
     * The listener list is left as it is.
     */
    public void unregister(Context contextReference) {
        if (AppContextHolder.getContext() != null) {
            ((Application) AppContextHolder.getContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        } else if (contextReference != null) {
            ((Application) contextReference.getApplicationContext()).unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
        }
    }

    /**
     * Works like register, except that the adapter is also given the logger.
     */
    public void registerWithLogger(Context contextReference, LogListener logListener, SystemLogger logger) {
        if (AppContextHolder.getContext() != null) {
            ((Application) AppContextHolder.getContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            listeners = new ArrayList<>();
            listeners.add(new ActivityListenerAdapter(logListener, logger));
        } else if (contextReference != null) {
            ((Application) contextReference.getApplicationContext()).registerActivityLifecycleCallbacks(lifecycleCallbacks);
            listeners = new ArrayList<>();
            listeners.add(new ActivityListenerAdapter(logListener, logger));
        }
    }
}
