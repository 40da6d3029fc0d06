/*
 * Runs the per-item animations for a PanelAdapter's view holders. One animation is a lottie that
 * plays forward until a threshold progress and then pauses, and later plays backward from that
 * threshold. The other is a drag-over sequence that ends in host.updateDragOver. onItemShown and
 * resumeLottieIfOver reach startFileLottie only when the device is not a tablet and the feature is
 * supported. Each item's ServiceInfo playLottieOver flag records which lottie direction ran last.
 * onItemBound picks the drag-over path for the dragged item, and overShown limits the -1 drag-over
 * to one call until reset().
 */
package app.animation;

import android.animation.ValueAnimator;
import android.view.View;

import adapter.PanelAdapter;
import adapter.PanelAdapter.ViewHolder;

import com.oplus.zalviro.data.ServiceInfo;

import java.util.HashMap;
import java.util.Map;

import s1.b_2;
import s1.c_2;
import s1.d_2;

import util.DeviceUtil;
import util.FeatureUtil;
import app.util.Logger;

public class AnimationHelper {
   /**
    * Set from FeatureUtil.isSupported. Every lottie path needs this to be true and disabled to be
    * false.
    */
   public final boolean enabled;
   /**
    * True on tablets, and it turns off all lottie paths.
    */
   public final boolean disabled;
   public final Map<Integer, c_2> animations = new HashMap<Integer, c_2>();
   public final PanelAdapter host;
   /**
    * Set once the -1 drag-over has been requested or the dragged item has been bound. Only reset()
    * clears it.
    */
   public boolean overShown = false;

   public AnimationHelper(PanelAdapter adapter) {
      this.host = adapter;
      this.disabled = DeviceUtil.isTablet(adapter.getContext());
      this.enabled = FeatureUtil.isSupported(adapter.getContext());
   }

   // Pauses the lottie once it has played up to the "over" frame.
   public static void pauseLottieIfOver(ServiceInfo info, ViewHolder holder, ValueAnimator animator) {
      // The listener may fire before a value exists. The cast assumes the lottie reports Float
      // progress.
      if (animator.getAnimatedValue() != null) {
         float progress = (Float)animator.getAnimatedValue();
         if (info != null) {
            // The flag is true only after a forward start, so forward play stops here; for
            // example, at speed 1 it pauses once progress reaches 0.26666668. Backward play clears
            // the flag, so this listener lets it run on.
            if (info.isPlayLottieOver() && progress >= 0.26666668F) {
               holder.getLottieView().pauseAnimation();
               Logger.debug("AnimationHelper", "lottie animation pause");
            }
         }
      }
   }

   public final void startFileLottie(ViewHolder holder, boolean play) {
      int position = holder.getAbsoluteAdapterPosition();
      // -1 is RecyclerView.NO_POSITION: a holder not bound to an adapter item is left alone.
      if (position != -1) {
         ServiceInfo info = this.host.getServiceInfo(position);
         // Cancelling and clearing listeners first keeps repeated calls from stacking several
         // pause listeners on one view.
         holder.getLottieView().cancelAnimation();
         holder.getLottieView().removeAllUpdateListeners();
         holder.getLottieView().addAnimatorUpdateListener((animator) -> {
            pauseLottieIfOver(info, holder, animator);
         });
         // Forward play restarts from 0 and sets the flag after starting, so the listener above
         // pauses it at the threshold.
         if (play) {
            Logger.debug("AnimationHelper", "fileLottieAnimation: playAnimation");
            holder.getLottieView().setProgress(0.0F);
            holder.getLottieView().setSpeed(1.0F);
            holder.getLottieView().playAnimation();
            if (info != null) {
               info.setPlayLottieOver(true);
            }
         } else if (!this.host.isExpanded()) {
            // Plays the lottie backwards from the "over" frame.
            Logger.debug("AnimationHelper", "fileLottieAnimation: resumeAnimation");
            // Speed -1 from the threshold runs the lottie back toward 0. The flag is cleared so
            // pauseLottieIfOver does not stop it.
            holder.getLottieView().setProgress(0.26666668F);
            holder.getLottieView().setSpeed(-1.0F);
            holder.getLottieView().resumeAnimation();
            if (info != null) {
               info.setPlayLottieOver(false);
            }
         }
      }
   }

