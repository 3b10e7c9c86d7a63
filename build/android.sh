#!/usr/bin/env bash
# Android build step, run by Maven before the compile: unpacks the AARs onto the class paths,
# runs aapt on src/main/res with every AAR's res, writes R for the app's packages and each AAR's
# package, and tells Robolectric where the resources and the manifest are.
set -euo pipefail
base=$1
t=$base/target
framework=/usr/share/android-framework-res/framework-res.apk
app_packages=com.cyvilor.cmlive:com.triumen.libui:io.github.evnevan.pejoy:com.mqtt.sdk

rm -rf "$t/aar" "$t/generated-sources/r" "$t/r-symbols"
mkdir -p "$t/aar" "$t/generated-sources/r" "$t/r-symbols" "$t/classes" "$t/test-classes/com/android/tools"

unpack() {  # aar, class output folder
  local aar=$1 out=$2 d
  d=$t/aar/$(basename "$aar" .aar)
  mkdir -p "$d" && unzip -q -o "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$out" -x 'META-INF/*' 'module-info.class' 2>/dev/null || true
  done
  true
}
for aar in "$t"/aars/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/test-aars/*.aar; do
  [ -f "$t/aars/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done
# support-library AARs (vlayout, ultraviewpager) are jetified by build/jetify.py
python3 "$base/build/resources.py" "$base" "$framework" "$app_packages"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.cyvilor.lexiang
PROPS
