package animation2;

import animation.MainPanelHelper;

import android.app.OplusActivityManager;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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
import android.view.OplusWindowManager;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.COUIRecyclerView;

import com.oplus.app.OplusWindowInfo;
import com.oplus.zalviro.application.App;
import com.oplus.zalviro.data.ServiceInfo;
import com.oplus.zalviro.service.ZalviRoService;
import com.oplus.zalviro.utils.SharedPrefsUtils;

import app.drag.RecommendServiceModel;
import app.anim.WallpaperColorUtils;
import app.ids2.ResLayout;
import app.ids2.StringIds;
import app.ids2.ViewIds;
import app.util2.AppInfoUtils;
import app.util2.GalleryUtils;
import app.util2.JumpUtils;
import app.util2.PortalLog;
import app.util2.SettingsUtils;
import app.util2.ShareUtils;
import app.util2.StringUtils;
import app.util2.ThreadPools;
import app.util2.ToastManager;
import app.util2.UriPermissionUtils;
import app.util2.VibratorUtil;
import app.util2.WindowUtil;
import app.util2.ZoomWindowUtils;

import drag.DragAnimator2;
import drag.DragInfoModel;
import drag.DragViewHelper;

import errors.ClonedIntentException;

import kotlin.Unit;

import overlay.CoeViewImpl;

import spring.AnimProperty;

import app.tracking.ActionTracker;

import zoom.ZoomWindowManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * All state belongs to a single drag session: the clip data, the cloned drop event and the service
 * list are replaced rather than merged when a new drop or panel-in arrives.
 */
public class SettlementView extends FrameLayout {

    private static final String TAG = "SettlementView";
    /**
     * Delay in milliseconds before mFinishRunnable removes the window when the service is
     * destroyed while a shown panel has left mFinishPending set.
     */
    private static final int TOOLTIP_DURATION_MS = 2000;

    /**
     * Inflated at most once; callers check mPanelView for null first, because a ViewStub is
     * detached from its parent by its first inflate and cannot be inflated again.
     */
    public ViewStub mPanelViewStub = null;
    public ImageView mScreenshotView;
    public View mPanelView = null;
    public COUIRecyclerView mRecyclerView;
    public MainPanelHelper mainPanelHelper;
    /**
     * Starts as the constructor's clip and is replaced by the clip of each cloned drop event;
     * every launch path reads it and returns early when it is null.
     */
    public ClipData mClipData;
    /**
     * Parcel copy of the last drop event, kept so that launches run after the out-animation can
     * still read its clip data.
     */
    public DragEvent mDragEvent = null;
    public DragViewHelper mDragViewHelper = null;

    public CoeViewImpl.CoeViewListener mListener;
    /**
     * Filled only while empty, in startPanelInAnimation; positions reported by MainPanelHelper
     * index into it, and endAnimationDo clears it after each end so the next panel-in refills it.
     */
    public List<ServiceInfo> mServiceInfos = new ArrayList<>();

    /**
     * Set by onServiceDestroy; it stops startPanelView and keeps onScrollAnimationEnd from
     * returning to the tip overlay.
     */
    public boolean mServiceDestroyed = false;
    public Drawable mForegroundDrawable;
    public Drawable mBackgroundDrawable;
    /**
     * One shared instance, so that doFinish can cancel the delayed finish posted by
     * onServiceDestroy with removeCallbacks.
     */
    public final Runnable mFinishRunnable = this::onFinishCheck;
    /**
     * Set once the panel is shown and cleared when the tip overlay is shown again;
     * onServiceDestroy reads it to choose between an immediate and a delayed finish.
     */
    public boolean mFinishPending = false;
    /**
     * Set when showPanelView2 is refused because the service check has not passed;
     * isPanelShowPending exposes it.
     */
    public boolean isShowPanelDelay = false;
    public CoeViewImpl mCoeController = null;
    /**
     * Stamped when a tip is shown; it is used only in the wait-time log of showPanelView2.
     */
    public long lastShowTime = 0;
    /**
     * Read from shared preferences, whereas info_showTips comes from the constructor argument of
     * the same name; both are handed to CoeViewImpl.show.
     */
    public boolean isFirstUse = false;
    public boolean info_showTips = false;
    /**
     * True from the start of the panel in-animation until its end listener runs, and reset by
     * release.
     */
    public boolean isAnimInOnging = false;
    /**
     * The value -1000 is a sentinel meaning no end is pending; any other value is a position whose
     * end animation was deferred because it arrived during the in-animation.
     */
    public int pendingEndPosition = -1000;

    /**
     * The layout must be inflated before the stub lookup, and initWithClipData runs last because
     * initDragView adds the preview into the inflated hierarchy.
     */
    public SettlementView(ClipData clipData, boolean isFirstUse, Context context) {
        super(context);
        this.info_showTips = isFirstUse;
        this.isFirstUse = SharedPrefsUtils.isFirstUse(getContext());
        LayoutInflater.from(context).inflate(ResLayout.settlement_view, this);
        mPanelViewStub = findViewById(ViewIds.panel_view_stub);
        initWithClipData(clipData);
        setTag("exclude_layer");
    }

    /**
     * Creates the controller first so that its listener exists before drag callbacks arrive, and
     * starts the wallpaper preload early so it is usually finished before the panel needs it.
     */
    public final void initWithClipData(ClipData clipData) {
        mClipData = clipData;
        initCoeController();
        preloadScreenShotBackgroundDelayed();
        registerFoldState();
        initDragView();
    }

