#!/usr/bin/env bash
# Joins the AndroidX and xUtils AARs to the build, as the Android Gradle plugin would:
# their classes go into target/classes (test-only AARs into target/test-classes), their resources
# are linked with the app's own by Debian's aapt, which writes R for the app and every library,
# and Robolectric is told where the packaged resources lie.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$root/target
gen=$target/generated-sources/aapt
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen" "$target/assets"

res=()
packages=()
unpack() { # unpack <aar folder> <classes folder>
  for aar in "$1"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && unzip -qo "$aar" 'classes.jar' 'AndroidManifest.xml' 'res/*' 2>/dev/null || true)
    [ -f "$dir/classes.jar" ] && (cd "$2" && unzip -qo "$dir/classes.jar" -x 'META-INF/*' 2>/dev/null || true)
    if [ -d "$dir/res" ]; then
      # Debian's aapt rejects <id name="x"/>; the same id as an item links.
      find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
      res+=(-S "$dir/res")
    fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  done
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extra" -J "$gen" -F "$target/windbox.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$target/windbox.ap_
android_merged_assets=$target/assets
android_custom_package=eldarel.windbox
PROPS
