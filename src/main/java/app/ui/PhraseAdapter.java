/*
 * Shows a category's phrases as cards, one per "item_id###saved###content" string, where content
 * holds three "##"-separated parts. Each row shows the parts, a 1-based number and a favorite
 * icon, and wires copy, share, favorite and speech buttons. Handlers find their entry by
 * subtracting a fixed offset from the clicked view's id. The favorite toggle writes the new flag
 * to the database and rewrites the matching items entry, so later clicks and redraws see it
 * without a new query.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.saidjon.ssmphrasebookrusp.R;

import java.util.Locale;

public class PhraseAdapter extends ArrayAdapter<String> {
   public final Activity activity;
   public final String[] items;
   public Integer[] favoriteIcons;
   public ShareHelper shareHelper;
   public Settings settings;
   public PhraseDatabase database;
   public TextToSpeech tts;

   public PhraseAdapter(Activity activity, String[] items) {
      super(activity, R.layout.row_item_card, items);
      this.activity = activity;
      this.items = items;
      this.shareHelper = new ShareHelper(activity);
      this.settings = new Settings(activity);
      this.database = new PhraseDatabase(activity);
      // The engine uses the application context, and its init callback sets Spanish (Spain) only
      // when the status is not ERROR.
      this.tts = new TextToSpeech(activity.getApplicationContext(), new TextToSpeech.OnInitListener() {
         @Override
         public void onInit(int status) {
            if (status != TextToSpeech.ERROR) {
               Locale locale = new Locale("es", "ES");
               PhraseAdapter.this.tts.setLanguage(locale);
            }

         }
      });
   }

   @Override
   public View getView(final int position, View view, ViewGroup parent) {
      // A new row is inflated on every call, so ids and listeners set below never carry over from
      // a recycled view.
      view = this.activity.getLayoutInflater().inflate(R.layout.row_item_card, null, true);
      // Index 0 is the not-favorite icon and index 1 the favorite one; the handlers below pick
      // from this array by the saved flag.
      this.favoriteIcons = new Integer[]{R.drawable.ic_action_favorite_no, R.drawable.ic_action_favorite_yes};
      TextView phraseView = view.findViewById(R.id.txtContent);
      TextView transcriptionView = view.findViewById(R.id.txtContent2);
      TextView translationView = view.findViewById(R.id.txtContent3);
      CardView card = view.findViewById(R.id.carditem);
      ImageButton copyButton = view.findViewById(R.id.btnCopy);
      ImageButton favoriteButton = view.findViewById(R.id.btnFavorite);
      ImageButton shareButton = view.findViewById(R.id.btnShare);
      ImageButton playButton = view.findViewById(R.id.btnPlayVoiceRu);
      Button numberButton = view.findViewById(R.id.txtItemNumber);
      StringBuilder numberBuilder = new StringBuilder();
      numberBuilder.append("#");
      int number = position + 1;
      numberBuilder.append(String.valueOf(number));
      numberButton.setText(numberBuilder.toString());
      // Splitting on "###" must come before "##", because "##" would also match inside "###";
      // "12###1###a##b##c" gives fields 12, 1 and "a##b##c", then parts a, b and c.
      String[] fields = this.items[position].split("###");
      String[] parts = fields[2].split("##");
      phraseView.setText(parts[0]);
      StringBuilder transcriptionBuilder = new StringBuilder();
      transcriptionBuilder.append("[ ");
      transcriptionBuilder.append(parts[1]);
      transcriptionBuilder.append(" ]");
      transcriptionView.setText(transcriptionBuilder.toString());
      translationView.setText(parts[2]);
      // One pixel size, read under fsizeItem with 45 passed as the default, applies to all four
      // texts.
      float textSize = this.settings.getFloat("fsizeItem", 45);
      phraseView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      transcriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      translationView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      numberButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
      favoriteButton.setBackgroundResource(this.favoriteIcons[0]);
      // Only a saved flag of exactly 1 shows the favorite icon; any other number keeps the plain
      // one.
      if (Integer.parseInt(fields[1]) == 1) {
         favoriteButton.setBackgroundResource(this.favoriteIcons[1]);
      }

      // The view ids carry the row position so the click handlers can find their item
      card.setId(position + 30000);
      // The offsets keep the button kinds apart only while there are fewer than 10000 rows; at
      // position 4 the ids are 30004, 40004, 10004 and 20004.
      copyButton.setId(position + 40000);
      favoriteButton.setId(position + 10000);
      // Share uses the 1-based number directly, so position 4 gets id 5 and its handler subtracts
      // 1.
      shareButton.setId(number);
      playButton.setId(position + 20000);
      copyButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View button) {
            int index = button.getId() - 40000;
            String[] phraseParts = PhraseAdapter.this.items[index].split("###")[2].split("##");
            ShareHelper helper = PhraseAdapter.this.shareHelper;
            // The clipboard gets all three parts joined by newlines, the same text that sharing
            // sends.
            String text = phraseParts[0] + "\n" + phraseParts[1] + "\n" + phraseParts[2];
            ((ClipboardManager)helper.context.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("text label", text));
            Toast.makeText(helper.context.getApplicationContext(), "\u0421\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u043d\u043e \u0432 \u0431\u0443\u0444\u0435\u0440", Toast.LENGTH_SHORT).show();
         }
      });
      favoriteButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View button) {
            // The flag is read from the items entry, not from the icon, so it reflects earlier
            // toggles made in this adapter.
            int index = button.getId() - 10000;
            String[] phraseFields = PhraseAdapter.this.items[index].split("###");
            int saved = Integer.parseInt(phraseFields[1]);
            // The database is opened before the update, and the helper is closed only after the
            // items entry is rewritten.
            PhraseAdapter.this.database.open();
            StringBuilder builder;
            String content;
            if (saved == 1) {
               // Unsaving also moves savedorder to the next maximum, because updateSavedPhrase
               // writes both columns.
               PhraseAdapter.this.database.updateSavedPhrase(phraseFields[0], "0");
               button.setBackgroundResource(PhraseAdapter.this.favoriteIcons[0]);
               builder = new StringBuilder();
               builder.append(phraseFields[0]);
               builder.append("###0###");
               content = phraseFields[2];
            } else {
               PhraseAdapter.this.database.updateSavedPhrase(phraseFields[0], "1");
               button.setBackgroundResource(PhraseAdapter.this.favoriteIcons[1]);
               builder = new StringBuilder();
               builder.append(phraseFields[0]);
               builder.append("###1###");
               content = phraseFields[2];
            }

            builder.append(content);
            String updated = builder.toString();
            // Only the flag changes and the content is kept, so "12###0###a##b##c" becomes
            // "12###1###a##b##c".
            PhraseAdapter.this.items[index] = updated;
            PhraseAdapter.this.database.dbHelper.close();
         }
      });
      playButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View button) {
            String[] phraseParts = PhraseAdapter.this.items[button.getId() - 20000].split("###")[2].split("##");
            // QUEUE_FLUSH cuts off any phrase still being spoken, and only the third part is read
            // out.
            PhraseAdapter.this.tts.speak(phraseParts[2], TextToSpeech.QUEUE_FLUSH, null);
         }
      });
      card.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View clicked) {
            String[] phraseParts = PhraseAdapter.this.items[clicked.getId() - 30000].split("###")[2].split("##");
            // Tapping the card speaks the same third part as the play button.
            PhraseAdapter.this.tts.speak(phraseParts[2], TextToSpeech.QUEUE_FLUSH, null);
         }
      });
      shareButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View button) {
            String[] phraseParts = PhraseAdapter.this.items[button.getId() - 1].split("###")[2].split("##");
            PhraseAdapter.this.shareHelper.share(phraseParts[0] + "\n" + phraseParts[1] + "\n" + phraseParts[2]);
         }
      });
      return view;
   }
}
