/*
 * Works the bottom sheet of ActivityTMP and checks that its choices outlive the screen. The dark
 * theme must hold at the next app start, and the text size and animation must reach the start
 * screen's category rows and a newly opened phrase list. The start screen's controller is kept in
 * a field, so a test can pause and resume it after the phrase screen has been rebuilt.
 */
package com.saidjon.ssmphrasebookrusp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.widget.CompoundButtonCompat;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

public class SettingsSheetTest extends AppTest {
   private ActivityController<MianActivity> main;

   private ActivityTMP openFirstCategory() {
      this.main = this.startApp();
      ListView categories = this.main.get().categoryList;
      categories.performItemClick(categories.getChildAt(0), 0, 0);
      return this.follow(this.main.get(), ActivityTMP.class).get();
   }

   private static boolean isDark(android.app.Activity activity) {
      // Reads the night bits of the configuration, which the local night mode set in onCreate
      // decides.
      return (activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
   }

   @Test
   public void darkThemeSwitchCollapsesTheSheetAndHoldsAtTheNextStart() {
      ActivityTMP screen = this.openFirstCategory();
      // State 3 is BottomSheetBehavior's expanded state and 4 below is its collapsed one; idling
      // lets the expansion settle first.
      screen.bottomSheet.setState(3);
      ShadowLooper.idleMainLooper();
      ((CompoundButton)screen.findViewById(R.id.switchDarkTheme)).setChecked(true);
      // Advances the looper clock by 500 ms so that work the switch posted with a delay gets to
      // run.
      ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
      assertEquals(4, screen.bottomSheet.getState());
      // 2 is AppCompatDelegate.MODE_NIGHT_YES.
      assertEquals(2, screen.getDelegate().getLocalNightMode());
      // A fresh MianActivity reloads the flag from the preferences, so dark mode here shows the
      // choice was stored, not just kept in the static field.
      MianActivity restarted = this.startApp().get();
      assertTrue(isDark(restarted));
      assertTrue(((CompoundButton)this.openFirstCategory().findViewById(R.id.switchDarkTheme)).isChecked());
   }

   @Test
   public void textSizeAndAnimationChoicesReachThePhraseAndCategoryRows() {
      ActivityTMP screen = this.openFirstCategory();
      assertNotNull(CompoundButtonCompat.getButtonTintList((CompoundButton)screen.findViewById(R.id.radioLarge)));
      ((CompoundButton)screen.findViewById(R.id.checkAnimation)).setChecked(true);
      // This reaches ActivityTMP's size listener, which stores the large size and posts the
      // rebuild that the idle below runs.
      screen.findViewById(R.id.radioLarge).performClick();
      ShadowLooper.idleMainLooper();
      assertTrue(screen.isDestroyed());
      // Pausing and resuming runs onResume, which rebuilds the category adapter, so the rows pick
      // up the large size of 60 px instead of the default 45.
      this.main.pause().resume();
      ShadowLooper.idleMainLooper();
      ListView categories = this.main.get().categoryList;
      assertEquals(60f, ((TextView)categories.getChildAt(1).findViewById(R.id.txtCategory)).getTextSize(), 0f);
      // Rows start tilted and turn in; only the first tilts from the other side
      View row = categories.getAdapter().getView(1, null, categories);
      assertEquals(-90f, row.getRotationX(), 0f);
      assertEquals(0.5f, row.getScaleX(), 0f);
      assertEquals(90f, categories.getAdapter().getView(0, null, categories).getRotationX(), 0f);
      categories.performItemClick(categories.getChildAt(0), 0, 0);
      View phrase = ((ListView)this.follow(this.main.get(), ActivityTMP.class).get().findViewById(R.id.listPhrases)).getChildAt(0);
      assertEquals(60f, ((TextView)phrase.findViewById(R.id.txtContent)).getTextSize(), 0f);
   }
}
