#!/usr/bin/env bash
# Prepares everything Maven cannot do for an Android app, before `mvn test`:
#  AAR classes -> .android/android-libs.jar (+ android-test-libs.jar), empty stand-in jars for
#  type-less references to AARs, aapt resources apk + library R classes, Robolectric test config.
set -euo pipefail
cd "$(dirname "$0")/.."
ROOT=$PWD; OUT=$ROOT/.android; APP_PKG=com.ixvivik.animaltracker.presentation
APP_R=src/main/java/${APP_PKG//.//}/R.java
# the data layer keeps its own R (decimal ids in the same id space): pinned and checked too
DATA_R=src/main/java/com/ixvivik/animaltracker/data/R.java
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
DEP=org.apache.maven.plugins:maven-dependency-plugin:3.8.1
MVN=(mvn -B -q -Dstyle.color=never)
command -v aapt >/dev/null && [ -f $FRAMEWORK ] || { apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null; }
rm -rf "$OUT"; mkdir -p "$OUT"/{repo,aars,x,cls-main,cls-test,gen,assets,test-config/com/android/tools}
M2=$("${MVN[@]}" help:evaluate -Dexpression=settings.localRepository -DforceStdout | tr -d '\033' | sed 's/\[[0-9;]*m//g')
[ -d "$M2" ] || M2=$HOME/.m2/repository

# 1. dependency graph (collection only: POMs, no artifacts)
"${MVN[@]}" $DEP:tree -DoutputFile="$OUT/tree.txt"
grep -oE '[A-Za-z0-9_.-]+:[A-Za-z0-9_.-]+:(jar|aar):[^: ]+:(compile|runtime|provided|test|system)' "$OUT/tree.txt" | sort -u > "$OUT/nodes.txt"

# 2. which nodes are AARs (type aar, or type jar whose POM says packaging aar)
: > "$OUT/aars.txt"
while IFS=: read -r g a t v s; do
  pom="$M2/${g//.//}/$a/$v/$a-$v.pom"
  if [ "$t" = aar ] || grep -q '<packaging>aar</packaging>' "$pom" 2>/dev/null; then
    echo "$g:$a:$v:$s" >> "$OUT/aars.txt"
    if [ "$t" = jar ]; then   # type-less reference: serve an empty jar so Maven resolution passes
      d="$OUT/repo/${g//.//}/$a/$v"; mkdir -p "$d"; (cd "$d" && mkdir -p e && jar cfM "$a-$v.jar" -C e . && rmdir e)
    fi
  fi
done < "$OUT/nodes.txt"
# scope per g:a:v: main if any path is not test
awk -F: '{k=$1":"$2":"$3; if($4!="test") m[k]=1; else if(!(k in m)) m[k]=0} END{for(k in m) print k":"(m[k]?"main":"test")}' "$OUT/aars.txt" | sort > "$OUT/aar-set.txt"

# 3. fetch all AARs in one Maven run (aux POM, no transitive resolution)
{ echo '<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>aar-fetch</artifactId><version>0</version><packaging>pom</packaging><dependencies>'
  while IFS=: read -r g a v s; do echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>"; done < "$OUT/aar-set.txt"
  echo '</dependencies></project>'; } > "$OUT/aar-fetch.pom"
"${MVN[@]}" -f "$OUT/aar-fetch.pom" $DEP:copy-dependencies -DoutputDirectory="$OUT/aars" -Dmdep.useRepositoryLayout=true

# 4. unpack; merge classes.jar (+ libs/*.jar) into one jar per scope
unz() { if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi; }
RES_ARGS=(); PKGS=()
while IFS=: read -r g a v s; do
  x="$OUT/x/$g-$a"; mkdir -p "$x"; unz "$OUT/aars/${g//.//}/$a/$v/$a-$v.aar" "$x"
  for j in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$OUT/cls-$s"; done
  if [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ]; then RES_ARGS+=(-S "$x/res"); fi
  p=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && PKGS+=("$p")
  [ -d "$x/assets" ] && cp -r "$x/assets/." "$OUT/assets/"
done < "$OUT/aar-set.txt"
rm -f "$OUT"/cls-*/META-INF/MANIFEST.MF
jar cfM "$OUT/android-libs.jar" -C "$OUT/cls-main" .
jar cfM "$OUT/android-test-libs.jar" -C "$OUT/cls-test" .

# 4b. make the AARs' res/ (written for aapt2) digestible for aapt1, linking against framework-res (API 29)
aapt dump resources "$FRAMEWORK" | grep -oE 'android:attr/[A-Za-z0-9_]+' | sed 's#android:attr/##' | sort -u > "$OUT/framework-attrs.txt"
python3 tools/aapt1-compat.py "$OUT/framework-attrs.txt" "$OUT/compat-res/values/attrs.xml" "$OUT"/x/*/res

# 5. app res + public.xml generated from the hand-kept R.java (pins every id it lists)
cp -r "${ANDROID_RES:-src/main/res}" "$OUT/app-res"; [ -d src/main/assets ] && cp -r src/main/assets/. "$OUT/assets/"
# Debian's aapt (Android 10, aapt1) knows no res/navigation/: move the graphs to res/xml and keep
# R.navigation.* as aliases (<item type="navigation">@xml/..</item>); getXml() follows the alias.
if [ -d "$OUT/app-res/navigation" ]; then
  mkdir -p "$OUT/app-res/xml"; echo '<resources>' > "$OUT/app-res/values/navigation_aliases.xml"
  for f in "$OUT"/app-res/navigation/*.xml; do n=$(basename "$f" .xml)
    mv "$f" "$OUT/app-res/xml/navigation__$n.xml"
    echo "  <item type=\"navigation\" name=\"$n\">@xml/navigation__$n</item>" >> "$OUT/app-res/values/navigation_aliases.xml"; done
  echo '</resources>' >> "$OUT/app-res/values/navigation_aliases.xml"; rmdir "$OUT/app-res/navigation"
fi
{ grep -rhoE '<(style|item|declare-styleable)[^>]* name="[^"]*\.[^"]*"' "${ANDROID_RES:-src/main/res}"/values* 2>/dev/null || true; } \
  | sed -E 's/.*name="([^"]*)".*/\1/' | sort -u > "$OUT/dotted-names.txt"
awk -v dotted="$OUT/dotted-names.txt" '
  BEGIN { while ((getline n < dotted) > 0) { k=n; gsub(/\./,"_",k); real[k]=n }; print "<resources>" }
  /static final class [a-z]+/ { match($0,/class [a-zA-Z]+/); type=substr($0,RSTART+6,RLENGTH-6) }
  /static final int [A-Za-z0-9_]+ *= *(0x7f|21)/ { match($0,/int [A-Za-z0-9_]+/); n=substr($0,RSTART+4,RLENGTH-4)
    if (match($0,/0x[0-9a-fA-F]+/)) id=substr($0,RSTART,RLENGTH); else { match($0,/= *[0-9]+/); id=sprintf("0x%08x", substr($0,RSTART+1,RLENGTH-1)+0) }
    if (n in real) n=real[n]
    if (type == "anim") next   # aapt1 demands attr as type 0x01, where R.java has anim: anim is left unpinned (README)
    if (!((type "/" n) in seen)) printf "  <public type=\"%s\" name=\"%s\" id=\"%s\" />\n", type, n, id; seen[type "/" n]=1 }
  END { print "</resources>" }' "$APP_R" "$DATA_R" > "$OUT/app-res/values/public.xml"
# aapt1 wants ids named in public.xml defined in a values file too (ids from @+id/ come too late)
{ echo '<resources>'; sed -n 's#.*<public type="id" name="\([^"]*\)".*#  <item type="id" name="\1" />#p' "$OUT/app-res/values/public.xml"; echo '</resources>'; } > "$OUT/app-res/values/public_ids.xml"

python3 tools/aapt1-compat.py "$OUT/framework-attrs.txt" "" "$OUT/app-res"

# 6. one aapt run: app res first (wins), then every AAR's res as overlays; R for each library package
PKGS+=(com.mpio.movebank)   # AboutActivity reads its about-page drawables through this R
IFS=: ; EXTRA="${PKGS[*]}"; unset IFS
aapt package -f -m --auto-add-overlay --no-crunch --max-res-version 29 \
  -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S "$OUT/app-res" "${RES_ARGS[@]}" -S "$OUT/compat-res" -A "$OUT/assets" \
  --extra-packages "$EXTRA" -J "$OUT/gen" -F "$OUT/resources.ap_" > "$OUT/aapt.log" 2>&1 || { cat "$OUT/aapt.log"; exit 1; }

# 7. the app's R stays hand-kept: check aapt agrees with every id in it, then drop aapt's copy
GEN_R="$OUT/gen/${APP_PKG//.//}/R.java"
python_free_check() {  # type.name=id (hex) from R files
  awk '/static final class/ {match($0,/class [a-zA-Z_]+/); t=substr($0,RSTART+6,RLENGTH-6)}
       /int [A-Za-z0-9_]+ *= *(0x7f|21)/ {match($0,/int [A-Za-z0-9_]+/); n=substr($0,RSTART+4,RLENGTH-4)
         if (match($0,/0x[0-9a-fA-F]+/)) id=tolower(substr($0,RSTART,RLENGTH)); else { match($0,/= *[0-9]+/); id=sprintf("0x%08x", substr($0,RSTART+1,RLENGTH-1)+0) }
         print t"."n"="id}' "$@" | sort -u; }
python_free_check "$APP_R" "$DATA_R" > "$OUT/r-kept.txt"; python_free_check "$GEN_R" > "$OUT/r-aapt.txt"
MISMATCH=$(comm -23 "$OUT/r-kept.txt" "$OUT/r-aapt.txt" | grep -v '^anim\.' || true)
[ -z "$MISMATCH" ] || { echo "aapt ids differ from $APP_R:"; echo "$MISMATCH"; exit 1; }
rm "$GEN_R"

# 8. Robolectric finds the binary resources through this file on the test class path
cat > "$OUT/test-config/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$OUT/resources.ap_
android_merged_manifest=$ROOT/src/main/AndroidManifest.xml
android_merged_assets=$OUT/assets
android_custom_package=$APP_PKG
PROPS
echo "android-prep: $(wc -l < "$OUT/aar-set.txt") AARs, $(ls -1 "$OUT/gen" | wc -l) R roots, ids checked: $(wc -l < "$OUT/r-kept.txt")"
