#!/usr/bin/env bash
# Runs in the generate-sources phase (exec-maven-plugin). Arguments: BASEDIR BUILDDIR JAVA_HOME
#  1. relocates the kotlin-android-extensions compiler plugin for the unshaded kotlin-compiler
#  2. unpacks every AAR that Maven resolved (copied by maven-dependency-plugin to target/aars/{main,all}):
#     classes.jar (+ libs/*.jar) of main-scope AARs -> target/classes (seen by kotlinc, javac, surefire)
#     classes.jar of test-only AARs (androidx.test:monitor, ...)  -> target/test-classes
#  0. lays the sources that take part in the build into target/included-sources: links to src/main/java
#     less the paths in left-out.txt (first-commit files that don't compile yet), plus stubs/ (less stubs/server)
#  3. runs Debian's aapt once: R.java for the app package and every AAR package + a resources apk for Robolectric
set -euo pipefail
BASE=$1; OUT=$2; JH=${3:-}
JAVA=${JH:+$JH/bin/}java
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install unzip" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install android-framework-res" >&2; exit 1; }

# 0. included sources
INC=$OUT/included-sources; rm -rf "$INC"; mkdir -p "$INC"
LEFT=$(mktemp); sed -e 's/[[:space:]]*#.*$//' -e '/^$/d' "$BASE/left-out.txt" 2>/dev/null | sort -u > "$LEFT" || true
(cd "$BASE" && find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) | sort | comm -23 - "$LEFT") | while IFS= read -r f; do
  rel=${f#src/main/java/}; mkdir -p "$INC/$(dirname "$rel")"; ln -s "$BASE/$f" "$INC/$rel"
done
if [ -d "$BASE/stubs" ]; then
  (cd "$BASE/stubs" && find . -path ./server -prune -o -type f \( -name '*.java' -o -name '*.kt' \) -print) | while IFS= read -r f; do
    rel=${f#./}; rel=${rel#*/}; mkdir -p "$INC/$(dirname "$rel")"; ln -s "$BASE/stubs/${f#./}" "$INC/$rel"
  done
fi
rm -f "$LEFT"

T=$OUT/tools
# 1. compiler plugin relocation (skip if up to date)
if [ ! -f "$T/kotlin-android-extensions-relocated.jar" ] || [ "$T/kotlin-android-extensions.jar" -nt "$T/kotlin-android-extensions-relocated.jar" ]; then
  "$JAVA" -cp "$T/asm.jar:$T/asm-commons.jar:$T/asm-tree.jar" "$BASE/scripts/Relocate.java" \
      "$T/kotlin-android-extensions.jar" "$T/kotlin-android-extensions-relocated.jar"
fi

# 2. AARs
X=$OUT/aars/x; mkdir -p "$X" "$OUT/classes" "$OUT/test-classes"
RES_ARGS=(); PKGS=()
for aar in "$OUT"/aars/main/*.aar; do
  n=$(basename "$aar" .aar); d=$X/$n
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ] && [ "$(stat -c %s "$d/classes.jar")" -gt 22 ]; then unzip -q -o "$d/classes.jar" -d "$OUT/classes"; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$OUT/classes"; fi; done
  if [ -d "$d/res" ]; then
    # AAR values are written for aapt2; make them digestible for aapt1:
    #  <id name="x"/>                               -> <item type="id" name="x"/>
    #  <attr format="float" name="android:alpha"/>  -> <attr name="android:alpha"/> (aapt1: "already been defined")
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    # aapt1 wants an id declared before a layout refers to it: declare it where it is referred to
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  if [ -n "$p" ]; then PKGS+=("$p"); fi
done
for aar in "$OUT"/aars/all/*.aar; do
  n=$(basename "$aar")
  if [ -f "$OUT/aars/main/$n" ]; then continue; fi
  d=$X/test-$(basename "$n" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$OUT/test-classes"; fi
  for j in "$d"/libs/*.jar; do if [ -f "$j" ]; then unzip -q -o "$j" -d "$OUT/test-classes"; fi; done
done

# kotlinc runs with -Xskip-metadata-version-check (android-all 15 carries 1.9 .kotlin_module files), so
# guard here against AARs compiled with Kotlin > 1.8, whose metadata kotlinc 1.7 must not read
for m in "$OUT"/classes/META-INF/*.kotlin_module; do
  [ -f "$m" ] || continue
  read -r _ _ _ _ _ _ _ maj _ _ _ min _ < <(od -An -tu1 -N12 -w12 "$m")
  if [ "$maj" -gt 1 ] || { [ "$maj" -eq 1 ] && [ "$min" -gt 8 ]; }; then
    echo "ERROR: $(basename "$m") has Kotlin metadata $maj.$min (> 1.8): pick an older version of that AAR" >&2; exit 1
  fi
done

# 3. aapt: app res first (highest priority), then the libraries
GEN=$OUT/generated-sources/aapt; rm -rf "$GEN"; mkdir -p "$GEN"
EXTRA=$(printf "%s\n" "${PKGS[@]}" com.normeno.app.crm com.normeno.app.crm.platform com.lannetia.appupdate | sort -u | grep -v '^com\.normeno\.app\.crm\.channel$' | paste -sd: -)
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${RES_ARGS[@]}" \
  -I "$FW" \
  --extra-packages "$EXTRA" \
  -J "$GEN" -F "$OUT/resources.ap_"
echo "[prepare-android] $(ls "$OUT"/aars/main/*.aar | wc -l) AARs, R for com.normeno.app.crm.channel + $(echo "$EXTRA" | tr ':' '\n' | wc -l) library packages, apk $OUT/resources.ap_"
