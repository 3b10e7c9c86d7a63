// Stand-in for the CircleDialog library's body-view callback (com.mylhyl.circledialog), which no
// registry serves: called with the caller's body view once the dialog has built its views.
package com.mylhyl.circledialog.callback;

import android.view.View;

public interface OnCreateBodyViewListener {
    void onCreateBodyView(View view);
}
