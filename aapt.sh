#!/bin/sh
# Unpacks the AndroidX AARs (arg 1: the app's, arg 2: the tests') onto the class path, then lets
# aapt make R and target/resources.ap_ from the app's and the AARs' resources.
set -e
root=$(pwd); res=""; pkgs=""
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r
unpack() {
    for aar in $(echo "$1" | tr ':' ' '); do
        dir=$root/target/aar/$(basename "$aar" .aar)
        mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && (cd "$2" && jar xf "$jar")
        done
        if [ -n "$(ls "$dir/res" 2>/dev/null)" ] || [ -s "$dir/R.txt" ]; then
            [ -d "$dir/res" ] && res="$res -S $dir/res"
            pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
        fi
    done
}
unpack "$1" "$root/target/classes"
unpack "$2" "$root/target/test-classes"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $res -A src/main/assets \
    -F target/resources.ap_ -J target/generated-sources/r --extra-packages "${pkgs#:}"
