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
    # Kotlin finds an AAR's top-level functions (activityViewModels, findNavController, ...) only
    # through its META-INF/*.kotlin_module; each AAR names its own, so they do not collide.
    [ -f "$jar" ] && unzip -qq -o "$jar" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || true
  done
  true
}
# support-library AARs (vlayout, ultraviewpager) are rewritten onto androidx first
mkdir -p "$t/jetified"
jetify=()
for aar in "$t"/aars/*.aar; do
  unzip -p "$aar" classes.jar > "$t/jetified/classes.jar" 2>/dev/null || true
  if [ -s "$t/jetified/classes.jar" ] && unzip -p "$t/jetified/classes.jar" | grep -ac 'android/support/' > /dev/null; then
    jetify+=("$aar" "$t/jetified/$(basename "$aar")")
  fi
done
rm -f "$t/jetified/classes.jar"
if [ ${#jetify[@]} -gt 0 ]; then
  java -cp "$t/jetifier/*" "$base/build/Jetify.java" "${jetify[@]}"
  for ((i = 0; i < ${#jetify[@]}; i += 2)); do mv "${jetify[i+1]}" "${jetify[i]}"; done
fi
for aar in "$t"/aars/*.aar; do unpack "$aar" "$t/classes"; done
for aar in "$t"/test-aars/*.aar; do
  [ -f "$t/aars/$(basename "$aar")" ] || unpack "$aar" "$t/test-classes"
done
python3 "$base/build/resources.py" "$base" "$framework" "$app_packages"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.cyvilor.lexiang
PROPS
