/*
 * Stand-in for Android-PickerView's wheel library (com.contrarywind.interfaces.IPickerViewData):
 * an item that gives the text a WheelView shows for it. Written from the app's callers.
 */
package com.contrarywind.interfaces;

public interface IPickerViewData {
    String getPickerViewText();
}
