// Stand-in for Flutter's io.flutter.embedding.android.FlutterActivity (the Flutter engine is not
// served). There is no Flutter engine on this host: the activity shows an empty host view where the
// engine would draw, and runs the usual Activity lifecycle for subclasses.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;

public class FlutterActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(new FrameLayout(this));
  }
}
