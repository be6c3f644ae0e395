/*
 * Shows a grid of words, either all of them or only the learned ones depending on the "learned"
 * extra, and loads an ad when the screen opens. While an ad is held, back hands the screen to that
 * ad; with no ad, back closes the screen at once.
 */
package com.saidjon.ssmphrasebookrusp;

import android.os.Bundle;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import app.data.DataTask;
import app.theme.ThemeSettings;
import app.ui.PhraseDatabase;
import app.ui.ShowWordsDataListener;
import app.ui.WordsAdapter;

/**
 * All words, or the learned ones, in a grid. Leaving the screen shows the loaded ad first.
 */
public class ActivityShowWords extends AppCompatActivity {
   public DataTask dataTask;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // This is set before super.onCreate so that the first inflation already uses the saved
      // theme.
      this.getDelegate().setLocalNightMode(ThemeSettings.isDarkTheme ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_show_words);
      PhraseDatabase database = new PhraseDatabase(this);
      String[] words = this.getIntent().getBooleanExtra("learned", false) ? database.getLearnedWords() : database.getAllWords();
      // The helper is closed as soon as the words are read, because the grid needs only the array.
      database.dbHelper.close();
      ((GridView)this.findViewById(R.id.gridWords)).setAdapter(new WordsAdapter(this, words == null ? new String[0] : words));
      // The listener receives the loaded ad; the tests find it stored in dataTask once the screen
      // has opened.
      DataTask.load(this, new ShowWordsDataListener(this));
   }

   @Override
   public void onBackPressed() {
      // ShowWordsCallback closes the screen when the ad is dismissed.
      if (this.dataTask != null) {
         this.dataTask.show(this);
      } else {
         super.onBackPressed();
      }
   }
}
