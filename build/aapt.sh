#!/bin/sh
# Unzips the AARs that Maven copied, puts their classes on the class path and makes R and the
# resource APK with Debian's aapt: R for the app, its own library packages and every AAR package.
set -e
T="$1"; CLASSES="$2"; B=$(pwd)
mkdir -p "$CLASSES" "$T/generated-sources/r" "$T/assets" "$T/test-classes/com/android/tools"
cd "$T/aar"
RES=""; PKGS="com.zalletia.android.infiniapp:com.zalletia.android.replaytvlib"
for a in *.aar; do
  d=${a%.aar}
  if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -q -o "$a" -d "$d"; fi
  [ -f "$d/classes.jar" ] && (cd "$CLASSES" && unzip -q -o "$T/aar/$d/classes.jar" -x 'META-INF/*' || true)
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
  if [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then RES="$RES -S $T/aar/$d/res"; fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && PKGS="$PKGS:$p"
done
cd "$B"
[ -d src/main/assets ] && cp -r src/main/assets/. "$T/assets/"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
  -A "$T/assets" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" -F "$T/resources.ap_" --extra-packages "$PKGS"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$T/resources.ap_
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_custom_package=com.zalletia.android.replaytv
P
