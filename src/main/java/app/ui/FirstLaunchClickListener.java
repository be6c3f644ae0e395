/*
 * Closes a dialog after restarting the stored launch tracking, which sets the first-launch time to
 * now and the launch count to zero.
 */
package app.ui;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;

public class FirstLaunchClickListener implements View.OnClickListener {
   public final SharedPreferences.Editor editor;
   public final Dialog dialog;

   public FirstLaunchClickListener(SharedPreferences.Editor editor, Dialog dialog) {
      this.editor = editor;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View view) {
      // A null editor skips the reset, so only the dialog is dismissed.
      if (this.editor != null) {
         this.editor.putLong("date_firstlaunch", System.currentTimeMillis());
         this.editor.putLong("launch_count", 0L);
         this.editor.apply();
      }

      this.dialog.dismiss();
   }
}
