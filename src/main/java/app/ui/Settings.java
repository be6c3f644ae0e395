/*
 * Wraps the app's private preferences file "settings" in typed getters and setters, so screens
 * read and write text sizes, the animation flag and the theme flag by key.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings: text sizes, animation and theme.
 */
public class Settings {
   public final SharedPreferences preferences;

   public Settings(Context context) {
      this.preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
   }

   public float getFloat(String key, float defaultValue) {
      return this.preferences.getFloat(key, defaultValue);
   }

   public boolean getBoolean(String key, boolean defaultValue) {
      return this.preferences.getBoolean(key, defaultValue);
   }

   /**
    * apply writes to memory at once and to disk in the background, so a later get in the same
    * process already sees the new value.
    */
   public void putFloat(String key, float value) {
      this.preferences.edit().putFloat(key, value).apply();
   }

   public void putBoolean(String key, boolean value) {
      this.preferences.edit().putBoolean(key, value).apply();
   }
}
