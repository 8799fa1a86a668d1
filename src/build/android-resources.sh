#!/usr/bin/env bash
# Unpacks the AAR dependencies that maven-dependency-plugin copied, puts their classes
# on the class path and compiles all resources with Debian's aapt (aapt 1) against the
# API 29 framework-res.apk, producing R.java for the app and every library package,
# and the resource apk that Robolectric loads (see test_config.properties).
#
# usage: android-resources.sh <project basedir> <project build directory>
# needs: aapt, android-framework-res, unzip, perl (apt-get install -y aapt android-framework-res unzip)
set -euo pipefail

BASEDIR=$1
TARGET=$2
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PACKAGE=${APP_PACKAGE:-com.valmebex.mobile}
OUT=$TARGET/android
GEN=$TARGET/generated-sources/aapt

command -v "$AAPT" >/dev/null 2>&1 || { echo "android-resources.sh: '$AAPT' not found; run: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-resources.sh: $FRAMEWORK_RES missing; run: apt-get install -y android-framework-res" >&2; exit 1; }

# Skip everything when nothing that goes in has changed since the last run (warm builds):
# the AARs, the app's res/, assets/ and manifest, and this script.
STAMP=$OUT/inputs.stamp
inputs_digest() {
  {
    sha1sum "$0"
    # AAR file names carry group, name and version
    find "$OUT/aar-main" "$OUT/aar-test" -type f -printf '%p %s\n' 2>/dev/null | sort
    find "$BASEDIR/src/main/res" "$BASEDIR/src/main/assets" "$BASEDIR/src/main/AndroidManifest.xml" \
         -type f -printf '%p %s %T@\n' 2>/dev/null | sort || true
  } | sha1sum | cut -d' ' -f1
}
DIGEST=$(inputs_digest)
if [ -f "$STAMP" ] && [ "$(cat "$STAMP")" = "$DIGEST" ] && [ -f "$OUT/resources.ap_" ] \
   && [ -f "$GEN/${APP_PACKAGE//.//}/R.java" ] && [ -f "$TARGET/classes/.aar-classes" ] && [ -f "$TARGET/test-classes/.aar-classes" ]; then
  echo "android-resources.sh: inputs unchanged, reusing $OUT/resources.ap_ and R.java"
  exit 0
fi

# Remove the library classes unpacked last time (an AAR may have changed version or gone).
for dir in "$TARGET/classes" "$TARGET/test-classes"; do
  rm -f "$dir/.aar-classes.new"
  if [ -f "$dir/.aar-classes" ]; then
    (cd "$dir" && tr '\n' '\0' < .aar-classes | xargs -0 -r rm -f -- && rm -f .aar-classes)
  fi
done
rm -rf "$OUT/aars" "$OUT/res" "$GEN" "$STAMP"
mkdir -p "$OUT/aars" "$OUT/res" "$GEN" "$TARGET/classes" "$TARGET/test-classes"

# aapt 1 rejects a few constructs that aapt2 accepts in AAR resources; rewrite copies of them:
#  - <id name="x"/>                                   -> <item type="id" name="x"/>
#  - <attr name="android:foo" format="..."/> in a declare-styleable -> drop format (aapt 1: "already defined")
#  - "@id/x" forward references in layouts/xml         -> "@+id/x"
fixup_res() {
  local dir=$1
  find "$dir" -path '*/values*' -name '*.xml' -exec perl -0pi -e '
      s#<id\s+name="([^"]+)"\s*/>#<item type="id" name="$1"/>#g;
      s#<id\s+name="([^"]+)"\s*>\s*</id>#<item type="id" name="$1"/>#g;
      s#(<attr\b[^>]*?)\s+format="[^"]*"([^>]*?\bname="android:[^"]*")#$1$2#g;
      s#(<attr\b[^>]*?\bname="android:[^"]*"[^>]*?)\s+format="[^"]*"#$1#g;
    ' {} +
  find "$dir" -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's#"\@id/#"\@+id/#g' {} +
}

PACKAGES=()
RES_ARGS=()

# $1 = folder of .aar files, $2 = where their classes go
unpack_aars() {
  local aar name dir pkg jar
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$OUT/aars/$name
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -q -o "$jar" -d "$2"
      unzip -Z1 "$jar" | grep -v '/$' >> "$2/.aar-classes.new" || true
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      cp -r "$dir/res" "$OUT/res/$name"
      fixup_res "$OUT/res/$name"
      RES_ARGS+=(-S "$OUT/res/$name")
    fi
    # A library whose R.txt is not empty has code that references <its package>.R
    if [ -s "$dir/R.txt" ]; then
      pkg=$(perl -0ne 'print $1 if /<manifest\b[^>]*?\bpackage="([^"]+)"/s' "$dir/AndroidManifest.xml")
      [ -n "$pkg" ] && PACKAGES+=("$pkg")
    fi
  done
}

unpack_aars "$OUT/aar-main" "$TARGET/classes"
unpack_aars "$OUT/aar-test" "$TARGET/test-classes"

# The app's own resources come first: with several -S folders aapt 1 takes the first match.
cp -r "$BASEDIR/src/main/res" "$OUT/res/app"
fixup_res "$OUT/res/app"
# aapt 1 wants every id named in public.xml defined in values ("Public symbol id/x declared here
# is not defined" even when a layout has @+id/x): declare them.
if [ -f "$OUT/res/app/values/public.xml" ]; then
  perl -ne 'BEGIN { print qq{<?xml version="1.0" encoding="utf-8"?>\n<resources>\n} }
            print qq{    <item type="id" name="$1"/>\n} while /<public\b(?=[^>]*\btype="id")[^>]*\bname="([^"]+)"/g;
            END { print "</resources>\n" }' "$OUT/res/app/values/public.xml" > "$OUT/res/app/values/public_ids_defined.xml"
fi

ASSET_ARGS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSET_ARGS=(-A "$BASEDIR/src/main/assets")

EXTRA=$(printf '%s\n' "${PACKAGES[@]}" | grep -vx "$APP_PACKAGE" | sort -u | paste -sd: -)

"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  -S "$OUT/res/app" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -J "$GEN" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  --output-text-symbols "$OUT" \
  -F "$OUT/resources.ap_"

for dir in "$TARGET/classes" "$TARGET/test-classes"; do
  touch "$dir/.aar-classes.new" && sort -u "$dir/.aar-classes.new" > "$dir/.aar-classes" && rm -f "$dir/.aar-classes.new"
done
echo "$DIGEST" > "$STAMP"
echo "android-resources.sh: $(ls "$OUT/aars" | wc -l) AARs, R for $APP_PACKAGE and ${#PACKAGES[@]} library packages, $OUT/resources.ap_"
