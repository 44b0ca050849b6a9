#!/bin/bash
# Android build step run by Maven (generate-sources): unpacks the AARs onto the class path, runs
# Debian's aapt over src/main/res and the AARs' res (R classes and target/resources.ap_), and points
# Robolectric at the built resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }

mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
rm -rf "$T/aar-x"; mkdir -p "$T/aar-x"
RES_ARGS=(); PKGS=()
for aar in "$T"/aar/*.aar; do
    d="$T/aar-x/$(basename "$aar" .aar)"
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && { unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'; done
    [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && PKGS+=("$p")
done

# packages whose R the sources import (com.ralbetra.burylib keeps its own R.java)
PKGS+=(com.ralbetra.longyan.framework com.ralbetra.property com.ralbetra.newdevelop com.ralbetra.middlelib
       com.ralbetra.middlelib.frame com.example.laborunion com.ralbetra.lib com.ralbetra.resource com.ralbetra.res
       com.ralbetra.publicview com.ralbetra.base com.publicdata.res com.ralbetra.efficacy com.example.publictools
       com.example.res com.example.resources)
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES_ARGS[@]}" \
    "${ASSETS[@]}" -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$EXTRA"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ralbetra.longyan
EOF
