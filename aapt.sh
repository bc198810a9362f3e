#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied to target/aars,
# makes R and the resource package with Debian's aapt, puts the AARs' classes on the class path and
# tells Robolectric where the app's resources are.
set -euo pipefail
cd "$(dirname "$0")"
root=$(pwd)
framework=/usr/share/android-framework-res/framework-res.apk
package=com.hd.candy.wallpapers.best.candy.lollipop.wallpapers.candywallpaper

mkdir -p target/aar target/assets target/generated-sources/r target/classes target/test-classes
res_args=(-S src/main/res)
extra=()
for aar in target/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=target/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
    fi
    case "$name" in
        androidx.test.*) classes=target/test-classes ;;
        *) classes=target/classes ;;
    esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -x 'META-INF/*' -d "$classes"; fi
    done
    if [ "$classes" = target/test-classes ]; then continue; fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -A target/assets -I "$framework" \
    -J target/generated-sources/r --extra-packages "$(IFS=:; echo "${extra[*]}")" \
    -0 "" -F target/app.ap_

mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$root/target/app.ap_
android_merged_assets=$root/target/assets
android_custom_package=$package
EOF
