package com.normeno.app.crm.channel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;
import com.lannetia.common.widget.RoundTextView;
import com.normeno.app.crm.channel.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goods tag, percent badge and month-on-month rules that the goods and performance screens show. */
@RunWith(RobolectricTestRunner.class)
public class ChannelViewRulesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void monthOnMonthShowsTheAbsoluteValueAndHidesZero() {
        RoundTextView tv = new RoundTextView(context);
        ChannelViewUtils.INSTANCE.applyMonthOnMonth(context, -3.20, tv);
        assertEquals(View.VISIBLE, tv.getVisibility());
        assertEquals("3.2%(月环比)", tv.getText().toString());
        assertNotNull(tv.getCompoundDrawables()[0]);

        ChannelViewUtils.INSTANCE.applyMonthOnMonth(context, 12.345, tv);
        assertEquals("12.35%(月环比)", tv.getText().toString());

        ChannelViewUtils.INSTANCE.applyMonthOnMonth(context, 0.0, tv);
        assertEquals(View.GONE, tv.getVisibility());
    }

    @Test
    public void percentBadgeShowsOnlyForTypesOneAndTwo() {
        RoundTextView tv = new RoundTextView(context);
        ChannelViewUtils.INSTANCE.applyPercentBadge(context, tv, 2, "12.5", "");
        assertEquals("12.5%", tv.getText().toString());
        ChannelViewUtils.INSTANCE.applyPercentBadge(context, tv, 3, "12.5", "");
        assertEquals(View.GONE, tv.getVisibility());
    }

    @Test
    public void goodsTagShowsTextOnlyWithoutCategories() {
        TextView tag = new TextView(context);
        ChannelViewUtils.INSTANCE.applyTag(context, tag, 0, "新品");
        assertEquals("新品", tag.getText().toString());
        ChannelViewUtils.INSTANCE.applyTag(context, tag, 2, "黄金单品");
        assertEquals(View.VISIBLE, tag.getVisibility());
        assertEquals("", tag.getText().toString());
        ChannelViewUtils.INSTANCE.applyTag(context, tag, 2, "其他");
        assertEquals(View.GONE, tag.getVisibility());
    }

    @Test
    public void anAbsentPartAddsNothingToTheStyledRange() {
        SpannableStringBuilder three = SpanTextUtils.INSTANCE.buildThreePartText(context, R.color.color_red, 0.85f, "代客下单:", "10.00元", null, R.color.color_9494A6);
        assertEquals("代客下单:10.00元", three.toString());
        SpannableStringBuilder two = SpanTextUtils.INSTANCE.buildTwoPartText(context, R.color.color_red, 0.85f, "采购额", null);
        assertEquals("采购额", two.toString());
    }
}
