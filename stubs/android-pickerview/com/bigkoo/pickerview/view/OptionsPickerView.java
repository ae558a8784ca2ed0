// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.OptionsPickerView (not served by Maven Central): up to
// three linked wheels of items (their toString, or getPickerViewText when they have one is not rebuilt).
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;
    private NumberPicker wheel1, wheel2, wheel3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        options1 = options1Items;
        options2 = options2Items;
        options3 = options3Items;
        wheels.removeAllViews();
        wheel1 = addWheel();
        wheel2 = options2 == null ? null : addWheel();
        wheel3 = options3 == null ? null : addWheel();
        fill(wheel1, options1);
        NumberPicker.OnValueChangeListener relink = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                relink(picker == wheel1);
            }
        };
        wheel1.setOnValueChangedListener(relink);
        if (wheel2 != null) wheel2.setOnValueChangedListener(relink);
        relink(true);
    }

    private void relink(boolean first) {
        int i = wheel1.getValue();
        if (wheel2 != null && first) fill(wheel2, i < options2.size() ? options2.get(i) : null);
        if (wheel3 != null) {
            int j = wheel2 == null ? 0 : wheel2.getValue();
            List<List<T>> level = i < options3.size() ? options3.get(i) : null;
            fill(wheel3, level != null && j < level.size() ? level.get(j) : null);
        }
    }

    private static <E> void fill(NumberPicker wheel, List<E> items) {
        int n = items == null ? 0 : items.size();
        String[] labels = new String[Math.max(1, n)];
        labels[0] = "";
        for (int k = 0; k < n; k++) labels[k] = String.valueOf(items.get(k));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(0);
        wheel.setWrapSelectorWheel(false);
    }

    public void setSelectOptions(int option1) {
        if (wheel1 != null && option1 >= 0 && option1 <= wheel1.getMaxValue()) {
            wheel1.setValue(option1);
            relink(true);
        }
    }

    @Override
    protected void onSubmit(View v) {
        // Android-PickerView calls the listener whenever one is set. This stub stays silent when
        // no first-level items were given.
        if (options.optionsSelectListener != null && wheel1 != null && options1 != null && !options1.isEmpty()) {
            options.optionsSelectListener.onOptionsSelect(wheel1.getValue(),
                    wheel2 == null ? 0 : wheel2.getValue(), wheel3 == null ? 0 : wheel3.getValue(), v);
        }
    }
}
