#!/bin/bash
# unpack AARs: classes into target/classes, res dirs for aapt
set -e
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r target/aar-x
S=(-S src/main/res); P=()
for a in target/aar/*.aar; do
  n=$(basename "$a" .aar); d=target/aar-x/$n
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d target/classes -x 'META-INF/*'
  # this aapt takes an id resource only in its <item type="id"> form
  [ -d "$d/res/values" ] && sed -i 's|<id name="\([^"]*\)"/>|<item name="\1" type="id"/>|g' "$d"/res/values/*.xml
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then S+=(-S "$d/res"); fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2); P+=("$p")
done
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" "${A[@]}" \
  --extra-packages "$(IFS=:; echo "${P[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J target/generated-sources/r -F target/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<EOP
android_resource_apk=$PWD/target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.lsns.lian
EOP