    /**
     * Bridges controller callbacks to the outer listener and drives the panel: a drag enter
     * pre-inflates the panel, and a shown tip starts the panel-show path.
     */
    public final void initCoeController() {
        mCoeController = new CoeViewImpl();
        mCoeController.show(getContext(), isFirstUse, info_showTips);
        mCoeController.setListener(new CoeViewImpl.CoeViewListener() {
            @Override
            public void onDragEntered(DragAnimator2.DragAnimState dragAnimState) {
                PortalLog.debug(TAG, "onDragEnterAnimStart:" + dragAnimState + "; permission:" + info_showTips);
                if (mListener != null) {
                    mListener.onDragEntered(dragAnimState);
                }
                // Pre-inflating here means the panel is usually ready before onTipShown;
                // showPanelView2 still inflates it if this did not run.
                if (mPanelView == null) {
                    initPanelView();
                }
            }

            @Override
            public void onDragEnded() {
                PortalLog.debug(TAG, "onDragEnd: " + mListener);
                if (mListener != null) {
                    mListener.onDragEnded();
                }
            }

            @Override
            public void onTipShown(DragAnimator2.DragAnimState dragAnimState) {
                lastShowTime = System.currentTimeMillis();
                PortalLog.debug(TAG, "onCoeAnimPlay:" + dragAnimState);
                showPanelView2(TAG);
            }

            @Override
            public void onTipHidden(DragAnimator2.DragAnimState dragAnimState) {
                PortalLog.debug(TAG, "onCoeAnimEnd:" + dragAnimState);
            }
        });
    }

    /**
     * The preview only gets text when the clip holds exactly one item: a single text item passes
     * its text, while two items or a null clip pass null.
     */
    public final void initDragView() {
        if (mDragViewHelper == null) {
            mDragViewHelper = new DragViewHelper();
            if ((mClipData != null) && (mClipData.getItemCount() == 1)) {
                CharSequence charSequence = mClipData.getItemAt(0).getText();
                mDragViewHelper.initDragView(getContext(), charSequence);
            } else {
                mDragViewHelper.initDragView(getContext(), null);
            }
        }

        // The parent check here and in addViewIfNeeded keep a preview that is already attached,
        // for example after a second call, from being added again.
        if (mDragViewHelper != null) {
            View dragView = mDragViewHelper.getDragView();
            if (dragView != null) {
                if (dragView.getParent() == null) {
                    addViewIfNeeded(dragView);
                }
            }
        }
        // The preload delay depends on the drag source: 700 ms for the file manager source, 200 ms
        // for the gallery source, 100 ms otherwise; after that stopDragView preloads the drag
        // image.
        int delay;
        if (DragInfoModel.isFileManagerDragSource()) {
            delay = 700;
        } else if (DragInfoModel.isGalleryDragSource()) {
            delay = 200;
        } else {
            delay = 100;
        }
        PortalLog.debug(TAG, "initDragView delay: " + delay);
        postDelayed(this::stopDragView, delay);
    }

    /**
     * The panel stays GONE until the capture is ready; initMainPanelHelper only creates a helper
     * when both the recycler and the drag helper exist, so a missing recycler id leaves
     * mainPanelHelper null.
     */
    public final void initPanelView() {
        if (mPanelViewStub == null) {
            PortalLog.error(TAG, "initPanelView ERROR: no panel stub!");
            return;
        }

        PortalLog.debug(TAG, "initPanelView start");
        mPanelView = mPanelViewStub.inflate();
        mRecyclerView = mPanelView.findViewById(ViewIds.recy);
        mScreenshotView = mPanelView.findViewById(ViewIds.screenshot);
        mPanelView.setVisibility(GONE);

        initMainPanelHelper();
        PortalLog.debug(TAG, "initPanelView end");
    }

    /**
     * Skips only when this view is already the parent; a null view is ignored.
     */
    public final void addViewIfNeeded(View view) {
        if (view == null) return;
        if (view.getParent() != this) {
            addView(view);
        }
    }

    /**
     * Does nothing when the panel was never inflated; otherwise it hides the status bar and
     * schedules the capture of the foreground and background.
     */
    public final void updatePanelView(String from) {
        if (mPanelView == null) {
            PortalLog.error(TAG, "updatePanelView mFrameLayout is null");
            return;
        }
        setStatusBarVisible(false);
        scheduleBgFgUpdate(from);
    }

    /**
     * The final main-thread step of the panel path: it applies the captured drawables, shows the
     * panel, starts the in-animation and updates the window, then sets mFinishPending so that a
     * service destroy waits TOOLTIP_DURATION_MS instead of removing the window at once.
     */
    public final void showPanelAfterCapture(String from) {
        PortalLog.debug(TAG, "showPanelView(" + from + "): doAfterCapture start");
        applyScreenShot();
        if (mPanelView != null) {
            mPanelView.setVisibility(VISIBLE);
        }
        startPanelInAnimation();
        setPanelAnimState(true);
        mFinishPending = true;
        PortalLog.debug(TAG, "showPanelView(" + from + "): doAfterCapture end");
    }

    /**
     * Capture runs 50 ms later on the pool handler, after the status bar hide has been requested.
     */
    public final void scheduleBgFgUpdate(String from) {
        PortalLog.debug(TAG, "getBgFgAndUpdate(" + from + ")");
        ThreadPools.INSTANCE.getHandler().postDelayed(() -> preloadAndShowPanel(from), 50);
    }

    /**
     * The foreground is captured before the background; loadBackground falls back to a synchronous
     * load that yields either the blurred wallpaper or black, so onCaptureReady normally receives
     * a non-null background.
     */
    public final void preloadAndShowPanel(String from) {
        PortalLog.debug(TAG, "getBgFgAndUpdate(" + from + ") star preloadScreenShotForeground");
        preloadForeground();
        loadBackground();
        PortalLog.debug(TAG, "getBgFgAndUpdate(" + from + ") end");
        ThreadPools.INSTANCE.getMainHandler().post(() -> onCaptureReady(from));
    }

    public final void onCaptureReady(String from) {
        showPanelAfterCapture(from);
    }

