// Stand-in for Android-PickerView's com.contrarywind.view.WheelView (not served by Maven Central): only the divider type
// enum is used; the pickers build their wheels from Android's NumberPicker.
package com.contrarywind.view;

public class WheelView {
    public enum DividerType { FILL, WRAP, CIRCLE }
}