   public void onItemBound(ViewHolder holder) {
      int position = holder.getAbsoluteAdapterPosition();
      // Bound items are handled only while the host is expanded and the holder has a position.
      if (this.host.isExpanded() && position != -1) {
         ServiceInfo info = this.host.getServiceInfo(position);
         boolean isSidebar = false;
         if (info != null) {
            if ("com.coloros.smartsidebar".equals(info.getPkgName())) {
               isSidebar = true;
            }

            // Cleared for every bound item that has info; startCurvedScaleIn sets it to true.
            info.setFirstPlay(false);
         }

         // A drag is active only when a drag position exists and the host reports dragging.
         if (this.host.getDragPosition() != -1 && this.host.isDragging()) {
            if (position == this.host.getDragPosition()) {
               this.overShown = true;
               // isSidebar can be true only when info was non-null, so info below is set.
               if (isSidebar && !this.disabled && this.enabled) {
                  info.setPlayLottieOver(true);
                  holder.getLottieView().cancelAnimation();
                  holder.getLottieView().removeAllUpdateListeners();
                  // Resumes from the threshold at three times normal speed. onLottieFinished takes
                  // over when progress reaches 1.0.
                  holder.getLottieView().setProgress(0.26666668F);
                  holder.getLottieView().setSpeed(3.0F);
                  holder.getLottieView().addAnimatorUpdateListener((animator) -> {
                     this.onLottieFinished(position, holder, animator);
                  });
                  holder.getLottieView().resumeAnimation();
                  Logger.debug("AnimationHelper", "lottie animation start");
               } else if (this.host.isLastPanel()) {
                  this.showDragOver(-1);
               } else {
                  this.playCurvedScaleIn(position, holder.itemView);
               }
            } else {
               // Calling with false changes nothing; non-dragged items are skipped during a drag.
               this.startOverAnimation(false);
            }
         } else {
            // With no drag, the -1 drag-over is shown at most once per reset().
            this.startOverAnimation(true);
         }

      }
   }

   public final void onLottieFinished(int position, ViewHolder holder, ValueAnimator animator) {
      if (animator.getAnimatedValue() != null) {
         // Compares to exactly 1.0, so only the final frame of forward play moves on to the
         // drag-over step.
         if (((Float)animator.getAnimatedValue()).floatValue() == 1.0F) {
            if (this.host.isLastPanel()) {
               this.showDragOver(-1);
            } else {
               this.playCurvedScaleIn(position, holder.itemView);
            }

            Logger.debug("AnimationHelper", "lottie animation over");
         }
      }
   }

   public void onItemShown(ViewHolder holder) {
      if (!this.disabled && this.enabled) {
         this.startFileLottie(holder, true);
      }

   }

   public void resumeLottieIfOver(ViewHolder holder, ServiceInfo info) {
      // info must be non-null, because it is dereferenced here.
      if (!this.disabled && this.enabled && info.isPlayLottieOver()) {
         this.startFileLottie(holder, false);
      }

   }

   public void reset() {
      this.overShown = false;
   }

   public final void showDragOver(int position) {
      Logger.debug("AnimationHelper", "showDragOverDo:" + position);
      this.host.updateDragOver(position);
   }

   public final void playCurvedScaleIn(int position, View view) {
      d_2 springConfig = (new d_2()).f(0.0F).g(0.1F).d(0.0F).e(1.0F).h(3947.84F);
      (new c_2(view, b_2.z, 0.0F)).o(1.0F).p(0.0F).A(springConfig).r();
      // The drag-over is requested at once and does not wait for the animation above to finish.
      this.showDragOver(position);
   }

   public final void onCurvedScaleInEnd(ServiceInfo info, ViewHolder holder, int position, b_2 animation, boolean canceled, float value, float velocity) {
      if (info != null) {
         // Runs whether or not the animation was canceled. If info is null, host.onScaleInFinished
         // is not called either.
         info.setPlayTouch(false);
         this.host.onScaleInFinished(holder);
         Logger.info("AnimationHelper", "startCurvedScaleIn end " + position);
      }
   }

   public void startCurvedScaleIn(ViewHolder holder) {
      int position = holder.getAbsoluteAdapterPosition();
      if (position != -1) {
         ServiceInfo info = this.host.getServiceInfo(position);
         if (info != null) {
            info.setFirstPlay(true);
            info.setPlayTouch(true);
         }

         // The item is hidden and moved down 500 before the delayed intro starts, so it does not
         // show in place first.
         holder.itemView.setAlpha(0.0F);
         holder.itemView.setTranslationY(500.0F);
         Logger.info("AnimationHelper", "startCurvedScaleIn start " + position);
         // The adapter position is the stagger index; for example, position 4 starts its intro 200
         // ms later.
         SpringAnimations.postCurvedIntro(holder.itemView, this.host.getScreenWidth(), position, null, (animation, canceled, value, velocity) -> {
            this.onCurvedScaleInEnd(info, holder, position, animation, canceled, value, velocity);
         });
      }
   }

   public final void startOverAnimation(boolean show) {
      // Nothing happens when show is false, or when the drag-over was already shown since the last
      // reset().
      if (show && !this.overShown) {
         Logger.debug("AnimationHelper", "startOverAmination:" + show);
         this.overShown = true;
         this.showDragOver(-1);
      }

   }
}
