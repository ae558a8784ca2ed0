package com.normeno.app.crm.widget.picker;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.d.e_2;
import com.contrarywind.view.WheelView;
import com.normeno.app.crm.platform.R;

import java.util.ArrayList;
import java.util.List;

public class OptionPicker {
  /**
   * Shows items as one list of labels made by formatter; the listener gets the chosen index and
   * the item at that index.
   */
  public static <T> void showPicker(Context context, String title, final List<T> items, final int defaultPosition,
    final OnItemSelectedListener<T> listener, LabelFormatter<T> formatter) {
    // A null or empty list shows nothing, so the listener is never called.
    if (items == null || items.size() == 0) {
      return;
    }

    com.bigkoo.pickerview.b.a builder = new com.bigkoo.pickerview.b.a(context, new e_2() {
      @Override
      public void a(int first, int second, int third, View view) {
        if (listener != null) {
          // Only the first index is read, and it indexes items directly, so labels must stay in
          // the same order as items.
          listener.onSelected(first, items.get(first));
        }
      }
    });

    builder.c(title);
    builder.a("\u53d6\u6d88");
    builder.a(ContextCompat.getColor(context, R.color.text_color_cancel_button));
    builder.b("\u786e\u5b9a");
    builder.d(ContextCompat.getColor(context, R.color.white));
    builder.b(Color.parseColor("#d8d8d8"));
    builder.a(WheelView.DividerType.WRAP);
    builder.a(2.0f);
    builder.c(ContextCompat.getColor(context, R.color.text_color_confirm_button));
    com.bigkoo.pickerview.f.b pvCustomOptions = builder.a();

    // One label per item, in item order, so a selected index maps straight back to items.
    List<String> labels = new ArrayList<>();
    for (int i = 0; i < items.size(); ++i) {
      labels.add(formatter.formatLabel(items.get(i)));
    }

    pvCustomOptions.a(labels, null, null);
    // An out-of-range default, such as -1 or items.size(), falls back to 0.
    pvCustomOptions.b((defaultPosition < 0 || defaultPosition >= items.size()) ? 0 : defaultPosition);
    pvCustomOptions.l();
  }

  public interface OnItemSelectedListener<T> {
    void onSelected(int position, T selectedItem);
  }

  public abstract static class LabelFormatter<T> {
    public abstract String formatLabel(T item);
  }
}
