/*
 * Closes a dialog after saving the "dontshowagain" flag as true; with a null editor it only
 * dismisses the dialog.
 */
package app.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public class DontShowAgainClickListener implements View.OnClickListener {
   public final SharedPreferences.Editor editor;
   public final Dialog dialog;

   public DontShowAgainClickListener(SharedPreferences.Editor editor, Dialog dialog) {
      this.editor = editor;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      if (this.editor != null) {
         this.editor.putBoolean("dontshowagain", true);
         // apply writes asynchronously, so the dialog closes without waiting for the disk.
         this.editor.apply();
      }

      this.dialog.dismiss();
   }
}
