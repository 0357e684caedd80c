#!/bin/bash
# Joins the AARs that maven-dependency-plugin copied to target/aars into an app module:
# their classes.jar into target/classes, their res/ into one aapt run that writes every R
# (the app's, --extra-packages of each library and of the app's own extra packages) and
# target/resources.ap_, and Robolectric's test_config.properties.
# usage: android.sh <module dir> <app package> <extra packages, ':'-separated or empty> <framework-res.apk>
set -euo pipefail
mod=$1; pkg=$2; extra=${3:-}; fw=$4
target=$mod/target
gen=$target/generated-sources/r
mkdir -p "$target/classes" "$target/aar" "$gen" "$target/test-classes/com/android/tools"
res_args=(-S "$mod/res")
packages=$extra
for aar in "$target"/aars/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir=$target/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    packages=${packages:+$packages:}$p
  fi
done
args=(package -f -m --auto-add-overlay -J "$gen" -M "$mod/AndroidManifest.xml" "${res_args[@]}" -I "$fw" -F "$target/resources.ap_")
[ -n "$packages" ] && args+=(--extra-packages "$packages")
[ -d "$mod/assets" ] && args+=(-A "$mod/assets")
aapt "${args[@]}"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$mod/AndroidManifest.xml
android_custom_package=$pkg
PROPS
