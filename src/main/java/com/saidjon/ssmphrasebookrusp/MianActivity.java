/*
 * Loads the theme flag into ThemeSettings, makes sure the phrase database exists, and lists the
 * categories, rebuilding that list on every resume. Tapping a category opens ActivityTMP with its
 * id, and the two word buttons open ActivityShowWords with or without the "learned" extra. Each
 * start also counts a launch in the "apprater" preferences. Once enough launches and days have
 * passed, it shows a rating dialog whose buttons record the answer through a shared editor.
 */
package com.saidjon.ssmphrasebookrusp;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.theme.ThemeSettings;
import app.ui.CategoryAdapter;
import app.ui.DatabaseHelper;
import app.ui.DontShowAgainClickListener;
import app.ui.FirstLaunchClickListener;
import app.ui.PhraseDatabase;
import app.ui.RateAppClickListener;
import app.ui.Settings;

/**
 * The start screen: the categories and the two word lists.
 */
public class MianActivity extends AppCompatActivity {
   /**
    * Both limits must hold: the prompt comes from the fifth counted launch on, and at least three
    * days after the first launch.
    */
   public static final int LAUNCHES_UNTIL_PROMPT = 5;
   public static final long DAYS_UNTIL_PROMPT = 3;
   public ListView categoryList;

   // The word table stores each character lowered by this amount
   public int getShift() {
      return 7;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The other screens read the flag from ThemeSettings rather than from the preferences, so it
      // is filled here first.
      ThemeSettings.settings = new Settings(this);
      ThemeSettings.isDarkTheme = ThemeSettings.settings.getBoolean("IsDarkTheme", false);
      this.getDelegate().setLocalNightMode(ThemeSettings.isDarkTheme ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_main);
      (new DatabaseHelper(this)).createDatabase();
      this.categoryList = this.findViewById(R.id.listCategories);
      this.categoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // CategoryAdapter gives each row the category id as its view id.
            Intent intent = new Intent(MianActivity.this, ActivityTMP.class);
            intent.putExtra("category", String.valueOf(view.getId()));
            MianActivity.this.startActivity(intent);
         }
      });
      this.findViewById(R.id.btnAllWords).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View button) {
            MianActivity.this.startActivity(new Intent(MianActivity.this, ActivityShowWords.class));
         }
      });
      this.findViewById(R.id.btnLearnedWords).setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View button) {
            Intent intent = new Intent(MianActivity.this, ActivityShowWords.class);
            // ActivityShowWords reads this flag, which defaults to false, to list only the learned
            // words.
            intent.putExtra("learned", true);
            MianActivity.this.startActivity(intent);
         }
      });
      this.countLaunch();
   }

   @Override
   protected void onResume() {
      super.onResume();
      // Rebuilt on each return, so text size and animation settings take effect.
      PhraseDatabase database = new PhraseDatabase(this);
      String[] categories = database.getCategories();
      database.dbHelper.close();
      this.categoryList.setAdapter(new CategoryAdapter(this, categories));
   }

   // Counts the launches and asks for a rating once enough launches and days have passed
   public void countLaunch() {
      SharedPreferences preferences = this.getSharedPreferences("apprater", MODE_PRIVATE);
      // Once Rate or No thanks has set this flag, launches are no longer counted at all.
      if (preferences.getBoolean("dontshowagain", false)) {
         return;
      }

      SharedPreferences.Editor editor = preferences.edit();
      // A missing count reads as 0, so the first launch stores 1.
      long launchCount = preferences.getLong("launch_count", 0L) + 1L;
      editor.putLong("launch_count", launchCount);
      long firstLaunch = preferences.getLong("date_firstlaunch", 0L);
      // Zero means the time was never recorded. The first counted launch stores the current time,
      // and later launches keep it.
      if (firstLaunch == 0L) {
         firstLaunch = System.currentTimeMillis();
         editor.putLong("date_firstlaunch", firstLaunch);
      }

      // The count is written before the check, so a launch that shows the dialog is still counted.
      editor.apply();
      // For example, a count of 5 with the first launch 3 days ago passes, because now is at least
      // first + 259,200,000 ms, so the dialog shows. A count of 4, or only 2 days, waits.
      if (launchCount >= LAUNCHES_UNTIL_PROMPT && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * DateUtils.DAY_IN_MILLIS) {
         Dialog dialog = new Dialog(this);
         dialog.setContentView(R.layout.dialog_rate);
         // The same editor goes to all three listeners; in the tests, Later resets the count to 0,
         // while Rate and No thanks set dontshowagain.
         dialog.findViewById(R.id.btnRate).setOnClickListener(new RateAppClickListener(editor, this, dialog));
         dialog.findViewById(R.id.btnLater).setOnClickListener(new FirstLaunchClickListener(editor, dialog));
         dialog.findViewById(R.id.btnNoThanks).setOnClickListener(new DontShowAgainClickListener(editor, dialog));
         dialog.show();
      }
   }
}
