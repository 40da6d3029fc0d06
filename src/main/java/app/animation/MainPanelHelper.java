/*
 * Turns drag events over a horizontal list into a snap target, per-item glow scaling and edge
 * auto-scrolling. Each drag location is stored in dragX/dragY and matched to the visible item
 * whose center lies within half an item width of the touch. That target sets scale values for
 * every visible item through GlowAnimator. A touch that stays near either end of the list for more
 * than 300 ms makes ScrollHelper scroll toward that end, and stopping it smooth-scrolls to align
 * an edge item. The dragFinished and outOfBounds flags are shared by onDrag, checkOnLayout,
 * finishDrag and resumeGlow, and decide which end-of-drag steps still run until reset clears them.
 */
package app.animation;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.DragEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.COUIRecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.zalviro.data.ServiceInfo;
import com.oplus.zalviro.panel.view.CenterLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PanelAdapter;
import app.drag.DragViewHelper;
import app.resource.ResIds;
import app.settlement.PanelTransition;
import app.util.Logger;
import app.util.ResourceUtils;
import app.util.ShareUtils2;
import app.util.ThreadUtils;

/**
 * COUIRecyclerView 拖拽辅助类
 */
public class MainPanelHelper {

    private static final String TAG = "MainPanelHelper";
    /**
     * Scale lost per item of distance from the target, also multiplied by the offset. For example,
     * a neighbour at distance 1 gets 1.23 - 0.13 = 1.10, while one at distance 2 gets 0.97, which
     * is clamped up to 1.0.
     */
    public static final float GLOW_SCALE_LEVEL = 0.13f;
    /**
     * Passed to GlowAnimator.setItemScales when isLimitSpeed is true; 0 is passed otherwise.
     */
    public static final int GLOW_TARGET_ITEM_SCALE = 2;
    public static final float ITEM_SCALE = 1.23f;
    /**
     * Cast to int, it gives the ±5 direction value handed to ScrollHelper.scrollToEdge.
     */
    public static final float MAX_SCROLL_SPEED = 5f;
    /**
     * A touch must stay in an edge zone longer than this, counted from scrollStartTime, before
     * auto scrolling starts.
     */
    private static final long SCROLL_DELAY_MS = 300;
    /**
     * Fraction of the list width forming each edge zone: on a 1000px list, x below 200 or above
     * 800 is in a zone.
     */
    private static final float MIN_SCROLL_DISTANCE = 0.2f;
    public final COUIRecyclerView recyclerView;
    /**
     * Set once a drop, exit, end or glow resume is handled. finishDrag does nothing while it is
     * false, checkOnLayout only runs while it is false, and reset clears it.
     */
    public boolean dragFinished = false;
    public PanelAdapter adapter;
    public CenterLinearLayoutManager layoutManager;
    public DragViewHelper dragHandler;
    public final PanelCallback callback;
    public final ScrollHelper autoScroller;
    public GlowAnimator glowAnimator;
    /**
     * Starts at -1 before any event; isDragEnded reads it.
     */
    public int lastDragAction = -1;
    /**
     * Set by an exit outside the touch area or by resumeGlow. While true, location events no
     * longer move the glow and drop, end and exit handling is skipped, until reset.
     */
    public boolean outOfBounds = false;
    /**
     * -1 means no usable touch; handleDragPosition ignores it, which stops the scroll listener
     * from reprocessing a stale point.
     */
    public int dragX = -1;
    public int dragY = -1;
    /**
     * 0 means no edge dwell is being timed; stopScroll puts it back to 0.
     */
    public long scrollStartTime;
    public boolean rtl;

    /**
     * Screen position of the list, read once on the first findSnapTarget call and cached
     * afterwards, so a later move of the list on screen is not seen.
     */
    public int[] viewLocation = new int[]{-1, -1};
    /**
     * Position of the last applied target, or NO_POSITION; handleDragPosition compares it with the
     * next target to choose isLimitSpeed.
     */
    public int snapPosition = RecyclerView.NO_POSITION;
    // 单个 item 宽度（假设所有 item 宽度相同，包括 padding）
    public float itemWidth = 0.f;
    // 吸附最大容差（两侧）
    public float snapTolerance = 0.f;

