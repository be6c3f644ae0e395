/*
 * Shows words as grid cards from "id###first###second###learned" strings, the layout getAllWords
 * produces. Each card shows two texts at a user-set pixel size and a learned button whose
 * background reflects the flag. Clicking the button writes the opposite flag to the database and
 * rewrites the entry in items. Tapping the card speaks the second text with a Spanish (Spain)
 * TextToSpeech engine, and handlers find their entry from view ids offset by the row position.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.saidjon.ssmphrasebookrusp.R;

import java.util.Locale;

public class WordsAdapter extends BaseAdapter {
   /**
    * The field is static, so the inflater of the adapter constructed last serves every instance.
    */
   public static LayoutInflater inflater;
   public Context context;
   public String[] items;
   public Settings settings;
   public PhraseDatabase database;
   public TextToSpeech tts;

   public WordsAdapter(Activity activity, String[] items) {
      this.context = activity;
      this.items = items;
      this.settings = new Settings(activity);
      this.database = new PhraseDatabase(this.context);
      inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      this.tts = new TextToSpeech(this.context.getApplicationContext(), new TextToSpeech.OnInitListener() {
         @Override
         public void onInit(int status) {
            if (status != TextToSpeech.ERROR) {
               Locale locale = new Locale("es", "ES");
               WordsAdapter.this.tts.setLanguage(locale);
            }

         }
      });
   }

   @Override
   public int getCount() {
      return this.items.length;
   }

   @Override
   public Object getItem(int position) {
      // Returns the position itself, not the string at that position.
      return position;
   }

   @Override
   public long getItemId(int position) {
      return position;
   }

   @Override
   public View getView(final int position, View view, ViewGroup parent) {
      // A fresh card is inflated each time, so no ids or listeners are left from a recycled view.
      view = inflater.inflate(R.layout.row_grid_card, null);
      String[] fields = this.items[position].split("###");
      CardView card = view.findViewById(R.id.carditem);
      ImageButton learnedButton = view.findViewById(R.id.btnLearned);
      // The view ids carry the row position so the click handlers can find their item
      card.setId(position + 2000);
      // Card ids start at 2000 and button ids at 5000, so the two ranges stay apart only below
      // 3000 rows; position 7 gives 2007 and 5007.
      learnedButton.setId(position + 5000);
      TextView wordView = view.findViewById(R.id.txtWord);
      TextView translationView = view.findViewById(R.id.txtTranslation);
      wordView.setText(fields[1]);
      translationView.setText(fields[2]);
      // The same fsizeItem key as for phrases, but with 35 passed as the default.
      float textSize = this.settings.getFloat("fsizeItem", 35);
      wordView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      translationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      int background;
      // Only a flag of exactly 1 shows the learned background.
      if (Integer.parseInt(fields[3]) == 1) {
         background = R.drawable.word_learned;
      } else {
         background = R.drawable.word_not_learned;
      }

      learnedButton.setBackgroundResource(background);
      learnedButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View button) {
            try {
               int index = button.getId() - 5000;
               String[] wordFields = WordsAdapter.this.items[index].split("###");
               // The flag is read from items, which earlier toggles have rewritten, not from the
               // button.
               int learned = Integer.parseInt(wordFields[3]);
               WordsAdapter.this.database.open();
               StringBuilder builder;
               String suffix;
               if (learned == 1) {
                  WordsAdapter.this.database.updateLearned(wordFields[0], "0");
                  button.setBackgroundResource(R.drawable.word_not_learned);
                  builder = new StringBuilder();
                  builder.append(wordFields[0]);
                  builder.append("###");
                  builder.append(wordFields[1]);
                  builder.append("###");
                  builder.append(wordFields[2]);
                  suffix = "###0";
               } else {
                  WordsAdapter.this.database.updateLearned(wordFields[0], "1");
                  button.setBackgroundResource(R.drawable.word_learned);
                  builder = new StringBuilder();
                  builder.append(wordFields[0]);
                  builder.append("###");
                  builder.append(wordFields[1]);
                  builder.append("###");
                  builder.append(wordFields[2]);
                  suffix = "###1";
               }

               // The first three fields are kept and only the flag is replaced, so "5###a###b###0"
               // becomes "5###a###b###1".
               builder.append(suffix);
               String updated = builder.toString();
               WordsAdapter.this.items[index] = updated;
               WordsAdapter.this.database.dbHelper.close();
            } catch (Exception e) {
            }

         }
      });
      card.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View clicked) {
            String[] wordFields = WordsAdapter.this.items[clicked.getId() - 2000].split("###");
            // QUEUE_FLUSH cuts off whatever is being spoken before the second text is read out.
            WordsAdapter.this.tts.speak(wordFields[2], TextToSpeech.QUEUE_FLUSH, null);
         }
      });
      return view;
   }
}
