/*
 * Checks ActivityShowWords as reached from the start screen's two buttons: the full list, the
 * learned list, speech, the learned marks, and the ad shown on leaving. Cards are found by the
 * numeric view ids the words adapter sets, and learned marks are compared by their background
 * drawable.
 */
package com.saidjon.ssmphrasebookrusp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.session.SessionError;
import app.ui.ShowWordsDataListener;
import app.ui.WordsAdapter;

import org.junit.Test;

public class WordsScreenTest extends AppTest {
   // Opens all words or the learned ones from the start screen
   private ActivityShowWords openWords(int button) {
      MianActivity main = this.startApp().get();
      main.findViewById(button).performClick();
      return this.follow(main, ActivityShowWords.class).get();
   }

   private static GridView grid(ActivityShowWords screen) {
      return (GridView)screen.findViewById(R.id.gridWords);
   }

   @Test
   public void allWordsShowDecodedAndACardTapSpeaksTheTranslation() {
      GridView grid = grid(this.openWords(R.id.btnAllWords));
      assertEquals(6, grid.getAdapter().getCount());
      View card = grid.getChildAt(3);
      assertEquals("друг", ((TextView)card.findViewById(R.id.txtWord)).getText().toString());
      assertEquals("amigo", ((TextView)card.findViewById(R.id.txtTranslation)).getText().toString());
      // Id 2003 here, and the marks 5000 to 5002 below, pair a base id with the card's position.
      card.findViewById(2003).performClick();
      assertEquals("amigo", shadowOf(((WordsAdapter)grid.getAdapter()).tts).getLastSpokenText());
   }

   @Test
   public void learnedWordsAreMarkedAndListedOnTheirOwn() {
      // A fresh database holds no learned words.
      assertEquals(0, grid(this.openWords(R.id.btnLearnedWords)).getAdapter().getCount());
      GridView grid = grid(this.openWords(R.id.btnAllWords));
      View first = grid.getChildAt(0).findViewById(5000);
      assertTrue(this.shows(first, 0x7f070078));
      first.performClick();
      grid.getChildAt(2).findViewById(5002).performClick();
      // The same view now shows the other drawable, so the mark toggled on click.
      assertTrue(this.shows(first, 0x7f070079));
      // Each openWords starts a new screen that queries the database, so these counts come from
      // the stored marks.
      GridView learned = grid(this.openWords(R.id.btnLearnedWords));
      assertEquals(2, learned.getAdapter().getCount());
      assertEquals("хлеб", ((TextView)learned.getChildAt(1).findViewById(R.id.txtWord)).getText().toString());
      assertTrue(this.shows(learned.getChildAt(1).findViewById(5001), 0x7f070079));
      first.performClick();
      // Unmarking the first card leaves only the card marked at position 2.
      assertEquals(1, grid(this.openWords(R.id.btnLearnedWords)).getAdapter().getCount());
   }

   @Test
   public void leavingShowsTheAdAndClosesWhenItIsDismissed() {
      ActivityShowWords screen = this.openWords(R.id.btnAllWords);
      // The load callback ran while the screen was opening and stored the ad.
      assertTrue(screen.dataTask != null);
      screen.onBackPressed();
      // show reports the ad as shown and then dismissed, and the dismissal clears dataTask and
      // finishes the screen.
      assertNull(screen.dataTask);
      assertTrue(screen.isFinishing());
   }

   @Test
   public void withoutAnAdLeavingJustCloses() {
      ActivityShowWords screen = this.openWords(R.id.btnAllWords);
      // Sending a load error to the screen's listener drops the ad, so back falls through to a
      // plain close.
      new ShowWordsDataListener(screen).onError(new SessionError());
      screen.onBackPressed();
      assertTrue(screen.isFinishing());
   }
}
