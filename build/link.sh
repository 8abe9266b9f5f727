#!/usr/bin/env bash
# Links the app's resources with its AndroidX libraries through Debian's aapt (run by Maven in
# generate-sources): unzips each AAR copied to target/aars, puts its classes into target/classes,
# writes the libraries' R classes to target/generated-sources/aapt and the linked resources to
# target/resources.ap_, and tells Robolectric where the app is.
set -euo pipefail
t=target
rm -rf "$t/aar" "$t/generated-sources/aapt"
mkdir -p "$t/aar" "$t/classes/com/android/tools" "$t/generated-sources/aapt"
res=() packages=()
for aar in "$t"/aars/*.aar; do
  dir="$t/aar/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$dir"
  [[ -f $dir/classes.jar ]] && unzip -qo "$dir/classes.jar" -d "$t/classes"
  [[ -d $dir/res ]] && res+=(-S "$dir/res")
  [[ -s $dir/R.txt ]] && packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$t/generated-sources/aapt" -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The app's own R.java stays in src/main/java, numbers and all.
rm "$t/generated-sources/aapt/com/brirebex/aadharcardguide/R.java"
cat > "$t/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=com.brirebex.aadharcardguide
PROPS
