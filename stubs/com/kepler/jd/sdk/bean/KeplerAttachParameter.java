// Stand-in for JD Kepler's com.kepler.jd.sdk.bean.KeplerAttachParameter (the Kepler SDK is not
// served): extra tracking values passed with a page open.
package com.kepler.jd.sdk.bean;

public class KeplerAttachParameter {
  public KeplerAttachParameter() {}
}
