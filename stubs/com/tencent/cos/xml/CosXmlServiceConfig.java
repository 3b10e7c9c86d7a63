// Stand-in for Tencent Cloud's com.tencent.cos.xml.CosXmlServiceConfig (the COS SDK is not served).
// Uploads do not go to Tencent: they go to the app's stand-in server, whose base URL is
// getStandInBaseUrl(): the value set with setStandInBaseUrl, else the Java system property
// "cos.standin.baseUrl". Region, https and debug are kept as given.
package com.tencent.cos.xml;

public class CosXmlServiceConfig {
  public static final String BASE_URL_PROPERTY = "cos.standin.baseUrl";

  private static volatile String standInBaseUrl;

  private final String region;
  private final boolean https;
  private final boolean debuggable;

  private CosXmlServiceConfig(Builder builder) {
    this.region = builder.region;
    this.https = builder.https;
    this.debuggable = builder.debuggable;
  }

  /** Sets the stand-in server's base URL (e.g. "http://127.0.0.1:8080"); null falls back to the property. */
  public static void setStandInBaseUrl(String baseUrl) {
    standInBaseUrl = baseUrl;
  }

  /** The stand-in server's base URL, or null when none is set. */
  public static String getStandInBaseUrl() {
    String url = standInBaseUrl;
    if (url == null || url.isEmpty()) {
      url = System.getProperty(BASE_URL_PROPERTY);
    }
    return url == null || url.isEmpty() ? null : url;
  }

  public String getRegion() { return region; }
  public boolean isHttps() { return https; }
  public boolean isDebuggable() { return debuggable; }

  public static class Builder {
    private String region;
    private boolean https = true;
    private boolean debuggable;

    public Builder setRegion(String region) {
      this.region = region;
      return this;
    }

    public Builder isHttps(boolean https) {
      this.https = https;
      return this;
    }

    public Builder setDebuggable(boolean debuggable) {
      this.debuggable = debuggable;
      return this;
    }

    public CosXmlServiceConfig builder() {
      return new CosXmlServiceConfig(this);
    }
  }
}
