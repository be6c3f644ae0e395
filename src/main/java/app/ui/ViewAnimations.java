/*
 * Pops a view into place by growing it from zero to full size on both axes.
 */
package app.ui;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

/**
 * view.animate needs API 12, the level named here.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
public class ViewAnimations {
   public static void animateScaleIn(View view) {
      view.setScaleY(0.0F);
      view.setScaleX(0.0F);
      view.animate().scaleY(1.0F).scaleX(1.0F).start();
   }
}
