/*
 * Reads and updates the phrasebook tables through a DatabaseHelper. Categories, phrases and words
 * come back as "###"-joined strings, and the stored word text first passes through reverseShift.
 * Saved and learned flags are written by id. The list queries return null rather than an empty
 * array when no row matches. The update methods close the database they used, and the adapters
 * call open before an update and close the helper afterwards.
 */
package app.ui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.saidjon.ssmphrasebookrusp.MianActivity;

public class PhraseDatabase {
   /**
    * Only its getShift value is used here, as the shift passed to reverseShift.
    */
   public MianActivity activity;
   public DatabaseHelper dbHelper;
   public String[] rows = null;
   public String[] whereArgs = null;

   // Decodes stored text by shifting every character by the given amount
   public static String reverseShift(String text, int shift) {
      // Reversing before and after the shift cancels out, so the net effect adds shift to each
      // character: "ab" with shift 1 gives "bc". The sum wraps within the 16-bit char range, and a
      // negative shift moves characters down.
      char[] chars = (new StringBuffer(text)).reverse().toString().toCharArray();

      for(int i = 0; i < chars.length; ++i) {
         chars[i] += shift;
      }

      String shifted = String.valueOf(chars);
      return (new StringBuffer(shifted)).reverse().toString();
   }

   public void updateSavedPhrase(String itemId, String saved) {
      SQLiteDatabase readDatabase = this.dbHelper.getWritableDatabase();
      // The next savedorder is one above the current maximum, so 7 gives 8, and the phrase toggled
      // last has the highest order whether it was saved or unsaved.
      Cursor cursor = readDatabase.rawQuery("SELECT MAX(savedorder) FROM p2", null);
      String maxOrder;
      if (cursor.moveToFirst()) {
         maxOrder = cursor.getString(0);
      } else {
         maxOrder = "0";
      }

      cursor.close();
      int order = Integer.parseInt(maxOrder) + 1;
      SQLiteDatabase database = this.dbHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      this.whereArgs = new String[]{itemId};
      values.put("saved", saved);
      values.put("savedorder", String.valueOf(order));
      StringBuilder where = new StringBuilder();
      where.append("item_id");
      where.append("=?");
      database.update("p2", values, where.toString(), this.whereArgs);
      database.close();
   }

   public PhraseDatabase open() {
      try {
         StringBuilder path = new StringBuilder();
         path.append(DatabaseHelper.databasePath);
         path.append("phrasebook_db");
         // This direct open is stored in the helper and then closed at once by dbHelper.close,
         // after which the helper opens its own readable connection.
         this.dbHelper.database = SQLiteDatabase.openDatabase(path.toString(), null, SQLiteDatabase.CREATE_IF_NECESSARY);
         this.dbHelper.close();
         this.dbHelper.getReadableDatabase();
         // Returns itself so calls can be chained.
         return this;
      } catch (SQLException e) {
         throw e;
      }
   }

   public PhraseDatabase(Context context) {
      this.dbHelper = new DatabaseHelper(context);
      this.activity = new MianActivity();
   }

   /**
    * Sets islearned for the row with the given id in table w, then closes the database.
    */
   public void updateLearned(String id, String learned) {
      SQLiteDatabase database = this.dbHelper.getWritableDatabase();
      ContentValues values = new ContentValues();
      this.whereArgs = new String[]{id};
      values.put("islearned", learned);
      StringBuilder where = new StringBuilder();
      where.append("id");
      where.append("=?");
      database.update("w", values, where.toString(), this.whereArgs);
      database.close();
   }

   public String[] getAllWords() {
      SQLiteDatabase database = this.dbHelper.getWritableDatabase();
      Cursor cursor = database.rawQuery("SELECT  * FROM w", null);
      String[] result = null;
      // With no rows, result stays null, so callers must handle null rather than an empty array.
      if (cursor.moveToFirst()) {
         String[] words = new String[cursor.getCount()];
         int index = 0;

         do {
            // Column 1 is shifted back and split on the two-character separator; text without the
            // separator has no second part and throws.
            String[] parts = reverseShift(cursor.getString(1), this.activity.getShift()).split("\uf537\uf537");
            StringBuilder row = new StringBuilder();
            row.append(cursor.getString(0));
            row.append("###");
            row.append(parts[0]);
            row.append("###");
            row.append(parts[1]);
            row.append("###");
            row.append(cursor.getString(2));
            // Each entry becomes "id###first###second###col2", and WordsAdapter reads the last
            // field as the learned flag.
            words[index] = row.toString();
            ++index;
         } while(cursor.moveToNext());

         result = words;
      }

      cursor.close();
      return result;
   }

   public String[] getLearnedWords() {
      SQLiteDatabase database = this.dbHelper.getWritableDatabase();
      // Uses the same entry layout as getAllWords, limited to rows whose islearned is 1.
      Cursor cursor = database.rawQuery("SELECT  * FROM w where islearned=1", null);
      String[] result = null;
      if (cursor.moveToFirst()) {
         String[] words = new String[cursor.getCount()];
         int index = 0;

         do {
            String[] parts = reverseShift(cursor.getString(1), this.activity.getShift()).split("\uf537\uf537");
            StringBuilder row = new StringBuilder();
            row.append(cursor.getString(0));
            row.append("###");
            row.append(parts[0]);
            row.append("###");
            row.append(parts[1]);
            row.append("###");
            row.append(cursor.getString(2));
            words[index] = row.toString();
            ++index;
         } while(cursor.moveToNext());

         result = words;
      }

      cursor.close();
      return result;
   }

   public String[] getCategories() {
      SQLiteDatabase database = this.dbHelper.getWritableDatabase();
      Cursor cursor = database.rawQuery("SELECT id, title FROM categories ORDER BY id", null);
      String[] result = null;
      if (cursor.moveToFirst()) {
         // One entry per row, as "id###title".
         String[] categories = new String[cursor.getCount()];
         int index = 0;

         do {
            categories[index] = cursor.getString(0) + "###" + cursor.getString(1);
            ++index;
         } while(cursor.moveToNext());

         result = categories;
      }

      cursor.close();
      return result;
   }

   public String[] getPhrases(String categoryId) {
      SQLiteDatabase database = this.dbHelper.getWritableDatabase();
      // The category id is bound as a query argument, and rows come back ordered by item_id with
      // content passed on as stored.
      Cursor cursor = database.rawQuery("SELECT item_id, saved, content FROM p2 WHERE cat_id=? ORDER BY item_id", new String[]{categoryId});
      String[] result = null;
      if (cursor.moveToFirst()) {
         // One entry per row, as "item_id###saved###content".
         String[] phrases = new String[cursor.getCount()];
         int index = 0;

         do {
            phrases[index] = cursor.getString(0) + "###" + cursor.getString(1) + "###" + cursor.getString(2);
            ++index;
         } while(cursor.moveToNext());

         result = phrases;
      }

      cursor.close();
      return result;
   }
}
