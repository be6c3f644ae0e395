/*
 * Gives theme callbacks access to an ActivityTMP, which RecreateRunnable recreates.
 */
package app.ui;

import app.theme.ThemeCallback;

import com.saidjon.ssmphrasebookrusp.ActivityTMP;

public class ThemeHost implements ThemeCallback {
   public final ActivityTMP activity;

   public ThemeHost(ActivityTMP activity) {
      this.activity = activity;
   }
}