    public final void setPanelAnimState(boolean isShow) {
        WindowUtil.updateWindow(this, isShow, true);
    }

    /**
     * Recaptured on every panel show, replacing any earlier screenshot.
     */
    public final void preloadForeground() {
        mForegroundDrawable =
                new BitmapDrawable(getResources(), ScreenshotUtils.takeScreenshot(getContext()));
    }

    public final void applyScreenShot() {
        setScreenShot(mForegroundDrawable, mBackgroundDrawable);
    }

    /**
     * The background is required: without it nothing is applied and the panel visibility is left
     * unchanged, while a missing screenshot only leaves the image view as it was.
     */
    public final void setScreenShot(Drawable mScreenshot, Drawable mBackground) {
        PortalLog.debug(TAG, "setScreenShot " + mScreenshot + " " + mBackground);
        if (mPanelView != null && mBackground != null) {
            mPanelView.setBackground(mBackground);
            if (mScreenshotView != null && mScreenshot != null) {
                mScreenshotView.setImageDrawable(mScreenshot);
            }
            mPanelView.setVisibility(VISIBLE);
        }
    }

    /**
     * Posts the preload twice, now and 100 ms later; if the first run has already set the
     * background, the second logs and returns, and otherwise it retries.
     */
    public final void preloadScreenShotBackgroundDelayed() {
        postPreloadBackground();
        postDelayed(this::postPreloadBackground, 100);
    }

    public final void postPreloadBackground() {
        ThreadPools.INSTANCE.getRecentDataHandler().post(this::preloadBackground);
    }

    /**
     * Asynchronous wallpaper load; it may leave the field null, either from a null result or from
     * a caught exception, and in that case loadBackground later retries synchronously.
     */
    public final void preloadBackground() {
        if (mBackgroundDrawable != null) {
            PortalLog.debug(TAG, "preloadScreenShotBackground already");
            return;
        }
        try {
            PortalLog.debug(TAG, "preloadScreenShotBackground start");
            mBackgroundDrawable = loadScreenShotBackground(getContext(), getResources(), false);
            PortalLog.debug(TAG, "preloadScreenShotBackground end");
        } catch (Exception e) {
            PortalLog.error(TAG, "get wallpaper failed" + e.getMessage());
        }
    }

    /**
     * Only loads when the preload has not produced a drawable; its result is never null unless the
     * load throws.
     */
    public final void loadBackground() {
        if (mBackgroundDrawable != null) {
            PortalLog.debug(TAG, "loadBackground already");
            return;
        }
        mBackgroundDrawable = loadScreenShotBackground(getContext(), getResources(), true);
        PortalLog.debug(TAG, "loadBackground synced end");

    }

    /**
     * Blurs a bitmap wallpaper with radius 25; a non-bitmap wallpaper, a missing bitmap or a
     * failed blur falls through to the fallback.
     */
    public static Drawable loadScreenShotBackground(
            Context context, Resources resources, boolean isSync) {
        Drawable wallpaperDrawable = WallpaperColorUtils.getWallpaper(context, isSync);
        PortalLog.debug(TAG, "loadScreenShotBackground wallpaperDrawable:" + wallpaperDrawable);
        if (wallpaperDrawable != null && wallpaperDrawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = ((BitmapDrawable) wallpaperDrawable);
            if (bitmapDrawable.getBitmap() != null) {
                Bitmap bitmap = BitmapBlur.blurBitmap(context, bitmapDrawable.getBitmap(), 25f);
                if (bitmap != null) {
                    return new BitmapDrawable(resources, bitmap);
                }
            }
        }
        // Synchronous callers always get a drawable (black when blurring fails), while
        // asynchronous callers get null so that the later synchronous load can retry.
        if (isSync) return new ColorDrawable(Color.BLACK);
        else return null;
    }

    /**
     * Watches the global folding-mode setting only, without descendants; any change to it finishes
     * the view through FoldStateObserver.
     */
    public final void registerFoldState() {
        PortalLog.debug(TAG, "registerFoldState");
        getContext()
                .getContentResolver()
                .registerContentObserver(Settings.Global.getUriFor("oplus_system_folding_mode"),
                        false,
                        mFoldContentObserver);
    }

    public final void unregisterFoldState() {
        PortalLog.debug(TAG, "unregisterFoldState");
        getContext().getContentResolver().unregisterContentObserver(mFoldContentObserver);
    }

    /**
     * Its callbacks run on the main looper, so doFinish runs on the UI thread.
     */
    public class FoldStateObserver extends ContentObserver {

        public FoldStateObserver(Handler handler) {
            super(handler);
        }

        @Override
        public void onChange(boolean selfChange) {
            PortalLog.debug(TAG, "fold state changed!");
            super.onChange(selfChange);
            doFinish(TAG);
        }
    }

    /**
     * Instance field initialisers run before the constructor body, so this observer already exists
     * when initWithClipData calls registerFoldState.
     */
    public SettlementView.FoldStateObserver mFoldContentObserver =
            new SettlementView.FoldStateObserver(new Handler(Looper.getMainLooper()));



    public void setDragStateListener(CoeViewImpl.CoeViewListener listener) {
        mListener = listener;
    }

