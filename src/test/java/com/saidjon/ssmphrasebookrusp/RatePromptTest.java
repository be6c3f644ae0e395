/*
 * Drives MianActivity's rating prompt by writing a launch count and first-launch time straight
 * into the "apprater" preferences, then starting the app, which counts one more launch. The latest
 * dialog from ShadowDialog tells whether the prompt appeared. ShadowDialog.reset clears that
 * dialog, so a later null really means no new dialog was shown.
 */
package com.saidjon.ssmphrasebookrusp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class RatePromptTest extends AppTest {
   private SharedPreferences preferences() {
      return this.app.getSharedPreferences("apprater", Context.MODE_PRIVATE);
   }

   // Starts the app once more after the given launches, the first of them the given days ago
   private Dialog startAfter(long launches, long days) {
      // Days become milliseconds at 86,400,000 per day, and the stored count is one less than the
      // count the launch will check.
      this.preferences().edit().putLong("launch_count", launches).putLong("date_firstlaunch", System.currentTimeMillis() - days * 86400000L).commit();
      this.startApp();
      return ShadowDialog.getLatestDialog();
   }

   @Test
   public void thePromptWaitsForEnoughLaunchesAndDays() {
      this.startApp();
      assertEquals(1L, this.preferences().getLong("launch_count", 0L));
      assertTrue(this.preferences().getLong("date_firstlaunch", 0L) > 0L);
      // With 4 stored launches the count becomes 5, but 2 days are short of 3. With 2 launches the
      // count becomes only 3, despite 10 days. With 4 launches and 3 days, both limits are met.
      assertNull(this.startAfter(4L, 2L));
      assertNull(this.startAfter(2L, 10L));
      assertTrue(this.startAfter(4L, 3L).isShowing());
   }

   @Test
   public void rateOpensTheStorePageAndNeverAsksAgain() {
      Dialog dialog = this.startAfter(9L, 9L);
      dialog.findViewById(R.id.btnRate).performClick();
      assertFalse(dialog.isShowing());
      Intent store = shadowOf(this.app).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, store.getAction());
      assertEquals("market://details?id=com.saidjon.ssmphrasebookrusp", store.getDataString());
      assertTrue(this.preferences().getBoolean("dontshowagain", false));
      ShadowDialog.reset();
      assertNull(this.startAfter(9L, 9L));
   }

   @Test
   public void rateWithoutAStoreClosesThePromptWithoutACrash() {
      Dialog dialog = this.startAfter(9L, 9L);
      // With activity checking on, starting an intent that nothing resolves throws, as on a device
      // without a store app; the click must still close the dialog.
      shadowOf(this.app).checkActivities(true);
      dialog.findViewById(R.id.btnRate).performClick();
      assertFalse(dialog.isShowing());
   }

   @Test
   public void laterStartsTheCountAgainAndNoThanksStopsIt() {
      Dialog dialog = this.startAfter(9L, 9L);
      dialog.findViewById(R.id.btnLater).performClick();
      assertFalse(dialog.isShowing());
      // Using -1 as the default proves that Later wrote 0 rather than removing the key.
      assertEquals(0L, this.preferences().getLong("launch_count", -1L));
      assertFalse(this.preferences().getBoolean("dontshowagain", false));
      this.startAfter(9L, 9L).findViewById(R.id.btnNoThanks).performClick();
      assertTrue(this.preferences().getBoolean("dontshowagain", false));
      ShadowDialog.reset();
      assertNull(this.startAfter(9L, 9L));
   }
}
