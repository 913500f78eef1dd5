#!/usr/bin/env bash
# Makes R.java for the manifest's package and every other R package, and target/resources.ap_
# (the resource apk Robolectric reads), with Debian's aapt against framework-res.apk (API 29).
# Called by the pom (antrun, generate-sources): aapt.sh BASEDIR TARGET FRAMEWORK_RES EXTRA_PACKAGES
set -euo pipefail
base=$1 target=$2 framework=$3 extra=$4
aar="$target/aar"
# aapt2-era AAR resources that aapt1 rejects, patched in place (idempotent)
find "$aar" -path '*/res/values*/*.xml' -print0 2>/dev/null | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"\s*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'
find "$aar" -path '*/res/layout*/*.xml' -print0 2>/dev/null | xargs -0 -r sed -i -e 's#="@id/#="@+id/#g'
res_args=(-S "$base/src/main/res")
pkgs=$extra
for d in $(ls -d "$aar"/*/ 2>/dev/null | sort); do
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
  fi
done
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")
out="$target/generated-sources/aapt"
rm -rf "$out"; mkdir -p "$out"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -I "$framework" "${res_args[@]}" "${asset_args[@]}" \
  --extra-packages "$pkgs" -J "$out" -F "$target/resources.ap_"