    /**
     * Runs once per filled list: it returns at once when mServiceInfos already holds entries (the
     * panel is already in) or when no helper exists. When the list is empty and a helper exists,
     * it copies the current recommendations, resets the helper and starts the in-animation unless
     * one is running.
     */
    public void startPanelInAnimation() {
        if (!mServiceInfos.isEmpty()) {
            return;
        }
        if (mainPanelHelper == null) {
            return;
        }
        mServiceInfos.addAll(RecommendServiceModel.INSTANCE.getServiceList());
        if (mServiceDestroyed) {
            doFinish("initHelper:isDroped");
        }
        if (mainPanelHelper != null) {
            mainPanelHelper.reset();
            PortalLog.debug(TAG, "startPanelInAnim:" + isAnimInOnging);
            // The flag keeps a second call from restarting the in-animation and re-registering its
            // end listener.
            if (!isAnimInOnging) {
                isAnimInOnging = true;
                mainPanelHelper.setServiceList(mServiceInfos);
                setupPanelListeners();
                CoeViewImpl coeView = mCoeController;
                if (coeView != null) {
                    coeView.resetAnimations();
                }
            }
        }
        // Reports the shown panel only when a drag package name is known.
        String packageName = DragInfoModel.INSTANCE.getDragPackageName();
        if (packageName != null) {
            ActionTracker.reportPanelShown(packageName, mServiceInfos, getContext());
        }
    }

    /**
     * The helper calls back into endScrollAnimation with the chosen position and whether the call
     * came from its scroll handling.
     */
    public final void initMainPanelHelper() {
        if ((mRecyclerView != null) && (mDragViewHelper != null)) {
            mainPanelHelper = new MainPanelHelper(mRecyclerView,
                    mDragViewHelper,
                    this::endScrollAnimation);
        }
    }

    /**
     * Completion callback handed to ZoomWindowUtils; it ignores the position and returns no value.
     */
    public static Unit toServiceCallback(Integer position) {
        return null;
    }

    /**
     * Cancels running animations on both views before starting new ones so they do not overlap,
     * registers the end listener before animateIn, and posts the navigation-bar hide to the
     * panel's queue so it runs after this pass.
     */
    public final void setupPanelListeners() {
        AnimationManager.cancelAnimationsByView(mScreenshotView);
        AnimationUtils.postBackgroundMask(mScreenshotView, null);
        AnimationManager.cancelAnimationsByView(mRecyclerView);
        PanelAnimator.setListener(this::onPanelInAnimationEnd);
        PanelAnimator.animateIn(mRecyclerView);
        VibratorUtil.vibrate(getContext());
        mPanelView.post(this::hideNavBar);
    }

    /**
     * Clears the running flag first, because checkPlayEndAnimation may call endScrollAnimation,
     * which would otherwise defer the end again.
     */
    public final void onPanelInAnimationEnd(AnimProperty panelAnimProp,
            boolean isTriggerByConfig,
            float triggerAnimEdge,
            float currEdge) {
        PortalLog.debug(TAG, "startPanelInAnim: end");
        isAnimInOnging = false;
        if (pendingEndPosition != -1000) {
            checkPlayEndAnimation();
        }
    }

    /**
     * Replays a deferred end only when the touch is outside the touch area and the drag has exited
     * or the glow is paused; in every case the sentinel is restored, so a deferred end is dropped
     * if the condition fails.
     */
    public final void checkPlayEndAnimation() {
        if (mainPanelHelper == null) {
            PortalLog.error(TAG, "checkPlayEndAnimation: mMainPanelHelper is null");
            return;
        }
        PortalLog.debug(TAG,
                "checkPlayEndAnimation:" + mainPanelHelper.isTouchArea() + "; exit:" + mainPanelHelper.isDragExited() + "; outside:" + mainPanelHelper.isGlowPaused());
        if (!mainPanelHelper.isTouchArea() && (mainPanelHelper.isDragExited()
                || mainPanelHelper.isGlowPaused())) {
            PortalLog.debug(TAG, "checkPlayEndAnimation");
            endScrollAnimation(pendingEndPosition, true);
        }
        pendingEndPosition = -1000;
    }

    /**
     * If the in-animation is still running and the call comes from the scroll helper, only the
     * position is stored, for example 2 becomes pendingEndPosition; otherwise it restores both
     * system bars, resets the screenshot background with onScrollAnimationEnd as its completion,
     * and animates the list out.
     */
    public final void endScrollAnimation(int position, boolean fromScrollHelper) {
        if (mScreenshotView == null) return;
        PortalLog.debug(TAG, "endScrollAnimation: " + fromScrollHelper + ";" + isAnimInOnging);
        if (isAnimInOnging && fromScrollHelper) {
            pendingEndPosition = position;
            return;
        }

        PortalLog.debug(TAG, "endScrollAnimation: " + position);
        setStatusBarVisible(true);
        setNavBarVisible(true);
        AnimationManager.cancelAnimationsByView(mScreenshotView);
        AnimationUtils.animateBackgroundReset(mScreenshotView,
                () -> onScrollAnimationEnd(position));
        AnimationManager.cancelAnimationsByView(mRecyclerView);
        PanelAnimator.animateOut(mRecyclerView);
    }

    /**
     * Dispatches the selection first, then either returns to the tip overlay with the glow resumed
     * (when the glow is paused or the drag came from a screenshot, provided a helper exists and
     * the service is still alive) or removes the window.
     */
    public final void onScrollAnimationEnd(int position) {
        PortalLog.debug(TAG, "endScrollAnimation over");
        endAnimationDo(position);
        if ((mainPanelHelper != null) && !mServiceDestroyed) {
            if (mainPanelHelper.isGlowPaused() || DragInfoModel.isScreenshotDragSource()) {
                PortalLog.debug(TAG, "endScrollAnimation: isOutside");
                isAnimInOnging = false;
                showCoeView(true);
                return;
            }

        }
        doFinish("endAnimationDo");
    }

    /**
     * Runs after the source-dependent delay set in initDragView.
     */
    public final void stopDragView() {
        if (mDragViewHelper != null) {
            mDragViewHelper.preloadDragImage();
        }
    }

    /**
     * The drop is cloned before it is forwarded, so mClipData and mDragEvent already hold the
     * drop's data when the helper ends the drag; without a helper every event is reported as
     * accepted.
     */
    public final boolean handleDragEvent(DragEvent event) {
        if (event.getAction() == DragEvent.ACTION_DROP) {
            cloneDragEvent(event);
        }
        if (mainPanelHelper != null) {
            return mainPanelHelper.onDragEvent(event);
        }
        return true;
    }

