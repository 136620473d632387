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
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.brarilio.llpz\n' \
    "$PWD/target/resources.ap_" "$PWD/src/main/AndroidManifest.xml" > target/classes/com/android/tools/test_config.properties
unzip -o -q target/aar/monitor.aar classes.jar -d target/monitor
# The stand-in servers' self-signed key, for every host in stubs/hosts.
if [ ! -f target/stub.jks ] || [ stubs/hosts -nt target/stub.jks ]; then
    rm -f target/stub.jks
    san=$(grep -v '^#' stubs/hosts | tr -s ' \t' '\n' | grep -v '^127\.' | grep . | sed 's/^/dns:/' | paste -sd, -)
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=stub \
        -ext "SAN=$san" -keystore target/stub.jks -storepass stubpass -keypass stubpass -noprompt >/dev/null 2>&1
fi
# NotificationCompat's newer builder (util/NotificationHelper) from support-compat 28.0.0, an AAR:
# its notification classes go first on the class path, ahead of support-v4 r7's older ones.
unzip -o -q target/aar/support-compat.aar classes.jar -d target/support-compat
unzip -o -q target/support-compat/classes.jar 'android/support/v4/app/Notification*' \
    'android/support/v4/app/RemoteInput*' 'android/support/v4/app/BundleCompat*' -d target/classes
# The device watcher's stand-in library (stubs/native), on the library path of the run and tests.
JDK_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p target/native
gcc -shared -fPIC -I"$JDK_HOME/include" -I"$JDK_HOME/include/linux" \
    -o target/native/libmonitor.so stubs/native/monitor.c
# The stand-in servers' apks: one per offer of stubs/server/offers.txt, and the app's update
# (stubs/server/update.properties); each holds only a manifest with its package and version.
mkdir -p target/stub-apks target/stub-apks-src
build_apk() { # package version file
    printf '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="%s" android:versionCode="2" android:versionName="%s"><application android:label="%s" /></manifest>\n' \
        "$1" "$2" "$1" > target/stub-apks-src/AndroidManifest.xml
    aapt package -f -M target/stub-apks-src/AndroidManifest.xml \
        -I /usr/share/android-framework-res/framework-res.apk -F "target/stub-apks/$3"
}
if [ ! -f target/stub-apks/.built ] || [ stubs/server/offers.txt -nt target/stub-apks/.built ] || [ stubs/server/update.properties -nt target/stub-apks/.built ]; then
    grep -v '^#' stubs/server/offers.txt | while IFS='|' read -r pkg name points text version rest; do
        [ -n "$pkg" ] && build_apk "$pkg" "$version" "$pkg.apk"
    done
    build_apk com.brarilio.llpz "$(sed -n 's/^version=//p' stubs/server/update.properties)" \
        "$(sed -n 's/^apk=//p' stubs/server/update.properties)"
    touch target/stub-apks/.built
fi
