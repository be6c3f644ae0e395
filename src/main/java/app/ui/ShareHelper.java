/*
 * Sends plain text through the system share chooser, started from the activity given at
 * construction.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Offers text to other apps through the system share chooser.
 */
public class ShareHelper {
   public final Context context;

   public ShareHelper(Activity activity) {
      this.context = activity;
   }

   public void share(String text) {
      Intent intent = new Intent(Intent.ACTION_SEND);
      intent.setType("text/plain");
      intent.putExtra(Intent.EXTRA_TEXT, text);
      // The chooser has no title, and the send intent travels inside it as its extra intent.
      this.context.startActivity(Intent.createChooser(intent, null));
   }
}
