#!/usr/bin/env bash
# Run by Maven (generate-sources) after copy-dependencies filled target/aar/{main,all}: unpacks every AAR, puts its
# classes.jar (+ libs/*.jar) into target/classes (runtime AARs) or target/test-classes (test-only AARs), then runs
# Debian's aapt over src/main/res + each runtime AAR's res/ -> R.java for the app and every AAR package whose
# R.txt lists resources, and target/resources.ap_ (read by Robolectric through com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."
T=target; U=$T/aar/unpacked; GEN=$T/generated-sources/r
rm -rf "$U" "$GEN"; mkdir -p "$U" "$GEN" $T/classes $T/test-classes
res=(); pkgs=()
for aar in $T/aar/all/*.aar; do
  n=$(basename "$aar" .aar); d=$U/$n
  unzip -qo "$aar" -d "$d"
  out=$T/test-classes; [ -f "$T/aar/main/$n.aar" ] && out=$T/classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -qo "$j" -d "$out"; fi; done
  [ "$out" = $T/classes ] || continue
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
app=(); [ -d src/main/res ] && app+=(-S src/main/res)
[ -d src/main/assets ] && app+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id --extra-packages "$extra" -M src/main/AndroidManifest.xml \
  "${app[@]}" "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$GEN" -F $T/resources.ap_
