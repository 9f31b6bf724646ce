#!/usr/bin/env bash
# Runs in generate-sources (pom.xml): unpacks the AARs, makes R and the resource apk with Debian's aapt,
# and copies the first-commit sources that are joined (all but those in build/not-joined.txt) to target/joined-src.
set -euo pipefail
T=${1:-target}
APP_R_PACKAGES="com.lanvovo.consultservice:com.lanvovo.dashi.answer:com.lanvovo.dashi.association:com.lanvovo.dashi.call:\
com.lanvovo.dashi.comment:com.lanvovo.dashi.common:com.lanvovo.dashi.coupon:com.lanvovo.dashi.dailyactivity:com.lanvovo.dashi.fm:\
com.lanvovo.dashi.home:com.lanvovo.dashi.live:com.lanvovo.dashi.livestream:com.lanvovo.dashi.login:com.lanvovo.dashi.me:\
com.lanvovo.dashi.message:com.lanvovo.dashi.pay:com.lanvovo.dashi.relax:com.lanvovo.dashi.reward:com.lanvovo.dashi.service:\
com.lanvovo.dashi.shanyan:com.lanvovo.dashi.ucenter:com.talvavan.lingjidashi.base:oms.mmc:oms.mmc.youthmodel.lib:oms.mmc.version.update:com.lanvovo.dashi.topic"

# 1. AARs: classes into target/classes (test-only ones into target/test-classes), res patched for aapt 1.
if [ ! -f $T/aars/.stamp ] || [ pom.xml -nt $T/aars/.stamp ]; then
    rm -rf $T/aars/unpacked
    mkdir -p $T/classes $T/test-classes
    for kind in main test; do
        for aar in $T/aars/$kind/*.aar; do
            [ -e "$aar" ] || continue
            name=$(basename "$aar" .aar)
            [ $kind = test ] && [ -e $T/aars/main/$name.aar ] && continue
            dir=$T/aars/unpacked/$kind/$name
            mkdir -p "$dir"
            unzip -q -o "$aar" -d "$dir"
            out=$T/classes; [ $kind = test ] && out=$T/test-classes
            for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
                [ -e "$jar" ] && unzip -q -o "$jar" -d $out -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'module-info.class' 2>/dev/null
            done
        done
    done
    find $T/aars/unpacked -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s#<id name="([^"]*)"\s*/>#<item type="id" name="$1"/>#g;
        s#<attr name="android:lStar"\s*/>#<attr name="android_lStar" format="float"/>#g;
        s#(<declare-styleable[^>]*>.*?</declare-styleable>)#my $s=$1; $s=~s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; $s=~s/<attr\s+format="[^"]*"\s+(name="android:)/<attr $1/g; $s#gse;'
    touch $T/aars/.stamp
fi

# 2. R classes and the resource apk.
pkgs=$APP_R_PACKAGES
res_args=()
for dir in $T/aars/unpacked/*/*; do
    if [ -d "$dir/res" ]; then
        res_args+=(-S "$dir/res")
        p=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        [ -n "$p" ] && pkgs="$pkgs:$p"
    fi
done
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" "${asset_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r \
    --extra-packages "$pkgs" -F $T/resources.ap_

# 3. The joined first-commit sources.
rm -rf $T/joined-src && mkdir -p $T && cp -r src/main/java $T/joined-src
while IFS= read -r f; do
    case "$f" in ''|'#'*) continue ;; esac
    rm -f "$T/joined-src/$f"
done < build/not-joined.txt
