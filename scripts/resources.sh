#!/usr/bin/env bash
# Compiles the app's resources with Debian's aapt: unpacks the AAR dependencies (their classes go to
# target/classes), builds the bundled databases into the assets, and writes R for the app and for
# the libraries whose classes read their own R, plus the resource apk that Robolectric loads.
set -eu
shopt -s nullglob
cd "$(dirname "$0")/.."
t=target
framework=/usr/share/android-framework-res/framework-res.apk
apk=$t/resources.ap_

# Nothing changed since the last run: keep R as it is, so javac need not recompile it.
if [ -f "$apk" ] && [ -d $t/classes/androidx ] &&
   [ -z "$(find src/main/res src/main/assets src/main/db src/main/AndroidManifest.xml $t/aar scripts/resources.sh -newer "$apk" 2>/dev/null | head -1)" ]; then
    exit 0
fi

res=(-S src/main/res)
packages=
mkdir -p $t/classes $t/aar-x
for aar in $t/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar-x/$name
    rm -rf "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $t/classes
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -s "$dir/R.txt" ] && [ -f "$dir/classes.jar" ] &&
       unzip -p "$dir/classes.jar" | grep -aq "${package//.//}/R\\$"; then
        packages=${packages:+$packages:}$package
    fi
    if [ -d "$dir/res" ]; then
        # aapt v1 rejects <id name="x"/> and a format on android: attributes in declare-styleable.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
            -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
        res+=(-S "$dir/res")
    fi
done

# The bundled databases: the schema from <db>.sql, the rows from <db>/<Table>.csv.
rm -rf $t/assets
mkdir -p $t/assets
cp -r src/main/assets/. $t/assets/
for sql in src/main/db/*.sql; do
    db=$(basename "$sql" .sql)
    sqlite3 $t/assets/$db.db < "$sql"
    for csv in src/main/db/$db/*.csv; do
        sqlite3 -cmd ".mode csv" $t/assets/$db.db ".import --skip 1 $csv $(basename "$csv" .csv)"
    done
done

rm -rf $t/generated-sources/r
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    "${res[@]}" -I $framework -J $t/generated-sources/r -F "$apk" -A $t/assets \
    --extra-packages "$packages"
