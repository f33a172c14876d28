#!/bin/bash
# Build step run by Maven (generate-sources): takes classes.jar and res/ out of each AAR that
# Maven copied to target/aars, links the app's res/ with the AARs' res/ through Debian's aapt
# (R.java for the app and each AAR package with resources), and tells Robolectric where the
# linked resources are (com/android/tools/test_config.properties on the test class path).
# Usage: prepare-android.sh <project dir> [build dir]
set -e
base=${1:-.}
cd "$base"
out=${2:-target}
classes=$out/classes
testclasses=$out/test-classes
gen=$out/generated-sources/r
fwres=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$classes" "$testclasses" "$gen" $out/aars/x
res_args=(); pkgs=()
for aar in $out/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/aars/x/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
        # aapt takes no <id name="x"/> tag in values files
        [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec \
            sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
    fi
    case "$name" in
        monitor-*|espresso-*) dest=$testclasses ;;
        *) dest=$classes ;;
    esac
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$dest"
    done
    if [ -d "$dir/res" ] && [ -n "$(find "$dir/res" -type f | head -1)" ]; then
        res_args+=(-S "$dir/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
# the device SDK in the tree (com.dallafen.client) reads its resources through this package's R
pkgs+=(com.selderix.urovosdklibs)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml -S src/main/res \
    "${res_args[@]}" --extra-packages "$extra" -I $fwres -F $out/resources.ap_ \
    $( [ -d src/main/assets ] && echo -A src/main/assets )
mkdir -p "$testclasses/com/android/tools"
cat > "$testclasses/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd $out && pwd)/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.bratemex.tcaree
PROPS
