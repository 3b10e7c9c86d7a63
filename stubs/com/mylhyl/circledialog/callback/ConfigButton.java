// Stand-in for the CircleDialog library's ConfigButton callback (com.mylhyl.circledialog), which no
// registry serves: lets the caller adjust the params of the negative or positive button before the dialog is shown.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.ButtonParams;

public interface ConfigButton {
    void onConfig(ButtonParams params);
}
