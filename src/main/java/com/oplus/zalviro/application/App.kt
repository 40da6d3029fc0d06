/*
 * Keeps a process-wide handle to the application and a current context, which starts as the base
 * context and is replaced by a themed configuration context in onCreate and on each configuration
 * change. A separate dialog context is cached and rebuilt lazily: updateConfiguration saves a
 * configuration copy and sets configChanged, and getDialogContext rebuilds once and clears the
 * flag. getDialogContext needs onCreate to have run first, because lastConfiguration stays null
 * until then. Lifecycle callbacks are passed on to lifecycleHelper.
 */
package com.oplus.zalviro.application

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.util.Log
import ai.detection.AiUtils
import ai.detection.OIntentUtils
import androidx.appcompat.view.ContextThemeWrapper
import app.ids2.AppStyles
import app.lifecycle.LifecycleHelper
import app.lifecycle.LifecycleHelperImpl
import app.theme.ThemeManager
import app.tracking.ActionTracker
import app.util2.PortalLog
import app.util2.SettingsUtils
import com.oplus.epona.c_2

class App : Application() {
    companion object {
        @get:JvmName("instance")
        var instance: App? = null
            private set

        @JvmStatic
        fun getInstance() = instance

        /** The application context, or the base context before onCreate. */
        @JvmStatic
        fun getContext(): Context? = instance?.applicationContext ?: currentContext

        @get:JvmName("context")
        val context: Context? get() = getContext()

        @JvmStatic
        fun getAppContext(): Context? = getContext()

        @get:JvmName("appContext")
        val appContext: Context? get() = getContext()

        /**
         * Holds the base context from attachBaseContext until onCreate, then the latest themed
         * context; getContext reads it only while instance is null.
         */
        private var currentContext: Context? = null
        fun getCurrentContext(): Context? {
            return currentContext
        }
    }

    var lastConfiguration: Configuration? = null
    var configChanged = false
    val lifecycleHelper: LifecycleHelper = LifecycleHelperImpl()

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        Log.d("Application", "attachBaseContext")
        currentContext = base
        lifecycleHelper.attach(base)
    }

    /**
     * Builds a configuration context from the base context and wraps it in the no-title theme; a
     * null configuration throws at the !! check.
     */
    fun createDialogContext(configuration: Configuration?): Context {
        val curContext = baseContext.createConfigurationContext(configuration!!)
        val context = ContextThemeWrapper(curContext, AppStyles.AppNoTitleTheme)
        ThemeManager.getInstance().applyTheme(context)
        return context
    }

    private var dialogContext: Context? = null
    fun getDialogContext(): Context? {
        PortalLog.debug("Application", "getDialogContext"+configChanged+", "+ dialogContext)
        // Rebuilds at most once per change: rotation sets configChanged, the next call rebuilds
        // and clears it, and later calls reuse the cached context.
        if (configChanged || null == dialogContext) {
            dialogContext = createDialogContext(lastConfiguration)
            configChanged = false
        }
        return dialogContext
    }

    fun updateConfiguration(newConfig: Configuration?) {
        // Stores a copy, so later changes to the caller's object don't alter the saved
        // configuration.
        lastConfiguration = Configuration(newConfig)
        configChanged = true
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateConfiguration(newConfig)
        val configuration = newConfig
        currentContext = createDialogContext(configuration)
        lifecycleHelper.onConfigChanged(this, newConfig)
    }

    override fun onCreate() {
        super.onCreate()
        // Set first so getContext returns the application context for the rest of startup.
        instance = this
        currentContext = this
        val agree = SettingsUtils.isSharePrefsFlagOn(this)
        PortalLog.debug("Application", "onCreate agree:$agree")
        if (agree) {
            AiUtils.checkPrivacyAndInit(applicationContext)
        }
        c_2.m(this)
        val configuration = resources.configuration
        updateConfiguration(configuration)
        currentContext = createDialogContext(configuration)
        lifecycleHelper.onCreate(this)
        val app= this
        // Tracker and intent setup run off the main thread, and intent setup depends on the same
        // agree flag read above.
        Thread {
            ActionTracker.init(app.applicationContext)
            if (agree) {
                OIntentUtils.init(app.applicationContext)
            }
        }.start()
    }

    override fun onTerminate() {
        super.onTerminate()
        lifecycleHelper.onTerminate(this)
    }
}
