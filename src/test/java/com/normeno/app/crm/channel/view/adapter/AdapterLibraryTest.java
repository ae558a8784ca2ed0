/*
 * Exercises ContactPersonAdapter inside a RecyclerView and TagFlowAdapter inside a FlowTagLayout,
 * both hosted in a bare Activity. Each test sets its view as the activity's content and forces a
 * measure and layout at a fixed size so rows or tags exist as children. It then reads the bound
 * text, or clicks children and checks listeners, checked states and getSelects.
 */
package com.normeno.app.crm.channel.view.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.lannetia.common.widget.flowtag.FlowTagLayout;
import com.lannetia.common.widget.flowtag.OptionCheck;
import com.normeno.app.crm.channel.R;
import com.normeno.app.crm.channel.bean.DataTagBean;
import com.normeno.app.crm.channel.bean.ItemContactPersonBean;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The in-house adapter library and the flow-tag layout, through the app's own adapters. */
@RunWith(RobolectricTestRunner.class)
public class AdapterLibraryTest {
    /**
     * JUnit makes a new test instance per test method, so each test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Without a measure and layout pass the RecyclerView binds no rows, and getChildAt would
     * return null; 480 by 800 pixels leaves room for every row used here.
     */
    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
    }

    private static ItemContactPersonBean contact(String name, String job) {
        ItemContactPersonBean b = new ItemContactPersonBean();
        b.setContactName(name);
        b.setContactJob(job);
        // The mobile number varies with the name's length: "Li" gives "13800000002", "Wang" gives
        // "13800000004".
        b.setContactMobile("1380000000" + name.length());
        return b;
    }

    @Test
    public void contactRowsBindAndReportItemAndChildClicks() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ContactPersonAdapter adapter = new ContactPersonAdapter(0);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Wang has no job, and the test expects an empty tv_job on that row, while Li's row shows
        // "(buyer)".
        adapter.setNewData(new ArrayList<>(Arrays.asList(contact("Li", "buyer"), contact("Wang", null))));
        layout(list);

        View first = list.getChildAt(0);
        assertEquals("Li", ((TextView) first.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("(buyer)", ((TextView) first.findViewById(R.id.tv_job)).getText().toString());
        assertEquals("", ((TextView) list.getChildAt(1).findViewById(R.id.tv_job)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.checkbox).getVisibility());

        List<String> clicks = new ArrayList<>();
        // Listeners are set after binding. The click on row 0 must reach the item listener, and
        // the checkbox click on row 1 must reach the child listener, in that order.
        adapter.setOnItemClickListener((a, v, pos) -> clicks.add("item " + pos));
        adapter.setOnItemChildClickListener((a, v, pos) -> clicks.add("child " + pos + " " + (v.getId() == R.id.checkbox)));
        first.performClick();
        list.getChildAt(1).findViewById(R.id.checkbox).performClick();
        assertEquals(Arrays.asList("item 0", "child 1 true"), clicks);

        // Replacing the data with one contact must drop the old rows; the new layout pass rebinds
        // position 0.
        adapter.setNewData(new ArrayList<>(Arrays.asList(contact("Zhao", "boss"))));
        layout(list);
        assertEquals(1, adapter.getItemCount());
        assertEquals("Zhao", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
    }

    private static boolean checked(OptionCheck tag) {
        return tag.isChecked();
    }

    /**
     * Sets the checked mode before the adapter, then shows and lays out the layout so the tags
     * exist as children to click.
     */
    private FlowTagLayout<DataTagBean> tags(int mode, DataTagBean... beans) {
        FlowTagLayout<DataTagBean> layout = new FlowTagLayout<>(activity);
        layout.setTagCheckedMode(mode);
        layout.setAdapter(new TagFlowAdapter(Arrays.asList(beans)));
        activity.setContentView(layout);
        layout(layout);
        return layout;
    }

    @Test
    public void singleChoiceKeepsOneTagChecked() {
        DataTagBean a = new DataTagBean("A", 1, false, false), b = new DataTagBean("B", 2, false, false);
        FlowTagLayout<DataTagBean> layout = tags(FlowTagLayout.FLOW_TAG_CHECKED_SINGLE, a, b);
        // Clicking A then B in single mode: the second click must uncheck A, leaving B as the only
        // selection.
        layout.getChildAt(0).performClick();
        layout.getChildAt(1).performClick();
        assertFalse(checked(a));
        assertTrue(checked(b));
        assertEquals(Arrays.asList(b), layout.getSelects());
    }

    @Test
    public void multipleChoiceClearsTheMutualTag() {
        DataTagBean all = new DataTagBean("All", 0, true, true);
        DataTagBean a = new DataTagBean("A", 1, false, false), b = new DataTagBean("B", 2, false, false);
        FlowTagLayout<DataTagBean> layout = tags(FlowTagLayout.FLOW_TAG_CHECKED_MULTI, all, a, b);
        // Checking A and B must clear the tag built with both flags true; checking that tag
        // afterwards must clear A and B in turn.
        layout.getChildAt(1).performClick();
        layout.getChildAt(2).performClick();
        assertFalse(checked(all));
        assertEquals(Arrays.asList(a, b), layout.getSelects());
        layout.getChildAt(0).performClick();
        assertTrue(checked(all));
        assertFalse(checked(a) || checked(b));
    }
}
