// Stand-in for the Android-PickerView library's OnTimeSelectListener (com.bigkoo.pickerview 4.x), which no registry
// serves: told the picked date when the time picker's selection is confirmed.
package com.bigkoo.pickerview.listener;

import android.view.View;
import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
