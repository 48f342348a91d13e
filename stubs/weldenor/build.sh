#!/bin/sh
# Builds the stand-in for the encoder device's native library, libhitrysdk_jni.so, into the given
# output directory (put it on java.library.path).
set -e
out=${1:?usage: build.sh OUTPUT_DIR}
jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
mkdir -p "$out"
gcc -shared -fPIC -O2 -I"$jh/include" -I"$jh/include/linux" -o "$out/libhitrysdk_jni.so" \
  "$(dirname "$0")/hitrysdk_jni.c" -lpthread
