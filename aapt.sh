#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt, beside the resources of the AARs that Maven
# copied to target/aar, and puts the AARs' classes where javac and surefire look.
set -eu
cd "$(dirname "$0")"
out=target
rm -rf "$out/aar-x" "$out/generated-sources/aapt"
mkdir -p "$out/aar-x" "$out/generated-sources/aapt" "$out/classes"
res=()
packages=()
for aar in "$out"/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar-x/$name"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -q -o "$dir/classes.jar" -d "$out/classes"
    fi
    if [ -d "$dir/res" ]; then
        # this aapt takes ids only as <item type="id" .../>
        find "$dir/res" -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
find "$out/classes" -name module-info.class -delete
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J "$out/generated-sources/aapt" -F "$out/fnd.ap_"
# the app's R is src/main/java/com/example/fnd/R.java
rm -f "$out/generated-sources/aapt/com/example/fnd/R.java"
mkdir -p "$out/classes/com/android/tools"
cat > "$out/classes/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$(pwd)/$out/fnd.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
EOT
