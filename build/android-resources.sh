#!/bin/bash
# Compiles the app's resources with every AAR's, as the Android build would: unpacks the AARs
# that Maven copied, puts their classes on the class path, runs aapt (v1) and keeps the library
# R classes. The app's own R is the committed src/main/java/com/renrilio/agrione/R.java.
set -euo pipefail
target=$1
framework=$2
base=$(cd "$(dirname "$0")/.." && pwd)
unpacked=$target/aar
gen=$target/generated-sources/r
rm -rf "$unpacked" "$gen"
mkdir -p "$unpacked" "$gen" "$target/classes" "$target/test-classes"

unpack() { # aar folder, classes folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=$unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -e "$jar" ]; then unzip -qo "$jar" -x 'META-INF/MANIFEST.MF' -d "$2"; fi
    done
  done
}
unpack "$target/aars" "$target/classes"
if [ -d "$target/test-aars" ]; then unpack "$target/test-aars" "$target/test-classes"; fi

# Dependents before their dependencies: the first folder that holds a resource wins.
resdirs=() packages=()
for name in $(ls "$target/aars" | sed 's/\.aar$//' | awk '
  /^material-/ {print 0, $0; next} /^appcompat-/ {print 1, $0; next}
  /^core-[0-9]/ {print 3, $0; next} {print 2, $0}' | sort | cut -d' ' -f2); do
  dir=$unpacked/$name
  if [ -d "$dir/res" ]; then
    # aapt v1 knows no <id name="x"/> shorthand.
    find "$dir/res" -name '*.xml' -path '*values*' -exec \
      sed -i 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' {} +
    resdirs+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done

aapt package -f --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${resdirs[@]}" \
  -I "$framework" -m -J "$gen" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -F "$target/resources.ap_"
rm -rf "$gen/com/renrilio/agrione"
