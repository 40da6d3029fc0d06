/*
 * Scrolls a horizontal RecyclerView toward one end, and keeps scrolling until stop() is called.
 * scrollToEdge records the direction and starts an EdgeSmoothScroller aimed at Integer.MAX_VALUE
 * or MIN_VALUE. Whenever the scroller finds a target, it moves its target to the far end again, so
 * it keeps going. The sign of direction is shared by isAtEdge, the snap preference and that
 * retargeting. The RTL flag is read once, in the constructor.
 */
package app.animation;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollHelper {
   public final RecyclerView recyclerView;
   /**
    * Layout direction changes after construction are not picked up.
    */
   public final boolean rtl;
   public EdgeSmoothScroller smoothScroller;
   /**
    * Only the sign matters. Zero counts as backward in isAtEdge and onTargetFound, but as forward
    * in the LTR snap preference.
    */
   public int direction = 0;

   public ScrollHelper(RecyclerView recyclerView) {
      this.recyclerView = recyclerView;
      this.rtl = this.isLayoutRtl();
   }

   public int getDirection() {
      return this.direction;
   }

   // True when the list cannot scroll any further in the current direction (mirrored for RTL).
   public boolean isAtEdge() {
      boolean canScrollForward = this.recyclerView.canScrollHorizontally(1);
      boolean canScrollBackward = this.recyclerView.canScrollHorizontally(-1);
      boolean atEdge = true;
      if (this.direction > 0) {
         // In RTL the direction is mirrored; for example, direction 1 checks
         // canScrollHorizontally(-1).
         if (this.rtl ? canScrollBackward : canScrollForward) {
            atEdge = false;
         }

         return atEdge;
      } else {
         if (this.rtl ? canScrollForward : canScrollBackward) {
            atEdge = false;
         }

         return atEdge;
      }
   }

   public boolean isScrolling() {
      RecyclerView.SmoothScroller scroller = this.smoothScroller;
      return scroller != null && scroller.isRunning();
   }

   public void scrollToEdge(int direction) {
      if (this.recyclerView != null && this.recyclerView.getLayoutManager() != null) {
         this.direction = direction;
         this.smoothScroller = new EdgeSmoothScroller(this.recyclerView.getContext());
         // The target is a position no item has, so the scroller never reaches it and keeps
         // moving.
         this.smoothScroller.setTargetPosition(this.direction > 0 ? Integer.MAX_VALUE : Integer.MIN_VALUE);
         this.recyclerView.getLayoutManager().startSmoothScroll(this.smoothScroller);
      }
   }

   public void stop() {
      if (this.recyclerView != null) {
         // stopScroll ends the running smooth scroller, which triggers EdgeSmoothScroller.onStop.
         this.recyclerView.stopScroll();
      }

      this.smoothScroller = null;
   }

   public final boolean isLayoutRtl() {
      // 1 is View.LAYOUT_DIRECTION_RTL.
      return this.recyclerView.getContext().getResources().getConfiguration().getLayoutDirection() == 1;
   }

   public class EdgeSmoothScroller extends LinearSmoothScroller {
      public boolean stopped = false;

      public EdgeSmoothScroller(Context context) {
         super(context);
      }

      @Override
      public float calculateSpeedPerPixel(DisplayMetrics metrics) {
         // Milliseconds per pixel, regardless of screen density; for example, 1000 px take about
         // 900 ms.
         return 0.9F;
      }

      @Override
      public int getHorizontalSnapPreference() {
         // 1 is SNAP_TO_END and -1 is SNAP_TO_START. Forward in LTR, or backward in RTL, lines the
         // target up with the end.
         int preference;
         if (ScrollHelper.this.rtl) {
            if (ScrollHelper.this.direction < 0) {
               preference = 1;
            } else {
               preference = -1;
            }
         } else if (ScrollHelper.this.direction >= 0) {
            preference = 1;
         } else {
            preference = -1;
         }

         return preference;
      }

      @Override
      public void onStop() {
         // Once stopped, onTargetFound no longer moves the target, so the scroll can end.
         this.stopped = true;
         super.onStop();
      }

      // Keeps pushing the target to the far end so scrolling continues until stopped.
      @Override
      public void onTargetFound(View targetView, RecyclerView.State state, RecyclerView.SmoothScroller.Action action) {
         // super.onTargetFound is not called, so no final move is set on action. The scroll
         // continues toward the new far target.
         if (!this.stopped) {
            int target;
            if (ScrollHelper.this.direction > 0) {
               target = Integer.MAX_VALUE;
            } else {
               target = Integer.MIN_VALUE;
            }

            this.setTargetPosition(target);
         }
      }
   }
}
