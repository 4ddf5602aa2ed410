#!/usr/bin/env bash
# Unpacks the AAR dependencies onto target/classes and runs aapt once over the app's and the AARs' resources:
# R classes into target/generated-sources/r, the resources apk into target/resources.ap_.
set -e
FRAMEWORK_RES=${1:-/usr/share/android-framework-res/framework-res.apk}
S=''; P=''
mkdir -p target/classes target/generated-sources/r
for a in target/aar/*.aar; do
  d=${a%.aar}; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d target/classes -x 'META-INF/*'; done
done
for d in target/aar/*/; do
  [ -d "$d/res" ] || continue
  S="$S -S $d/res"
  P="$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
done
A=''; [ -d src/main/assets ] && A='-A src/main/assets'
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res $S --extra-packages "${P#:}" -I "$FRAMEWORK_RES" $A -F target/resources.ap_
