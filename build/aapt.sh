#!/bin/bash
# Runs in generate-sources (pom.xml): unpacks the aar dependencies copied to target/aar and
# target/aar-test, puts their classes where javac and surefire see them, makes their resources
# readable by aapt 1, then builds R and the resource package, and tells Robolectric where it is. The assets are
# added to the package with jar, since aapt 1 refuses their non-ASCII folder names.
set -e
T=$PWD/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar-x"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
RES=()
PKGS=""
for a in "$T"/aar/*.aar "$T"/aar-test/*.aar; do
    name=$(basename "$a" .aar)
    d="$T/aar-x/$name"
    [ -d "$d" ] && continue
    mkdir -p "$d"
    unzip -qo "$a" -d "$d"
    out="$T/classes"
    [ -f "$T/aar/$name.aar" ] || out="$T/test-classes"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
    if [ "$out" = "$T/classes" ] && [ -d "$d/res" ]; then
        # aapt 1 reads neither <id/> items, re-declared framework attrs with a format, nor
        # forward "@id/" references that aapt2 accepts.
        find "$d/res" -name '*.xml' -path '*values*' -exec sed -i -E \
            -e 's#<id name="([^"]+)"[ ]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
            -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
        find "$d/res" -name '*.xml' -path '*layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        RES+=(-S "$d/res")
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
        PKGS="$PKGS${PKGS:+:}$pkg"
    fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
    -I "$FRAMEWORK" -J "$T/generated-sources/r" --extra-packages "$PKGS" \
    -F "$T/resources.ap_"
jar uMf "$T/resources.ap_" -C src/main assets
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
EOF
