#!/usr/bin/env bash
# Joins the AAR libraries into the build: classes into target/classes (test-only ones into
# target/test-classes), resources through Debian's aapt into R classes and target/resources.ap_.
set -euo pipefail
target=$1
base=$2
work=$target/aars
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
runtime=$(tr ':' '\n' < "$target/aar-runtime.txt")
res_args=() packages=()
unpack() { # aar, classes folder
    local aar=$1 out=$2 dir=$work/$(basename "$1" .aar)
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
        if [ -d "$dir/res" ]; then # what Debian's aapt 1 can't read
            find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
                -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
                -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
                -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
            find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
        fi
    fi
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$out"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d "$out"; done
    if [ "$out" = "$target/classes" ]; then
        [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
    return 0
}
for aar in $runtime; do unpack "$aar" "$target/classes"; done
for aar in $(tr ':' '\n' < "$target/aar-test.txt"); do
    grep -qxF "$aar" <<< "$runtime" || unpack "$aar" "$target/test-classes"
done
extra=$(IFS=:; echo "${packages[*]}"):butterknife:com.rongcyl.ysgj:com.selvenex.libcommon
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
    -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
