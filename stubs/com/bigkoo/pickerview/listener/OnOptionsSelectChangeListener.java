// Stand-in for the Android-PickerView library's OnOptionsSelectChangeListener (com.bigkoo.pickerview 4.x), which no registry
// serves: told the column positions each time a wheel of the options picker stops on a new item.
package com.bigkoo.pickerview.listener;

public interface OnOptionsSelectChangeListener {
    void onOptionsSelectChanged(int options1, int options2, int options3);
}
