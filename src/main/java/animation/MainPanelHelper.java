/*
 * Drives a horizontal app panel list during a drag-and-drop. Each drag location event and each
 * scroll of the list runs updateDragPosition with the stored touch point. That call finds the item
 * whose centre lies within snapThreshold of the touch, scales the visible items around it, and
 * starts edge auto-scrolling when the touch stays near a side. Drop, exit and drag-end set
 * finishPending, make the adapter visible, and then either report through PanelCallback or post a
 * refresh of the visible holders to the main handler. Once glowPaused is set, location events no
 * longer change the scaling and end, drop and exit return early until reset clears it.
 */
package animation;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.View;

import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.zalviro.data.ServiceInfo;
import com.oplus.zalviro.panel.view.CenterLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import animation2.PanelAnimator;
import app.ids2.DimenIds;
import app.mainpanel.MainPanelAdapter;
import app.util2.PortalLog;
import app.util2.ResourceUtils;
import app.util2.AppExecutors;
import drag.DragInfoModel;
import drag.DragViewHelper;

public class MainPanelHelper {

    private static final String TAG = "MainPanelHelper";

    /**
     * The helper itself only calls this with result -1: success true after a drag exit, and
     * success false when a drag finishes while the service list is non-null and empty; it is also
     * handed to the adapter.
     */
    public interface PanelCallback {
        void onPanelResult(int result, boolean success);
    }

    private final COUIRecyclerView recyclerView;
    private final AutoScrollHelper edgeScroller;
    private final PanelCallback callback;
    private DragViewHelper dragListener;
    private CenterLinearLayoutManager layoutManager;
    private MainPanelAdapter adapter;

    /**
     * Lets onDragFinished act once per drag cycle, and finishDrag acts only while it is set; reset
     * clears it.
     */
    private boolean finishPending = false;
    /**
     * Set when the drag exits outside the touch area or the touch rises above the response height;
     * reset is the only place that clears it.
     */
    private boolean glowPaused = false;
    private boolean rtl;

    /**
     * A value of -1 means no tracked touch; updateDragPosition ignores -1, so scroll callbacks
     * after a drop or resumeGlow leave the scaling alone.
     */
    private int touchX = -1;
    private int touchY = -1;
    /**
     * The list's screen position, filled on the first findNearestItem call and not refreshed
     * afterwards.
     */
    private final int[] viewLocation = {-1, -1};
    /**
     * Adapter position of the item last found under the touch, or -1; it decides whether scaling
     * animates as an item switch and feeds isDragRecover.
     */
    private int alignedPosition = -1;

    private int zoomMargin = 0;
    private int quickMargin = 0;
    private float scaleDistance = 0f;
    private float snapThreshold = 0f;
    /**
     * Time the touch first sat in an edge zone, 0 when unset; auto-scroll starts only after a 300
     * ms dwell.
     */
    private long lastScrollTime;

    private ItemScaleAnimator itemScaler;
    private int dragAction = -1;

    public MainPanelHelper(COUIRecyclerView recyclerView, DragViewHelper dragListener, PanelCallback callback) {
        this.recyclerView = recyclerView;
        this.dragListener = dragListener;
        this.callback = callback;
        // setupRecyclerView creates layoutManager and adapter, which every later method reads.
        setupRecyclerView(callback);
        edgeScroller = new AutoScrollHelper(recyclerView);

        final Resources resources = recyclerView.getContext().getResources();
        // Example: with dp_50 at 50 px and dp_5 at 5 px, scaleDistance is 60 and snapThreshold is
        // 30.
        scaleDistance = resources.getDimension(DimenIds.dp_50) + 2 * resources.getDimension(DimenIds.dp_5);
        snapThreshold = scaleDistance / 2f;
        zoomMargin = resources.getDimensionPixelOffset(DimenIds.user_panel_scroll_zoom_margin);
        quickMargin = resources.getDimensionPixelOffset(DimenIds.user_panel_scroll_quick_margin);
        itemScaler = new ItemScaleAnimator(recyclerView);
    }

    /**
     * Clears the dwell timer whenever the adapter exists, but stops scrolling and re-aligns only
     * if the adapter was expanded by scrollOnDrag.
     */
    private void stopAutoScroll() {
        if (recyclerView == null || adapter == null) return;
        lastScrollTime = 0;
        if (!adapter.isExpanded()) {
            return;
        }

        edgeScroller.stopAutoScroll();
        adapter.setExpanded(false);
        smoothAlignToCenter();
    }

