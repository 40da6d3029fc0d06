package app.lifecycle

import android.app.Application
import android.content.Context
import android.content.res.Configuration

/** The application's lifecycle stages, handed on by App as they happen. */
interface LifecycleHelper {
    fun attach(base: Context)
    fun onCreate(app: Application)
    fun onConfigChanged(app: Application, newConfig: Configuration)
    fun onTerminate(app: Application)
}
