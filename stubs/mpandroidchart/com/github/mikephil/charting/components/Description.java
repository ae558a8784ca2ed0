// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (not served by Maven Central): a
// text drawn in the chart's bottom-right corner.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    public String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }
}