    /**
     * With hasParam true (exit path) it reports success to the callback; otherwise it posts a
     * refresh of the visible holders.
     */
    public void finishDrag(boolean hasParam) {
        PortalLog.debug(TAG, "toDoFinish:" + finishPending);
        if (finishPending) {
            adapter.setVisible(true);
            if (hasParam) {
                if (callback != null) {
                    callback.onPanelResult(-1, true);
                }
            } else {
                scheduleAlign();
            }
        }
    }

    /**
     * Returns the helper to its idle state for the next drag, hiding the adapter and clearing its
     * scrolling and auto-play flags.
     */
    public void reset() {
        finishPending = false;
        glowPaused = false;
        if (adapter != null) {
            adapter.setVisible(false);
            adapter.setScrolling(false);
            adapter.setAutoPlay(false);
        }
    }

    public void onDragFinished() {
        PortalLog.debug(TAG, "checkOnLayout:" + finishPending);
        if (!finishPending) {
            finishPending = true;
            if (adapter != null) {
                // A null list is not reported; only a non-null empty list counts as a failure, and
                // the panel is still shown and refreshed afterwards.
                if (adapter.getServices() != null && adapter.getServices().isEmpty()) {
                    PortalLog.debug(TAG, "checkErrorAction: list isEmpty");
                    if (callback != null) {
                        callback.onPanelResult(-1, false);
                    }
                }
                adapter.setVisible(true);
                scheduleAlign();
            }
        }
    }

    /**
     * Above the offset derived from the panel's maximum height, the selection is cleared with
     * every item at scale 1.0. Higher still, above the response height offset, the drag is paused
     * through resumeGlow. Lower touches select an item and may auto-scroll.
     */
    private void updateDragPosition(int touchX, int touchY) {
        if (touchX == -1 || touchY == -1) return;
        this.touchX = touchX;
        this.touchY = touchY;
        int margin = DragMetrics.getHeightOffset(recyclerView.getContext(), ResourceUtils.getDimensionPixels(DimenIds.main_app_panel_max_height));
        if (touchY < margin) {
            stopAutoScroll();
            updateScale(new ScrollTarget(-1, 1.0f), false);
            alignedPosition = -1;
            if (this.touchY < DragMetrics.getHeightOffset(recyclerView.getContext(), ResourceUtils.getDimensionPixels(DimenIds.drag_event_response_height))) {
                resumeGlow();
            }
        } else {
            final ScrollTarget target = findNearestItem(this.touchX, this.touchY);
            // True only when moving from one valid item to another, so applyScaleEffect treats it
            // as a smooth move; entering or leaving the items is not.
            boolean switchingItem = (alignedPosition >= 0) && (target.position >= 0);
            updateScale(target, switchingItem);
            alignedPosition = target.position;
            scrollOnDrag(touchX);
        }
    }

    /**
     * Posting defers updateVisibleHolders to a later main-thread message instead of running it
     * inside the current call.
     */
    private void scheduleAlign() {
        AppExecutors.getMainHandler().post(() -> updateVisibleHolders());
    }

    /**
     * Returns no selection while the layout manager is missing or any PanelAnimator animation is
     * running. The touch X is made relative by subtracting the list's screen X. Example: a child
     * at left 100 with width 80 has centre 140, and a relative X of 155 gives distance 15. That is
     * within 30, so the result is scale 15/60 = 0.25.
     */
    private ScrollTarget findNearestItem(int touchX, int touchY) {
        if (layoutManager == null || PanelAnimator.INSTANCE.getRunningCount() > 0) {
            return new ScrollTarget(-1, 1.0f);
        }
        if (viewLocation[0] == -1) {
            recyclerView.getLocationOnScreen(viewLocation);
        }
        int relativeX = touchX - viewLocation[0];
        int relativeY = viewLocation[1];
        int firstPos = layoutManager.findFirstVisibleItemPosition();
        int lastPos = layoutManager.findLastVisibleItemPosition();
        int startPos = rtl ? lastPos : firstPos;
        int endPos = rtl ? firstPos : lastPos;
        int step = rtl ? -1 : 1;
        // Walks the visible range inclusively in either direction, last to first in RTL, and
        // returns the first child within the threshold.
        for (int pos = startPos; pos != endPos + step; pos += step) {
            View child = layoutManager.findViewByPosition(pos);
            if (child == null) continue;
            int childCenter = child.getLeft() + child.getWidth() / 2;
            int distance = relativeX - childCenter;
            if (Math.abs(distance) <= snapThreshold) {
                float normalizedScale = distance / scaleDistance;
                return new ScrollTarget(pos, normalizedScale);
            }
        }
        return new ScrollTarget(-1, 1.0f);
    }

