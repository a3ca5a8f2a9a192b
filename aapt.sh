#!/bin/bash
# exec-maven-plugin, generate-sources, cwd = project dir. AAR lists from dependency:build-classpath.
set -euo pipefail
T=target FW=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null && [ -f "$FW" ] || { echo "need: apt-get install -y aapt android-framework-res" >&2; exit 1; }
rm -rf $T/aar $T/generated-sources/r; mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
main=$(tr ':' '\n' < $T/aar-main.txt); res=() pkgs=()
for f in $(tr ':' '\n' < $T/aar-all.txt); do
  d=$T/aar/$(basename "$f" .aar); unzip -q -o "$f" -d "$d"
  out=$T/classes; grep -qxF "$f" <<< "$main" || out=$T/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d $out; done
  [ $out = $T/classes ] || continue                      # test-only AAR: classes only
  [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
# Numeric ids in the code keep their values: declare and pin every field of R$id.java (kept out of javac).
G=$T/generated-res/values; rm -rf $T/generated-res; mkdir -p $G
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  sed -n 's/.*static int \([A-Za-z0-9_]*\)[[:space:]]*=[[:space:]]*\([0-9]*\);.*/\1 \2/p' src/main/java/com/selbevio/retail/delivery/R\$id.java |
  while read -r n v; do printf '<item type="id" name="%s"/><public type="id" name="%s" id="0x%x"/>\n' "$n" "$n" "$v"; done
  echo '</resources>'; } > $G/ids_pinned.xml
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
set -x  # -S order = priority (first wins): app res, then AARs in Maven order
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
  -S src/main/res -S $T/generated-res "${res[@]}" "${assets[@]}" --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_
