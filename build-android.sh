#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that target/aar holds and puts their
# classes on the class path, makes R and the binary resources (target/app.ap_) with one aapt call,
# and builds the stand-in "bag" native library (stubs/native) into target/native.
# Arguments: the framework-res.apk that aapt links against, and the JDK's home (JNI headers).
set -euo pipefail
framework=$1
jdk=$2
cd "$(dirname "$0")"
mkdir -p target/classes target/generated-sources/r target/native
res=() packages=()
for aar in target/aar/*.aar; do
  dir=${aar%.aar}
  [ -d "$dir" ] || { mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"; }
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets -I "$framework" -J target/generated-sources/r -F target/app.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
gcc -shared -fPIC -I"$jdk/include" -I"$jdk/include/linux" stubs/native/bag.c -o target/native/libbag.so
