/*
 * Checks the first start, where the bundled database is copied and its categories are listed, and
 * checks that a copy with an older version is replaced at the next start.
 */
package com.saidjon.ssmphrasebookrusp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.database.sqlite.SQLiteDatabase;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class StartTest extends AppTest {
   @Test
   public void startCopiesTheDatabaseAndListsTheCategories() {
      ListView list = this.startApp().get().categoryList;
      assertEquals(4, list.getAdapter().getCount());
      TextView title = (TextView)list.getChildAt(1).findViewById(R.id.txtCategory);
      assertEquals("В ресторане", title.getText().toString());
      // With no size stored, the title shows 45 px, the same default ActivityTMP uses.
      assertEquals(45f, title.getTextSize(), 0f);
      assertNotNull(((ImageView)list.getChildAt(1).findViewById(R.id.imageCategory)).getDrawable());
      assertEquals(2, list.getChildAt(1).getId());
   }

   @Test
   public void anOutdatedDatabaseIsReplacedByTheBundledOne() {
      this.startApp();
      SQLiteDatabase database = SQLiteDatabase.openDatabase(this.app.getDatabasePath("phrasebook_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
      // Marking every phrase saved and lowering the version to 1 produces an outdated copy that
      // the next start must replace.
      database.execSQL("UPDATE p2 SET saved=1");
      database.setVersion(1);
      database.close();
      this.startApp();
      database = SQLiteDatabase.openDatabase(this.app.getDatabasePath("phrasebook_db").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
      assertEquals(2, database.getVersion());
      // A version of 2 with no saved rows shows the bundled file replaced the old copy rather than
      // updating it in place.
      assertEquals(0, android.database.DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM p2 WHERE saved=1", null));
      database.close();
   }
}
