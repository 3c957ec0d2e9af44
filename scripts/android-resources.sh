#!/usr/bin/env bash
# Unpacks the Android libraries that Maven copied (aar, apklib), puts their classes on the class path,
# and runs Debian's aapt once over the app's res/ and the libraries' res/: it writes R.java for the app
# and for each library package, and the resource package (.ap_) that Robolectric loads.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
unpacked=$target/aars-unpacked
classes=$target/classes
gen=$target/generated-sources/r
mkdir -p "$unpacked" "$classes" "$gen"
res_args=()
packages=()
for aar in "$aars"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$unpacked/$name
  if [[ ! -d $dir ]]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
  fi
  if [[ -f $dir/classes.jar ]]; then
    unzip -q -o "$dir/classes.jar" -d "$classes" -x 'META-INF/*' || [[ $? == 11 ]]
  fi
  if [[ -f $dir/R.txt && -s $dir/R.txt ]]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages+=("$pkg")
    [[ -d $dir/res ]] && res_args+=(-S "$dir/res")
  fi
done
# pull-to-refresh comes as an apklib: its sources are compiled with the app
for apklib in "$aars"/*.apklib; do
  [[ -e $apklib ]] || continue
  dir=$target/pulltorefresh
  if [[ ! -d $dir ]]; then
    mkdir -p "$dir"
    unzip -q -o "$apklib" -d "$dir"
  fi
  res_args+=(-S "$dir/res")
  packages+=(com.handmark.pulltorefresh.library)
done
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[[ -d $base/src/main/assets ]] && assets=(-A "$base/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$gen" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$target/resources.ap_"
