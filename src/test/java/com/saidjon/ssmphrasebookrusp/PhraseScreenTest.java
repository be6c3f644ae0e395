/*
 * Checks the phrase screen end to end. Each test starts the app, taps a category row on the start
 * screen, follows to the started ActivityTMP, then works a row of its phrase list. Row buttons are
 * found by the numeric view ids the phrase adapter sets. Results are read from the clipboard, the
 * latest toast, the speech engine's shadow, the started chooser intent and the database file
 * itself.
 */
package com.saidjon.ssmphrasebookrusp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.ui.PhraseAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PhraseScreenTest extends AppTest {
   // Taps the category row at the given position and opens its phrase screen
   private ActivityTMP openCategory(int position) {
      MianActivity main = this.startApp().get();
      ListView categories = main.categoryList;
      // Each row's view id is the category id that MianActivity puts in the intent, so position 1
      // opens the category with id 2.
      categories.performItemClick(categories.getChildAt(position), position, position);
      return this.follow(main, ActivityTMP.class).get();
   }

   private View row(ActivityTMP screen, int position) {
      // getChildAt reaches only rows the list has laid out, and the looper idling in follow has
      // done that for these first rows.
      return ((ListView)screen.findViewById(R.id.listPhrases)).getChildAt(position);
   }

   @Test
   public void aCategoryShowsItsPhrases() {
      ActivityTMP screen = this.openCategory(1);
      // This category holds three phrases, and the shown number counts from one, so row 1 reads
      // "#2".
      assertEquals(3, ((ListView)screen.findViewById(R.id.listPhrases)).getAdapter().getCount());
      View row = this.row(screen, 1);
      assertEquals("#2", ((Button)row.findViewById(R.id.txtItemNumber)).getText().toString());
      assertEquals("Счёт, пожалуйста", ((TextView)row.findViewById(R.id.txtContent)).getText().toString());
      assertEquals("[ Ла куэнта, пор фавор ]", ((TextView)row.findViewById(R.id.txtContent2)).getText().toString());
      assertEquals("La cuenta, por favor", ((TextView)row.findViewById(R.id.txtContent3)).getText().toString());
      assertTrue(this.shows(row.findViewById(10001), R.drawable.ic_action_favorite_no));
   }

   @Test
   public void copyPutsTheThreeLinesOnTheClipboard() {
      this.row(this.openCategory(0), 1).findViewById(40001).performClick();
      ClipboardManager clipboard = (ClipboardManager)this.app.getSystemService("clipboard");
      // The expected text is the three lines of row 1 joined with newlines.
      assertEquals("Как дела?\nКе таль?\n¿Qué tal?", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
      assertEquals("Скопировано в буфер", ShadowToast.getTextOfLatestToast());
   }

   @Test
   public void favouriteFlipsTheSavedFlagAndHoldsOnReopening() {
      View favourite = this.row(this.openCategory(3), 1).findViewById(10001);
      favourite.performClick();
      assertTrue(this.shows(favourite, R.drawable.ic_action_favorite_yes));
      // Opening the category again builds a new screen from the database, so a filled mark there
      // shows the flag was saved. The favourite variable still points at the first screen's
      // button.
      assertTrue(this.shows(this.row(this.openCategory(3), 1).findViewById(10001), R.drawable.ic_action_favorite_yes));
      favourite.performClick();
      assertTrue(this.shows(favourite, R.drawable.ic_action_favorite_no));
      // The file is read directly to see the row after two clicks: saved is back to 0 and
      // savedorder has reached 2.
      SQLiteDatabase database = SQLiteDatabase.openDatabase(this.app.getDatabasePath("phrasebook_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
      // Each change takes the next savedorder
      assertEquals("0|2", DatabaseUtils.stringForQuery(database, "SELECT saved || '|' || savedorder FROM p2 WHERE item_id=12", null));
      database.close();
   }

   @Test
   public void playAndACardTapSpeakTheTranslation() {
      ActivityTMP screen = this.openCategory(0);
      PhraseAdapter adapter = (PhraseAdapter)((ListView)screen.findViewById(R.id.listPhrases)).getAdapter();
      // The play button of row 0 and the card of row 1 both speak the row's translation line.
      this.row(screen, 0).findViewById(20000).performClick();
      assertEquals("Hola", shadowOf(adapter.tts).getLastSpokenText());
      this.row(screen, 1).findViewById(30001).performClick();
      assertEquals("¿Qué tal?", shadowOf(adapter.tts).getLastSpokenText());
   }

   @Test
   public void shareOffersTheThreeLinesThroughTheChooser() {
      ActivityTMP screen = this.openCategory(2);
      this.row(screen, 0).findViewById(1).performClick();
      // The started intent is the chooser itself, and the send intent with its text travels inside
      // it as EXTRA_INTENT.
      Intent chooser = shadowOf(screen).getNextStartedActivity();
      assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
      Intent send = (Intent)chooser.getParcelableExtra(Intent.EXTRA_INTENT);
      assertEquals("text/plain", send.getType());
      assertEquals("Где вокзал?\nДондэ эста ла эстасьон?\n¿Dónde está la estación?", send.getStringExtra(Intent.EXTRA_TEXT));
   }
}
