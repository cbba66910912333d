#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin
# has copied every AAR (direct + transitive, all scopes) to target/aar/.
#  1. unzips each AAR; its classes.jar (+ libs/*.jar) go into target/classes
#  2. aapt (v1) links src/main/res + every AAR's res against framework-res.apk:
#     R.java of the app + one R.java per AAR package -> target/generated-sources/r,
#     compiled resources + manifest + assets -> target/resources.ap_
#  3. writes com/android/tools/test_config.properties (Robolectric binary resources)
#  4. builds the JNI library src/main/c/*.c -> target/native/libdescbchex.so
# usage: android-prep.sh <basedir> <java.home>
set -euo pipefail
B=$(cd "$1" && pwd); JH=$2; T=$B/target
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
M=$B/src/main/AndroidManifest.xml
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$M")
GEN=$T/generated-sources/r

rm -rf "$T/aar-x" "$GEN" "$T/rtxt"
mkdir -p "$T/aar-x" "$T/classes" "$GEN" "$T/rtxt" "$T/test-classes/com/android/tools"
res=() full=() aar_assets=()
for a in "$T"/aar/*.aar; do
  d=$T/aar-x/$(basename "$a" .aar)
  unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -q -o "$j" -d "$T/classes"
  done
  if [ -d "$d/res" ]; then
    # aapt2-era syntax that aapt v1 rejects: <id name=".."/> and a format on android: attrs
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
    res+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && aar_assets+=(-A "$d/assets")
  [ -f "$d/R.txt" ] || full+=("$(pkg_of "$d/AndroidManifest.xml")")   # old AAR: full R
done
# com.example.openvpn: the engine library's R (layout main), linked from this app's resources
full+=(com.example.openvpn)
extra=(--extra-packages "$(printf '%s\n' "${full[@]}" | sort -u | paste -sd: -)")
assets=("${aar_assets[@]}")

aapt package -f -m --auto-add-overlay -M "$M" -I "$FW" \
  -S "$B/src/main/res" "${res[@]}" "${assets[@]}" "${extra[@]}" \
  --output-text-symbols "$T/rtxt" -J "$GEN" -F "$T/resources.ap_"
# the app's assets go in with jar: aapt v1 refuses file names outside ASCII (the Lottie files)
[ -d "$B/src/main/assets" ] && (cd "$B/src/main" && "$JH/bin/jar" -u -M -f "$T/resources.ap_" assets)

# each AAR's R class: the symbols of its own R.txt, with the app's final ids (as AGP does)
for d in "$T"/aar-x/*; do
  [ -s "$d/R.txt" ] || continue
  p=$(pkg_of "$d/AndroidManifest.xml")
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] || continue
  mkdir -p "$GEN/${p//.//}"
  awk -v pkg="$p" 'NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; next }
    ($2 " " $3) in val { body[$2] = body[$2] "    public static " $1 " " $3 " = " val[$2 " " $3] ";\n" }
    END { print "package " pkg ";\npublic final class R {"
          for (t in body) printf "  public static final class %s {\n%s  }\n", t, body[t]
          print "}" }' "$T/rtxt/R.txt" "$d/R.txt" > "$GEN/${p//.//}/R.java"
done
rm -rf "$T/aar"   # consumed; the next build copies afresh, so no stale AAR survives a version change

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$M
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS

if compgen -G "$B/src/main/c/*.c" > /dev/null; then
  mkdir -p "$T/native"
  gcc -shared -fPIC -O2 -I"$JH/include" -I"$JH/include/linux" -o "$T/native/libdescbchex.so" "$B"/src/main/c/*.c
fi
