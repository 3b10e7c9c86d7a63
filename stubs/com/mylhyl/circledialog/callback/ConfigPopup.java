// Stand-in for the CircleDialog library's ConfigPopup callback (com.mylhyl.circledialog), which no
// registry serves: lets the caller adjust the params of the popup list before the dialog is shown.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.PopupParams;

public interface ConfigPopup {
    void onConfig(PopupParams params);
}
