// Stand-in for the CircleDialog library's popup item listener (com.mylhyl.circledialog), which no
// registry serves: called with the tapped row; returning true closes the popup.
package com.mylhyl.circledialog.callback;

import android.view.View;

public interface OnRvItemClickListener {
    boolean onItemClick(View view, int position);
}
