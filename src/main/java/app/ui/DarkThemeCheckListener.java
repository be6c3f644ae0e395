/*
 * Handles the dark-theme switch. It records the choice in shared theme state at once and collapses
 * an expanded bottom sheet. After a short delay it saves the choice and switches the activity's
 * night mode.
 */
package app.ui;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.theme.ThemeSettings;

import com.saidjon.ssmphrasebookrusp.ActivityTMP;

public class DarkThemeCheckListener implements CompoundButton.OnCheckedChangeListener {
   public final ActivityTMP activity;

   public DarkThemeCheckListener(ActivityTMP activity) {
      this.activity = activity;
   }

   @Override
   public void onCheckedChanged(CompoundButton button, boolean isChecked) {
      // The static flag is set now and read again when the delayed task runs, so two toggles
      // within the delay apply only the last value.
      ThemeSettings.isDarkTheme = isChecked;
      int delay = 200;
      // Collapse an expanded bottom sheet first and give it more time before switching the theme
      if (this.activity.bottomSheet.getState() == BottomSheetBehavior.STATE_EXPANDED) {
         delay = 400;
         this.activity.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
      }

      // The delay is 200 ms, or 400 ms when the sheet first had to be collapsed.
      button.postDelayed(new Runnable() {
         @Override
         public void run() {
            if (ThemeSettings.isDarkTheme) {
               ThemeSettings.settings.putBoolean("IsDarkTheme", true);
               DarkThemeCheckListener.this.activity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
               ThemeSettings.settings.putBoolean("IsDarkTheme", false);
               DarkThemeCheckListener.this.activity.getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }

         }
      }, delay);
   }
}
