#!/usr/bin/env bash
# Build step run by Maven at generate-sources: unpacks the AARs that copy-dependencies left in
# target/aar, puts their classes on the class paths, makes R and the resource apk with Debian's aapt,
# and tells Robolectric where they are.
set -euo pipefail
cd "$(dirname "$0")"
root=$(pwd)
t=$root/target
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"

unpack() { # $1 folder of AARs, $2 where their classes go
	for aar in "$t/aar/$1"/*.aar; do
		[ -e "$aar" ] || continue
		dir=$t/aar/unpacked/$(basename "$aar" .aar)
		rm -rf "$dir" && mkdir -p "$dir"
		unzip -qo "$aar" -d "$dir"
		for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
			[ -e "$jar" ] && unzip -qo "$jar" -d "$2"
		done
		[ "$1" = main ] && [ -d "$dir/res" ] && echo "$dir" >> "$t/aar/linked"
	done
	return 0
}
rm -f "$t/aar/linked"
touch "$t/aar/linked"
unpack main "$t/classes"
unpack test "$t/test-classes"

# aapt v1 rejects a few forms that newer library resources use: rewrite the unpacked copies.
res=()
packages=()
while read -r dir; do
	find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
		-e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
		-e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
		-e 's#\(<attr name="android:[^"]*"\)[[:space:]]*format="[^"]*"#\1#g' {} +
	find "$dir/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
	res+=(-S "$dir/res")
	packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done < "$t/aar/linked"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-crunch \
	-M src/main/AndroidManifest.xml \
	-I /usr/share/android-framework-res/framework-res.apk \
	-S src/main/res "${res[@]}" \
	--extra-packages "$extra" \
	-J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.robot.dataanalyst
EOF
