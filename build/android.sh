#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: the aars' classes onto the class path, R and the
# resource package from aapt, and the config that tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/generated-sources/r $t/test-classes/com/android/tools

res=(-S src/main/res)
[ -d stubs/res ] && res+=(-S stubs/res)
pkgs=com.arkui.fz_tools
for a in $(find $t/aars -name '*.aar'); do
  [ -d "${a%.aar}" ] || unzip -qo "$a" -d "${a%.aar}"
done
while IFS= read -r aar; do
  for jar in "$aar"/classes.jar "$aar"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
  done
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res+=(-S "$aar/res")
    pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)"
  fi
done < <(find $t/aars -name AndroidManifest.xml -printf '%h\n' | sort)

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -J $t/generated-sources/r -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.pelrevex.pelrevex
PROPS
