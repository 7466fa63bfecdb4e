#!/usr/bin/env bash
# Android build steps that Maven has no plugin for: the source tree with the stand-ins, the AARs'
# classes on the class path, R classes and the resource apk from Debian's aapt, Robolectric's test config.
# Run by exec-maven-plugin in generate-sources.
set -euo pipefail
T=target
mkdir -p $T/classes $T/test-classes/com/android/tools

# 1. the sources, with the stand-ins of outside SDKs (stubs/)
rm -rf $T/src-included && mkdir -p $T/src-included && cp -r src/main/java/. $T/src-included/
[ -d stubs ] && cp -r stubs/. $T/src-included/
find $T/src-included -name "*.md" -delete

# 2. every AAR unpacked once: classes into the class path, resources rewritten for aapt v1
unpack() { # dir-of-aars classes-dir
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    d=$T/aar/x/$(basename "$aar" .aar)
    [ -d "$d" ] && continue
    mkdir -p "$d" && unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$2" -x 'META-INF/MANIFEST.MF'
    for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/MANIFEST.MF'; done
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      python3 tools/fix-styleables.py "$d/res"
    fi
  done
}
unpack $T/aar/main $T/classes
for aar in $T/aar/test/*.aar; do [ -e "$T/aar/main/$(basename "$aar")" ] && rm "$aar"; done
unpack $T/aar/test $T/test-classes

# 3. the framework resources aapt links against (API 31 attrs that androidx.core needs)
if [ ! -f $T/framework/framework.apk ]; then
  (cd $T/framework && unzip -qo android-all-*.jar resources.arsc AndroidManifest.xml && zip -q framework.apk resources.arsc AndroidManifest.xml)
fi

# 4. R for the app and every library package, and the resource apk
res=(-S src/main/res); pkgs=()
for aar in $T/aar/main/*.aar; do
  d=$T/aar/x/$(basename "$aar" .aar)
  [ -d "$d/res" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
mkdir -p $T/src-included
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
  -I $T/framework/framework.apk -J $T/src-included -F $T/resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" >/dev/null

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.utils.antivirustoolkit
PROPS
