package com.normeno.app.crm.channel.view.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import com.fold.recyclyerview.BaseQuickAdapter;
import com.normeno.app.crm.channel.R;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** An order's logistics from the server stand-in: its waybill's steps. */
@RunWith(RobolectricTestRunner.class)
public class ExpressDetailActivityTest {

    @Rule
    public final TestRule session = ScreenTests.session("zhangwei", "123456");

    @Test
    public void aShippedOrderListsItsWaybillsSteps() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpressDetailActivity.class).putExtra("ORDER_NUMBER", "YBM20261200004");
        ExpressDetailActivity screen = Robolectric.buildActivity(ExpressDetailActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.rcl_order).getVisibility());
        ViewGroup waybills = screen.findViewById(R.id.ll_express);
        RecyclerView steps = (RecyclerView) waybills.getChildAt(waybills.getChildCount() - 1);
        assertEquals(2, ((BaseQuickAdapter<?, ?>) steps.getAdapter()).getData().size());   // 已揽收, 运输中
    }
}