    /**
     * Detaching releases helpers, the controller and the fold observer.
     */
    @Override
    public void onDetachedFromWindow() {
        PortalLog.debug(TAG, "onDetachedFromWindow");
        super.onDetachedFromWindow();
        release();
    }

    /**
     * Any configuration change either finishes the view or ends the drag, through
     * checkFinishStatus.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        checkFinishStatus();
    }

    /**
     * Order matters: the base handling result is kept, then the panel and the glow overlay see the
     * event; a drop that the helper marks as recovered returns false so it counts as not consumed,
     * and any exception also yields false.
     */
    @Override
    public boolean onDragEvent(DragEvent event) {
        try {
            boolean result = super.onDragEvent(event);
            handleDragEvent(event);
            // The glow overlay follows the drag through its state source.
            DragAnimator2.dispatch(event);
            if (event.getAction() == DragEvent.ACTION_DROP) {
                if (mainPanelHelper != null && mainPanelHelper.isDragRecover()) {
                    return false;
                }
            }
            return result;
        } catch (Exception e) {
            PortalLog.error(TAG, "onDragEvent: " + e.getMessage());
            return false;
        }
    }

    /**
     * A ready adapter finishes at once, an unready one only ends the drag through
     * finishDrag(false), and a missing helper finishes.
     */
    public void checkFinishStatus() {
        if (mainPanelHelper != null) {
            if (mainPanelHelper.isAdapterReady()) {
                doFinish("checkFinishStatus:ismOverDrap");
            } else {
                mainPanelHelper.finishDrag(false);
            }
        } else {
            doFinish("checkFinishStatus:mMainPanelHelper is null");
        }
    }

    /**
     * Cancels a pending delayed finish first, so the runnable cannot trigger a second removal
     * after this one.
     */
    public void doFinish(String str) {
        PortalLog.warn(TAG, "doFinish:" + str + " attached:" + isAttachedToWindow());
        removeCallbacks(mFinishRunnable);
        WindowUtil.removeWindow(this);
    }

    /**
     * Body of mFinishRunnable, posted by onServiceDestroy.
     */
    public final void onFinishCheck() {
        PortalLog.warn(TAG, "finish check run");
        doFinish("serviceDestroy");
    }

    public boolean isPanelShowPending() {
        return isShowPanelDelay;
    }

    /**
     * When the service check has not passed it only records the refusal in isShowPanelDelay;
     * otherwise it inflates the panel if needed and continues with updatePanelView.
     */
    public void showPanelView2(String from) {
        boolean isValid = ZalviRoService.Companion.isCheckedValid();
        PortalLog.debug(TAG, "showPanelView(" + from + "): isCheckedValid=" + isValid);
        if (!isValid) {
            isShowPanelDelay = true;
            return;
        }
        isShowPanelDelay = false;
        long currentTime = System.currentTimeMillis();
        PortalLog.debug(TAG,
                "showPanelView(" + from + "): start wait time = " + (currentTime - lastShowTime));

        if (mPanelView == null) {
            initPanelView();
        }
        updatePanelView(from);
        PortalLog.debug(TAG, "showPanelView(" + from + "): end");
    }

    /**
     * Moves the controller out of first-use mode and makes it dismiss tips; this does nothing once
     * the service has been destroyed.
     */
    public void startPanelView() {
        PortalLog.debug(TAG, "startPanelView " + mServiceDestroyed);
        if (mServiceDestroyed) return;
        isFirstUse = false;
        info_showTips = true;
        if (mCoeController != null) {
            mCoeController.setFirstUse(false);
            mCoeController.setDismissPending(info_showTips);
            mCoeController.resetDragState();
        }
    }

    /**
     * The outer listener is dropped first so no further drag callbacks leave the view. Without a
     * shown panel, the window is removed and the controller released at once; with one, the finish
     * is posted TOOLTIP_DURATION_MS later, and any earlier doFinish cancels it.
     */
    public void onServiceDestroy(boolean dopFrame) {
        PortalLog.debug(TAG, "serviceDestroy " + mCoeController + ";" + mFinishPending);
        mListener = null;
        mServiceDestroyed = dopFrame;
        if (mCoeController != null) {
            mCoeController.removeDragController();
        }
        if (!mFinishPending) {
            doFinish("serviceDestroy");
            if (mCoeController != null) {
                mCoeController.release();
                mCoeController = null;
            }
        } else {
            postDelayed(mFinishRunnable, TOOLTIP_DURATION_MS);
        }
    }

    /**
     * The icon cache is cleared on the executor rather than the calling thread; the helper and the
     * controller are set to null so later callbacks see them as absent, and the animator listener
     * is cleared before the fold observer is unregistered.
     */
    public void release() {
        PortalLog.debug(TAG, "release");
        isAnimInOnging = false;
        PortalLog.debug(TAG, "release: do clearIconCache");
        ThreadPools.INSTANCE.getScheduledExecutor().execute(AppInfoUtils::clearCache);
        if (mainPanelHelper != null) {
            mainPanelHelper.clearAnimations();
            mainPanelHelper = null;
        }
        if (mCoeController != null) {
            mCoeController.release();
            mCoeController = null;
        }
        AnimationManager.resetView(mScreenshotView);
        AnimationManager.resetView(mRecyclerView);
        PanelAnimator.setListener(null);
        unregisterFoldState();
    }

    /**
     * Does nothing when there is no insets controller; otherwise the wrapper disables the inset
     * animations before the status bar is shown or hidden.
     */
    public void setStatusBarVisible(boolean isVisible) {
        WindowInsetsController windowInsetsController = getWindowInsetsController();
        if (windowInsetsController != null) {
            new com.oplus.wrapper.view.WindowInsetsController(
                    windowInsetsController).setAnimationsDisabled(true);
            if (isVisible) {
                windowInsetsController.show(WindowInsets.Type.statusBars());
            } else {
                windowInsetsController.hide(WindowInsets.Type.statusBars());
            }
        }
    }

