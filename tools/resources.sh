#!/usr/bin/env bash
# Unpacks the AARs (their classes.jar into the output folders, where Maven puts no AAR) and generates R (for the app and for each AAR package) from the app's res and the AARs' res with
# Debian's aapt, packages the resources, and points Robolectric at them (binary resources).
# Usage: tools/resources.sh <target dir>
set -euo pipefail
target=$1
fw=/usr/share/android-framework-res/framework-res.apk
args=(-S src/main/res)
for f in "$target"/aar-files/*.aar; do
  name=$(basename "$f" .aar); dir="$target/aars/$name"
  [ -d "$dir" ] && continue
  mkdir -p "$dir"; unzip -qo "$f" -d "$dir"
  case "$name" in androidx.test.*) out="$target/test-classes";; *) out="$target/classes";; esac
  mkdir -p "$out"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$out" -x 'META-INF/*'; done
done
pkgs=()
for aar in "$target"/aars/*/; do
  [ -f "$aar/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] && args+=(-S "$aar/res")
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r" "$target/test-config/com/android/tools"
extra=$(IFS=:; echo "${pkgs[*]}" | tr ':' '\n' | sort -u | grep -vx 'de.elmenex.messeapp.core' | paste -sd: -)
# Ids that the holder classes fix as literals keep their values: a first pass lists the resources,
# then res/values/public.xml (generated) pins each holder id whose resource exists.
link() {
  aapt package -f -m --auto-add-overlay --no-version-vectors --extra-packages "$extra" \
    -M src/main/AndroidManifest.xml "$@" "${args[@]}" "${assets[@]}" -I "$fw"
}
pub="$target/generated-res/values"
rm -rf "$target/generated-res" "$target/symbols"; mkdir -p "$pub" "$target/symbols"
link --output-text-symbols "$target/symbols" -J "$target/symbols"
for d in "${args[@]}"; do [ "$d" = -S ] || cat "$d"/values*/*.xml 2>/dev/null; done \
  | grep -o '<style name="[^"]*"' | sed 's/<style name="//; s/"$//' | sort -u > "$target/symbols/styles.txt"
holders=src/main/java/de/elmenex/messeapp/core
{
  echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  for pair in ViewIds:id StringResourceIds:string ResourceIds:style ColorResources:color DrawableResources:drawable; do
    sed -n 's/^[[:space:]]*\(public static final int \)\{0,1\}\([A-Za-z0-9_]*\) = \([0-9]*\);.*/\2 \3/p' "$holders/${pair%%:*}.java" \
      | awk -v t="${pair#*:}" -v sym="$target/symbols/R.txt" -v names="$target/symbols/styles.txt" '
        BEGIN { while ((getline l < sym) > 0) { split(l, f, " "); if (f[1] == "int") have[f[2] " " f[3]] = 1 }
                while ((getline l < names) > 0) { k = l; gsub(/\./, "_", k); real[k] = l } }
        have[t " " $1] { n = (t == "style" && ($1 in real)) ? real[$1] : $1
                         if (t == "id") printf "    <item type=\"id\" name=\"%s\" />\n", n
                         printf "    <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />\n", t, n, $2 }'
  done
  echo '</resources>'
} > "$pub/public.xml"
link -S "$target/generated-res" -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(realpath "$target/resources.ap_")
android_merged_manifest=$(realpath src/main/AndroidManifest.xml)
android_custom_package=de.elmenex.messeapp.core
PROPS
