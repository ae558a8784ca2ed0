// Stand-in for Android-PickerView's com.bigkoo.pickerview.view.TimePickerView (not served by Maven Central): one wheel
// per field switched on by setType (year, month, day, hour, minute, second) within the range, labelled by setLabel.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};
    private final NumberPicker[] wheel = new NumberPicker[6];
    private final Calendar start, end;

    public TimePickerView(PickerOptions options) {
        super(options);
        start = options.startDate != null ? options.startDate : year(1900, false);
        end = options.endDate != null ? options.endDate : year(2100, true);
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (date.before(start)) date = (Calendar) start.clone();
        if (date.after(end)) date = (Calendar) end.clone();
        for (int i = 0; i < 6; i++) {
            if (i < options.type.length && options.type[i]) {
                wheel[i] = addWheel();
                wheel[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                    @Override
                    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                        limit(selected());
                    }
                });
            }
        }
        limit(date);
    }

    private static Calendar year(int y, boolean last) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, last ? 11 : 0, last ? 31 : 1);
        return c;
    }

    /** Calendar of the wheels' values (fields without a wheel keep the last value set). */
    private Calendar current = Calendar.getInstance();

    private Calendar selected() {
        Calendar c = (Calendar) current.clone();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 0; i < 6; i++) {
            if (wheel[i] != null && i != 2) c.set(FIELDS[i], wheel[i].getValue());
        }
        int day = wheel[2] != null ? wheel[2].getValue() : current.get(Calendar.DAY_OF_MONTH);
        c.set(Calendar.DAY_OF_MONTH, Math.min(day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    /** Sets each wheel's bounds from the range and the fields above it, then shows date. */
    private void limit(Calendar date) {
        if (date.before(start)) date = (Calendar) start.clone();
        if (date.after(end)) date = (Calendar) end.clone();
        current = date;
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int f = FIELDS[i];
            int min = atStart ? start.get(f) : date.getActualMinimum(f);
            int max = atEnd ? end.get(f) : date.getActualMaximum(f);
            if (i == 0) {
                min = start.get(f);
                max = end.get(f);
            }
            int value = Math.max(min, Math.min(max, date.get(f)));
            if (wheel[i] != null) {
                // each row's text as shown values (a Formatter would not reach the selected row's text)
                String label = options.labels[i] == null ? "" : options.labels[i];
                String[] shown = new String[max - min + 1];
                for (int v = min; v <= max; v++) shown[v - min] = (i == 1 ? v + 1 : v) + label;
                wheel[i].setDisplayedValues(null);
                wheel[i].setMinValue(Math.min(min, wheel[i].getMaxValue()));
                wheel[i].setMaxValue(max);
                wheel[i].setMinValue(min);
                wheel[i].setDisplayedValues(shown);
                wheel[i].setValue(value);
                wheel[i].setWrapSelectorWheel(false);
            }
            atStart = atStart && value == start.get(f);
            atEnd = atEnd && value == end.get(f);
        }
    }

    @Override
    protected void onSubmit(View v) {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected().getTime(), v);
        }
    }
}
