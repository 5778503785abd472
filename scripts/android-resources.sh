#!/usr/bin/env bash
# Run by Maven before compiling. Unpacks the AARs and the apklib that Maven copied into target/aars,
# puts their classes on the class path, and runs Debian's aapt: R for the app and for each library
# with res/, the resource package, and the test_config.properties through which Robolectric finds
# them.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r
res=()
pkgs=()

unpack() {
    rm -rf "$2" && mkdir -p "$2" && unzip -q -o "$1" -d "$2"
}

add_res() {
    if [ -n "$(ls -A "$1/res" 2>/dev/null)" ]; then
        res+=(-S "$1/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$1/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
}

for aar in $t/aars/main/*.aar; do
    dir=$t/aars/unpacked/$(basename "$aar" .aar)
    unpack "$aar" "$dir"
    unzip -q -o "$dir/classes.jar" -d $t/classes -x 'META-INF/*'
    add_res "$dir"
done
# An apklib is a zip of sources and res/: both build with the app.
for apklib in $t/aars/main/*.apklib; do
    unpack "$apklib" $t/apklib
    add_res $t/apklib
done
# The app shows CirclePageIndicator only; IcsLinearLayout no longer compiles against this SDK (it
# widens a method that LinearLayout now declares), nor do the two indicators built on it.
rm -f $t/apklib/src/com/viewpagerindicator/{IcsLinearLayout,TabPageIndicator,IconPageIndicator}.java
for aar in $t/aars/test/*.aar; do
    [ -e "$t/aars/main/$(basename "$aar")" ] && continue
    dir=$t/aars/unpacked/$(basename "$aar" .aar)
    unpack "$aar" "$dir"
    unzip -q -o "$dir/classes.jar" -d $t/test-classes -x 'META-INF/*'
done

aapt package -f -m -J $t/generated-sources/r -M src/main/AndroidManifest.xml --auto-add-overlay \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_

cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.dradario.rhy.CX
PROPS
