/*
 * Fills each list row with a category title and an image, taking them from an array of
 * "id###title" strings. Every getView call inflates a new row and sets its title and its text
 * size. It picks the image by row position, stores the category id as the row view's id, and
 * animates the row only when the saved settings ask for it.
 */
package app.ui;

import android.app.Activity;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.saidjon.ssmphrasebookrusp.R;

public class CategoryAdapter extends ArrayAdapter<String> {
   public final Activity activity;
   public final String[] items;
   public Settings settings;

   public CategoryAdapter(Activity activity, String[] items) {
      super(activity, R.layout.row_category, items);
      this.activity = activity;
      this.items = items;
      this.settings = new Settings(activity);
   }

   @Override
   public View getView(final int position, View view, ViewGroup parent) {
      view = this.activity.getLayoutInflater().inflate(R.layout.row_category, null, true);
      TextView titleView = view.findViewById(R.id.txtCategory);
      ImageView imageView = view.findViewById(R.id.imageCategory);
      // fields[0] is the category id and fields[1] the title; an entry without "###" has no second
      // field, so the title lookup throws.
      String[] fields = this.items[position].split("###");
      titleView.setText(fields[1]);
      // The size is applied in raw pixels, with 45 passed as the default argument to the settings
      // lookup.
      titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.settings.getFloat("fsizeCat", 45));
      // Category images are drawables named cat1, cat2, ...
      StringBuilder nameBuilder = new StringBuilder();
      nameBuilder.append("cat");
      // The number comes from the row position, not the category id: position 0 gives "cat1" and
      // position 2 gives "cat3".
      nameBuilder.append(String.valueOf(position + 1));
      String imageName = nameBuilder.toString();
      imageView.setImageResource(this.getContext().getResources().getIdentifier(imageName, "drawable", this.getContext().getPackageName()));
      // The row view's id becomes the parsed category id; a non-numeric first field throws
      // NumberFormatException.
      view.setId(Integer.parseInt(fields[0]));
      if (this.settings.getBoolean("IsShowAnim", false)) {
         view.setScaleX(0.5F);
         // The first row starts tilted one way and every later row the other way; each then swings
         // back to flat while growing from half to full width.
         if (position > 0) {
            view.setRotationX(-90.0F);
         } else {
            view.setRotationX(90.0F);
         }

         view.animate().rotationX(0.0F).scaleX(1.0F).start();
      }

      return view;
   }
}
