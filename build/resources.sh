#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes on the class paths and makes R and the
# resource APK (target/app-res.apk, read by Robolectric) with Debian's aapt. Run by Maven in generate-sources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar/x $T/generated-sources/r
mkdir -p $T/aar/x $T/classes $T/test-classes $T/generated-sources/r
res_dirs=() packages=()
for aar in $T/aar/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/x/$name
    mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    if [ -f "$T/aar/main/$name.aar" ]; then dest=$T/classes; else dest=$T/test-classes; fi
    case $name in refresh-layout-kernel-*) python3 build/jetify.py "$dir/classes.jar" ;; esac
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] || continue
        # Kotlin needs the jars' META-INF/*.kotlin_module; the manifests and signatures stay out (11: none there).
        unzip -qo "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 2>/dev/null || [ $? = 11 ]
    done
    [ "$dest" = $T/classes ] || continue
    if [ -d "$dir/res" ]; then
        # aapt v1 wants <item type="id"> for bare ids and no android: attribute repeated in a styleable.
        find "$dir/res" -path '*/values*/*.xml' -exec perl -0pi -e 's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
            s{(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)}{my ($a,$b,$c)=($1,$2,$3); my %s;
              $b =~ s/<attr\b[^>]*?name="(android:[^"]+)"[^>]*?(\/>|>.*?<\/attr>)/$s{$1}++ ? "" : "<attr name=\"$1\"\/>"/gse; "$a$b$c"}gse' {} +
        # ... and a layout's id given before the view that declares it (material) as @+id.
        find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's/"@id\//"@+id\//g' {} +
        res_dirs+=(-S "$dir/res")
    fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
    -S src/main/res "${res_dirs[@]}" --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/app-res.apk
