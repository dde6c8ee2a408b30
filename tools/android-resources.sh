#!/usr/bin/env bash
# Run by the pom before compiling: unpacks the support library AARs (classes into target/classes),
# makes R for the app and every AAR package and the resource apk with aapt, builds the host
# library that stands for the filters' native part, and points Robolectric at the compiled
# resources. Arguments: target dir, path of the framework apk, java home.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$1 framework=$2 javahome=$3
aars=$target/aar gen=$target/generated-sources/r

rm -rf "$aars/x" "$gen"
mkdir -p "$aars/x" "$gen" "$target/classes" "$target/native" "$target/test-classes/com/android/tools"
res=() pkgs=()
for aar in "$aars"/*.aar; do
    dir=$aars/x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
    done
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -A src/main/assets -I "$framework" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -J "$gen" -F "$target/resources.ap_"

gcc -shared -fPIC -I"$javahome/include" -I"$javahome/include/linux" \
    stubs/native/NativeImageProcessor.c -o "$target/native/libNativeImageProcessor.so"

printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dalladex.villagephotoframes\n' \
    "$PWD/src/main/AndroidManifest.xml" "$target/resources.ap_" \
    > "$target/test-classes/com/android/tools/test_config.properties"
