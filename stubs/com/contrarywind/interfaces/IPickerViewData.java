// Stand-in for Android-PickerView (com.contrarywind.interfaces): no registry here serves it.
package com.contrarywind.interfaces;

/** Text a picker wheel shows for an item. */
public interface IPickerViewData {
    String getPickerViewText();
}
