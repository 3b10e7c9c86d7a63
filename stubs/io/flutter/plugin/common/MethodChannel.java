// Stand-in for Flutter's io.flutter.plugin.common.MethodChannel (the Flutter engine is not served): a
// named channel for method calls with the Flutter side; Result is the reply to one call.
package io.flutter.plugin.common;

public class MethodChannel {
  private final String name;

  public MethodChannel(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  /** The reply to one call; answer it once. */
  public interface Result {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
  }
}
