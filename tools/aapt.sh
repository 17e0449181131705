#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): compiles src/main/res with Debian's aapt so that the
# resource ids are the ones the committed com.lanrelin.main.R holds, keeps the pull-to-refresh
# library's R (same ids) as a source, unpacks the androidx.test aars' classes, and writes Robolectric's test_config.properties.
# Usage: tools/aapt.sh <project dir> <target dir>
set -euo pipefail
base=$1
target=$2
ptr=$target/ptr
framework=/usr/share/android-framework-res/framework-res.apk
rm -rf "$target/public-res" "$target/aapt-gen" "$target/generated-sources/aapt-lib" "$ptr" "$target/aar"
mkdir -p "$ptr" "$target/aar/monitor" "$target/aar/idling"
(cd "$ptr" && jar xf "$target/libs/library.apklib")
(cd "$target/aar/monitor" && jar xf "$target/libs/monitor.aar" classes.jar)
(cd "$target/aar/idling" && jar xf "$target/libs/espresso-idling-resource.aar" classes.jar)
java "$base/tools/GenPublic.java" "$base/src/main/java/com/lanrelin/main/R.java" \
  "$target/public-res/values/public.xml" "$base/src/main/res" "$ptr/res"
mkdir -p "$target/aapt-gen" "$target/generated-sources/aapt-lib/com/handmark/pulltorefresh/library"
aapt package -f -m -M "$base/src/main/AndroidManifest.xml" \
  -S "$target/public-res" -S "$base/src/main/res" -S "$ptr/res" --auto-add-overlay \
  -I "$framework" -F "$target/resources.ap_" -J "$target/aapt-gen" \
  --extra-packages com.handmark.pulltorefresh.library
cp "$target/aapt-gen/com/handmark/pulltorefresh/library/R.java" \
  "$target/generated-sources/aapt-lib/com/handmark/pulltorefresh/library/R.java"
mkdir -p "$target/robolectric-config/com/android/tools"
cat > "$target/robolectric-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.lanrelin.main
PROPS
