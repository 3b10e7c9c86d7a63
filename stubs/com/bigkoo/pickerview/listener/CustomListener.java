// Stand-in for the Android-PickerView library's CustomListener (com.bigkoo.pickerview 4.x), which no registry
// serves: given the caller's own picker layout once inflated, to wire its buttons.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
