#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that it copied to target/aar/classes (the
# app's) and target/aar/test-classes (the tests'), puts their classes into that output folder,
# and compiles src/main/res with the app's AARs' res/ into one resource APK with Debian's aapt,
# writing R for the app and each library (androidx.core's R is in src/main/java).
set -e
t=$PWD/target gen=$PWD/target/generated-sources/r
rm -rf "$t/aar-x" "$gen"
mkdir -p "$gen" "$t/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$t"/aar/*/*.aar; do
    out=$(basename "$(dirname "$aar")")
    d=$t/aar-x/$(basename "$aar" .aar)
    mkdir -p "$d" "$t/$out"
    unzip -qo "$aar" -d "$d"
    unzip -qo "$d/classes.jar" -d "$t/$out"
    [ "$out" = classes ] && [ -d "$d/res" ] || continue
    res+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")
    [ "$p" = androidx.core ] || pkgs+=("$p")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_" -J "$gen" \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$t/resources.ap_" \
    "$PWD/src/main/AndroidManifest.xml" > "$t/test-classes/com/android/tools/test_config.properties"