    /**
     * Same pattern as setStatusBarVisible, applied to the navigation bars.
     */
    public void setNavBarVisible(boolean isVisible) {
        WindowInsetsController windowInsetsController = getWindowInsetsController();
        if (windowInsetsController != null) {
            new com.oplus.wrapper.view.WindowInsetsController(
                    windowInsetsController).setAnimationsDisabled(true);
            if (isVisible) {
                windowInsetsController.show(WindowInsets.Type.navigationBars());
            } else {
                windowInsetsController.hide(WindowInsets.Type.navigationBars());
            }
        }
    }

    /**
     * Runnable form posted by setupPanelListeners.
     */
    public final void hideNavBar() {
        setNavBarVisible(false);
    }

    /**
     * Adds this view as a window, then shows the tip overlay without resuming the glow.
     */
    public void showAddWindow() {
        PortalLog.info(TAG, "show add window");
        WindowUtil.addWindow(this, null);
        showCoeView(false);
    }

    /**
     * For a valid index, two package names get their own handling and every other package goes
     * through startAnimZoomWindow; the list is cleared in both branches. For example, with 3
     * services, position -1000 or 3 only clears the list.
     */
    public final void endAnimationDo(int position) {
        PortalLog.debug(TAG, "endAnimationDo: position = " + position);
        if (position >= 0 && position < mServiceInfos.size()) {
            String packageName = mServiceInfos.get(position).getPkgName();
            switch (packageName) {
                case "com.heytap.speechassist":
                    // Sends the drop to the speech assistant and reports the launch with its fixed
                    // label.
                    saveFileToSpeech();
                    ActionTracker.reportLaunch(DragInfoModel.INSTANCE.getDragPackageName(),
                            "com.heytap.speechassist",
                            "询问小布",
                            getContext());
                    break;
                case "com.coloros.smartsidebar":
                    // Forwards the dropped clip data only when a drop event was cloned; the launch
                    // is reported either way.
                    if (mDragEvent != null) {
                        ShareUtils.shareToTransferDock(getContext(), mDragEvent.getClipData());
                    }
                    ActionTracker.reportLaunch(DragInfoModel.INSTANCE.getDragPackageName(),
                            "com.coloros.smartsidebar",
                            "存入中转站",
                            getContext());
                    break;
                default:
                    startAnimZoomWindow(position);
                    break;
            }
            mServiceInfos.clear();
        } else {// 把上一次的数据清空
            PortalLog.debug(TAG, "endAnimationDo: no choose position ");
            mServiceInfos.clear();
        }
    }

    /**
     * Grants URI read access for each URI item of the dropped clip and attaches the cloned event.
     * The start is chosen by the speech-assistant setting: when it is off, the task is cleared
     * unless a speech assistant window is visible; when it is on, the choice between a direct
     * start and a zoom window is made.
     */
    public final void saveFileToSpeech() {
        PortalLog.debug(TAG, "saveFileToSpeech");
        Intent intent = new Intent("heytap.speech.intent.action.DragReceive");
        if (mDragEvent != null && mDragEvent.getClipData() != null) {//从应用拖进来的传
            for (int i = 0; i < mDragEvent.getClipData().getItemCount(); i++) {
                Uri uri = mDragEvent.getClipData().getItemAt(i).getUri();
                if (uri != null) {
                    UriPermissionUtils.grantUriPermission("com.heytap.speechassist", uri);
                }
            }
            intent.putExtra("drag_event", mDragEvent);
        }
        intent.putExtra("drag_pkg_detail", getContext().getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            boolean speechEnabled = App.Companion.getContext() != null && SettingsUtils.isSpeechAssistantEnabled(
                    App.Companion.getContext());
            // NEW_TASK was already added above; the flags here are OR-ed in, so the only
            // difference between the branches is CLEAR_TASK.
            if (!speechEnabled) {
                // Clear the task only when the speech assistant has no visible window
                boolean clearTask = true;
                for (OplusWindowInfo oplusWindowInfo : new OplusWindowManager().getAllVisibleWindowInfo()) {
                    if ("com.heytap.speechassist".equals(oplusWindowInfo.packageName)) {
                        clearTask = false;
                        break;
                    }
                }
                PortalLog.debug(TAG, "saveFileToSpeech clear task:" + clearTask);
                if (clearTask) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                } else {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                getContext().startActivity(intent);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // A direct start is used only when the drag came from the speech assistant itself
                // and not from zoom mode; every other case opens a zoom window.
                boolean isDragFromSpeech = DragInfoModel.isDragSourceFor("com.heytap.speechassist");
                boolean isFromSplitScreen = ZoomWindowUtils.isDragFromZoomMode();
                if (isDragFromSpeech && !isFromSplitScreen) {
                    startActivityByCloned(intent, false);
                } else {
                    startNormalZoomWindow(intent, false);
                }
            }
        } catch (Exception e) {
            PortalLog.error(TAG, "saveFileToSpeech startActivity failed: " + e.getMessage());
        }
    }

