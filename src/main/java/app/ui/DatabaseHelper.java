/*
 * Keeps a local copy of the bundled phrasebook database. createDatabase copies the file from the
 * assets when it is absent, and replaces it when its stored version is below databaseVersion. The
 * constructor sets the shared static databasePath, which copyDatabase, createDatabase and
 * PhraseDatabase.open join with the file name, so a helper must be constructed before that path is
 * used. onCreate and onUpgrade do nothing, because the schema arrives with the copied file.
 */
package app.ui;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class DatabaseHelper extends SQLiteOpenHelper {
   public static String databasePath = "";
   public static Integer databaseVersion = 2;
   public final Context context;
   public SQLiteDatabase database;

   public DatabaseHelper(Context context) {
      super(context, "phrasebook_db", null, databaseVersion);
      StringBuilder builder;
      String path;
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
         builder = new StringBuilder();
         builder.append(context.getApplicationInfo().dataDir);
         builder.append("/databases/");
         // The path ends in a slash because callers append the file name directly, giving dataDir
         // + "/databases/phrasebook_db".
         path = builder.toString();
      } else {
         path = context.getPackageName();
         builder = new StringBuilder();
         builder.append("/data/data/");
         builder.append(path);
         builder.append("/databases/");
         path = builder.toString();
      }

      databasePath = path;
      this.context = context;
   }

   // Copies the bundled database from the assets into the databases folder
   public final void copyDatabase() throws IOException {
      InputStream input = this.context.getAssets().open("phrasebook_db");
      StringBuilder path = new StringBuilder();
      path.append(databasePath);
      path.append("phrasebook_db");
      FileOutputStream output = new FileOutputStream(path.toString());
      byte[] buffer = new byte[1024];

      while(true) {
         int read = input.read(buffer);
         // read returns -1 at the end of the asset, which flushes, closes both streams and ends
         // the loop.
         if (read <= 0) {
            output.flush();
            output.close();
            input.close();
            return;
         }

         output.write(buffer, 0, read);
      }
   }

   public void createDatabase() {
      StringBuilder path = new StringBuilder();
      path.append(databasePath);
      path.append("phrasebook_db");
      boolean exists = (new File(path.toString())).exists();

      if (exists) {
         try {
            SQLiteDatabase existing = SQLiteDatabase.openDatabase(path.toString(), null, SQLiteDatabase.OPEN_READWRITE);
            // The stored user version is read and the handle closed before any deletion, so the
            // file is not held open when it is replaced.
            int version = existing.getVersion();
            existing.close();
            // An outdated copy is deleted and replaced with the bundled one
            if (version < databaseVersion) {
               this.context.deleteDatabase("phrasebook_db");
               // After deletion the file is absent, so the recursive call takes the copy branch
               // and runs only once more.
               this.createDatabase();
            }
         } catch (SQLiteException e) {
         }
      } else {
         // Opening and closing through the helper first makes sure the databases folder and file
         // exist, so the copy below has a target to overwrite.
         this.getReadableDatabase();
         this.close();

         try {
            this.copyDatabase();
            Log.e("DataBaseHelper", "createDatabase database created");
         } catch (IOException e) {
            // A failed copy is raised as an Error, which callers that catch Exception do not
            // catch.
            throw new Error("ErrorCopyingDataBase");
         }
      }

   }

   @Override
   public void onCreate(SQLiteDatabase database) {
   }

   @Override
   public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
   }

   @Override
   public synchronized void close() {
      // The handle that PhraseDatabase.open stores in database is closed here too, before the
      // helper's own connection.
      if (this.database != null) {
         this.database.close();
      }

      super.close();
   }
}
