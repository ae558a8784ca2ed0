/*
 * Opens pickers from the bigkoo pickerview library: a single-column list picker and four date
 * pickers. The date pickers differ in visible columns, title, output text format and range
 * handling. Every date variant turns a null start into the current moment and a null end into the
 * last day of 2040. Each formats the picked Date with TimeUtils and passes both the Date and the
 * text to OnDateSelectedListener. Three of them send their builder through configureDialog, which
 * builds the view as a dialog docked at the bottom with a slide animation; the year picker shows
 * its view without it.
 */
package com.normeno.app.crm.channel.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lannetia.common.util.TimeUtils;
import com.normeno.app.crm.platform.R;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class PickerDialogs {

    public static void showOptionPicker(Context mContext, String title, List<String> options,
            int selectIndex, OnOptionSelectedListener listener) {
        // A null or empty list returns before anything is built, so no picker appears and the
        // listener is never called.
        if (options == null || options.size() == 0) {
            return;
        }
        OptionsPickerBuilder optionPickerBuilder = new OptionsPickerBuilder(mContext,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (listener != null) {
                            // Only the first column is used. Its index picks the value from the
                            // same list, so index 2 of ["A","B","C"] reports (2, "C").
                            listener.onOptionSelected(options1, options.get(options1));
                        }
                    }
                });

        optionPickerBuilder.setCancelText("取消")
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_292933))
                .setTitleText(title)
                .setTitleColor(ContextCompat.getColor(mContext, R.color.color_292933))
                .setTextGravity(Gravity.CENTER)
                .setSubmitText("完成")
                .setTitleBgColor(ContextCompat.getColor(mContext, R.color.white))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_3E6FD8))
                .setLineSpacingMultiplier(2f);
        OptionsPickerView<String> pvOptions = optionPickerBuilder.build();
        // Null second and third lists leave a single wheel.
        pvOptions.setPicker(options, null, null);

        // An out-of-range selectIndex falls back to the first row: with three options, both -1 and
        // 3 focus index 0.
        int focusIndex = 0;
        if (selectIndex >= 0 && selectIndex < options.size()) {
            focusIndex = selectIndex;
        }
        pvOptions.setSelectOptions(focusIndex);

        pvOptions.show();
    }

    public static void showYearMonthPicker(Context mContext, Calendar selectedDate, Calendar start,
            Calendar end, OnDateSelectedListener listener) {
        // With a null start the range begins now, so earlier dates can't be chosen.
        if (start == null) {
            start = Calendar.getInstance();
        }

        if (end == null) {
            end = Calendar.getInstance();
            // Calendar months count from 0, so 11 is December. Hour, minute and second keep the
            // current time of day.
            end.set(2040, 11, 31);
        }

        TimePickerBuilder pvOptions = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The listener is called without a null check, so every date picker needs a
                // non-null one. This variant reports only year and month, as yyyy-MM.
                String datetime = TimeUtils.millis2String(date.getTime(), "yyyy-MM");
                listener.onDateSelected(date, datetime);
            }
        });

        // The six flags choose the year, month, day, hour, minute and second columns in that
        // order, so only the year wheel shows here.
        pvOptions.setType(new boolean[]{true, false, false, false, false, false}).setCancelText("取消").setSubmitText("确认")
                .setTitleText("切换年份").setTitleSize(14).setTitleColor(ContextCompat.getColor(mContext, R.color.color_9494A6))
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_292933))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_3E6FD8))
                .setRangDate(start, end).isCenterLabel(false);

        if (selectedDate != null) {
            pvOptions.setDate(selectedDate);
        }

        // Built and shown directly, so none of configureDialog's bottom-dialog settings apply to
        // this picker.
        TimePickerView pkOptions = pvOptions.build();
        pkOptions.show();
    }

    public static void showFormattedDatePicker(Context mContext, String text,
            Calendar selectedDate, Calendar start, Calendar end,
            final String format, boolean[] dateType, OnDateSelectedListener listener) {
        // Cloning leaves the caller's Calendar untouched. A null start is used as the current
        // moment with no shift.
        if (start == null) {
            start = Calendar.getInstance();
        } else {
            // A supplied start is copied and the copy moved back one month; 15 March becomes
            // 15 February.
            start = (Calendar) start.clone();
            start.add(Calendar.MONTH, -1);
        }

        if (end == null) {
            end = Calendar.getInstance();
            end.set(2040, 11, 31);
        }

        TimePickerBuilder pvOptions = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The text follows the caller's pattern, so "yyyy-MM-dd" yields year, month and
                // day joined by hyphens.
                String datetime = TimeUtils.millis2String(date.getTime(), format);
                listener.onDateSelected(date, datetime);
            }
        });

        // dateType picks the columns. The six labels follow the same year-to-second order, and the
        // empty last one leaves seconds unlabelled.
        pvOptions.setType(dateType).setCancelText("取消").setCancelColor(ContextCompat.getColor(mContext, R.color.color_292933))
                .setSubmitText("完成").setSubmitColor(ContextCompat.getColor(mContext, R.color.color_3E6FD8))
                .setTitleText(text).setTitleColor(ContextCompat.getColor(mContext, R.color.color_292933)).setTitleSize(17)
                .setLineSpacingMultiplier(2f).setTitleBgColor(ContextCompat.getColor(mContext, R.color.white))
                .setRangDate(start, end)
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false);

        if (selectedDate != null) {
            pvOptions.setDate(selectedDate);
        }

        configureDialog(pvOptions).show();
    }

    public static void showDatePicker(Context mContext, String text,
            Calendar selectedDate, Calendar start, Calendar end,
            boolean[] dateType, OnDateSelectedListener listener) {
        if (start == null) {
            start = Calendar.getInstance();
        }

        if (end == null) {
            end = Calendar.getInstance();
            end.set(2040, 11, 31);
        }

        TimePickerBuilder pvOptions = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Uses the one-argument millis2String, so the text follows TimeUtils' default
                // pattern rather than one chosen by the caller.
                String datetime = TimeUtils.millis2String(date.getTime());
                listener.onDateSelected(date, datetime);
            }
        });

        // Unlike the formatted variant, a supplied start is used as given, with no one-month
        // shift.
        pvOptions.setType(dateType).setCancelText("取消").setCancelColor(ContextCompat.getColor(mContext, R.color.color_292933))
                .setSubmitText("确认").setTitleText(text).setTitleColor(ContextCompat.getColor(mContext, R.color.color_000000))
                .setTitleSize(17).setSubmitColor(ContextCompat.getColor(mContext, R.color.color_3E6FD8))
                .setRangDate(start, end)
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false);

        if (selectedDate != null) {
            pvOptions.setDate(selectedDate);
        }

        configureDialog(pvOptions).show();
    }

    public static void showMonthPicker(Context mContext,
            Calendar selectedDate, Calendar start, Calendar end, OnDateSelectedListener listener) {
        if (start == null) {
            start = Calendar.getInstance();
        }

        if (end == null) {
            end = Calendar.getInstance();
            end.set(2040, 11, 31);
        }

        TimePickerBuilder pvOptions = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String datetime = TimeUtils.millis2String(date.getTime(), "yyyy-MM");
                listener.onDateSelected(date, datetime);
            }
        });

        // Shows year and month wheels and reports the choice as yyyy-MM.
        pvOptions.setType(new boolean[]{true, true, false, false, false, false}).setCancelText("取消")
                .setSubmitText("确认")
                .setCancelColor(ContextCompat.getColor(mContext, R.color.color_292933))
                .setSubmitColor(ContextCompat.getColor(mContext, R.color.color_3E6FD8))
                .setRangDate(start, end).setLabel("年", "月", "日", "时", "分", "").isCenterLabel(false);

        if (selectedDate != null) {
            pvOptions.setDate(selectedDate);
        }

        configureDialog(pvOptions).show();
    }


    public interface OnDateSelectedListener {
        void onDateSelected(Date date, String datetime);
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int index, String value);
    }

    /**
     * isDialog(true) is set before build() so the view is created with its own Dialog, which this
     * method then lays out. The container spans the full width at the bottom with no side margins.
     * The window gets the slide animation, bottom gravity and a dim amount of 0.3, darkening the
     * content behind by 30 percent. If getDialog() returns null, the view is returned without
     * these changes.
     */
    @NonNull
    private static TimePickerView configureDialog(
            TimePickerBuilder pvOptions) {
        pvOptions.isDialog(true);

        TimePickerView pkOptions = null;
        try {
            pkOptions = pvOptions.build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Dialog dialog = pkOptions.getDialog();
        if (dialog != null) {

            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pkOptions.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim); // 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM); // 改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }

        }
        return pkOptions;
    }

}
