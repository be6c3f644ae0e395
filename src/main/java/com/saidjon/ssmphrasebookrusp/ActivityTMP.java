/*
 * Lists the phrases of the category whose id arrives in the "category" extra, and holds a bottom
 * sheet with the dark theme switch, the animation box and the text size buttons. Each control is
 * first set from the stored value and only then given its listener, so restoring its state writes
 * nothing back and triggers no rebuild. Choosing a size stores it for both phrase rows and
 * category rows, then rebuilds this screen.
 */
package com.saidjon.ssmphrasebookrusp;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.theme.ThemeSettings;
import app.ui.DarkThemeCheckListener;
import app.ui.PhraseAdapter;
import app.ui.PhraseDatabase;
import app.ui.RecreateRunnable;
import app.ui.Settings;
import app.ui.ThemeHost;

/**
 * One category's phrases, with the settings in a bottom sheet.
 */
public class ActivityTMP extends AppCompatActivity {
   /**
    * This is public so that tests can expand the sheet and read its state.
    */
   public BottomSheetBehavior<View> bottomSheet;
   public Settings settings;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // The flag is read before super.onCreate, so the layout inflates in the mode MianActivity
      // loaded at start.
      this.getDelegate().setLocalNightMode(ThemeSettings.isDarkTheme ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO);
      super.onCreate(savedInstanceState);
      this.setContentView(R.layout.activity_tmp);
      this.settings = new Settings(this);
      PhraseDatabase database = new PhraseDatabase(this);
      String[] phrases = database.getPhrases(this.getIntent().getStringExtra("category"));
      // The database is closed before the list is built, since the adapter gets a plain array; a
      // null result still shows an empty list.
      database.dbHelper.close();
      ((ListView)this.findViewById(R.id.listPhrases)).setAdapter(new PhraseAdapter(this, phrases == null ? new String[0] : phrases));
      this.bottomSheet = BottomSheetBehavior.from(this.findViewById(R.id.bottomSheet));
      CompoundButton darkTheme = this.findViewById(R.id.switchDarkTheme);
      darkTheme.setChecked(ThemeSettings.isDarkTheme);
      darkTheme.setOnCheckedChangeListener(new DarkThemeCheckListener(this));
      CompoundButton animation = this.findViewById(R.id.checkAnimation);
      // The box defaults to off when the value was never stored.
      animation.setChecked(this.settings.getBoolean("IsShowAnim", false));
      animation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(CompoundButton button, boolean isChecked) {
            ActivityTMP.this.settings.putBoolean("IsShowAnim", isChecked);
         }
      });
      // Each size button carries its text size in raw pixels as its tag.
      RadioGroup sizes = this.findViewById(R.id.groupTextSize);
      ((CompoundButton)sizes.findViewWithTag(String.valueOf((int)this.settings.getFloat("fsizeItem", 45)))).setChecked(true);
      // The tag is parsed, so a button tagged "60" stores 60.0 under both keys. The rebuild is
      // posted rather than run here, so it happens after the group has finished handling this
      // change.
      sizes.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
         @Override
         public void onCheckedChanged(RadioGroup group, int checkedId) {
            float size = Float.parseFloat((String)group.findViewById(checkedId).getTag());
            ActivityTMP.this.settings.putFloat("fsizeItem", size);
            ActivityTMP.this.settings.putFloat("fsizeCat", size);
            // The rebuilt screen reads the new size in onCreate, and MianActivity picks it up on
            // its next onResume.
            group.post(new RecreateRunnable(new ThemeHost(ActivityTMP.this)));
         }
      });
   }
}
