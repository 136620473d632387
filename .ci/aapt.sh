#!/bin/bash
# Generates R and the resource package from src/main/res with Debian's aapt,
# hands the package to Robolectric, and unpacks androidx.test:monitor's classes.
set -e
cd "$(dirname "$0")/.."
mkdir -p target/generated-sources/r target/classes/com/android/tools target/monitor
aapt package -f -m -J target/generated-sources/r \
    -M src/main/AndroidManifest.xml -S src/main/res \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F target/resources.ap_
printf 'android_resource_apk=%s\nandroid_custom_package=com.brarilio.llpz\n' \
    "$PWD/target/resources.ap_" > target/classes/com/android/tools/test_config.properties
unzip -o -q target/aar/monitor.aar classes.jar -d target/monitor
