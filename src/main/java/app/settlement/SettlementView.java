/*
 * Runs a full-screen overlay during a drag: first an animated overlay view, then a panel of
 * recommended services drawn over a screenshot and a blurred wallpaper, and finally it launches
 * the service the item was dropped on. The constructor calls setClipData to start everything. When
 * the overlay's animation ends, showPanelView2 captures images on a worker thread and then, on the
 * main thread, showPanel fills the service list and starts the enter transition. The panel
 * helper's callback drives endScrollAnimation, the exit animation, endAnimationDo's launch, and
 * then either a return to the overlay or doFinish. backgroundDrawable is shared between the worker
 * and main threads under lock.
 */
package app.settlement;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.COUIRecyclerView;

import com.oplus.zalviro.application.App;
import com.oplus.zalviro.data.ServiceInfo;
import com.oplus.zalviro.service.ZalviRoService;
import com.oplus.zalviro.service.DragController;
import com.oplus.zalviro.utils.SharedPrefsUtils;

import app.animation.MainPanelHelper;

import overlay.CoeViewImpl;

import app.drag.DragViewHelper;

import app.recommend.RecommendedDataManager;

import app.resource.Layouts;
import app.resource.Strings;
import app.resource.ViewIds;

import app.statistics.StatisticsUtils;

import app.ui.WallpaperColorUtils;

import app.util.AppInfoUtils;
import app.util.CheckDragUtils;
import app.util.JumpUtils;
import app.util.Logger;
import app.util.ShareUtils;
import app.util.ShareUtils2;
import app.util.StringUtils;
import app.util.ThreadUtils;
import app.util.ToastUtils;
import app.util.UriPermissionUtils;
import app.util.VibratorUtil;
import app.util.WindowUtils;
import app.util.ZoomWindowLauncher;

