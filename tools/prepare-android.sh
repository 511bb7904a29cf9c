#!/usr/bin/env bash
# Prepares the Android side of the Maven build: jetifies support-library AARs, unpacks AAR
# classes onto the class paths, runs Debian's aapt over the app and library resources (R classes
# and the resources APK), and writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target/android
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PKG=${APP_PKG:-com.brivivel.android.app}
mkdir -p $T/aars $T/jetified $T/libclasses $T/testlibclasses $T/res $T/assets target/classes target/test-classes target/generated-sources/r

# AAR lists written by maven-dependency-plugin (colon separated, nearest first).
main_aars=$(tr ':' '\n' < $T/aar-main.list | grep -v '^$' || true)
all_aars=$(tr ':' '\n' < $T/aar-all.list | grep -v '^$' || true)

name_of() { local f=$1; echo "$(basename "$(dirname "$(dirname "$(dirname "$f")")")")-$(basename "$f")"; }

# 1. jetify AARs that use the old support library and never androidx.
aar_text() { # everything an AAR holds that may name a support-library package
  local tmp; tmp=$(mktemp)
  unzip -p "$1" classes.jar > "$tmp" 2>/dev/null || true
  { unzip -p "$tmp" 2>/dev/null || true; unzip -p "$1" 'res/*' AndroidManifest.xml 2>/dev/null || true; }
  rm -f "$tmp"
}
to_jetify=()
for aar in $all_aars; do
  n=$(name_of "$aar")
  if [ ! -f "$T/jetified/$n" ] || [ "$aar" -nt "$T/jetified/$n" ]; then
    text=$(aar_text "$aar" | tr -d '\0' | grep -ao 'android/support\|android\.support\|androidx' | sort -u || true)
    if echo "$text" | grep -q support && ! echo "$text" | grep -q androidx; then
      to_jetify+=("$aar" "$T/jetified/$n")
    fi
  fi
done
if [ ${#to_jetify[@]} -gt 0 ]; then
  java -cp "$T/jetifier-lib/*" tools/Jetify.java "${to_jetify[@]}"
fi
resolved() { local n; n=$(name_of "$1"); if [ -f "$T/jetified/$n" ]; then echo "$T/jetified/$n"; else echo "$1"; fi; }

# 2. classes.jar of each AAR: main ones beside the app classes, test-only ones beside the tests.
unpack() { # aar dest
  local aar=$1 dest=$2 tmp
  tmp=$(mktemp -d)
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' -d "$dest" >/dev/null 2>&1 || true; fi
  done
  rm -rf "$tmp"
}
stamp=$T/libclasses.stamp
if [ ! -f $stamp ] || [ $T/aar-all.list -nt $stamp ]; then
  rm -rf $T/libclasses $T/testlibclasses; mkdir -p $T/libclasses $T/testlibclasses
  for aar in $main_aars; do unpack "$(resolved "$aar")" $T/libclasses; done
  for aar in $all_aars; do
    echo "$main_aars" | grep -qxF "$aar" || unpack "$(resolved "$aar")" $T/testlibclasses
  done
  touch $stamp
fi
cp -r $T/libclasses/. target/classes/
cp -r $T/testlibclasses/. target/test-classes/

# 3. resources: app first, then each AAR with resources (the leftmost -S wins).
res_args=(-S src/main/res)
pkgs=()
for aar in $main_aars; do
  a=$(resolved "$aar"); n=$(name_of "$aar"); d=$T/res/${n%.aar}
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$a" 'res/*' 'assets/*' AndroidManifest.xml -d "$d" 2>/dev/null || true
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && pkgs+=("$p")
  fi
  [ -d "$d/assets" ] && cp -r "$d/assets/." $T/assets/
done
if [ -d src/main/assets ]; then cp -r src/main/assets/. $T/assets/; fi
cp src/main/AndroidManifest.xml $T/AndroidManifest.xml
extra=$(printf '%s\n' "${pkgs[@]}" ${EXTRA_R_PACKAGES:+${EXTRA_R_PACKAGES//:/ }} | sort -u | paste -sd: -)
asset_args=()
[ -n "$(ls -A $T/assets)" ] && asset_args=(-A $T/assets)
rm -rf target/generated-sources/r; mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M $T/AndroidManifest.xml -I $FRAMEWORK "${res_args[@]}" "${asset_args[@]}" \
  --custom-package "$APP_PKG" --extra-packages "$extra" \
  -J target/generated-sources/r -F $T/resources.ap_

# 4. Robolectric's binary resources mode reads this file from the test class path.
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/$T/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
android_merged_assets=$PWD/$T/assets
PROPS
