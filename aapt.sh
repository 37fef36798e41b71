#!/bin/sh
# Makes R (for this package, the app's and every AAR's package) and the resource table Robolectric
# loads; src/test/res holds the styles that only the tests and the start apply.
set -e
cd "$(dirname "$0")"
res="-S src/main/res -S src/test/res"; pk=""
for d in target/aar/*/; do
  [ -d "$d/res" ] || continue
  res="$res -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  pk="$pk${pk:+:}$p"
done
mkdir -p target/generated-sources/r target/classes
aapt package -f -m --auto-add-overlay --non-constant-id -J target/generated-sources/r -M src/main/AndroidManifest.xml $res --extra-packages "$pk:com.alsaree3" -I /usr/share/android-framework-res/framework-res.apk -F target/resources.ap_