    /**
     * Rejects out-of-range positions, for example 3 with a size of 3, and turns null or empty
     * fields and extras into empty strings. It updates the recommendation model, then routes jump
     * type 1, 2 and 3 to their methods and any other type to no launch, and reports the launch
     * only when the label is not empty.
     */
    public final void startAnimZoomWindow(int position) {
        if ((position < 0) || (position > mServiceInfos.size() - 1)) {
            PortalLog.warn(TAG, "startAnimZoomWindow: position is error");
            return;
        }
        ServiceInfo serviceInfo = mServiceInfos.get(position);
        if (serviceInfo == null) {
            return;
        }

        String packageName =
                !StringUtils.isNullOrEmpty(serviceInfo.getPkgName()) ? serviceInfo.getPkgName()
                        : "";
        String className =
                !StringUtils.isNullOrEmpty(serviceInfo.getClassName()) ? serviceInfo.getClassName()
                        : "";
        String deepLink =
                !StringUtils.isNullOrEmpty(serviceInfo.getDeepLink()) ? serviceInfo.getDeepLink()
                        : "";
        String action = !StringUtils.isNullOrEmpty(serviceInfo.getAction())
                ? serviceInfo.getAction()
                : "";
        String textKey = "";
        String isProcessText = "";
        String flagKey = "";
        Map<String, String> map = serviceInfo.getExtraMap();
        if (map != null) {
            textKey = !StringUtils.isNullOrEmpty(map.get("text_key")) ? map.get("text_key") : textKey;
            isProcessText = !StringUtils.isNullOrEmpty(map.get("is_process_text_key")) ? map.get("is_process_text_key") : isProcessText;
            flagKey = !StringUtils.isNullOrEmpty(map.get("flag_key")) ? map.get("flag_key") : flagKey;
        }
        //选中的inteligent service
        RecommendServiceModel.dragToServiceChange(serviceInfo);

        switch (JumpUtils.getJumpType(serviceInfo)) {
            case 1: {
                startIntentByAction(serviceInfo, packageName, flagKey);
                break;
            }
            case 2: {
                startServiceWithClip(serviceInfo, deepLink, packageName, flagKey);
                break;
            }
            case 3: {
                dispatchServiceInfo(serviceInfo,
                        packageName,
                        action,
                        className,
                        textKey,
                        isProcessText,
                        flagKey
                );
                break;
            }
            default:
                break;
        }
        if (!StringUtils.isNullOrEmpty(serviceInfo.getLabel())) {
            String zoomTitle = serviceInfo.getLabel();
            ActionTracker.reportLaunch(DragInfoModel.INSTANCE.getDragPackageName(),
                    packageName,
                    zoomTitle,
                    getContext());
        }
    }

    /**
     * The same launch rule is used here and in the next two methods: a target that is not the drag
     * source, or a drag from zoom mode, opens a zoom window; a drag back into its own source app
     * starts the activity directly.
     */
    public final void startIntentByAction(
            ServiceInfo serviceInfo, String packageName, String flagKey) {
        Intent intent = JumpUtils.createTokenJumpIntent(packageName, flagKey);
        if (!DragInfoModel.isDragSourceFor(packageName) || ZoomWindowUtils.isDragFromZoomMode()) {
            startNormalZoomWindow(intent, serviceInfo.getCloned());
        } else {
            startActivityByCloned(intent, serviceInfo.getCloned());
        }
    }

    /**
     * Returns without launching when there is no clip, because the deep-link intent is built from
     * it.
     */
    public final void startServiceWithClip(
            ServiceInfo serviceInfo, String deepLink, String packageName, String flagKey) {
        if (mClipData == null) {
            return;
        }
        boolean isCloned = serviceInfo.getCloned();
        Intent intent =
                JumpUtils.createDeepLinkJumpIntent(serviceInfo, mClipData, deepLink, packageName, true, flagKey);
        if (!DragInfoModel.isDragSourceFor(packageName) || ZoomWindowUtils.isDragFromZoomMode()) {
            startNormalZoomWindow(intent, isCloned);
        } else {
            startActivityByCloned(intent, isCloned);
        }
    }

    /**
     * Note and gallery packages are shared or saved directly and the intent resolver opens the
     * share panel; any other package gets an action intent launched by the source/zoom-mode rule.
     */
    public final void dispatchServiceInfo(ServiceInfo serviceInfo,
            String pkgName,
            String action,
            String className,
            String textKey,
            String isProcessText,
            String flagKey) {
        if (mClipData == null) {
            return;
        }
        if ("com.coloros.note".equals(pkgName) || "com.oneplus.note".equals(pkgName)) {
            shareToNote(pkgName);
        } else if ("com.coloros.gallery3d".equals(pkgName) || "com.oneplus.gallery".equals(pkgName)) {
            shareToGalleryAsync(pkgName);
        } else if ("com.android.intentresolver".equals(pkgName)) {
            JumpUtils.shareToSharePanel(getContext(), serviceInfo, mClipData, pkgName, action, true);
        } else {
            Intent intent = JumpUtils.createActionJumpIntent(serviceInfo,
                    mClipData,
                    pkgName,
                    action,
                    className,
                    textKey,
                    true,
                    isProcessText,
                    flagKey
            );
            if (!DragInfoModel.isDragSourceFor(pkgName) || ZoomWindowUtils.isDragFromZoomMode()) {
                startNormalZoomWindow(intent, serviceInfo.getCloned());
            } else {
                startActivityByCloned(intent, serviceInfo.getCloned());
            }
        }
    }

