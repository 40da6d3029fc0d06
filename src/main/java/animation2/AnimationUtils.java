/*
 * Drives a paired animation on an ImageView: a 300 ms ValueAnimator changes the image alpha and
 * redraws a black rounded background, while three spring animators scale the view and shift it
 * vertically. The mask path moves alpha toward 153, scale from 0.79 to 1 and translation from the
 * computed bottom offset to 0. The reset path moves alpha toward 255 with the scale and
 * translation arguments reversed. Each started animator is registered with AnimationManager under
 * the view's hashCode. The vertical offset comes from resource dimensions plus the bottom
 * system-bars inset.
 */
package animation2;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;

import app.ids2.ColorResources;
import app.ids2.DimenIds;
import app.util2.PortalLog;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import spring.AnimConfig;
import spring.AnimProperty;
import spring.ViewAnimator;

public class AnimationUtils {

  /**
   * Sums resource dimensions into the height the panel block needs: the spare space between the
   * panel maximum and the base layout height, plus bottom margin, gap, a two-line name block and
   * the icon. The name block uses 1.25 times the text size per line, so a 40 px name size gives
   * Math.round(40 * 1.25 * 2) = 100 px.
   */
  public static int getMainAppLayoutHeight(View view) {

    final Resources res = view.getResources();

    final int iconSize = res.getDimensionPixelOffset(DimenIds.main_app_icon_size);
    final int margin = res.getDimensionPixelOffset(DimenIds.main_app_name_margin_bottpm);
    final int nameSize = res.getDimensionPixelOffset(DimenIds.main_app_name_size);
    final int nameHeight = Math.round(nameSize * 1.25f * 2);
    final int iconGap = res.getDimensionPixelOffset(DimenIds.main_app_layout_magin);
    final int measuredHeight =
        res.getDimensionPixelOffset(DimenIds.main_app_panel_max_height);
    final int minHeight =
        res.getDimensionPixelOffset(DimenIds.main_app_layout_height);

    final int drawHeight = measuredHeight - minHeight // top extra space
                           + margin // bottom margin
                           + iconGap // icon ↔ name gap
                           + nameHeight // name text block
                           + iconSize; // icon
    return drawHeight;
  }

  public static float getBottomOffset(View view) {
    int drawHeight = getMainAppLayoutHeight(view);

    // Before layout getHeight is 0, so for any positive inset plus draw height the fit check below
    // returns 0.
    int mainHeight = view.getHeight();
    int keybordHeight = 0;
    WindowInsetsCompat insetsCompat = ViewCompat.getRootWindowInsets(view);
    if (insetsCompat != null) {
      // Only the bottom system-bars inset is used, and it stays 0 when the view has no root
      // insets, for example when it is detached.
      keybordHeight =
          insetsCompat.getInsets(WindowInsetsCompat.Type.systemBars()).bottom;
    }

    // No offset when the layout would not fit above the bottom inset
    if (mainHeight * 0.20999998f < keybordHeight + drawHeight) return 0;

    // Returns half of the inset minus the draw height, which is negative when the layout is taller
    // than the inset. With height 2000, inset 100 and draw height 300 the check passes, because
    // 400 is not below about 420, and the result is (100 - 300) / 2 = -100.
    return ((float) keybordHeight - drawHeight) / 2;
  }

  /**
   * 创建 Spring 动画 (使用预设配置)
   */
  public static ViewAnimator createSpringAnimation(
      View view, AnimProperty.Property property, float from, float to) {
    // Every scale and translation spring in this class uses this fixed bounce of 0.17 and response
    // of 0.4.
    return createConfiguredSpring(view, property, from, to, 0.17f, 0.4f);
  }

  public static ViewAnimator createConfiguredSpring(View view,
      AnimProperty.Property property, float from, float to,
      float bounce, float response) {
    // from is both the constructor value and the spring's final position, while to is set as the
    // start value.
    ViewAnimator animator = new ViewAnimator(view, property, from)
        .setStartValue(to)
        .setSpring(createSpringConfig(from, bounce, response))
        .setMinimumVisibleChange(0.001f);
    return animator;
  }

  public static AnimConfig createSpringConfig(float from, float bounce, float response) {
    AnimConfig config = new AnimConfig()
        .setFinalPosition(from)
        .setBounce(bounce)
        .setResponse(response);
    return config;
  }

  public interface OnEndCallback {
    void onFinished();
  }

  /**
   * Null views are ignored. The callback is tied only to the end of the alpha animator, not to the
   * springs.
   */
  public static void animateBackgroundReset(ImageView imageView, OnEndCallback callback) {
    if (imageView == null) return;
    // hashCode groups all four animators under one key in AnimationManager.
    int id = imageView.hashCode();

    ValueAnimator alphaAnim = createResetAnimator(imageView, callback);

    ViewAnimator scaleX = AnimationUtils.createSpringAnimation(
        imageView, AnimProperty.SCALE_X, 1f, 0.79f);
    ViewAnimator scaleY = AnimationUtils.createSpringAnimation(
        imageView, AnimProperty.SCALE_Y, 1f, 0.79f);
    ViewAnimator skY = createSpringAnimation(imageView,
        AnimProperty.TRANSLATION_Y, 0f, getBottomOffset(imageView));

    alphaAnim.start();
    AnimationManager.addAnimator(id, alphaAnim);

    scaleX.start();
    AnimationManager.addSpringAnimation(id, scaleX);

    scaleY.start();
    AnimationManager.addSpringAnimation(id, scaleY);

    skY.start();
    AnimationManager.addSpringAnimation(id, skY);
  }

