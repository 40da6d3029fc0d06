/*
 * Adds, updates and removes views as standalone windows through the system WindowManager, with
 * App's instance as context. addViewAt and addWindow attach a view only once, checking both the
 * global window view list and addedViews. Each also records the params it used in layoutParamsMap.
 * updateWindow later toggles the touch and focus flags on those recorded params, so it acts only
 * on views whose params were recorded. removeWindow detaches the view and drops both records.
 */
package app.util2

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
import android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
import android.view.inspector.WindowInspector
import com.oplus.zalviro.application.App
import com.oplus.view.inputmethod.OplusInputMethodManager
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap

object WindowUtil {
    /**
     * Views attached here and not yet removed; a synchronized set, so the add-and-remove
     * bookkeeping stays consistent across callers.
     */
    private val addedViews = Collections.synchronizedSet(HashSet<View>())
    /**
     * Per-view window params that updateWindow reads and edits; set on add and update, cleared on
     * removal. Keys are strong, so a view stays referenced until removeWindow or
     * trackLayoutParams(null).
     */
    val layoutParamsMap: MutableMap<View, WindowManager.LayoutParams> =
        ConcurrentHashMap<View, WindowManager.LayoutParams>()
    /**
     * Held weakly so the cache does not pin the WindowManager; getCachedWindowManager fetches it
     * again once cleared.
     */
    private var cachedWindowManager: WeakReference<WindowManager>? = null

    /**
     * Places the view at (x, y), sized to its measured size; a non-touchable call adds
     * NOT_TOUCHABLE on top of the caller's flags.
     */
    fun addViewAt(
        view: View,
        x: Int,
        y: Int,
        windowParam: WindowManager.LayoutParams,
        touchable: Boolean
    ) {
        PortalLog.warn("WindowUtil", "smmc addView x: $x y:$y view: $view")

        // Measures unconstrained only when no size is known yet, so a view measured earlier keeps
        // its size; those values become the window width and height.
        if (view.measuredWidth <= 0 || view.measuredHeight <= 0) {
            view.measure(
                View.MeasureSpec.UNSPECIFIED,
                View.MeasureSpec.UNSPECIFIED
            )
        }

        // Works on a fresh copy, so the caller's windowParam object is not modified.
        val windowParams = WindowManager.LayoutParams()
        windowParams.copyFrom(windowParam)
        windowParams.apply {
            if (!touchable) {
                flags = flags or FLAG_NOT_TOUCHABLE
            }
            width = view.measuredWidth
            height = view.measuredHeight
            this.x = x
            this.y = y
        }
        try {
            // The view is skipped if it is already in the global window list or in addedViews, so
            // repeated calls do not add it twice.
            val views = WindowInspector.getGlobalWindowViews()
            val contains = views.contains(view)
            PortalLog.warn("WindowUtil", "smmc contains $contains $view")
            if (!contains && !addedViews.contains(view)) {
                // The !! throws with no App instance; the catch only logs it, and nothing is added
                // or recorded.
                val context = App.getInstance()!!
                getWindowManager(context).addView(view, windowParams)
                view.trackLayoutParams(windowParams)
                addedViews.add(view)
            }
        } catch (throwable: Throwable) {
            PortalLog.error("WindowUtil", "addView error: ${throwable.message}")
        }
    }

    /**
     * Same guarded attach as addViewAt, but with caller or default params as given, and no
     * measuring or positioning.
     */
    @JvmStatic

    fun addWindow(view: View, layoutParams: WindowManager.LayoutParams?) {
        try {
            App.getInstance()?.let { context ->
                val views = WindowInspector.getGlobalWindowViews()
                val containsView = views.contains(view)
                PortalLog.warn("WindowUtil", "addWindow contains $containsView $view")
                if (!containsView&&!addedViews.contains(view)){
                    val windowManager = getWindowManager(context)
                    // Null params fall back to the createLayoutParams defaults: full width, full
                    // height, not touchable, not focusable.
                    val windowLayoutParams = layoutParams ?: createLayoutParams(context)
                    windowManager.addView(view, windowLayoutParams)
                    view.trackLayoutParams(windowLayoutParams)
                    addedViews.add(view)
                    PortalLog.warn("WindowUtil", "addWindow success")
                }
            }
        } catch (e: Throwable) {
            PortalLog.error("WindowUtil", "addWindow error: ${e.message}")
        }
    }

    /**
     * Fetched from the given context on each call, with no caching; getCachedWindowManager holds
     * the cached copy.
     */
    fun getWindowManager(context: Context): WindowManager {
        return context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * Builds full-screen, translucent overlay params; height and title can be overridden, and
     * every other field is fixed here.
     */
    @SuppressLint("WrongConstant")
    fun createLayoutParams(
        context: Context,
        title: String = "ZalviRoWindow",
        height: Int = ViewGroup.LayoutParams.MATCH_PARENT,
        touchable: Boolean = false,
        focusable: Boolean = false
    ): WindowManager.LayoutParams {
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            this.height = height
            // 系统窗口类型
            type = 2314
            flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or
                    WindowManager.LayoutParams.FLAG_FULLSCREEN or
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION

            // Touch and focus are opt-in: by default both NOT_TOUCHABLE and NOT_FOCUSABLE are set,
            // so touches reach the windows behind and the window takes no key focus.
            if (!touchable) {
                flags = flags or FLAG_NOT_TOUCHABLE
            }
            if (!focusable) {
                flags = flags or FLAG_NOT_FOCUSABLE
            }

            format = PixelFormat.TRANSLUCENT
            screenOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
            // Anchored bottom-centre with y = 0, so a height below MATCH_PARENT sits flush with
            // the bottom edge.
            gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            y = 0
            setTitle(title)
            packageName = context.packageName
        }
        return layoutParams
    }

