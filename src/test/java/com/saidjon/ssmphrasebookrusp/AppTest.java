/*
 * Gives the app tests a shared Application and helpers that start the launcher screen, follow the
 * intent a screen started, and compare a view's background with a drawable resource. Each start
 * helper runs the full lifecycle up to resume, then drains the main looper so that posted work has
 * run before any assertion.
 */
package com.saidjon.ssmphrasebookrusp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app as Android does and follows it from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
   protected final Application app = RuntimeEnvironment.getApplication();

   protected ActivityController<MianActivity> startApp() {
      Intent intent = this.app.getPackageManager().getLaunchIntentForPackage(this.app.getPackageName());
      // Fails at once if the manifest's launcher is no longer MianActivity.
      assertEquals(MianActivity.class.getName(), intent.getComponent().getClassName());
      ActivityController<MianActivity> controller = Robolectric.buildActivity(MianActivity.class, intent).setup();
      ShadowLooper.idleMainLooper();
      return controller;
   }

   // Opens the screen that the given one asked for last
   protected <T extends Activity> ActivityController<T> follow(Activity from, Class<T> type) {
      // The intent is taken off the queue of started activities, so a second call does not see it
      // again.
      Intent intent = shadowOf(from).getNextStartedActivity();
      assertEquals(type.getName(), intent.getComponent().getClassName());
      ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
      ShadowLooper.idleMainLooper();
      return controller;
   }

   protected boolean shows(View view, int drawable) {
      Drawable expected = this.app.getDrawable(drawable);
      // Drawables loaded from the same resource share a ConstantState, so equality means the
      // background came from that resource.
      return view.getBackground().getConstantState().equals(expected.getConstantState());
   }
}