import gb.d0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SettlementView extends FrameLayout {
    private static final String TAG = "SettlementView";

    /**
     * Delay in milliseconds (2000) before onServiceDestroy finishes the view once the panel has
     * been shown.
     */
    private static final int FINISH_CHECK_TIME = 2 * 1000;

    /**
     * Guards backgroundDrawable, which the recent-data worker thread writes and the main thread
     * reads or clears.
     */
    public final Object lock = new Object();

    public COUIRecyclerView recyclerView;

    public MainPanelHelper mainPanelHelper;

    public ClipData clipData;

    /**
     * Kept as one instance so that doFinish's removeCallbacks can cancel a finish that
     * onServiceDestroy scheduled earlier.
     */
    public final Runnable finishRunnable = this::onFinishCheck;
    public CoeViewImpl coeController = null;
    public ViewStub panelViewStub = null;
    public View panelView = null;
    public ImageView screenShotView;
    /**
     * Holds a Parcel copy of the last drop event, made by cloneDragEvent, so later launches do not
     * depend on the event object the system passed in.
     */
    public DragEvent dragEvent = null;
    public DragViewHelper dragViewHelper = null;
    // -1000 means no scroll position is waiting for the panel-in animation
    public int pendingScrollPos = -1000;
    public List<ServiceInfo> serviceInfos = new ArrayList<>();
    public boolean dropped = false; // 是否放下了
    public boolean delayFinish = false; // 将finish操作延后2s触发。通过CoeViewImpl展示面板时，需要延后
    public boolean panelPending = false;
    /**
     * Time the overlay animation ended; showPanelView2 uses it only to log how long the panel
     * waited.
     */
    public long animPlayTime = 0;
    public CoeViewImpl.DragListener dragStateListener;

    /**
     * True from the start of the panel's enter transition until its end listener runs; while it is
     * set, exit requests are deferred through pendingScrollPos.
     */
    public boolean startingPanelAnim;

    public boolean isFolded = false;
    public boolean hasPermission = false; //是否有权限

    /**
     * Screenshot written on the worker thread in updateBgFg and read on the main thread after a
     * handler post, without taking the lock.
     */
    public Drawable foregroundDrawable = null;
    public Drawable backgroundDrawable = null;

    // 折叠屏监听
    public FoldStateObserver foldObserver = new FoldStateObserver(new Handler(Looper.getMainLooper()));

    /**
     * hasPermission and isFolded must be set before setClipData, because initCoeController passes
     * both to the overlay's initView.
     */
    public SettlementView(ClipData clipData, boolean isHasPermission, Context context) {
        super(context);
        hasPermission = isHasPermission;
        isFolded = SharedPrefsUtils.isFolded(getContext());
        LayoutInflater.from(context).inflate(Layouts.settlement_view, this);
        // The stub is looked up here, before any inflation, because initPanelView inflates it
        // later and only on first need.
        panelViewStub = (ViewStub) findViewById(ViewIds.panel_view_stub);
        setClipData(clipData);
        setTag("exclude_layer");
    }

    @Override
    public boolean onDragEvent(DragEvent event) {
        try {
            // The return value of handleDragEvent is ignored; the result comes from the
            // superclass, except in one case described below.
            boolean res = super.onDragEvent(event);
            handleDragEvent(event);
            // A drop (action code 3) that the panel helper says it can recover leaves the try
            // block and returns false; every other event returns the superclass result. A thrown
            // exception is logged and also yields false.
            if (event.getAction() != 3 || mainPanelHelper == null || !mainPanelHelper.canRecoverDrag()) {
                return res;
            }
        } catch (Exception e) {
            Logger.error(TAG, "onDragEvent: " + e.getMessage());
        }
        return false;
    }

    public final boolean handleDragEvent(DragEvent event) {
        // The drop is copied before the helper sees it, so dragEvent and clipData already refer to
        // the dropped data if the helper's handling leads to a launch.
        if (event.getAction() == 3) {
            cloneDragEvent(event);
        }

        if(mainPanelHelper != null) {
            return  mainPanelHelper.onDrag(event);
        }

        // With no panel helper yet, for example before the panel stub is inflated, the event is
        // treated as handled.
        return true;
    }

    /**
     * Order matters: the overlay controller is created first, the wallpaper blur starts in the
     * background, the fold observer is registered, and the drag preview is added last.
     */
    public final void setClipData(ClipData clipData) {
        this.clipData = clipData;
        initCoeController();
        preloadBackground(true);
        registerFoldState();
        initDragView();
    }

    /**
     * Any earlier controller is simply replaced. Its listener inflates the panel when the drag
     * enters, so the list exists before onAnimationEnd asks showPanelView2 to display it.
     */
    public final void initCoeController() {
        coeController = new CoeViewImpl();
        coeController.initView(getContext(), isFolded, hasPermission);
        coeController.setDragListener(new CoeViewImpl.DragListener() {
            @Override
            public void onDragEnter(DragController.DragEvent2 dragEvent){
                Logger.debug(TAG, "onDragEnterAnimStart:" + dragEvent + "; permission:" + hasPermission);

                // The external listener is called first; it may be null after onServiceDestroy
                // clears it.
                if(dragStateListener != null){
                    dragStateListener.onDragEnter(dragEvent);
                }

                if(panelView == null) {
                    initPanelView();
                }
            }

            @Override
            public void onAnimationEnd(DragController.DragEvent2 dragEvent){
                animPlayTime = System.currentTimeMillis();
                Logger.debug(TAG, "onCoeAnimPlay:" + dragEvent);
                showPanelView2(TAG);
            }

            @Override
            public void onHide(DragController.DragEvent2 dragEvent){
                Logger.debug(TAG, "onCoeAnimEnd:" + dragEvent);
            }
        });
    }

    /**
     * Runs only while serviceInfos is empty and a helper exists, so repeated showPanel calls do
     * not reload or duplicate the list; endAnimationDo empties it again after a selection.
     */
    public void initHelper() {
        if (serviceInfos.isEmpty() && mainPanelHelper != null) {
            List<ServiceInfo> services = CheckDragUtils.getRecommendedServices();
            serviceInfos.addAll(services);
            // If the item was already dropped, the window is removed here, but the list is still
            // handed to the helper and the panel-shown event is still reported.
            if (dropped) {
                doFinish("initHelper:isDroped");
            }

            if(mainPanelHelper != null) {
                mainPanelHelper.reset();

                Logger.debug(TAG, "startPanelInAnim:" + startingPanelAnim);

                // The startingPanelAnim flag keeps a second call from restarting the enter
                // transition while one is running; the transition's end listener clears it.
                if(!startingPanelAnim) {
                    startingPanelAnim = true;
                    mainPanelHelper.setData(serviceInfos);
                    setupPanelViews();
                }
            }

            StatisticsUtils.reportPanelShown(ZalviRoService.companion.getDragSource(), serviceInfos, getContext());
        }

    }

    /**
     * The drag preview gets the item's text only when the clip holds exactly one item. Clips with
     * zero items, several items, or no clip get a null text.
     */
    public final void initDragView() {
        if (dragViewHelper == null) {
            dragViewHelper = new DragViewHelper();
            if (clipData != null && clipData.getItemCount() == 1) {
                ClipData.Item item = clipData.getItemAt(0);
                CharSequence dragText = item.getText();
                dragViewHelper.initDragView(getContext(), dragText);
            } else {
                dragViewHelper.initDragView(getContext(), null);
            }
        }
        if (dragViewHelper != null) {
            View dragView = dragViewHelper.getDragView();
            // The preview is added only while it has no parent, so a second call does not attach
            // it twice.
            if (dragView != null && dragView.getParent() == null) {
                addViewIfNeeded(dragView);
            }
        }
        // Delay before the preview image is preloaded: 100 ms by default, 200 ms when a medium
        // delay is needed, and 700 ms when a long delay is needed. The long check wins if both are
        // true.
        int delay = 100;
        if (ShareUtils2.needLongDragDelay()) {
            delay = 700;
        } else if (ShareUtils2.needMediumDragDelay()) {
            delay = 200;
        }
        Logger.debug(TAG, "initDragView delay: " + delay);
        postDelayed(this::stopDragView, delay);
    }

    public final void stopDragView() {
        if (dragViewHelper != null) {
            dragViewHelper.preloadDragImage();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        checkFinishStatus();
    }

    /**
     * Called on every configuration change. If the helper reports its adapter idle, or no helper
     * exists, the window is removed; otherwise the helper is told to finish the current drag.
     */
    public void checkFinishStatus() {
        if (mainPanelHelper != null) {
            if (mainPanelHelper.isAdapterIdle()) {
                doFinish("checkFinishStatus:ismOverDrap");
            } else {
                mainPanelHelper.finishDrag(false);
            }
        } else {
            doFinish("checkFinishStatus:mMainPanelHelper is null");
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Logger.debug(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();
        release();
    }

    public void setDragStateListener(CoeViewImpl.DragListener listener) {
        this.dragStateListener = listener;
    }

    /**
     * Called from onDetachedFromWindow. The background is cleared under lock because a worker
     * thread may be writing it at the same time.
     */
    public void release() {
        Logger.debug(TAG, "release");
        startingPanelAnim = false;
        foregroundDrawable = null;
        synchronized (lock) {
            backgroundDrawable = null;
        }

        // The icon cache is cleared only when the item was dropped, as onServiceDestroy records.
        if (dropped) {
            Logger.debug(TAG, "release: do clearIconCache");
            AppInfoUtils.clearIconCache();
        }

        if (mainPanelHelper != null) {
            mainPanelHelper.clearAnimations();
            mainPanelHelper = null;
        }

        if (coeController != null) {
            coeController.releaseResources();
            coeController = null;
        }

        // Clearing the static end listener keeps PanelTransition from calling back into this
        // detached view.
        PanelTransition.setEndListener(null);

        unregisterFoldState();
    }

    /**
     * Writing the event to a Parcel and reading it back builds a separate DragEvent instance. The
     * finally block recycles the parcel even when reading fails, and on failure dragEvent and
     * clipData keep their earlier values.
     */
    public void cloneDragEvent(Parcelable dragEvent) {
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            parcel.writeParcelable(dragEvent, 0);
            parcel.setDataPosition(0);
            DragEvent target = parcel.readParcelable(dragEvent.getClass().getClassLoader());
            this.dragEvent = target;
            if (target != null) {
                clipData = this.dragEvent.getClipData();
            }
        } catch (Exception e) {
            Logger.error(TAG, "cloneDragEvent :" + e.getMessage());
        } finally {
            if (parcel != null) {
                parcel.recycle();
            }
        }
    }

    /**
     * Runs on the recent-data thread. The nested preloadBackground(false) takes the same lock
     * again, which Java's re-entrant monitors allow. The wallpaper is then loaded once more and
     * assigned, all before the lock is released.
     */
    public final void preloadScreenShotBackground() {
        try {
            synchronized (lock) {
                Logger.debug(TAG, "preloadScreenShotBackground start");
                preloadBackground(false);
                backgroundDrawable = loadWallpaperBackground(getContext(), getResources());
                Logger.debug(TAG, "preloadScreenShotBackground background");
            }
        } catch (Exception e) {
            Logger.error(TAG, "get wallpaper failed" + e.getMessage());
        }
    }

    /**
     * Only a wallpaper given as a BitmapDrawable is blurred, with radius 25. A missing wallpaper,
     * another drawable type, a null bitmap or a failed blur all fall back to plain black.
     */
    public static Drawable loadWallpaperBackground(Context context, Resources res) {
        Drawable wallpaperDrawable = WallpaperColorUtils.getWallpaperDrawable(context);
        Logger.debug(TAG, "loadScreenShotBackground wallpaperDrawable:" + wallpaperDrawable);
        if (wallpaperDrawable != null && wallpaperDrawable instanceof BitmapDrawable) {
            Bitmap wallpaper = ((BitmapDrawable) wallpaperDrawable).getBitmap();
            if (wallpaper != null) {
                Bitmap scaledBitmap = BlurUtils.blur(context, wallpaper, 25f);
                if (scaledBitmap != null) {
                    return new BitmapDrawable(res, scaledBitmap);
                }
            }
        }

        return new ColorDrawable(Color.BLACK);
    }

    /**
     * With async true the load is posted after the lock is released, and the worker takes the lock
     * itself. With async false the caller's thread does the load while holding the lock. Either
     * way, an existing background is kept.
     */
    public final void preloadBackground(boolean async){
        synchronized (lock) {
            if (backgroundDrawable != null) {
                Logger.debug(TAG, "preloadScreenShotBackground already");
                return;
            }
            if (!async) {
                backgroundDrawable = loadWallpaperBackground(getContext(), getResources());
                Logger.debug(TAG, "preloadScreenShotBackground synced");
                return;
            }
        }

        ThreadUtils.INSTANCE.getRecentDataHandler().post(this::preloadScreenShotBackground);
    }

    public final void loadScreenShotForeground() {
        // Must run off the main thread: updateBgFg calls it on the recent-data handler before
        // posting back to the main thread.
        Bitmap screenshot = ScreenShotUtils.takeScreenShot(getContext());
        foregroundDrawable = new BitmapDrawable(getResources(), screenshot);
    }

    /**
     * If the service's check is not yet valid, only panelPending is set and nothing is shown, so
     * the caller can see through isPanelPending that the panel still has to be shown.
     */
    public void showPanelView2(String from) {
        boolean isCheckOk = ZalviRoService.companion.isCheckedValid();
        Logger.debug(TAG, "showPanelView(" + from + "): isCheckedValid=" + isCheckOk);
        if (!isCheckOk) {
            panelPending = true;
            return;
        }

        panelPending = false;

        long startTime = System.currentTimeMillis();
        Logger.debug(TAG, "showPanelView(" + from + "): start wait time = " + (startTime - animPlayTime));

        // The panel may already exist, because the drag-enter callback inflates it; this covers an
        // animation end that arrives first.
        if(panelView == null) {
            initPanelView();
        }

        updatePanelView(from);

        Logger.debug(TAG, "showPanelView(" + from + "): end");
    }

    public final void updatePanelView(String from) {
        if (panelView == null) {
            Logger.error(TAG, "updatePanelView mFrameLayout is null");
            return;
        }

        // When a delayed capture is needed, capture waits 50 ms before the screenshot is taken;
        // otherwise it starts at once.
        if (ShareUtils2.needDelayedCapture()) {
            Logger.debug(TAG, "updatePanelView: delayed image capture");
            postDelayed(() -> updatePanelDelayed(from), 50);
        } else {
            updateBgFg(from);
        }
    }

    public final void updateBgFg(String from) {
        Logger.debug(TAG, "getBgFgAndUpdate(" + from + ")");

        // Both images are produced on the worker thread, and the views are updated only in the
        // nested post to the main handler, because Android views may only be changed on the main
        // thread.
        ThreadUtils.INSTANCE.getRecentDataHandler().post(() -> {
            Logger.debug(TAG, "getBgFgAndUpdate(" + from + ") star preloadScreenShotForeground");
            loadScreenShotForeground();
            preloadBackground(false);
            Logger.debug(TAG, "getBgFgAndUpdate(" + from + ") end");

            ThreadUtils.INSTANCE.getMainHandler().post(() -> {
                onBgFgPreloaded(from);
            });
        });
    }

    public final void updatePanelDelayed(String from) {
        updateBgFg(from);
    }

    public final void onBgFgPreloaded(String from) {
        showPanel(from);
    }

    /**
     * applyPreloadedScreenShot runs before initHelper, so the images are in place before the
     * list's enter transition starts. delayFinish is set last, so a later onServiceDestroy waits
     * two seconds instead of finishing at once.
     */
    public final void showPanel(String from) {
        applyPreloadedScreenShot();

        if (panelView != null) {
            panelView.setVisibility(View.VISIBLE);
        }

        initHelper();

        setAddWindowVisible(true);
        delayFinish = true;

        Logger.debug(TAG, "showPanelView(" + from + "): end");
    }

    public final void applyPreloadedScreenShot() {
        Drawable foreground = foregroundDrawable;
        Drawable background;
        // Only the background is shared with the worker under lock; the foreground reference is
        // read without it.
        synchronized (lock) {
            background = backgroundDrawable;
        }

        setScreenShot(foreground, background);
    }

    /**
     * A ViewStub can be inflated only once, so callers check panelView for null first. The panel
     * stays hidden until setScreenShot or showPanel makes it visible, and its helper is created
     * right after inflation so the recycler and the preview exist.
     */
    public final void initPanelView() {
        if (panelViewStub == null) {
            Logger.error(TAG, "initPanelView ERROR: no panel stub!");
            return;
        }

        Logger.debug(TAG, "initPanelView start");
        panelView = panelViewStub.inflate();
        recyclerView = panelView.findViewById(ViewIds.recy);
        screenShotView = panelView.findViewById(ViewIds.screenshot);
        panelView.setVisibility(GONE);

        initPanelHelper();

        Logger.debug(TAG, "initPanelView end");
    }

    public final void initPanelHelper() {
        // If the list view or the drag preview is missing, no helper is created, and every method
        // that checks mainPanelHelper for null does nothing.
        if (recyclerView != null && dragViewHelper != null) {
            mainPanelHelper = new MainPanelHelper(recyclerView, dragViewHelper,
                    (position, isExit) -> {
                        SettlementView.this.endScrollAnimation(position, isExit);
                    });
        }
    }

    public boolean isPanelPending() {
        return panelPending;
    }

    public final void setScreenShot(Drawable screenShot, Drawable background) {
        Logger.debug(TAG, "setScreenShot " + screenShot + " " + background);

        // Nothing changes without a background. The screenshot is optional: with a background but
        // no screenshot, the panel still shows the wallpaper alone.
        if (panelView != null && background != null) {
            panelView.setBackground(background);
            if (screenShotView != null && screenShot != null) {
                screenShotView.setImageDrawable(screenShot);
            }

            panelView.setVisibility(VISIBLE);
        }
    }

    public final void registerFoldState() {
        Logger.debug(TAG, "registerFoldState");
        // Watches one global setting; notifyForDescendants is false, so only that exact URI
        // triggers the observer.
        getContext().getContentResolver().registerContentObserver(Settings.Global.getUriFor(
                "oplus_system_folding_mode"), false, foldObserver);
    }

    public final void unregisterFoldState() {
        Logger.debug(TAG, "unregisterFoldState");
        getContext().getContentResolver().unregisterContentObserver(foldObserver);
    }

    public class FoldStateObserver extends ContentObserver {

        public FoldStateObserver(Handler handler) {
            super(handler);
        }

        /**
         * Runs on the main looper given to the handler. Any change of the setting, in either
         * direction, removes the window.
         */
        @Override
        public void onChange(boolean selfChange) {
            Logger.debug(TAG, "fold state changed!");
            super.onChange(selfChange);
            doFinish("SettlementView");
        }
    }

    public void doFinish(String from) {
        Logger.info(TAG, "doFinish:" + from + " attached:" + isAttachedToWindow());
        // Cancelling the pending finishRunnable first means that a finish scheduled by
        // onServiceDestroy does not run a second time after the window is gone.
        removeCallbacks(finishRunnable);

        WindowUtils.removeWindow(this);
    }

    /**
     * If the panel was never shown (delayFinish false), the window is removed and the overlay
     * released at once. Otherwise finishRunnable fires after 2000 ms, unless doFinish cancels it
     * earlier.
     */
    public void onServiceDestroy(boolean droped) {
        Logger.debug(TAG, "serviceDestroy " + coeController + ";" + delayFinish);

        setDragStateListener(null);
        dropped = droped;
        if(coeController != null) {
            coeController.disposeDragController();
        }

        if (!delayFinish) {
            doFinish("serviceDestroy");
            if (coeController != null) {
                coeController.releaseResources();
                coeController = null;
            }
        } else {
            postDelayed(finishRunnable, FINISH_CHECK_TIME);
        }
    }

    public final void onFinishCheck() {
        Logger.info(TAG, "finish check run");
        doFinish("serviceDestroy");
    }

    public final void setAddWindowVisible(boolean visible) {
        WindowUtils.setWindowVisible(this, visible, true);
    }

    /**
     * The window is added with the overlay in front and not in return mode, so resumeGlowEffect is
     * not called.
     */
    public void showAddWindow() {
        Logger.warn(TAG, "show add window");

        WindowUtils.addWindow(this, null);

        showCoeView(false);
    }

    /**
     * The child must have no parent or already be in this view. A child held by another parent
     * would make addView throw.
     */
    public final void addViewIfNeeded(View child) {
        if (child == null) {
            return;
        }
        if (child.getParent() != this) {
            addView(child);
        }
    }

    /**
     * Clearing delayFinish means that a later onServiceDestroy finishes immediately. The window is
     * hidden through WindowUtils, the preview and panel are hidden, and the glow resumes only when
     * returning from the panel.
     */
    public final void showCoeView(boolean isReBack) {
        Logger.debug(TAG, "showCoeView start: " + isReBack);
        CoeViewImpl coeView = coeController;
        if (coeView == null) {
            return;
        }
        View coeRootView = coeView.getRootView();
        if (coeRootView == null) {
            return;
        }

        delayFinish = false;

        addViewIfNeeded(coeRootView);

        setAddWindowVisible(false);

        coeRootView.bringToFront();
        if (dragViewHelper != null) {
            dragViewHelper.hideDragView();
        }
        if (panelView != null) {
            panelView.setVisibility(GONE);
        }

        if (isReBack) {
            coeController.resumeGlowEffect();
        }

        Logger.debug(TAG, "showEocView end");
    }

    public void startPanelView() {
        Logger.debug(TAG, "startPanelView " + dropped);
        // After a drop this does nothing. Otherwise it forces the unfolded, permitted state and
        // stops the overlay's drag listening.
        if(dropped) {
            return;
        }

        isFolded = false;
        hasPermission = true;

        if(coeController != null) {
            coeController.setFirstUse(false);
            coeController.setReplay(hasPermission);
            coeController.stopDragListening();
        }
    }

    public final void setupPanelViews() {

        // Both views are reset and the screenshot is prepared before the enter transition starts,
        // so the transition begins from a known state.
        AnimationManager.resetView(screenShotView);
        AnimationUtils.prepareEnterAnimation(screenShotView, null);
        AnimationManager.resetView(recyclerView);

        PanelTransition.setEndListener((animator, isShown, moveX, moveY) -> {
            Logger.debug(TAG, "startPanelInAnim: end");
            startingPanelAnim = false;

            // A non-sentinel value means endScrollAnimation asked to exit during the enter
            // transition; the request is replayed now that the transition has ended.
            if(pendingScrollPos != -1000) {
                checkPlayEndAnimation();
            }
        });

        PanelTransition.startEnterTransition(recyclerView);

        VibratorUtil.vibrate(getContext());
    }

    /**
     * The deferred exit plays only when the pointer is outside the touch area and the drag has
     * ended or gone out of bounds. The sentinel is reset in every case, so a request is replayed
     * at most once.
     */
    public final void checkPlayEndAnimation() {
        if (mainPanelHelper == null) {
            Logger.error(TAG, "checkPlayEndAnimation: mMainPanelHelper is null");
            return;
        }

        boolean inArea = mainPanelHelper.isInTouchArea();
        Logger.debug(TAG, "checkPlayEndAnimation:" + inArea
                + "; exit:" + mainPanelHelper.isDragEnded()
                + "; outside:" + mainPanelHelper.isOutOfBounds());

        if (!inArea) {
            if (mainPanelHelper.isDragEnded() || mainPanelHelper.isOutOfBounds()) {
                Logger.debug(TAG, "checkPlayEndAnimation");
                endScrollAnimation(pendingScrollPos, true);
            }
        }

        pendingScrollPos = -1000;
    }

    public final void endScrollAnimation(int position, boolean isExit) {
        if (screenShotView == null) {
            return;
        }
        Logger.debug(TAG, "endScrollAnimation: " + isExit + ";" + startingPanelAnim);
        // For example, position 2 with isExit true during the enter transition stores 2 and
        // returns; the transition's end listener then calls checkPlayEndAnimation. Requests with
        // isExit false play immediately.
        if(startingPanelAnim && isExit) {
            pendingScrollPos = position;
            return;
        }

        Logger.debug(TAG, "endScrollAnimation: " + position);
        // The list's exit transition runs alongside the screenshot's exit, and the selected action
        // runs only in the screenshot animation's completion callback.
        AnimationUtils.playExitAnimation(screenShotView, () -> {
            onScrollAnimationEnd(position);
        });
        PanelTransition.startExitTransition(recyclerView);
    }

    public final void onScrollAnimationEnd(int position) {
        Logger.debug(TAG, "endScrollAnimation over");
        // The chosen action runs before the view decides to return to the overlay or to remove the
        // window.
        endAnimationDo(position);
        if (mainPanelHelper != null && !dropped
                && (mainPanelHelper.isOutOfBounds() || ShareUtils2.keepCoeViewOnExit())) {
            Logger.debug(TAG, "endScrollAnimation: isOutside");
            showCoeView(true);
        } else {
            doFinish("endAnimationDo");
        }
    }

    public final void endAnimationDo(int position) {
        Logger.debug(TAG, "endAnimationDo: position = " + position);

        // Positions outside 0 to size-1, such as a negative value for "nothing chosen", only clear
        // the list. Either way the list ends empty, which lets initHelper reload it next time.
        if (position >= 0 && position < serviceInfos.size()) {
            ServiceInfo serviceInfo = serviceInfos.get(position);
            String pkgName = serviceInfo.getPkgName();
            switch (pkgName) {
                case "com.coloros.smartsidebar":
                    // Saves the copied drop event's clip data; if no drop was copied, nothing is
                    // saved but the click is still reported.
                    if (dragEvent != null) {
                        ShareUtils2.saveToSmartSidebar(getContext(), dragEvent.getClipData());
                    }
                    StatisticsUtils.reportServiceClick(ZalviRoService.companion.getDragSource(),
                            "com.coloros.smartsidebar", "存入中转站", getContext());
                    break;
                case "com.heytap.speechassist":
                    saveFileToSpeech();
                    StatisticsUtils.reportServiceClick(ZalviRoService.companion.getDragSource(),
                            "com.heytap.speechassist", "询问小布", getContext());
                    break;
                default:
                    // Every package other than the two handled above goes through the
                    // recommendation jump logic.
                    startAnimZoomWindow(position);
            }
            serviceInfos.clear();
        } else {
            Logger.debug(TAG, "endAnimationDo: no choose position ");
            serviceInfos.clear();
        }
    }

    public final void saveFileToSpeech() {
        Logger.debug(TAG, "saveFileToSpeech");
        Intent intent = new Intent("heytap.speech.intent.action.DragReceive");
        // Each item URI is granted to the receiving package before the intent carries the copied
        // drag event. Without a copied event the intent carries only the sender's package name.
        if (dragEvent != null && dragEvent.getClipData() != null) {
            for (int i = 0; i < dragEvent.getClipData().getItemCount(); i++) {
                ClipData.Item item = dragEvent.getClipData().getItemAt(i);
                Uri uri = item.getUri();
                if (uri != null) {
                    UriPermissionUtils.grantUriPermission("com.heytap.speechassist", uri);
                }
            }
            intent.putExtra("drag_event", dragEvent);
        }
        intent.putExtra("drag_pkg_detail", getContext().getPackageName());
        // NEW_TASK is needed because the activity is started from a view's context rather than
        // from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startNormalZoomWindow(intent);
        } catch (Exception e) {
            Logger.error(TAG, "saveFileToSpeech startActivity failed: " + e.getMessage());
        }
    }

    public final void startAnimZoomWindow(int position) {
        // Accepts only indexes 0 through size-1; for example, with 3 services, position 3 is
        // rejected.
        if (position < 0 || position > serviceInfos.size() - 1) {
            Logger.info(TAG, "startAnimZoomWindow: position is error");
            return;
        }
        ServiceInfo serviceInfo = serviceInfos.get(position);
        if (serviceInfo == null) {
            return;
        }

        // Fields that are missing or empty stay empty strings, so the jump builders always receive
        // non-null values.
        String pkgName = "";
        String className = "";
        String deeplink = "";
        String action = "";
        String extraTextKey = "";
        String extraTextIsProcessTextKey = "";
        String flagKey = "";
        if (!StringUtils.isEmpty(serviceInfo.getPkgName())) {
            pkgName = serviceInfo.getPkgName();
        }
        if (!StringUtils.isEmpty(serviceInfo.getClassName())) {
            className = serviceInfo.getClassName();
        }
        if (!StringUtils.isEmpty(serviceInfo.getDeepLink())) {
            deeplink = serviceInfo.getDeepLink();
        }
        if (!StringUtils.isEmpty(serviceInfo.getAction())) {
            action = serviceInfo.getAction();
        }
        Map<String, String> extras = serviceInfo.getExtraMap();
        if (extras != null) {
            if (!StringUtils.isEmpty(extras.get("text_key"))) {
                extraTextKey = extras.get("text_key");
            }

            if (!StringUtils.isEmpty(extras.get("is_process_text_key"))) {
                extraTextIsProcessTextKey = extras.get("is_process_text_key");
            }

            if (!StringUtils.isEmpty(extras.get("flag_key"))) {
                flagKey = extras.get("flag_key");
            }
        }

        // The recommendation manager is told about the choice before the launch, whichever jump
        // type follows.
        RecommendedDataManager.INSTANCE.onDragToService(serviceInfo);
        int jumpType = JumpUtils.getJumpType(serviceInfo);
        // Jump types 1, 2 and 3 launch by package, by deep link or by share intent; any other
        // value launches nothing, but the click is still reported.
        if (jumpType == 1) {
            startZoomWindowByPkg(pkgName, flagKey);
        } else if (jumpType == 2) {
            startActionZoom(serviceInfo, deeplink, pkgName, flagKey);
        } else if (jumpType == 3) {
            dispatchZoomWindow(serviceInfo, pkgName, action, className, extraTextKey, extraTextIsProcessTextKey, flagKey);
        }

        if (!StringUtils.isEmpty(serviceInfo.getLabel()))  {
            String label = serviceInfo.getLabel();
            StatisticsUtils.reportServiceClick(ZalviRoService.companion.getDragSource(), pkgName, label, getContext());
        }
    }

    public final void startZoomWindowByPkg(String pkgName, String flagKey) {
        Intent intent = JumpUtils.buildPackageIntent(pkgName, flagKey);
        startNormalZoomWindow(intent);
    }

    public final void startActionZoom(ServiceInfo serviceInfo, String deeplink, String pkgName, String flagKey) {
        // A deep link needs the dragged data, so nothing launches without clip data.
        if (clipData == null) {
            return;
        }
        Intent intent = JumpUtils.buildDeepLinkIntent(serviceInfo, clipData, deeplink, pkgName, true, flagKey);
        startNormalZoomWindow(intent);
    }

    public final void dispatchZoomWindow(ServiceInfo serviceInfo, String pkgName, String action,
                                    String className, String extraTextKey, String isProcessTextKey, String flagKey) {
        if (clipData == null) {
            return;
        }

        // Both note packages go to shareToNote, the gallery package saves images instead of
        // launching, the intent resolver package is started through JumpUtils, and everything else
        // gets a share intent.
        if ("com.coloros.note".equals(pkgName) || "com.oneplus.note".equals(pkgName)) {
            shareToNote(pkgName);
        } else if ("com.coloros.gallery3d".equals(pkgName)) {
            shareToGallery(pkgName);
        } else if ("com.android.intentresolver".equals(pkgName)) {
            JumpUtils.startIntentResolver(getContext(), serviceInfo, clipData, pkgName, action, true);
        } else {
            Intent intent = JumpUtils.buildShareIntent(serviceInfo, clipData, pkgName, action, className, extraTextKey, true, isProcessTextKey, flagKey);
            startNormalZoomWindow(intent);
        }
    }

    public final void startNormalZoomWindow(Intent intent) {
        Logger.debug(TAG, "startNormalZoomWindow:" + intent);
        // The result callback only calls onActivityResult, so the launch result is not used.
        ZoomWindowLauncher.startZoomWindow(intent, false, res -> onActivityResult(res));
    }

    public static d0_2 onActivityResult(Integer result) {
        return null;
    }

    public void shareToGallery(String pkgName) {
        if (clipData == null) {
            return;
        }
        // Saving runs on the scheduled executor, off the main thread; the toast is posted back to
        // the main handler afterwards.
        ThreadUtils.INSTANCE.getScheduledExecutor().execute(() -> saveImageToGallery(pkgName));
    }

    public void shareToNote(String pkgName) {
        Logger.debug(TAG, "shareToNote :" + pkgName + " " + clipData);
        if (clipData == null) {
            return;
        }

        // Starts as a single send of any type; the branches below narrow the action, type and
        // payload.
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
        sendIntent.setPackage(pkgName);
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setType("*/*");

        // Item 0 is read before the count is checked, so this requires at least one item.
        ClipData.Item firstItem = clipData.getItemAt(0);
        CharSequence sharedText = firstItem.getText();
        // Several items are sent as a list of their non-null URIs, and any text is ignored. For
        // example, 3 items of which 2 have URIs send 2 streams.
        if (clipData.getItemCount() > 1) {
            sendIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            ArrayList<Uri> uris = new ArrayList<>();
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
            sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else if (sharedText != null){
            // only text
            sendIntent.putExtra(Intent.EXTRA_TEXT, sharedText.toString());
            sendIntent.setType("text/plain");
        } else {
            sendIntent.setClipData(clipData);
        }

        Logger.debug(TAG, "sendToNote intent: " + sendIntent);

        PackageManager pm = getContext().getPackageManager();
        if (pm != null) {
            // The activity is started only if some activity can handle the intent; if none can,
            // the failure is logged.
            if (pm.resolveActivity(sendIntent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                try {
                    getContext().startActivity(sendIntent);
                } catch (Exception e) {
                    Logger.error(TAG, "sendToNote err: " + e.getMessage());
                }
            } else {
                Logger.error(TAG, "sendToNote err,没有找到可以处理此操作的应用");
            }
        } else {
            Logger.error(TAG, "sendToNote err,packageManager is null");
        }
    }

    /**
     * Runs on the executor thread. Items without a URI are skipped, and an empty list is still
     * passed to the save call.
     */
    public final void saveImageToGallery(String pkgName) {
        Logger.debug(TAG, "shareToGallery");
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < clipData.getItemCount(); i++) {
            Uri uri = clipData.getItemAt(i).getUri();
            if (uri != null) {
                uris.add(uri);
            }
        }
        boolean result = ShareUtils.saveImagesToGallery(uris);
        Logger.debug(TAG, "saveImageToGallery :" + result);
        ThreadUtils.INSTANCE.getMainHandler().post(() -> showSaveResult(pkgName, result));
    }

    /**
     * If the icon cannot be found, it stays null and the toast is shown without one.
     */
    public static void showSaveResult(String pkgName, boolean result) {
        Drawable icon = null;
        try {
            Context context = App.companion.getContext();
            if (context != null) {
                icon = context.getPackageManager().getApplicationIcon(pkgName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.exception(TAG, "getApplicationIcon failed", e);
        }
        if (result) {
            ToastUtils.showIconToast(Strings.saved_to_gallery, icon);
        } else {
            ToastUtils.showIconToast(Strings.saved_to_gallery_failed1, icon);
        }
    }
}
