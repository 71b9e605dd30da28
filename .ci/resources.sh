#!/bin/bash
# Resource step: copies each unpacked AAR's res in a form Debian's aapt (Android 10) reads, runs aapt for
# the app and every library package (R.java + resource apk) and writes Robolectric's test_config.properties.
# Usage: resources.sh <folder of .aar files> <target folder>   (unpacks each into <target>/aar/<name>)
set -e; shopt -s nullglob
AARS=$1; T=$2; ROOT=$(cd "$(dirname "$0")/.." && pwd)
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f $FW ] || { echo "resources.sh: needs Debian packages aapt android-framework-res" >&2; exit 1; }
rm -rf $T/aar-res $T/generated-sources/r; mkdir -p $T/aar-res $T/generated-sources/r $T/test-classes/com/android/tools
RES=(-S $ROOT/src/main/res); PKGS=()
for a in $AARS/*.aar; do
  n=$(basename $a .aar); d=$T/aar/$n
  [ -d $d ] || (mkdir -p $d && cd $d && jar xf $a AndroidManifest.xml classes.jar libs res)
  if [ -f $d/AndroidManifest.xml ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && PKGS+=($p)
  fi
  [ -n "$(ls -A $d/res 2>/dev/null)" ] || continue
  # aapt predates: <id name=""/> tags, -v31+ qualifiers, android:lStar, formats given to android: attrs, ids used before their @+id.
  for r in $d/res/*/; do
    q=$(basename $r); [[ $q =~ -v(3[1-9]|[4-9][0-9]) ]] && continue
    mkdir -p $T/aar-res/$n/$q; cp -r $r. $T/aar-res/$n/$q/
  done
  find $T/aar-res/$n -name '*.xml' -exec sed -i -e '/android:lStar/d' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
    -e 's#<id name="\([^"]*\)"\s*/>#<item name="\1" type="id"/>#g' -e 's#<id name="\([^"]*\)"\s*>\s*</id>#<item name="\1" type="id"/>#g' {} +
  for f in $T/aar-res/$n/layout*/*.xml; do sed -i 's#"@id/#"@+id/#g' $f; done
  RES+=(-S $T/aar-res/$n)
done
G=$T/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M $ROOT/src/main/AndroidManifest.xml "${RES[@]}" -I $FW \
  -J $G --custom-package app -F $T/resources.ap_
# One id set for all: each library's R.<type> inherits app.R.<type>'s fields (the libraries read them with getstatic).
sed -i 's/public static final class \([a-z]*\) {/public static class \1 {/' $G/app/R.java
# androidx.core reads the styleable index of android:lStar, which the copies drop: give it app lStar's index.
sed -i 's/^\( *public static final int ColorStateListItem_\)lStar = \(.*\)$/&\n\1android_lStar = \2/' $G/app/R.java
TYPES=$(sed -n 's/^    public static class \([a-z]*\) {.*/\1/p' $G/app/R.java)
for p in $(printf '%s\n' "${PKGS[@]}" | sort -u | grep -vx app); do
  mkdir -p $G/${p//.//}
  { echo "package $p;"; echo "public final class R {"; for t in $TYPES; do echo "    public static final class $t extends app.R.$t {}"; done; echo "}"; } > $G/${p//.//}/R.java
done
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
P