    /**
     * Picks the payload from the clip: two or more items become SEND_MULTIPLE with their non-null
     * URIs, one item with text is sent as text/plain, and one item without text carries the clip
     * itself under the wildcard type. The intent is resolved before it is started, so an unhandled
     * intent is logged instead of thrown.
     */
    public void shareToNote(String packageName) {
        PortalLog.debug(TAG, "shareToNote : " + mClipData);
        if (mClipData == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("*/*");
        CharSequence text = mClipData.getItemAt(0).getText();
        if (mClipData.getItemCount() > 1) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE);
            ArrayList<Uri> uris = new ArrayList<>();
            for (int i = 0; i < mClipData.getItemCount(); i++) {
                Uri mUri = mClipData.getItemAt(i).getUri();
                if (mUri != null) {
                    uris.add(mUri);
                }
            }
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else if (text != null) {
            intent.putExtra(Intent.EXTRA_TEXT, text.toString());
            intent.setType("text/plain");
        } else {
            intent.setClipData(mClipData);
        }
        PortalLog.debug(TAG, "sendToNote intent: " + intent);
        PackageManager pm = getContext().getPackageManager();
        if (pm != null) {
            ResolveInfo info = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null) {
                try {
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    PortalLog.error(TAG, "sendToNote err: " + e.getMessage());
                }
            } else {
                PortalLog.error(TAG, "sendToNote err,没有找到可以处理此操作的应用");
            }
        } else {
            PortalLog.error(TAG, "sendToNote err,packageManager is null");
        }
    }

    /**
     * Saving runs on the scheduled executor; a null clip is rejected here because shareToGallery
     * does not check it.
     */
    public void shareToGalleryAsync(String packageName) {
        if (mClipData == null) {
            return;
        }
        ThreadPools.INSTANCE.getScheduledExecutor().execute(() -> shareToGallery(packageName));
    }

    /**
     * Only URI items are saved and text items are skipped; the result is shown back on the main
     * handler.
     */
    public final void shareToGallery(String packageName) {
        PortalLog.debug(TAG, "shareToGallery");
        ArrayList<Uri> photos = new ArrayList<>();
        for (int i = 0; i < mClipData.getItemCount(); i++) {
            Uri uri = mClipData.getItemAt(i).getUri();
            if (uri != null) {
                photos.add(uri);
            }
        }
        boolean success = GalleryUtils.saveImagesToGallery(photos);
        PortalLog.debug(TAG, "saveImageToGallery :" + success);
        ThreadPools.INSTANCE.getMainHandler().post(() -> showSaveResult(packageName, success));
    }

    /**
     * A failed icon lookup leaves the icon null, but the toast for success or failure is still
     * shown.
     */
    public static void showSaveResult(String packageName, boolean success) {
        Drawable drawableIcon = null;
        try {
            if (App.Companion.getContext() != null) {
                drawableIcon =
                        App.Companion.getContext().getPackageManager().getApplicationIcon(packageName);
            }
        } catch (PackageManager.NameNotFoundException e) {
            PortalLog.errorWithException(TAG, "getApplicationIcon failed", e);
        }
        if (success) {
            ToastManager.showToastResId(StringIds.saved_to_gallery, drawableIcon);
        } else {
            ToastManager.showToastResId(StringIds.saved_to_gallery_failed1, drawableIcon);
        }
    }

    /**
     * A failure to set the flag is logged and the launch still goes ahead; cloned targets start
     * under the user handle from AppInfoUtils, and the rest start through the view's context.
     */
    public final void startActivityByCloned(Intent intent, boolean isCloned) {
        PortalLog.debug(TAG, "startNormalZoomWindow:" + intent + "; cloned:" + isCloned);
        try {
            ZoomWindowManager.setIntentFlag(intent, 2048);
        } catch (ClonedIntentException e) {
            PortalLog.error(TAG, "startActivityByCloned set flag: " + e);
        }
        try {
            OplusActivityManager am = new OplusActivityManager();
            if (isCloned) {
                am.startActivityAsUser(intent, null, AppInfoUtils.getUserHandle());
            } else {
                getContext().startActivity(intent);
            }
        } catch (Exception e) {
            PortalLog.error(TAG, "startActivityByCloned:" + e);
        }
    }

    /**
     * Sets the same flag as startActivityByCloned, then delegates the zoom-window launch with
     * toServiceCallback as its completion.
     */
    public final void startNormalZoomWindow(Intent intent, boolean isCloned) {
        PortalLog.debug(TAG, "startNormalZoomWindow:" + intent + "; cloned:" + isCloned);
        try {
            ZoomWindowManager.setIntentFlag(intent, 2048);
        } catch (ClonedIntentException e) {
            PortalLog.error(TAG, "startNormalZoomWindow: " + e.getMessage());
        }
        ZoomWindowUtils.startNormalZoomWindow(intent,
                isCloned,
                SettlementView::toServiceCallback);
    }

    /**
     * Switches back from the panel to the tip overlay: it clears mFinishPending, attaches the
     * overlay and brings it to the front, and hides the drag preview and the panel. The glow
     * resumes only for a top-to-show return, which skips the return from showAddWindow.
     */
    public final void showCoeView(boolean isTopToShow) {
        PortalLog.debug(TAG, "showCoeView start: " + isTopToShow);
        if (mCoeController == null) return;
        final View overlay = mCoeController.getOverlayView();
        if (overlay == null) {
            return;
        }
        mFinishPending = false;
        addViewIfNeeded(overlay);
        setPanelAnimState(false);
        overlay.bringToFront();

        if (mDragViewHelper != null) {
            mDragViewHelper.hideDragView();
        }
        if (mPanelView != null) {
            mPanelView.setVisibility(GONE);
        }
        if (isTopToShow) {
            mCoeController.resumeGlowEffect();
        }
        PortalLog.debug(TAG, "showEocView end");
    }

    /**
     * Writing the event to a Parcel and reading it back yields a separate object that this view
     * keeps past the drag callback; the clip is taken from that copy, and the parcel is recycled
     * even when reading fails.
     */
    public void cloneDragEvent(Parcelable parcelable) {
        Parcel parcel = null;
        try {
            parcel = Parcel.obtain();
            parcel.writeParcelable(parcelable, 0);
            parcel.setDataPosition(0);
            mDragEvent = parcel.readParcelable(parcelable.getClass().getClassLoader());
            if (mDragEvent != null) {
                mClipData = mDragEvent.getClipData();
            }
        } catch (Exception e) {
            PortalLog.error(TAG, "cloneDragEvent :" + e.getMessage());
        } finally {
            if (parcel != null) {
                parcel.recycle();
            }
        }
    }
}
