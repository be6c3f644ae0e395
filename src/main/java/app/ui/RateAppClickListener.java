/*
 * Closes the rating prompt after marking it as not to be shown again and trying to open the app's
 * own store page through a market URI.
 */
package app.ui;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

public class RateAppClickListener implements View.OnClickListener {
   public final Context context;
   public final Dialog dialog;
   public final SharedPreferences.Editor editor;

   public RateAppClickListener(SharedPreferences.Editor editor, Context context, Dialog dialog) {
      this.editor = editor;
      this.context = context;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      if (this.editor != null) {
         this.editor.putBoolean("dontshowagain", true);
         this.editor.apply();
      }

      StringBuilder uri = new StringBuilder();
      uri.append("market://details?id=");
      uri.append(this.context.getPackageName());
      try {
         this.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri.toString())));
      } catch (ActivityNotFoundException e) {
         // No app store handles the link: the prompt just closes.
      }
      // The dialog is dismissed whether or not a store app opened.
      this.dialog.dismiss();
   }
}
