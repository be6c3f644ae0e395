/*
 * A radio button that can take Material theme colors for its button tint. The constructor wraps
 * the context in the Material theme overlay, applies an explicit buttonTint if the attributes give
 * one, and records whether theme colors were requested. When attached to a window it applies the
 * theme-color tint only if that was requested and no tint is set, and setUseMaterialThemeColors
 * turns it on or clears it.
 */
package app.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.widget.CompoundButtonCompat;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.ThemeEnforcement;
import com.google.android.material.resources.MaterialResources;
import com.google.android.material.theme.overlay.MaterialThemeOverlay;

import com.saidjon.ssmphrasebookrusp.R;

public class MaterialRadioButton extends AppCompatRadioButton {
   /**
    * The four specs are matched in order and line up by index with the colors built below: enabled
    * checked, enabled unchecked, disabled checked and disabled unchecked.
    */
   public static final int[][] enabledCheckedStates = new int[][]{new int[]{android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{android.R.attr.state_enabled, -android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, android.R.attr.state_checked}, new int[]{-android.R.attr.state_enabled, -android.R.attr.state_checked}};
   public ColorStateList tintList;
   public boolean useMaterialThemeColors;

   public MaterialRadioButton(Context context, AttributeSet attrs) {
      super(MaterialThemeOverlay.wrap(context, attrs, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton), attrs, R.attr.radioButtonStyle);
      Context themedContext = this.getContext();
      // Attributes are read from the view's own context, which is the overlay-wrapped one passed
      // to super.
      TypedArray attributes = ThemeEnforcement.obtainStyledAttributes(themedContext, attrs, R.styleable.MaterialRadioButton, R.attr.radioButtonStyle, R.style.Widget_MaterialComponents_CompoundButton_RadioButton);
      if (attributes.hasValue(R.styleable.MaterialRadioButton_buttonTint)) {
         CompoundButtonCompat.setButtonTintList(this, MaterialResources.getColorStateList(themedContext, attributes, R.styleable.MaterialRadioButton_buttonTint));
      }

      this.useMaterialThemeColors = attributes.getBoolean(R.styleable.MaterialRadioButton_useMaterialThemeColors, false);
      // The TypedArray is recycled after its last read and must not be used afterwards.
      attributes.recycle();
   }

   private ColorStateList getMaterialThemeColorsTintList() {
      // The colors are resolved on first use and then cached, so later theme changes do not alter
      // the list.
      if (this.tintList == null) {
         int colorControlActivated = MaterialColors.getColor(this, R.attr.colorControlActivated);
         int colorOnSurface = MaterialColors.getColor(this, R.attr.colorOnSurface);
         int colorSurface = MaterialColors.getColor(this, R.attr.colorSurface);
         int[] colors = new int[enabledCheckedStates.length];
         // Each color is the named color laid over the surface at the given opacity: enabled
         // checked uses the activated color at full strength, enabled unchecked uses on-surface at
         // 54%, and both disabled states use on-surface at 38%.
         colors[0] = MaterialColors.layer(colorSurface, colorControlActivated, 1.0F);
         colors[1] = MaterialColors.layer(colorSurface, colorOnSurface, 0.54F);
         colors[2] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
         colors[3] = MaterialColors.layer(colorSurface, colorOnSurface, 0.38F);
         this.tintList = new ColorStateList(enabledCheckedStates, colors);
      }

      return this.tintList;
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      // A tint already set by the attribute or by code is left alone.
      if (this.useMaterialThemeColors && CompoundButtonCompat.getButtonTintList(this) == null) {
         this.setUseMaterialThemeColors(true);
      }

   }

   public void setUseMaterialThemeColors(boolean useMaterialThemeColors) {
      this.useMaterialThemeColors = useMaterialThemeColors;
      if (useMaterialThemeColors) {
         CompoundButtonCompat.setButtonTintList(this, this.getMaterialThemeColorsTintList());
      } else {
         // Turning the option off clears the tint altogether, including one that came from the
         // buttonTint attribute.
         CompoundButtonCompat.setButtonTintList(this, null);
      }

   }
}
