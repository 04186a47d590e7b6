#!/bin/sh
# Run by exec-maven-plugin in generate-sources.  usage: android.sh <basedir> <build dir>
#  1. explode each AAR copied by maven-dependency-plugin into its own folder
#  2. unzip its classes.jar (+ libs/*.jar) into target/classes (test AARs: target/test-classes)
#  3. aapt: R.java for the app and every library package with resources, plus resources.ap_
#  4. Robolectric's build-system properties file
set -eu
B=$1; T=$2
FW=/usr/share/android-framework-res/framework-res.apk
x() { mkdir -p "$2"; if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }

RES=""; PKGS=""
for scope in main test; do
  [ "$scope" = main ] && OUT="$T/classes" || OUT="$T/test-classes"
  mkdir -p "$OUT"
  for f in "$T"/aar/$scope/*.aar; do
    [ -e "$f" ] || continue
    d="$T/aar/exploded/$(basename "$f" .aar)"
    rm -rf "$d"; x "$f" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$OUT"; done
    if [ "$scope" = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt2-only shorthand <id name="x"/> -> aapt1's <item type="id" name="x"/>
      find "$d/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"[[:space:]]*/>|<item type="id" name="\1"/>|g' {} +
      RES="$RES -S $d/res"
      PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)"
    fi
  done
done
rm -rf "$T/classes/META-INF/"*.SF "$T/classes/META-INF/"*.RSA "$T/classes/module-info.class" "$T/classes/META-INF/versions"

mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" \
  -S "$B/src/main/res" $RES \
  -A "$B/src/main/assets" \
  -I "$FW" \
  -J "$T/generated-sources/r" \
  --extra-packages "${PKGS#:}" \
  -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.live.channel.weather.accurate.radar.forecast
PROPS
