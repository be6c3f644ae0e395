/*
 * Recreates the activity held by the given ThemeHost whenever it runs.
 */
package app.ui;

public class RecreateRunnable implements Runnable {
   public final ThemeHost host;

   public RecreateRunnable(ThemeHost host) {
      this.host = host;
   }

   @Override
   public void run() {
      this.host.activity.recreate();
   }
}
