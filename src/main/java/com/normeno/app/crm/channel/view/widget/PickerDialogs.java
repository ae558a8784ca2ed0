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

/**
 * Static helpers that build and immediately show wheel pickers.
 */
public class PickerDialogs {

    public static void showOptionPicker(Context mContext, String title, List<String> options,
            int selectIndex, OnOptionSelectedListener listener) {
        // Returns silently when there is nothing to choose from.
        if (options == null || options.size() == 0) {
            return;
        }
        OptionsPickerBuilder optionPickerBuilder = new OptionsPickerBuilder(mContext,
                new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        if (listener != null) {
                            // Reports the chosen index together with its string from the same
                            // list.
                            listener.onOptionSelected(options1, options.get(options1));
                        }
                    }
                });

        optionPickerBuilder.a("取消")
                .a(ContextCompat.getColor(mContext, R.color.color_292933))
                .c(title)
                .e(ContextCompat.getColor(mContext, R.color.color_292933))
                .f(Gravity.CENTER)
                .b("完成")
                .d(ContextCompat.getColor(mContext, R.color.white))
                .c(ContextCompat.getColor(mContext, R.color.color_3E6FD8))
                .a(2f);
        OptionsPickerView pvOptions = optionPickerBuilder.a();
        pvOptions.a(options, null, null);

        int focusIndex = 0;
        // An index outside the list falls back to the first option.
        if (selectIndex >= 0 && selectIndex < options.size()) {
            focusIndex = selectIndex;
        }
        pvOptions.b(focusIndex);

        pvOptions.l();
    }

    /**
     * listener must be non-null; it gets the date with a "yyyy-MM" string.
     */
    public static void showYearMonthPicker(Context mContext, Calendar selectedDate, Calendar start,
            Calendar end, OnDateSelectedListener listener) {
        // A null start means now, so earlier dates cannot be chosen.
        if (start == null) {
            start = Calendar.getInstance();
        }

        if (end == null) {
            end = Calendar.getInstance();
            // Calendar months are zero-based, so 11 means 31 December 2040. The time-of-day fields
            // keep the current time.
            end.set(2040, 11, 31);
        }

        TimePickerBuilder pvOptions = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String datetime = TimeUtils.millis2String(date.getTime(), "yyyy-MM");
                listener.onDateSelected(date, datetime);
            }
        });

        pvOptions.a(new boolean[]{true, false, false, false, false, false}).a("取消").b("确认")
                .c("切换年份").e(14).d(ContextCompat.getColor(mContext, R.color.color_9494A6))
                .a(ContextCompat.getColor(mContext, R.color.color_292933))
                .b(ContextCompat.getColor(mContext, R.color.color_3E6FD8))
                .a(start, end).a(false);

        if (selectedDate != null) {
            pvOptions.a(selectedDate);
        }

        TimePickerView pkOptions = pvOptions.a();
        pkOptions.l();
    }

    /**
     * The chosen date is formatted with the caller's format pattern; listener must be non-null.
     */
    public static void showFormattedDatePicker(Context mContext, String text,
            Calendar selectedDate, Calendar start, Calendar end,
            final String format, boolean[] dateType, OnDateSelectedListener listener) {
        if (start == null) {
            start = Calendar.getInstance();
        } else {
            // A supplied start is moved back one month in place, which changes the caller's
            // Calendar; 15 March becomes 15 February.
            start.add(Calendar.MONTH, -1);
        }

        if (end == null) {
            end = Calendar.getInstance();
            end.set(2040, 11, 31);
        }

        TimePickerBuilder pvOptions = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                String datetime = TimeUtils.millis2String(date.getTime(), format);
                listener.onDateSelected(date, datetime);
            }
        });

        pvOptions.a(dateType).a("取消").a(ContextCompat.getColor(mContext, R.color.color_292933))
                .b("完成").b(ContextCompat.getColor(mContext, R.color.color_3E6FD8))
                .c(text).d(ContextCompat.getColor(mContext, R.color.color_292933)).e(17)
                .a(2f).c(ContextCompat.getColor(mContext, R.color.white))
                .a(start, end)
                .a("年", "月", "日", "时", "分", "")
                .a(false);

        if (selectedDate != null) {
            pvOptions.a(selectedDate);
        }

        configureDialog(pvOptions).l();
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
                // Formats with TimeUtils' default pattern, not a caller-supplied one.
                String datetime = TimeUtils.millis2String(date.getTime());
                listener.onDateSelected(date, datetime);
            }
        });

        pvOptions.a(dateType).a("取消").a(ContextCompat.getColor(mContext, R.color.color_292933))
                .b("确认").c(text).d(ContextCompat.getColor(mContext, R.color.color_000000))
                .e(17).b(ContextCompat.getColor(mContext, R.color.color_3E6FD8))
                .a(start, end)
                .a("年", "月", "日", "时", "分", "")
                .a(false);

        if (selectedDate != null) {
            pvOptions.a(selectedDate);
        }

        configureDialog(pvOptions).l();
    }

    /**
     * The start and end defaults are the same as in showYearMonthPicker; the result is reported as
     * "yyyy-MM".
     */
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

        pvOptions.a(new boolean[]{true, true, false, false, false, false}).a("取消")
                .b("确认")
                .a(ContextCompat.getColor(mContext, R.color.color_292933))
                .b(ContextCompat.getColor(mContext, R.color.color_3E6FD8))
                .a(start, end).a("年", "月", "日", "时", "分", "").a(false);

        if (selectedDate != null) {
            pvOptions.a(selectedDate);
        }

        configureDialog(pvOptions).l();
    }


    public interface OnDateSelectedListener {
        void onDateSelected(Date date, String datetime);
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int index, String value);
    }

    @NonNull
    private static TimePickerView configureDialog(
            TimePickerBuilder pvOptions) {
        pvOptions.b(true);

        TimePickerView pkOptions = null;
        try {
            pkOptions = pvOptions.a();
        } catch (Exception e) {
            e.printStackTrace();
        }

        Dialog dialog = pkOptions.d();
        if (dialog != null) {

            // Full width and content height, gravity bottom with zero side margins.
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pkOptions.e().setLayoutParams(params);

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim); // 修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM); // 改成Bottom,底部显示
                // The screen behind the picker is dimmed to 30 %.
                dialogWindow.setDimAmount(0.3f);
            }

        }
        return pkOptions;
    }

}
