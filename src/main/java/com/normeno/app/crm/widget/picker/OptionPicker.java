/*
 * Shows a single-column wheel picker from the pickerview library for any list of items. Each item
 * is labelled through a LabelFormatter, and the selection is reported with the chosen index and
 * item. Labels are built in list order, so the wheel index maps directly back into items.
 */
package com.normeno.app.crm.widget.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.view.WheelView;
import com.normeno.app.crm.platform.R;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker {
  public static <T> void showPicker(Context context, String title, final List<T> items, final int defaultPosition,
    final OnItemSelectedListener<T> listener, LabelFormatter<T> formatter) {
    // A null or empty list shows nothing and never calls the listener.
    if (items == null || items.size() == 0) {
      return;
    }

    OptionsPickerBuilder builder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
      @Override
      public void onOptionsSelect(int first, int second, int third, View view) {
        if (listener != null) {
          // Only the first wheel index is used, and it indexes items directly.
          listener.onSelected(first, items.get(first));
        }
      }
    });

    builder.setTitleText(title);
    builder.setCancelText("\u53d6\u6d88");
    builder.setCancelColor(ContextCompat.getColor(context, R.color.text_color_cancel_button));
    builder.setSubmitText("\u786e\u5b9a");
    builder.setTitleBgColor(ContextCompat.getColor(context, R.color.white));
    builder.setDividerColor(Color.parseColor("#d8d8d8"));
    builder.setDividerType(WheelView.DividerType.WRAP);
    builder.setLineSpacingMultiplier(2.0f);
    builder.setSubmitColor(ContextCompat.getColor(context, R.color.text_color_confirm_button));
    OptionsPickerView<String> pvCustomOptions = builder.build();

    // formatter is called for every item, so it must be non-null.
    List<String> labels = new ArrayList<>();
    for (int i = 0; i < items.size(); ++i) {
      labels.add(formatter.formatLabel(items.get(i)));
    }

    // The null second and third lists keep the picker to a single column.
    pvCustomOptions.setPicker(labels, null, null);
    // An out-of-range default falls back to 0. For example, -1, or 5 with three items, both select
    // the first entry.
    pvCustomOptions.setSelectOptions((defaultPosition < 0 || defaultPosition >= items.size()) ? 0 : defaultPosition);
    pvCustomOptions.show();
  }

  public interface OnItemSelectedListener<T> {
    void onSelected(int position, T selectedItem);
  }

  public abstract static class LabelFormatter<T> {
    public abstract String formatLabel(T item);
  }
}
