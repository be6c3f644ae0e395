/*
 * Receives the outcome of a data request for the words activity. On success it stores the returned
 * DataTask on the activity and starts it with a ShowWordsCallback, and on error it clears the
 * reference.
 */
package app.ui;

import app.data.DataListener;
import app.data.DataTask;
import app.session.SessionError;

import com.saidjon.ssmphrasebookrusp.ActivityShowWords;

public class ShowWordsDataListener extends DataListener {
   public final ActivityShowWords activity;

   public ShowWordsDataListener(ActivityShowWords activity) {
      this.activity = activity;
   }

   @Override
   public void onError(SessionError error) {
      this.activity.dataTask = null;
   }

   @Override
   public void onSuccess(Object result) {
      // A result that is not a DataTask throws ClassCastException here.
      DataTask task = (DataTask)result;
      this.activity.dataTask = task;
      task.start(new ShowWordsCallback(this));
   }
}