    /**
     * setupRecyclerView runs first so adapter and layoutManager exist before the scroller and
     * animator are bound to the same list. dragHandler must be non-null before a location, drop or
     * exit event reaches onDrag.
     */
    public MainPanelHelper(@NonNull COUIRecyclerView recyclerView, @Nullable DragViewHelper dragHandler, @Nullable PanelCallback callback) {
        this.recyclerView = recyclerView;
        this.dragHandler = dragHandler;
        this.callback = callback;
        setupRecyclerView(callback);
        autoScroller = new ScrollHelper(recyclerView);
        Resources res = recyclerView.getContext().getResources();
        // 50dp of content plus 5dp on each side. The tolerance is half of that, so with items of
        // that width each x falls within reach of its nearest item, and the first one visited wins
        // on a tie.
        itemWidth = res.getDimension(ResIds.dp_5) * 2 + res.getDimension(ResIds.dp_50);
        snapTolerance = itemWidth / 2;
        glowAnimator = new GlowAnimator(recyclerView);
    }

    /**
     * Always clears the dwell timer. Only while the adapter reports an end animation does it stop
     * the scroller, clear that flag and align to an edge item, so calls after the first do little.
     */
    public final void stopScroll() {
        if (recyclerView == null || adapter == null) {
            return;
        }
        scrollStartTime = 0;
        if (!adapter.isEndAnimationRunning()) {
            return;
        }
        autoScroller.stop();
        adapter.setEndAnimating(false);
        alignToItem();
    }

    /**
     * Acts only once dragFinished is set, then re-enables snapping. An exit reports NO_POSITION to
     * the callback with isOnDrop true; otherwise a holder refresh is posted.
     */
    public void finishDrag(boolean isDragExit) {
        Logger.d(TAG, "toDoFinish:" + dragFinished);
        if (!dragFinished) {
            return;
        }
        adapter.setSnapEnabled(true);
        if (isDragExit) {
            if (callback != null) {
                callback.onTargetChanged(RecyclerView.NO_POSITION, true);
            }
        } else {
            scheduleAlign();
        }
    }

    /**
     * Clears both flags so the next drag is handled from the start, then turns the adapter's snap,
     * glow and pending animation off.
     */
    public void reset() {
        dragFinished = false;
        outOfBounds = false;
        if (adapter == null) {
            return;
        }
        adapter.setSnapEnabled(false);
        adapter.setGlowEnabled(false);
        adapter.setPendingAnimation(false);
    }

    /**
     * Handles the end of a drag that no drop or exit already finished. A non-null but empty data
     * list reports NO_POSITION with isOnDrop false; a null list does not.
     */
    public void checkOnLayout() {
        Logger.d(TAG, "checkOnLayout:" + dragFinished);
        if (dragFinished) {
            return;
        }
        dragFinished = true;
        if (adapter == null) {
            return;
        }
        if (adapter.getData() != null && adapter.getData().isEmpty()) {
            Logger.d(TAG, "checkErrorAction: list isEmpty");
            if (callback != null) {
                callback.onTargetChanged(RecyclerView.NO_POSITION, false);
            }
        }
        adapter.setSnapEnabled(true);
        scheduleAlign();
    }

