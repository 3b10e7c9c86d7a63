// Stand-in for Flutter's io.flutter.plugin.common.MethodCall (the Flutter engine is not served): a
// call from the Flutter side: method name and arguments.
package io.flutter.plugin.common;

public final class MethodCall {
  public final String method;
  public final Object arguments;

  public MethodCall(String method, Object arguments) {
    this.method = method;
    this.arguments = arguments;
  }
}