  /**
   * Runs on every frame of the reset animator. The corner radius shrinks linearly with the
   * animated fraction: 128 at the start, 96 at 0.25 and 0 at the end. A missing animated value
   * falls back to full alpha 255, and exceptions are logged so a failing frame does not propagate.
   */
  public static void updateResetAlpha(GradientDrawable gradientDrawable, ImageView imageView,
      ValueAnimator animation) {
    try {
      Object temp = animation.getAnimatedValue();
      float alphaValue = temp != null ? (float) temp : 255f;
      float radius = (1 - animation.getAnimatedFraction()) * 128;
      gradientDrawable.setCornerRadius(radius);
      imageView.setBackground(gradientDrawable);

      imageView.setImageAlpha((int) alphaValue);
    } catch (Exception e) {
      PortalLog.error("AnimationUtils", "setBackgroundResetAnimator" + e.getMessage());
    }
  }

  /**
   * Uses a fixed radius of 128 on every frame, and a missing animated value falls back to 153.
   */
  public static void updateMaskAlpha(GradientDrawable gradientDrawable, ImageView imageView,
      ValueAnimator animation) {
    Object temp = animation.getAnimatedValue();
    float alphaValue = temp != null ? (float) temp : 153f;
    gradientDrawable.setCornerRadius(128);

    imageView.setBackground(gradientDrawable);
    imageView.setImageAlpha((int) alphaValue);
  }

  public static ValueAnimator createMaskAnimator(ImageView imageView) {
    // One drawable is created per animator and captured by the listener, so every frame re-applies
    // the same instance.
    GradientDrawable gradientDrawable = new GradientDrawable();
    int resolveLevel = imageView.getResources().getColor(ColorResources.Black);
    gradientDrawable.setColor(resolveLevel);
    PortalLog.debug("AnimationUtils", "setBackgroundMaskAnimator start:" + imageView.getImageAlpha());

    // Starting from the current image alpha means a mask begun partway through a reset continues
    // from the present value rather than jumping.
    ValueAnimator valueAnimator = ValueAnimator.ofFloat(imageView.getImageAlpha(), 153f);
    valueAnimator.setDuration(300);
    valueAnimator.addUpdateListener(animation -> {
      updateMaskAlpha(gradientDrawable, imageView, animation);
    });
    return valueAnimator;
  }

  public static ValueAnimator createResetAnimator(ImageView imageView,
      OnEndCallback callback) {
    GradientDrawable gradientDrawable = new GradientDrawable();
    int resolveLevel = imageView.getResources().getColor(ColorResources.Black);
    gradientDrawable.setColor(resolveLevel);
    PortalLog.debug("AnimationUtils", "setBackgroundResetAnimator start:" + imageView.getImageAlpha());

    ValueAnimator valueAnimator = ValueAnimator.ofFloat(imageView.getImageAlpha(), 255f);
    valueAnimator.setDuration(300);
    valueAnimator.addUpdateListener(animation -> {
      updateResetAlpha(gradientDrawable, imageView, animation);
    });
    // Animator also calls onAnimationEnd after a cancel, so the callback runs whether the fade
    // completes or is cancelled.
    valueAnimator.addListener(new Animator.AnimatorListener() {
      @Override
      public void onAnimationStart(Animator animation) {
        PortalLog.debug("AnimationUtils", "setBackgroundResetAnimator:onAnimationStart");
      }

      @Override
      public void onAnimationEnd(Animator animation) {
        if (callback != null) {
          callback.onFinished();
        }
        PortalLog.debug("AnimationUtils", "setBackgroundResetAnimator:onAnimationEnd");
      }

      @Override
      public void onAnimationCancel(Animator animation) {
      }

      @Override
      public void onAnimationRepeat(Animator animation) {
      }
    });
    return valueAnimator;
  }

  /**
   * Expects a non-null view; postBackgroundMask filters out null before calling it. The end
   * listener is attached only to the translation spring, so it reports that spring's end,
   * independent of the alpha and scale animators.
   */
  public static void animateBackgroundMask(ImageView imageView,
      final AnimProperty.EndListener listener) {
    int id = imageView.hashCode();

    ValueAnimator alphaAnim = createMaskAnimator(imageView);

    ViewAnimator scaleX = AnimationUtils.createSpringAnimation(imageView,
        AnimProperty.SCALE_X, 0.79f, 1f);
    ViewAnimator scaleY = AnimationUtils.createSpringAnimation(imageView,
        AnimProperty.SCALE_Y, 0.79f, 1f);
    // The bottom offset is read once here, so the start position reflects the view height and
    // insets at call time.
    ViewAnimator skY = createSpringAnimation(imageView,
        AnimProperty.TRANSLATION_Y, getBottomOffset(imageView), 0f);

    if (listener != null) {
      skY.addEndListener(listener);
    }

    alphaAnim.start();
    AnimationManager.addAnimator(id, alphaAnim);

    scaleX.start();
    AnimationManager.addSpringAnimation(id, scaleX);

    scaleY.start();
    AnimationManager.addSpringAnimation(id, scaleY);

    skY.start();
    AnimationManager.addSpringAnimation(id, skY);
  }

  /**
   * Posting defers the sequence to a later turn of the view's message queue, which can let a
   * pending layout set the height that getBottomOffset depends on.
   */
  public static void postBackgroundMask(ImageView imageView,
      final AnimProperty.EndListener listener) {
    if (imageView == null) return;
    imageView.post(() -> {
      AnimationUtils.animateBackgroundMask(imageView, listener);
    });
  }
}