    /**
     * A touch above the panel band, meaning y is less than screen height minus the panel max
     * height, stops scrolling and sets every visible item to scale 1.0. Above half the screen it
     * also calls resumeGlow. A lower touch picks a snap target and may auto-scroll.
     */
    public final void handleDragPosition(int x, int y) {
        if (x == -1 || y == -1) {
            return;
        }
        this.dragX = x;
        this.dragY = y;
        int maxHeight = ScreenUtil.getAvailableHeight(recyclerView.getContext(), ResourceUtils.getDimensionPx(ResIds.main_app_panel_max_height));
        if (this.dragY < maxHeight) {
            stopScroll();
            // A NO_POSITION target makes updateGlow give every visible item scale 1.0.
            applySnapTarget(new SnapTarget(RecyclerView.NO_POSITION, 1.0f), false);
            snapPosition = RecyclerView.NO_POSITION;
            if (this.dragY < ScreenUtil.getHalfScreenHeight(recyclerView.getContext())) {
                // 触点高于屏幕一半时恢复光效
                resumeGlow();
            }
            return;
        }
        SnapTarget lastTarget = new SnapTarget(RecyclerView.NO_POSITION, 1.0f);
        SnapTarget target = findSnapTarget(this.dragX, this.dragY);
        // isLimitSpeed is true only when moving from one valid target to another, not when first
        // reaching or leaving the items.
        applySnapTarget(target, snapPosition >= 0 && target.position >= 0);
        snapPosition = target.position;
        // 自动滚动逻辑（根据拖拽位置）
        autoScrollIfNeeded(x);
    }

    public final void scheduleAlign() {
        // Posted to the main handler, so the holder update runs after the current event or layout
        // pass returns.
        ThreadUtils.INSTANCE.getMainHandler().post(() -> updateVisibleHolders());
    }

    /**
     * 查找当前触点吸附目标（索引 + 偏移百分比）
     * 偏移为正 => 向右偏；偏移为负 => 向左偏。RTL 时反向遍历可见项。
     */
    public final SnapTarget findSnapTarget(int rawX, int rawY) {
        if (layoutManager == null) {
            return new SnapTarget(RecyclerView.NO_POSITION, 1.0f);
        }
        if (PanelTransition.INSTANCE.getPendingCount() > 0) {
            // 禁止吸附
            return new SnapTarget(RecyclerView.NO_POSITION, 1.0f);
        }
        if (viewLocation[0] == -1) {
            // 首次获取
            recyclerView.getLocationOnScreen(viewLocation);
        }
        // Only x is made list-relative, so it is comparable with the child's getLeft.
        int x = rawX - viewLocation[0];
        int y = viewLocation[1];
        // 根据RTL状态调整遍历方向
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        int startPos = rtl ? last : first;
        int endPos = rtl ? first : last;
        int step = rtl ? -1 : 1;
        // endPos + step makes the loop include the final position in either direction. In RTL the
        // loop walks from last to first, which only matters when two items tie.
        for (int i = startPos; i != endPos + step; i += step) {
            View v = layoutManager.findViewByPosition(i);
            if (v == null) {
                continue;
            }
            // 计算item中心X到触点的距离
            int itemCenter = v.getLeft() + v.getWidth() / 2;
            int dx = x - itemCenter;
            int distance = Math.abs(dx);
            if (distance <= snapTolerance) {
                // 以像素误差控制平滑程度，为正向右，为负向左
                float offset = dx / itemWidth;
                SnapTarget target = new SnapTarget(i, offset);
                return target;
            }
        }
        return new SnapTarget(RecyclerView.NO_POSITION, 1.0f);
    }