    /**
     * Reads the hidden privateFlags field and the PRIVATE_FLAG_NO_MOVE_ANIMATION constant by
     * reflection, then ORs the constant into this object. If either field can't be reached, the
     * params stay unchanged and only a debug log results. Only this object changes, so the flag
     * matters once the params reach addView or updateViewLayout.
     */
    fun WindowManager.LayoutParams.disableMoveAnimation() {
        try {
            val privateFlagsField =
                WindowManager.LayoutParams::class.java.getDeclaredField("privateFlags")

            privateFlagsField.isAccessible = true

            val PRIVATE_FLAG_NO_MOVE_ANIMATION_FIELD =
                WindowManager.LayoutParams::class.java.getDeclaredField("PRIVATE_FLAG_NO_MOVE_ANIMATION")
            PRIVATE_FLAG_NO_MOVE_ANIMATION_FIELD.isAccessible = true
            // get(null) because the constant is static, so no instance is needed.
            val PRIVATE_FLAG_NO_MOVE_ANIMATION =
                PRIVATE_FLAG_NO_MOVE_ANIMATION_FIELD.get(null) as Int

            val privateFlags = privateFlagsField.get(this) as Int
            privateFlagsField.set(
                this,
                privateFlags or PRIVATE_FLAG_NO_MOVE_ANIMATION
            )
        } catch (e: Throwable) {
            PortalLog.debug("WindowUtil", "removeWindowAnimation ${e.message}")
        }
    }

    /**
     * Null removes the entry, which is how removeWindow clears its record.
     */
    fun View.trackLayoutParams(layoutParams: WindowManager.LayoutParams?) {
        if (layoutParams != null) {
            layoutParamsMap[this] = layoutParams
        } else {
            layoutParamsMap.remove(this)
        }
    }

    fun View.getWindowParams(): WindowManager.LayoutParams? {
        return layoutParamsMap[this]
    }

    /**
     * Fetches again when never set or when the weak reference was cleared; the !! throws if App
     * has no instance at that moment.
     */
    fun getCachedWindowManager(): WindowManager? {
        // Fetch the window manager again if the cache is empty
        if (cachedWindowManager?.get() == null) {
            cachedWindowManager = WeakReference(getWindowManager(App.getInstance()!!))
        }
        return cachedWindowManager?.get()
    }

    /**
     * @param touchable if not set, a NOT_TOUCHABLE flag will be applied.
     * @param focusable if not set, a NOT_FOCUSABLE flag will be applied.
     */
    @JvmStatic
    fun updateWindow(view: View, touchable: Boolean, focusable: Boolean) {
        // Does nothing when no WindowManager or no recorded params exist for the view. The
        // recorded params object is edited in place, so its flags change even if updateViewLayout
        // then throws.
        getCachedWindowManager()?.let { wm ->
            view.getWindowParams()?.let { params ->
                var shouldUpdate = false

                // Handle touchable change
                val currentTouchable = (params.flags and FLAG_NOT_TOUCHABLE) == 0
                // Each flag flips only when it differs from the request. For example, with
                // NOT_TOUCHABLE set and touchable = true, the flag is cleared and shouldUpdate
                // becomes true.
                if (currentTouchable != touchable) {
                    params.flags = if (touchable) {
                        params.flags and FLAG_NOT_TOUCHABLE.inv()
                    } else {
                        params.flags or FLAG_NOT_TOUCHABLE
                    }
                    shouldUpdate = true
                    PortalLog.debug(
                        "WindowUtil",
                        "updateWindow touchable changed from $currentTouchable to $touchable"
                    )
                }

                // Handle focusable change
                val currentFocusable = (params.flags and FLAG_NOT_FOCUSABLE) == 0
                if (currentFocusable != focusable) {
                    params.flags = if (focusable) {
                        params.flags and FLAG_NOT_FOCUSABLE.inv()
                    } else {
                        params.flags or FLAG_NOT_FOCUSABLE
                    }
                    shouldUpdate = true
                    PortalLog.debug(
                        "WindowUtil",
                        "updateWindow focusable changed from $currentFocusable to $focusable"
                    )
                }

                PortalLog.debug(
                    "WindowUtil",
                    "updateWindow changes needed:$shouldUpdate for view: $view"
                )
                // Skips the window manager call entirely when both flags already match.
                if (shouldUpdate) {
                    try {
                        wm.updateViewLayout(view, params)
                        view.trackLayoutParams(params)
                    } catch (throwable: Throwable) {
                        PortalLog.error("WindowUtil", "updateWindow failed: ${throwable.message}")
                    }
                }
            }
        }
    }

    @JvmStatic

    fun removeWindow(view: View) {
        val context = App.getInstance()
        PortalLog.warn("WindowUtil", "removeWindow $view $context")
        try {
            App.getInstance()?.let { context ->
                val windowManager = getWindowManager(context)
                // If removeViewImmediate throws, the catch skips the two cleanup steps, so
                // layoutParamsMap and addedViews keep the view.
                windowManager.removeViewImmediate(view)
                view.trackLayoutParams(null)
                addedViews.remove(view)
            }
        } catch (e: Throwable) {
            PortalLog.error("WindowUtil", "removeWinodw error: ${e.message}")
        }

    }


    /**
     * Hides the soft keyboard through the Oplus input method manager; a missing App instance or a
     * failure only leads to a log or nothing.
     */
    fun hideSoftInput() {
        try {
            App.getInstance()?.let { context ->
                OplusInputMethodManager.hideSoftInput(context)
            }
        } catch (throwable: Throwable) {
            PortalLog.error("WindowUtil", "Failed to hide soft input: ${throwable.message}")
        }
    }
}
