// Stand-in for Android-PickerView's com.bigkoo.pickerview.configure.PickerOptions (not served by Maven Central): the
// settings both builders fill and the picker views read.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    /**
     * The library leaves these texts null and falls back to its string resources; this stub fills
     * them, so they read non-null unless set so.
     */
    public String textContentCancel = "取消", textContentConfirm = "确定", textContentTitle = "";
    public int textColorCancel = Color.rgb(0x05, 0x7d, 0xff), textColorConfirm = Color.rgb(0x05, 0x7d, 0xff);
    public int textColorTitle = Color.BLACK, bgColorTitle = Color.rgb(0xf5, 0xf5, 0xf5);
    public int textSizeTitle = 18, textSizeContent = 18;
    public int dividerColor = Color.rgb(0xd5, 0xd5, 0xd5);
    public WheelView.DividerType dividerType = WheelView.DividerType.FILL;
    public float lineSpacingMultiplier = 1.6f;
    public int textGravity = Gravity.CENTER;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
    public String[] labels = {"年", "月", "日", "时", "分", "秒"};
    public boolean isCenterLabel = true;
    public boolean isDialog;
}
