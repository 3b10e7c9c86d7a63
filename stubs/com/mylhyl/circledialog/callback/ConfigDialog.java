// Stand-in for the CircleDialog library's ConfigDialog callback (com.mylhyl.circledialog), which no
// registry serves: lets the caller adjust the params of the dialog window (gravity, width, dim, background, cancel rules) before the dialog is shown.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.DialogParams;

public interface ConfigDialog {
    void onConfig(DialogParams params);
}
