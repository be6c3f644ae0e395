/*
 * Drops the words activity's data task when its session ends. clearSession only clears the
 * reference, finishSession also finishes the activity, and a reset is ignored.
 */
package app.ui;

import app.session.Session;
import app.session.SessionCallback;

import com.saidjon.ssmphrasebookrusp.ActivityShowWords;

public class ShowWordsCallback extends SessionCallback {
   public final ShowWordsDataListener owner;

   public ShowWordsCallback(ShowWordsDataListener owner) {
      this.owner = owner;
   }

   @Override
   public void clearSession(Session session) {
      this.owner.activity.dataTask = null;
   }

   @Override
   public void finishSession() {
      ActivityShowWords activity = this.owner.activity;
      activity.dataTask = null;
      activity.finish();
   }

   @Override
   public void onSessionReset() {
   }
}
