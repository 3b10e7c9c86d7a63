// Stand-in for the Android-PickerView library's OnOptionsSelectListener (com.bigkoo.pickerview 4.x), which no registry
// serves: told the picked column positions when the options picker's selection is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
