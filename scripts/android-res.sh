#!/usr/bin/env bash
# Android resource step of the Maven build (run by exec-maven-plugin in generate-sources).
#  - unzips every unpacked AAR's classes.jar (+ libs/*.jar) into target/classes, so javac, kotlinc
#    and surefire all see them (Maven puts no AAR on a class path)
#  - links src/main/res + every AAR's res with Debian's aapt against framework-res.apk (API 29)
#    -> target/resources.ap_ and R.java for the app package, the extra app packages and every AAR package
#  - writes com/android/tools/test_config.properties into target/test-classes for Robolectric
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${APP_PACKAGE:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EXTRA_R_PACKAGES=${EXTRA_R_PACKAGES:-}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

AARS=$TARGET/aars
# unzip each AAR copied by maven-dependency-plugin (target/aar-files/<groupId>.<artifactId>-<version>.aar)
rm -rf "$AARS"; mkdir -p "$AARS"
for f in "$TARGET"/aar-files/*.aar; do
  [ -f "$f" ] || continue
  n=$(basename "$f" .aar); mkdir -p "$AARS/$n"; unzip -qo "$f" -d "$AARS/$n"
done
# the app's res is linked from a copy, so the same fixes apply to it
rm -rf "$TARGET/app-res"; cp -r "$BASEDIR/src/main/res" "$TARGET/app-res"
# android: attributes newer than API 29 that AndroidX names in a <declare-styleable> (core >= 1.7 has
# android:lStar in ColorStateListItem): aapt1_compat.py drops them, and after aapt the missing field
# R.styleable.<S>_android_<attr> is aliased to <S>_<attr> (the app-namespace twin core reads otherwise)
NEWER_ANDROID_ATTRS=${NEWER_ANDROID_ATTRS:-lStar}
python3 "$BASEDIR/scripts/aapt1_compat.py" "$NEWER_ANDROID_ATTRS" "$TARGET/app-res" "$AARS"/*/res
GEN=$TARGET/generated-sources/r
APK=$TARGET/resources.ap_
mkdir -p "$TARGET/classes" "$TARGET/test-classes/com/android/tools"

res_args=(-S "$TARGET/app-res")
pkgs=()
for d in "$AARS"/*/; do
  d=${d%/}
  if [ -f "$d/classes.jar" ]; then
    # -o: overwrite; keep META-INF/*.kotlin_module (kotlinc needs them for top-level functions)
    unzip -qo "$d/classes.jar" -d "$TARGET/classes"
  fi
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$TARGET/classes"; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
rm -f "$TARGET"/classes/META-INF/MANIFEST.MF "$TARGET"/classes/META-INF/*.{SF,RSA,DSA}
# app-side extra R packages first, then the AARs' own packages (their classes reference <pkg>.R)
extra=$(printf '%s\n' ${EXTRA_R_PACKAGES//:/ } "${pkgs[@]}" | grep -v "^$APP_PACKAGE\$" | sort -u | paste -sd: -)

asset_args=()
[ -d "$BASEDIR/src/main/assets" ] && asset_args=(-A "$BASEDIR/src/main/assets")

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${res_args[@]}" "${asset_args[@]}" \
  -J "$GEN" -F "$APK" \
  --custom-package "$APP_PACKAGE" --extra-packages "$extra"

# the tools a phone's shell has, but no su: the tests' PATH (the app's root check runs su)
mkdir -p "$TARGET/bin"
for t in sh ls cat cp mv rm mkdir chmod echo; do ln -sf "$(command -v $t)" "$TARGET/bin/$t"; done

# the app's Manifest class (its declared permissions) is in src/main/java already
find "$GEN" -name Manifest.java -delete

for a in $NEWER_ANDROID_ATTRS; do
  find "$GEN" -name R.java -print0 | xargs -0 -r perl -pi -e \
    's/^(\s*)public static final int (\w+)_'"$a"' = (\d+);/$&\n$1public static final int $2_android_'"$a"' = $3;/'
done

{
  echo "android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$APK"   # assets: packed into the APK by aapt -A (4.18.1 reads no assets key)
  echo "android_custom_package=$APP_PACKAGE"
} > "$TARGET/test-classes/com/android/tools/test_config.properties"
echo "android-res: $(( ${#res_args[@]} / 2 )) res folders, R in $(( $(echo "$extra" | tr ':' '\n' | wc -l) + 1 )) packages, $APK"
# ARouter route index (+ LogisticsCenter registration) and the merged data binding mapper, from the included sources
python3 "$BASEDIR/scripts/gen-index.py" "$TARGET"
