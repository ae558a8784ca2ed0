package app.support.core.helper.image.text;

import android.text.InputFilter;
import android.widget.EditText;

public class InputLimiter {

  /**
   * Caps the text at maxLength characters, keeping the filters the field already has.
   */
  public static void applyLimit(EditText editText, int maxLength) {
    InputFilter[] old = editText.getFilters();
    InputFilter[] filters = new InputFilter[old.length + 1];
    System.arraycopy(old, 0, filters, 0, old.length);
    filters[old.length] = new InputFilter.LengthFilter(maxLength);
    editText.setFilters(filters);
  }
}
