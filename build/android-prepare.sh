#!/usr/bin/env bash
# Android build steps Maven has no plugin for (run by exec-maven-plugin in generate-sources).
#  1. unpack each AAR copied by maven-dependency-plugin into its own folder
#  2. extract each AAR's classes.jar (+ libs/*.jar) into target/classes (test-only AARs into
#     target/test-classes), so javac and surefire see the library classes
#  3. run Debian's aapt (v1) over the app's res/ plus every AAR's res/: R.java for the app
#     package and for every library package (AARs ship no R classes; their code reads
#     <libpkg>.R at run time), and a resource apk that Robolectric loads (binary resources).
# Inputs come from environment variables set in pom.xml.
set -euo pipefail
: "${MANIFEST:?}" "${APP_RES:?}" "${AAR_DIR:?}" "${AAR_TEST_DIR:?}" "${CLASSES_DIR:?}"
: "${APP_ASSETS:?}" "${TEST_CLASSES_DIR:?}" "${FRAMEWORK_RES:?}" "${R_DIR:?}" "${RESOURCE_APK:?}"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES not found: apt-get install android-framework-res" >&2; exit 1; }

extract() { # zip dest [patterns...]
  local zip=$1 dest=$2; shift 2
  mkdir -p "$dest"
  if command -v unzip >/dev/null; then
    unzip -q -o "$zip" "$@" -d "$dest" || [ $? -eq 11 ]   # 11 = no file matched the patterns
  else
    (cd "$dest" && jar xf "$zip" "$@")
  fi
}

# 1 + 2: unpack AARs (once per AAR; skipped when the folder is newer than the .aar)
unpack_aars() { # aar_dir classes_dir
  local dir=$1 classes=$2 aar name out jar
  [ -d "$dir" ] || return 0
  mkdir -p "$classes"
  for aar in "$dir"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); out="$dir/$name"
    if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
      rm -rf "$out"
      extract "$aar" "$out"
      touch "$out"
    fi
    for jar in "$out/classes.jar" "$out"/libs/*.jar; do
      if [ -f "$jar" ]; then extract "$jar" "$classes"; fi
    done
  done
}
unpack_aars "$AAR_DIR" "$CLASSES_DIR"
unpack_aars "$AAR_TEST_DIR" "$TEST_CLASSES_DIR"

# 3: aapt
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
res_args=(); pkgs=()
for d in "$AAR_DIR"/*/; do
  d=${d%/}
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  res_args+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && pkgs+=("$pkg")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

rm -rf "$R_DIR"; mkdir -p "$R_DIR" "$(dirname "$RESOURCE_APK")"
set -x
aapt package -f -m \
  --auto-add-overlay \
  -M "$MANIFEST" \
  -S "$APP_RES" "${res_args[@]}" \
  -A "$APP_ASSETS" \
  -I "$FRAMEWORK_RES" \
  -J "$R_DIR" \
  --extra-packages "$extra" \
  -F "$RESOURCE_APK"
