#!/usr/bin/env bash
# Build preparation, run by Maven at generate-sources:
#  1. unpacks each AAR that Maven copied to target/aar-files (classes into target/classes,
#     res/ and AndroidManifest.xml kept for aapt);
#  2. copies src/main/java, less the first-commit files listed in build/excluded.txt, to target/src-built;
#  3. runs Debian's aapt: R classes for every R package, and target/classes/resources.ap_ for Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r

# 1. AARs
for f in $T/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d=$T/aar/$(basename "$f" .aar)
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -e "$j" ]; then
        unzip -q -o "$j" -d $T/classes -x 'META-INF/*'
        # Kotlin finds the top-level functions of a library (viewModels, lifecycleScope, isVisible...)
        # through its META-INF/*.kotlin_module
        unzip -q -o "$j" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
      fi
    done
    # aapt1 does not read <id name="x"/> in values
    if [ -d "$d/res" ]; then
      grep -rl '<id name=' "$d/res" 2>/dev/null | xargs -r sed -i -E 's#<id name="([^"]*)"[ ]*/>#<item type="id" name="\1"/>#g; s#<id name="([^"]*)"[ ]*>[^<]*</id>#<item type="id" name="\1"/>#g' || true
    fi
  fi
done

# 2. sources
python3 - <<'PY'
import os, shutil
src, dst = 'src/main/java', 'target/src-built'
ex = set()
if os.path.exists('build/excluded.txt'):
    ex = {l.strip() for l in open('build/excluded.txt') if l.strip() and not l.startswith('#')}
want = set()
for root, _, files in os.walk(src):
    for n in files:
        rel = os.path.relpath(os.path.join(root, n), src)
        if rel in ex: continue
        want.add(rel)
        s, d = os.path.join(src, rel), os.path.join(dst, rel)
        if not os.path.exists(d) or os.path.getmtime(s) != os.path.getmtime(d) or os.path.getsize(s) != os.path.getsize(d):
            os.makedirs(os.path.dirname(d), exist_ok=True); shutil.copy2(s, d)
for root, _, files in os.walk(dst):
    for n in files:
        rel = os.path.relpath(os.path.join(root, n), dst)
        if rel not in want: os.remove(os.path.join(dst, rel))
PY

# 3. aapt
APP_PACKAGES="com.pelnono.work:com.pelnono.imbase:com.pelnono.user:com.pelnono.base:com.pelnono.media:com.pelnono.device:com.pelnono.location:com.pelnono.lib_template:com.pelnono.basemoments:com.pelnono.componet_uniapp:com.pelnono.audit:com.pelnono.thirdlib:com.pelnono.componet_zalratec:com.pelnono.im:com.pelnono.componet_onvif:org.altbeacon.beacon"
AP=$T/classes/resources.ap_
if [ ! -f "$AP" ] || [ -n "$(find src/main/res src/main/assets src/main/AndroidManifest.xml $T/aar -newer "$AP" -print -quit 2>/dev/null)" ]; then
  args=(); pkgs=$APP_PACKAGES
  for d in $T/aar/*/; do
    if [ -d "$d/res" ]; then args+=(-S "$d/res"); fi
    if [ -s "$d/R.txt" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      case ":$pkgs:" in *":$p:"*) ;; *) pkgs="$pkgs:$p";; esac
    fi
  done
  rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
  aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -A src/main/assets "${args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
    -J $T/generated-sources/r -F "$AP"
fi
