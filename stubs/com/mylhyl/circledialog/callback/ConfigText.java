// Stand-in for the CircleDialog library's ConfigText callback (com.mylhyl.circledialog), which no
// registry serves: lets the caller adjust the params of the message text before the dialog is shown.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TextParams;

public interface ConfigText {
    void onConfig(TextParams params);
}
