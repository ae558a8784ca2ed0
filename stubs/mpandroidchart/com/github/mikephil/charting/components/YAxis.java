// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (not served by Maven Central).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public final AxisDependency axisDependency;

    public YAxis(AxisDependency dependency) {
        axisDependency = dependency;
    }
}