    /**
     * Returns false when the helper has no adapter or list, and for actions it does not handle.
     */
    public boolean onDragEvent(DragEvent dragEvent) {
        boolean hasParam = adapter == null || recyclerView == null;
        if (hasParam) return false;
        dragAction = dragEvent.getAction();
        switch (dragAction) {
            case DragEvent.ACTION_DRAG_STARTED:
                PortalLog.debug(TAG, "action:" + dragAction);
                return true;
            case DragEvent.ACTION_DRAG_LOCATION:
                // The drag view is updated on every location event, even while paused; only the
                // item tracking is skipped.
                dragListener.setDragPosition(dragEvent.getX(), dragEvent.getY(), glowPaused);
                if (!glowPaused) {
                    updateDragPosition((int) dragEvent.getX(), (int) dragEvent.getY());
                }
                return true;
            case DragEvent.ACTION_DRAG_ENTERED:
                PortalLog.debug(TAG, "action:" + dragAction + " " + dragEvent.getX() + ";" + dragEvent.getY());
                return true;

            case DragEvent.ACTION_DRAG_ENDED:
                PortalLog.debug(TAG, "action:" + dragAction);
                if (glowPaused) return true;
                onDragFinished();
                return true;

            // finishPending is forced true so finishDrag refreshes the holders even if
            // onDragFinished never ran; clearing touchX stops the scroll listener from rescaling.
            case DragEvent.ACTION_DROP:
                PortalLog.debug(TAG, "action:" + dragAction);
                if (glowPaused) return true;
                stopAutoScroll();
                edgeScroller.stopAutoScroll();
                touchX = -1;
                finishPending = true;
                finishDrag(false);
                dragListener.onDragOver(dragAction);
                return true;
            case DragEvent.ACTION_DRAG_EXITED:
                PortalLog.debug(TAG, "ACTION_DRAG_EXITED");
                if (glowPaused) return true;
                finishPending = true;
                // Leaving below the response height pauses further tracking; either way the exit
                // is reported as a success through finishDrag(true).
                if (!isTouchArea()) {
                    PortalLog.debug(TAG, "ACTION_DRAG_EXITED: outside");
                    glowPaused = true;
                }
                finishDrag(true);
                dragListener.onDragOver(dragAction);
                return true;
            default:
                return false;
        }
    }

