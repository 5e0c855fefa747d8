#!/bin/sh
# Unpacks the AAR dependencies, puts their classes on the class path and links all resources with aapt.
# Argument: the build folder (target by default).
set -e
T=${1:-target}
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/generated-sources/r $T/test-classes/com/android/tools
res="-S src/main/res"
pkgs=""
for f in $T/aars/*.aar; do
  n=$(basename $f .aar)
  mkdir -p $T/aar/$n
  (cd $T/aar/$n && unzip -qo ../../aars/$n.aar)
  if [ -f $T/aar/$n/classes.jar ]; then (cd $T/classes && unzip -qo ../aar/$n/classes.jar -x 'META-INF/*'); fi
  if [ -d $T/aar/$n/res ] && [ -s $T/aar/$n/R.txt ]; then
    # aapt reads ids declared as <item type="id">, not as <id>
    find $T/aar/$n/res -name '*.xml' -path '*values*' -exec sed -i -e 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' \
      -e 's|<attr format="[^"]*" name="android:|<attr name="android:|g' {} +
    # aapt wants an id declared before an @id reference to it
    find $T/aar/$n/res -name '*.xml' -path '*layout*' -exec sed -i 's|"@id/|"@+id/|g' {} +
    res="$res -S $T/aar/$n/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $T/aar/$n/AndroidManifest.xml | head -1)
    pkgs="$pkgs:$p"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $res \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "${pkgs#:}" -F $T/resources.ap_
B=$(pwd)
case $T in /*) A=$T ;; *) A=$B/$T ;; esac
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$A/resources.ap_
android_custom_package=com.melsaro.mobilepoker
P
