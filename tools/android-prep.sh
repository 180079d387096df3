#!/bin/bash
# Makes the app buildable by plain Maven (javac, kotlinc, surefire/Robolectric):
#  1. lays the sources to compile in SRC: src/main/java less the files named in tools/excluded.txt, and stubs/java
#  2. explodes every .aar that maven-dependency-plugin copied to TARGET/aar/{main,test} and unzips their classes
#     into TARGET/classes (main) or TARGET/test-classes (test-only)
#  3. runs Debian's aapt over the app's res and the androidx AARs' res: R.java for the app's R packages and every
#     AAR package (the support-28 packages get theirs from the same link), and a resource APK for Robolectric.
#     The ids keep the values of src/main/java/com/ly/tmc/R$id.java (written to public.xml): aapt's com.ly.tmc.R.id
#     is the class built, R$id.java stays as the source of those values.
# usage: android-prep.sh BASEDIR TARGET FRAMEWORK(-I for aapt) GEN SRC
set -euo pipefail
base=$1; target=$2; framework=$3; gen=$4; src=$5
relocated="AppUtils"
# the app's R packages besides the manifest's (com.beldarex)
app_pkgs=com.ly.tmc:com.ly.tmc.home:com.ly.tmc.mine:com.ly.tmc.biz:com.ly.tmc.login:com.ly.tmc.rn:com.ly.tmc.orders:com.ly.tmcservices:com.qualerel.widget:com.qualerel.rn.widget:com.te.advertisement

rm -rf "$src"; mkdir -p "$src"
cp -as "$base/src/main/java/." "$src/"
[ -d "$base/stubs/java" ] && cp -as "$base/stubs/java/." "$src/"
grep -v '^\s*\(#\|$\)' "$base/tools/excluded.txt" | while read -r f; do rm -rf "$src/${f#src/main/java/}"; done

