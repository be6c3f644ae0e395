/*
 * Starts whatever activity the launcher intent names, draws its window's decor view into a bitmap,
 * and writes that bitmap as a PNG under target. The class name is taken from the intent at run
 * time, so the test follows the manifest without naming a screen.
 */
package com.saidjon.ssmphrasebookrusp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app from its launcher intent, as Android does, and saves a screenshot of its screen.
 * Left out of the plain test run: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp-xhdpi")
public class Start {
   @Test
   public void start() throws Exception {
      Context context = RuntimeEnvironment.getApplication();
      Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
      Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
      ShadowLooper.idleMainLooper();
      View screen = activity.getWindow().getDecorView();
      // The qualifiers fix a 400 by 720 dp screen at xhdpi, twice the base density, so the bitmap
      // comes to about 800 by 1440 pixels. Native graphics mode makes draw produce real pixels.
      Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
      screen.draw(new Canvas(bitmap));
      File file = new File("target/start.png");
      try (FileOutputStream output = new FileOutputStream(file)) {
         // PNG is lossless, so the quality value of 100 is ignored.
         bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
      }
      System.out.println("Screenshot of the start screen: " + file.getAbsolutePath());
   }
}
