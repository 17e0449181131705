#!/usr/bin/env bash
# 构建步骤（Maven 在 generate-sources 阶段运行）：用 Debian 的 aapt 编译 src/main/res，资源 id 与已提交的
# com.lanrelin.main.R 一致；下拉刷新库的 R（id 相同）留作源码，解出 androidx.test aar 中的类，
# 并写出 Robolectric 的 test_config.properties。
# 用法：tools/aapt.sh <项目目录> <target 目录>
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