    /**
     * Returns true for each drag action it handles so that events keep arriving; it returns false
     * when the adapter is missing or the action is unknown.
     */
    public boolean onDrag(DragEvent event) {
        if (adapter == null || recyclerView == null) {
            return false;
        }
        int action = event.getAction();
        lastDragAction = action;
        if (action == DragEvent.ACTION_DRAG_STARTED) {
            Logger.d(TAG, "action:" + action);
            return true;
        } else if (action == DragEvent.ACTION_DRAG_LOCATION) {
            // The position always reaches dragHandler, but snap handling only runs while the drag
            // is in bounds.
            dragHandler.setDragPosition(event.getX(), event.getY(), outOfBounds);
            if (!outOfBounds) {
                handleDragPosition((int) event.getX(), (int) event.getY());
            }
            return true;
        } else if (action == DragEvent.ACTION_DRAG_ENTERED) {
            Logger.d(TAG, "action:" + action + " " + event.getX() + ";" + event.getY());
            return true;
        } else if (action == DragEvent.ACTION_DRAG_ENDED) {
            Logger.d(TAG, "action:" + action);
            if (outOfBounds) {
                return true;
            }
            checkOnLayout();
            return true;
        } else if (action == DragEvent.ACTION_DROP) {
            Logger.d(TAG, "action:" + action);
            if (outOfBounds) {
                return true;
            }
            // A drop sets dragFinished itself so that finishDrag proceeds; the following
            // ACTION_DRAG_ENDED then finds it set and checkOnLayout returns at once.
            dragFinished = true;
            finishDrag(false);
            dragHandler.onDragOver(action);
            return true;
        } else if (action == DragEvent.ACTION_DRAG_EXITED) {
            Logger.d(TAG, "ACTION_DRAG_EXITED");
            if (outOfBounds) {
                return true;
            }
            dragFinished = true;
            // An exit still inside the touch area leaves outOfBounds false, but finishDrag(true)
            // still reports NO_POSITION with isOnDrop true.
            if (!isInTouchArea()) {
                Logger.d(TAG, "ACTION_DRAG_EXITED: outside");
                outOfBounds = true;
            }
            finishDrag(true);
            dragHandler.onDragOver(action);
            return true;
        }
        return false;
    }


