// Stand-in for the 2.x ImmersionBar library's keyboard listener (com.gyf.barlibrary), which no
// registry serves; ImmersionBar here hands it on to the served 3.x listener.
package com.gyf.barlibrary;

public interface OnKeyboardListener {
    /** Called when the soft keyboard opens or closes; height is the keyboard height in px. */
    void onKeyboardChange(boolean isPopup, int keyboardHeight);
}
