#!/usr/bin/env bash
# Android resources and AAR classes for the Maven build (run by exec-maven-plugin in generate-sources,
# from the project root). Usage: build/resources.sh TARGET_DIR
# - every AAR listed in TARGET_DIR/aars.txt (written by maven-dependency-plugin build-classpath):
#   its classes.jar and libs/*.jar are unzipped into TARGET_DIR/classes, its res is compiled by aapt2
#   (folders qualified -v30 and higher left out: framework-res.apk here is API 29);
# - src/main/res is compiled, then everything is linked against framework-res.apk into
#   TARGET_DIR/resources.ap_, with R.java for the app and every AAR package in
#   TARGET_DIR/generated-sources/r.
set -euo pipefail

target=$1
framework=/usr/share/android-framework-res/framework-res.apk
aars=$target/aars
flats=$target/flats
gen=$target/generated-sources/r

rm -rf "$flats" "$gen"
mkdir -p "$aars" "$flats" "$gen" "$target/classes"

# Every compiled res is an overlay (-R); the app's comes last, so it overrides the libraries'.
overlays=()
packages=()
IFS=: read -r -a files < "$target/aars.txt" || true
for aar in "${files[@]}"; do
  name=$(basename "$aar" .aar)
  dir=$aars/$name
  if [ ! -d "$dir" ]; then
    unzip -q -o "$aar" -d "$dir.tmp"
    mv "$dir.tmp" "$dir"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$target/classes"; fi
  done
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -n1 | cut -d'"' -f2)")
  if [ -d "$dir/res" ]; then
    for res in "$dir"/res/*/; do
      if [[ $(basename "$res") =~ -v([0-9]+)$ ]] && (( BASH_REMATCH[1] >= 30 )); then rm -rf "$res"; fi
    done
    aapt2 compile --dir "$dir/res" -o "$flats/$name.zip"
    overlays+=(-R "$flats/$name.zip")
  fi
done

if [ -d src/main/res ]; then
  aapt2 compile --dir src/main/res -o "$flats/app.zip"
  overlays+=(-R "$flats/app.zip")
fi

assets=()
if [ -d src/main/assets ]; then assets=(-A src/main/assets); fi

aapt2 link -I "$framework" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${overlays[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  --java "$gen" -o "$target/resources.ap_"