    public final void setupRecyclerView(@Nullable PanelCallback callback) {
        if (recyclerView == null) {
            return;
        }
        // Read once here; it flips the visiting order, the scale bias, the edge checks and the
        // scroll direction.
        rtl = recyclerView.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        // With no item animator, data changes apply without the default change animations.
        recyclerView.setItemAnimator(null);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemViewCacheSize(15);
        layoutManager = new CenterLinearLayoutManager(recyclerView.getContext(), COUIRecyclerView.HORIZONTAL, false, true);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new PanelAdapter(recyclerView.getContext(), callback);
        recyclerView.setAdapter(adapter);
        // 滚动时按当前触点刷新吸附状态
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (adapter.hasPendingAnimation()) {
                    adapter.setPendingAnimation(false);
                }
                // Re-runs touch handling with the stored point so the glow follows items scrolling
                // under a finger that is not moving; after resumeGlow the -1 coordinates make this
                // a no-op.
                handleDragPosition(dragX, dragY);

            }
        });
    }

    public boolean isDragEnded() {
        Logger.d(TAG, "checkPlayEndAnimation:" + lastDragAction);
        // True only when the last action seen was an exit.
        return lastDragAction == DragEvent.ACTION_DRAG_EXITED;
    }

    public boolean canRecoverDrag() {
        Logger.d(TAG, "isDragRecover:" + outOfBounds + ";" + snapPosition);
        // Recovery needs no current snap target (NO_POSITION or less) plus the ShareUtils2 check.
        return ShareUtils2.isScreenshotApp() && snapPosition <= RecyclerView.NO_POSITION;
    }

    public boolean isOutOfBounds() {
        return outOfBounds;
    }

    public boolean isInTouchArea() {
        Logger.d(TAG, "isTouchArea:" + dragY);
        // Example: on a 2400px screen with a response height of 600, y must be at least 1800.
        return dragY >= ScreenUtil.getAvailableHeight(recyclerView.getContext(), ResourceUtils.getDimensionPx(ResIds.drag_event_response_height));
    }

    public boolean isAdapterIdle() {
        // A missing adapter counts as idle.
        return adapter != null ? adapter.isIdle() : true;
    }

    public final void updateVisibleHolders() {
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
        for (int pos = firstVisiblePos; pos <= lastVisiblePos; pos++) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(pos);
            // Only PanelHolder instances are refreshed; other holders and positions that are not
            // bound are skipped.
            if (holder instanceof PanelAdapter.PanelHolder) {
                adapter.updateHolder((PanelAdapter.PanelHolder) holder);
            }
        }
    }

    /**
     * Example, LTR with target 3 and offset 0.2: offsetScale is 0.026. Item 3 gets 1.204, item 2
     * gets 1.10 - 0.026 = 1.074, item 4 gets 1.126, and item 1 is clamped to 1.0. The side the
     * touch leans toward grows.
     */
    public final void updateGlow(SnapTarget target, boolean isLimitSpeed) {
        if (target == null || adapter == null || layoutManager == null) {
            return;
        }
        int firstVisiblePos = layoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = layoutManager.findLastVisibleItemPosition();
        // Called even for NO_POSITION, so the adapter also learns that the target was cleared.
        adapter.setGlowTarget(target.position, recyclerView);
        float targetScale = ITEM_SCALE;
        // 根据偏移百分比调整目标item的缩放（偏移绝对值越大，缩放越小）
        float offsetScale = target.offset * GLOW_SCALE_LEVEL;
        targetScale -= Math.abs(offsetScale);
        // 为相邻item设置不同的缩放值
        List<ItemScale> itemScales = new ArrayList<>();
        for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
            if (target.position < 0) {
                itemScales.add(new ItemScale(i, 1.0f));
            } else if (target.position == i) {
                // 目标item（光罩）：按照吸附方向偏移缩放
                itemScales.add(new ItemScale(i, targetScale));
            } else if (i < target.position) {
                // 目标前面的item：根据距离逐渐递减，并按偏移方向修正
                float distance = target.position - i;
                float baseScale = ITEM_SCALE - distance * GLOW_SCALE_LEVEL;
                // In RTL, lower positions sit to the right, so the offset sign is reversed.
                float scaleVal = rtl ? baseScale + offsetScale : baseScale - offsetScale;
                itemScales.add(new ItemScale(i, Math.max(1.0f, scaleVal)));
            } else if (i > target.position) {
                // 目标后面的item：根据距离逐渐递减，并按偏移方向修正
                float distance = i - target.position;
                float baseScale = ITEM_SCALE - distance * GLOW_SCALE_LEVEL;
                float scaleVal = rtl ? baseScale - offsetScale : baseScale + offsetScale;
                itemScales.add(new ItemScale(i, Math.max(1.0f, Math.max(1.0f, scaleVal))));
            }
        }
        // 批量设置item缩放值，带动画效果
        glowAnimator.setItemScales(itemScales, isLimitSpeed ? GLOW_TARGET_ITEM_SCALE : 0);
    }

    /**
     * Only forwards to updateGlow.
     */
    public final void applySnapTarget(SnapTarget target, boolean isLimitSpeed) {
        updateGlow(target, isLimitSpeed);
    }

    /**
     * 重置所有动画状态
     */
    public void clearAnimations() {
        if (recyclerView != null) {
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                child.clearAnimation();
            }
        }
        if (adapter != null) {
            adapter.cancelAnimations();
        }
    }

    /**
     * Runs once per drag: setting outOfBounds makes later calls return. It clears the coordinates,
     * enables glow and, through finishDrag(false), posts a holder refresh.
     */
    public final void resumeGlow() {
        Logger.d(TAG, "resumeGlowEffect: " + outOfBounds);
        if (outOfBounds) {
            return;
        }
        outOfBounds = true;
        dragX = -1;
        dragY = -1;
        dragFinished = true;
        adapter.setGlowEnabled(true);
        finishDrag(false);
    }

    public void setData(List<ServiceInfo> infos) {
        // infos must not be null, since its size is logged before the adapter check.
        Logger.d(TAG, "setListData:" + adapter + " size:" + infos.size());
        if (adapter == null) {
            return;
        }
        adapter.setData(infos);
    }

    /**
     * Does nothing at an edge. Scrolling left (negative direction) aligns the first visible item
     * to the start, and otherwise the last visible item goes to the end, mirrored for RTL.
     */
    public final void alignToItem() {
        if (autoScroller == null || autoScroller.isAtEdge()) {
            return;
        }
        boolean toLeft = autoScroller.getDirection() < 0;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        int alignmentPos = toLeft ? first : last;
        if (alignmentPos == RecyclerView.NO_POSITION || recyclerView == null) {
            return;
        }
        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getHorizontalSnapPreference() {
                if (rtl) {
                    return toLeft ? LinearSmoothScroller.SNAP_TO_END : LinearSmoothScroller.SNAP_TO_START;
                } else {
                    return !toLeft ? LinearSmoothScroller.SNAP_TO_END : LinearSmoothScroller.SNAP_TO_START;
                }
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // For example, a 200px adjustment takes about 100 ms.
                return 0.5f; // 每像素耗时 0.5ms
            }
        };
        Logger.i(TAG, "alignmentPos:" + alignmentPos + " RTL:" + rtl + " direction:" + (toLeft ? "LEFT" : "RIGHT"));
        smoothScroller.setTargetPosition(alignmentPos);
        if (recyclerView != null && recyclerView.getLayoutManager() != null && recyclerView.getViewFlinger() != null) {
            recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
        }
    }

    public final void autoScrollIfNeeded(int dragX) {
        if (adapter == null || recyclerView == null) {
            return;
        }
        float listWidth = adapter.getListWidth();
        float threshold = listWidth * MIN_SCROLL_DISTANCE;
        // dragX is compared with the adapter's list width, so the zones are measured in the same
        // coordinates as the touch event.
        boolean toLeft = dragX < threshold;
        boolean toRight = dragX > listWidth - threshold;
        // 如果不在滚动区域，停止滚动
        if (!(toLeft || toRight)) {
            stopScroll();
            return;
        }
        // In LTR, being at the left means position 0 is fully visible; in RTL position 0 sits at
        // the right, so the two checks swap.
        boolean atLeft = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        boolean atRight = layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1;
        // 如果在RTL模式下，需要反转触达列表边际的判断
        if (rtl) {
            atLeft = layoutManager.findLastCompletelyVisibleItemPosition() == adapter.getItemCount() - 1;
            atRight = layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
        }
        // 到达边界且还在靠近边界时跳过
        if (toLeft && atLeft) {
            stopScroll();
            return;
        }
        // 到达列表边界且还在划向边界，跳过自动滚动逻辑
        if (toRight && atRight) {
            stopScroll();
            return;
        }
        long currentTime = System.currentTimeMillis();
        // The first call in an edge zone starts the timer. stopScroll resets it whenever the touch
        // leaves the zone or reaches a boundary, so the 300 ms dwell starts over.
        if (scrollStartTime == 0) {
            scrollStartTime = currentTime;
        }
        if (currentTime - scrollStartTime > SCROLL_DELAY_MS) {
            // 进入滑动状态
            if (!adapter.isEndAnimationRunning() && !layoutManager.isScrolling()) {
                adapter.setEndAnimating(true);
            }
            // LTR gives -5 for the left zone and +5 for the right; RTL reverses both.
            int direction = rtl ? (toLeft ? (int) MAX_SCROLL_SPEED : (int) -MAX_SCROLL_SPEED) : (toLeft ? (int) -MAX_SCROLL_SPEED : (int) MAX_SCROLL_SPEED);
            // Started only if the scroller is idle, so repeated location events do not restart it.
            if (!autoScroller.isScrolling()) {
                Logger.d(TAG, "Starting scroll: " + (direction > 0 ? "RIGHT" : "LEFT") + " (RTL:" + rtl + ")");
                autoScroller.scrollToEdge(direction);
            }
        }
    }

    public interface PanelCallback {
        /**
         * Here it is only called with NO_POSITION: isOnDrop is true after an exit and false when a
         * drag ends over an empty list. The adapter also receives this callback.
         */
        void onTargetChanged(int index, boolean isOnDrop);
    }

    /**
     * 吸附目标数据
     */
    public static class SnapTarget {
        public final int position;
        /**
         * dx divided by itemWidth for a hit, and 1.0 for every miss.
         */
        public final float offset;

        public SnapTarget(int position, float offset) {
            this.position = position;
            this.offset = offset;
        }
    }

}
