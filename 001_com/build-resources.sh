#!/usr/bin/env bash
# Builds what the Android Gradle plugin would: unpacks each AAR's classes.jar onto the class path
# (main AARs into target/classes, test-only ones into target/test-classes), links the app's res/
# with every AAR's res/ through Debian's aapt against framework-res.apk, and generates R for the
# app and for each library package. Robolectric gets the linked apk through test_config.properties.
# Called by Maven with the module's target folder.
set -euo pipefail
cd "$(dirname "$0")"
target=$1
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aar/unpacked
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"

res_dirs=()
packages=()
for aar in "$target"/aar/test/*.aar; do
    name=$(basename "$aar" .aar)
    into=$target/test-classes
    [ -f "$target/aar/main/$name.aar" ] && into=$target/classes
    unzip -q -o "$aar" -d "$work/$name" -x 'jni/*'
    for jar in "$work/$name"/classes.jar "$work/$name"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$into" -x 'META-INF/*'
    done
    if [ "$into" = "$target/classes" ] && [ -d "$work/$name/res" ]; then
        # aapt reads ids in their long form only.
        sed -i 's#<id name="\([^"]*\)"/>#<item type="id" name="\1"/>#g' "$work/$name"/res/values*/*.xml
        res_dirs+=(-S "$work/$name/res")
        packages+=("$(grep -o 'package="[^"]*"' "$work/$name/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
    -I "$framework" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.pribemex.equalizer
PROPS
