/*
 * Static helpers that build c_2 objects on views from d_2 settings, plus a 200 ms scale-out done
 * with the view's property animator. postCurvedIntro posts scaleIn at once and playCurvedIntro
 * after a delay of index × 50 ms. playCurvedIntro starts four c_2 objects, on b_2.r, b_2.s, b_2.o
 * and b_2.p. Listeners are attached only to the b_2.p one.
 */
package app.animation;

import android.view.View;

import s1.b_2;
import s1.c_2;
import s1.d_2;

public class SpringAnimations {
   public static c_2 createSpring(View view, b_2.s_2 property, float finalValue, float startValue) {
      // Fixed damping of 0 and response of 0.4.
      return createSpringWithDamping(view, property, finalValue, startValue, 0.0F, 0.4F);
   }

   public static c_2 createSpringWithDamping(View view, b_2.s_2 property, float finalValue, float startValue, float damping, float response) {
      d_2 springConfig = createSpringConfig(finalValue, damping, response);
      // The result is returned without r() being called. Callers call r() on it, after attaching
      // any listeners.
      return (new c_2(view, property, finalValue)).o(startValue).A(springConfig);
   }

   public static d_2 createSpringConfig(float finalValue, float damping, float response) {
      return (new d_2()).f(finalValue).d(damping).g(response);
   }

   public static void scaleOut(View view) {
      view.animate().scaleX(0.0F).scaleY(0.0F).setDuration(200L).start();
   }

   // Horizontal offset that grows non-linearly with the view's distance from the screen centre.
   public static float curveOffset(View view, int screenWidth) {
      int[] location = new int[2];
      view.getLocationOnScreen(location);
      float centerX = (float)location[0] + (float)view.getWidth() / 2.0F;
      float width = (float)screenWidth;
      float halfWidth = width / 2.0F;
      float normalized = (centerX - halfWidth) / halfWidth;
      // Zero at the screen centre, and ±width/3 at the edges, with the same sign as the side. For
      // example, screenWidth 1000 and centerX 750 give normalized 0.5, and 0.5^1.5 ≈ 0.354, so the
      // offset is about 118. centerX 0 gives -333.3.
      return (float)(Math.pow(Math.abs(normalized), 1.5D) * (double)Math.signum(normalized)) * width * 0.33333334F;
   }

   public static void scaleIn(View view) {
      createSpring(view, b_2.z, 1.0F, 0.0F).r();
   }

   public static void playCurvedIntro(View view, int screenWidth, b_2.r_2 updateListener, b_2.q_2 endListener) {
      createSpring(view, b_2.r, 1.0F, 1.6F).r();
      createSpring(view, b_2.s, 1.0F, 1.6F).r();
      float offset = curveOffset(view, screenWidth);
      // Starts at the computed offset and ends at 0.
      createSpring(view, b_2.o, 0.0F, offset).r();
      c_2 translation = createSpring(view, b_2.p, 0.0F, 500.0F);
      // Only this last c_2 gets the listeners, so the end callback reports its finish alone.
      if (updateListener != null) {
         translation.c(updateListener);
      }

      if (endListener != null) {
         translation.b(endListener);
      }

      translation.r();
   }

   public static void postCurvedIntro(View view, int screenWidth, int index, b_2.r_2 updateListener, b_2.q_2 endListener) {
      // A null view is ignored, and no listener is ever called.
      if (view != null) {
         view.post(() -> {
            scaleIn(view);
         });
         // Staggers the intro by item index.
         view.postDelayed(() -> {
            playCurvedIntro(view, screenWidth, updateListener, endListener);
         }, index * 50L);
      }
   }
}