# copy-dependencies prepends the groupId (artifacts of one name and version in two groups, such as
# android.arch.core:runtime and android.arch.lifecycle:runtime 1.1.1, would overwrite each other): ARTIFACT-VERSION
art() { local n; n=$(basename "$1"); local pre=${n%%-*}; echo "${pre##*.}-${n#*-}"; }
explode() {  # $1: dir with .aar files, $2: where their classes go, $3: name of a list of exploded dirs
  local src=$1 out=$2; local -n dirs=$3
  mkdir -p "$out"
  for aar in "$src"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$src" != "$target/aar/main" ] && [ -e "$target/aar/main/$(basename "$aar")" ] && continue   # already in main
    local d="$target/aar/exploded/$(basename "$aar" .aar)"
    # a utilcode exploded for another list of renamed classes (below) is exploded again, its layouts as served
    if [[ "$(art "$d")" == utilcode-* ]] && [ -e "$d/.done" ] && [ "$(cat "$d/.relocated" 2>/dev/null)" != "$relocated" ]; then
      rm -rf "$d"
    fi
    if [ ! -e "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
      # aapt v1 does not know aapt2's <id name="x"/> shorthand
      # and rejects a format on a framework attr inside <declare-styleable> (constraintlayout 2.1)
      [ -d "$d/res" ] && find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
      # and forward "@id/x" references in layouts (material 1.4+): make them "@+id/x"
      [ -d "$d/res" ] && find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
      touch "$d/.done"
    fi
    # blankj's classes whose members the code calls under names the served version lacks get a thin class of their
    # name in stubs/java that hands on to the served class, renamed here to Served<Name>
    if [[ "$(art "$d")" == utilcode-* ]] && [ ! -d "$d/relocated" ]; then
      mkdir -p "$d/relocated"; unzip -qo "$d/classes.jar" -d "$d/relocated"
      local maps=(); for c in $relocated; do maps+=("com/blankj/utilcode/util/$c=com/blankj/utilcode/util/Served$c"); done
      java -cp "$(ls "$target"/aapt/asm*.jar | paste -sd: -)" "$base/tools/Relocate.java" "$d/relocated" "${maps[@]}"
      # its layouts name some of those classes' inner views
      for c in $relocated; do grep -rl "util\.$c\\\$" "$d/res" | xargs -r sed -i "s#util\.$c\\\$#util.Served$c\$#g" || true; done
      echo "$relocated" > "$d/.relocated"
    fi
    [ -d "$d/relocated" ] && cp -r "$d/relocated/." "$out/"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -d "$d/relocated" ] && break
      [ -f "$j" ] || continue
      local rc=0; unzip -qo "$j" -d "$out" || rc=$?
      [ $rc -le 1 ] || { echo "unzip $j failed ($rc)"; exit $rc; }
    done
    rm -f "$out"/META-INF/*.SF "$out"/META-INF/*.RSA "$out"/META-INF/*.DSA
    dirs+=("$d")
  done
}
# no class of an earlier build may stand in for a source that is now left out; nor may the compiler, which deletes
# the classes it wrote the build before (maven-status), delete a served class whose stand-in source is now gone
rm -rf "$target/classes" "$target/test-classes" "$target/maven-status"
main_dirs=(); test_dirs=()
explode "$target/aar/main" "$target/classes" main_dirs
explode "$target/aar/test" "$target/test-classes" test_dirs

# ARouter's route tables are registered as its register plugin does in an Android build (no dex to scan here)
# (the app's, and arouter-api's own, which holds its interceptor service)
routes=$(ls "$src/com/alibaba/android/arouter/routes/" "$target/classes/com/alibaba/android/arouter/routes/" 2>/dev/null |
  sed -nE 's#^(ARouter\$\$(Root|Providers|Interceptors)\$\$[A-Za-z0-9_]+)\.(java|kt|class)$#com.alibaba.android.arouter.routes.\1#p' | sort -u || true)
java -cp "$(ls "$target"/aapt/asm*.jar | paste -sd: -)" "$base/tools/RouteRegister.java" \
  "$target/classes/com/alibaba/android/arouter/core/LogisticsCenter.class" $routes

# fixed id values
pub="$target/gen-res/values"; mkdir -p "$pub"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  sed -nE 's#^\s*public static final int ([A-Za-z0-9_]+) = ([0-9]+);#\1 \2#p' "$base/src/main/java/com/ly/tmc/R\$id.java" |
    while read -r n v; do printf '  <item type="id" name="%s"/><public type="id" name="%s" id="0x%x"/>\n' "$n" "$n" "$v"; done
  echo '</resources>'; } > "$pub/public.xml"

res=(-S "$base/src/main/res" -S "$target/gen-res"); pkgs=()
for d in "${main_dirs[@]}"; do
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" 2>/dev/null | head -1 | cut -d'"' -f2 || true)
  [ -n "$p" ] && pkgs+=("$p")
  # support 28 and androidx name their resources alike but cannot link together: the androidx ones are linked
  case "$(art "$d")" in appcompat-v7-*|design-*|*-v4-*|support-*|cardview-v7-*|recyclerview-v7-*|constraint-layout-1*|transition-28*|coordinatorlayout-28*|asynclayoutinflater-28*|swiperefreshlayout-28*|slidingpanelayout-28*|drawerlayout-28*|customview-28*|viewpager-28*|loader-28*|interpolator-28*|cursoradapter-28*|documentfile-28*|localbroadcastmanager-28*|print-28*|collections-28*|versionedparcelable-28*|animated-vector-drawable-28*|support-vector-drawable-28*) continue;; esac
  [ -d "$d/res" ] && res+=(-S "$d/res")
done
extra=$(printf '%s\n' "${pkgs[@]}" $(echo "$app_pkgs" | tr ':' ' ') | sort -u | paste -sd: -)
rm -rf "$gen"; mkdir -p "$gen"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -A "$base/src/main/assets" -I "$framework" --extra-packages "$extra" -J "$gen" -F "$target/resources.ap_"
echo "android-prep: ${#main_dirs[@]} main AARs, ${#test_dirs[@]} test AARs, R for app + $(echo "$extra" | tr ':' '\n' | wc -l) packages"
