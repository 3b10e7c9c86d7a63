// Stand-in for JD Kepler's com.kepler.jd.Listener.OpenAppAction (the Kepler SDK is not served): the
// outcome of opening a JD page: status 0 opened, 3 JD app not installed, 2 protocol error, 4 not on
// the white list, -1100 network error; message carries the page URL.
package com.kepler.jd.Listener;

public interface OpenAppAction {
  void onStatus(int status, String message);
}
