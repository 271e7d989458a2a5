#!/usr/bin/env bash
# Android build step (run by Maven at generate-sources): unpacks the support-library AARs,
# makes R with aapt, writes Robolectric's test_config.properties and builds the empty
# native libraries of stubs/native.
set -euo pipefail
target=$1
root=$(cd "$(dirname "$0")/.." && pwd)
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/native"
res_args=(-S "$root/src/main/res")
pkgs=cn.lansatec.libproject:cn.lansatec.ui:com.neusoft.si.j2jlib
for aar in "$target"/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs="$pkgs:$pkg"
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" \
  -M "$root/src/main/AndroidManifest.xml" "${res_args[@]}" -A "$root/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_" --extra-packages "$pkgs"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.neu.si.ca_haerbin_renshe
PROPS
for lib in nllvm1624117532 lansatec_sdk; do
  gcc -shared -fPIC -o "$target/native/lib$lib.so" "$root/stubs/native/empty.c"
done