    private void setupRecyclerView(final PanelCallback callBack) {
        if (recyclerView == null) return;

        // Read once here, so a later layout-direction change is not picked up by this helper.
        rtl = recyclerView.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;

        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        // Item change animations are disabled so that only ItemScaleAnimator changes item sizes.
        recyclerView.setItemViewCacheSize(15);
        layoutManager = new CenterLinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false, true);
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MainPanelAdapter(recyclerView.getContext(), callBack);
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Any scroll stops adapter auto-play, then re-runs the position update with the
                // stored touch so the selection follows items moving under a still finger.
                if (adapter.isAutoPlay()) {
                    adapter.setAutoPlay(false);
                }
                updateDragPosition(touchX, touchY);
            }
        });
    }

    public boolean isDragExited() {
        PortalLog.debug(TAG, "checkPlayEndAnimation:" + dragAction);
        return dragAction == DragEvent.ACTION_DRAG_EXITED;
    }

    /**
     * True for a screenshot drag source when no item is currently aligned under the touch.
     */
    public boolean isDragRecover() {
        PortalLog.debug(TAG, "isDragRecover:" + glowPaused + ";" + alignedPosition);
        return DragInfoModel.isScreenshotDragSource() && alignedPosition <= -1;
    }

    public boolean isGlowPaused() {
        return glowPaused;
    }

    /**
     * Compares the last touch Y with the offset for the drag response height; touchY -1 after a
     * reset or pause gives false.
     */
    public boolean isTouchArea() {
        PortalLog.debug(TAG, "isTouchArea:" + touchY);
        return touchY >= DragMetrics.getHeightOffset(recyclerView.getContext(), DragMetrics.getDragResponseHeight(recyclerView.getContext()));
    }

    /**
     * Reports true when there is no adapter at all.
     */
    public boolean isAdapterReady() {
        if (adapter != null) {
            return adapter.isVisible();
        }
        return true;
    }

    /**
     * Lets the adapter prepare each visible AppViewHolder; other holder types and off-screen
     * positions are skipped.
     */
    private void updateVisibleHolders() {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        for (int position = firstVisible; position <= lastVisible; position++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder instanceof MainPanelAdapter.AppViewHolder) {
                adapter.prepareHolder((MainPanelAdapter.AppViewHolder) holder);
            }
        }
    }

    /**
     * Example (LTR) with selection.scale 0.25: offset is 0.0325 and the selected item gets 1.1975.
     * The right neighbour gets 1.10 + 0.0325 = 1.1325 and the left neighbour 1.10 - 0.0325 =
     * 1.0675. Items two away fall below 1.0 and are clamped to 1.0. The side the touch leans
     * towards grows; RTL mirrors the signs, and with no selection every visible item goes to 1.0.
     */
    private void applyScaleEffect(final ScrollTarget selection, boolean smoothMove) {
        if (selection == null || adapter == null || layoutManager == null) return;

        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        // The adapter learns the selected position, -1 included, before the scales are computed.
        adapter.updateSelection(selection.position, recyclerView);

        float maxScale = 1.23f;
        float maxScaleStep = 0.13f;
        // Signed shift of the touch point from the selected item's centre, in scale units
        float offset = selection.scale * maxScaleStep;
        float preScale = maxScale - Math.abs(offset);
        List<ItemAnimInfo> animations = new ArrayList<>();

        for (int position = firstVisible; position <= lastVisible; position++) {
            if (selection.position < 0) {
                animations.add(new ItemAnimInfo(position, 1.0f));
                continue;
            }

            float scale;
            if (selection.position == position) {
                scale = preScale;
            } else {
                if (position < selection.position) {
                    int diff = selection.position - position;
                    scale = maxScale - diff * maxScaleStep;
                    if (rtl) {
                        scale += offset;
                    } else {
                        scale -= offset;
                    }
                    scale = Math.max(1.0f, scale);
                } else {
                    int diff = position - selection.position;
                    scale = maxScale - diff * maxScaleStep;
                    if (rtl) {
                        scale -= offset;
                    } else {
                        scale += offset;
                    }
                    scale = Math.max(1.0f, Math.max(1.0f, scale));
                }
            }
            animations.add(new ItemAnimInfo(position, scale));
        }

        int type = smoothMove ? 2 : 0;
        itemScaler.animateItems(animations, type);
    }

    private void updateScale(final ScrollTarget target, boolean hasAlignAnim) {
        applyScaleEffect(target, hasAlignAnim);
    }

    /**
     * Stops view animations on the attached children and has the adapter drop its cached bitmaps.
     */
    public void clearAnimations() {
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                child.clearAnimation();
            }
        }

        if (adapter != null) {
            adapter.clearBitmapCache();
        }
    }

    /**
     * Runs once until reset: it clears the touch so scroll callbacks stop rescaling, marks the
     * adapter as scrolling and finishes through the holder-refresh path.
     */
    private void resumeGlow() {
        PortalLog.debug(TAG, "resumeGlowEffect: " + glowPaused);
        if (glowPaused) return;
        glowPaused = true;
        touchX = -1;
        touchY = -1;
        finishPending = true;
        adapter.setScrolling(true);
        finishDrag(false);
    }

    public void setServiceList(List<ServiceInfo> serviceList) {
        // serviceList must be non-null because its size is logged before the adapter check.
        PortalLog.debug(TAG, "setListData:" + adapter + " size:" + serviceList.size());
        if (adapter != null) {
            adapter.setServices(serviceList);
        }
    }

    /**
     * Acts only when edgeScroller reports it cannot scroll further in its direction. It then snaps
     * the first visible item (negative direction) or the last visible item to the matching edge,
     * mirrored in RTL.
     */
    private void smoothAlignToCenter() {
        if (edgeScroller == null || edgeScroller.canScrollInDirection()) {
            return;
        }
        final boolean isLeft = edgeScroller.getDirection() < 0;
        int first = layoutManager.findFirstVisibleItemPosition();
        int end = layoutManager.findLastVisibleItemPosition();
        int alignmentPos = isLeft ? first : end;

        if (alignmentPos != RecyclerView.NO_POSITION) {
            if (recyclerView != null) {
                RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        // LinearSmoothScroller reads this as milliseconds per pixel.
                        return 0.5f;
                    }

                    @Override
                    public int getHorizontalSnapPreference() {
                        if (rtl) {
                            return isLeft ? SNAP_TO_END : SNAP_TO_START;
                        } else {
                            return isLeft ? SNAP_TO_START : SNAP_TO_END;
                        }
                    }
                };

                PortalLog.warn(TAG, "alignmentPos:" + alignmentPos + " RTL:" + rtl + " direction:" + (isLeft ? "LEFT" : "RIGHT"));
                smoothScroller.setTargetPosition(alignmentPos);
                if (recyclerView != null && recyclerView.getLayoutManager() != null && recyclerView.getViewFlinger() != null) {
                    recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                }
            }
        }
    }

    /**
     * Example: with a screen width of 1080, zoomMargin 100 and quickMargin 40, touchX 60 scrolls
     * left at normal speed, 30 scrolls fast and 500 stops scrolling. Nothing scrolls if the end in
     * that direction is already fully visible, and in RTL the first and last positions swap sides.
     */
    private void scrollOnDrag(int touchX) {
        if (adapter == null || recyclerView == null) return;
        final int screenWidth = adapter.getScreenWidth();
        // nearLeftEdge is true when the touch is within zoomMargin of the left edge (small x),
        // nearRightEdge near the right edge. The direction signs below follow these flags.
        final boolean nearLeftEdge = touchX < zoomMargin;
        final boolean nearRightEdge = touchX > screenWidth - zoomMargin;
        if (!nearLeftEdge && !nearRightEdge) {
            stopAutoScroll();
            return;
        }
        boolean leftEndShown = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        boolean rightEndShown = layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1;
        if (rtl) {
            leftEndShown = layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1;
            rightEndShown = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        }
        if (nearLeftEdge && leftEndShown) {
            stopAutoScroll();
            return;
        }
        if (nearRightEdge && rightEndShown) {
            stopAutoScroll();
            return;
        }
        boolean isFast = nearLeftEdge ? touchX < quickMargin : touchX > screenWidth - quickMargin;

        edgeScroller.setFast(isFast);
        long newTime = System.currentTimeMillis();
        // stopAutoScroll zeroes this, so leaving the edge zone restarts the 300 ms dwell.
        if (lastScrollTime == 0) {
            lastScrollTime = newTime;
        }
        if (newTime - lastScrollTime > 300) {
            if (!adapter.isExpanded()) {
                // The adapter is expanded only if the layout manager is not centred and the
                // adapter is not expanded yet; stopAutoScroll later collapses it and re-aligns.
                if (!layoutManager.isCentered()) {
                    adapter.setExpanded(true);
                }
            }

            // The scroll direction is mirrored in RTL. It starts only if no auto-scroll is already
            // running, while setFast above is applied on every call.
            int direction = nearLeftEdge ? -5 : 5;
            if (rtl) {
                direction = nearLeftEdge ? 5 : -5;
            }
            if (!edgeScroller.isScrolling()) {
                PortalLog.debug(TAG, "Starting scroll: " + (direction > 0 ? "RIGHT" : "LEFT") + " (RTL:" + rtl + ")");
                edgeScroller.startAutoScroll(direction);
            }
        }
    }

    /**
     * position is -1 when nothing is selected. Otherwise scale is the signed touch distance
     * divided by scaleDistance, within ±0.5; the 1.0 used with -1 is unused because all items then
     * go to 1.0.
     */
    public static class ScrollTarget {
        public final int position;
        public final float scale;

        public ScrollTarget(int position, float scale) {
            this.position = position;
            this.scale = scale;
        }
    }
}
