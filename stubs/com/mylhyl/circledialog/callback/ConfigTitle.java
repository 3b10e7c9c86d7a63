// Stand-in for the CircleDialog library's ConfigTitle callback (com.mylhyl.circledialog), which no
// registry serves: lets the caller adjust the params of the title line before the dialog is shown.
package com.mylhyl.circledialog.callback;

import com.mylhyl.circledialog.params.TitleParams;

public interface ConfigTitle {
    void onConfig(TitleParams params);
}
