#!/bin/sh
# Run by Maven with a class path, a classes folder and source folders: kotlinc from the embeddable
# compiler, which the kotlinx.android.synthetic plugin is built for. kotlinc reads no supertypes
# from its own output folder, which holds the AARs' classes, so it writes to one of its own.
set -e
cp=$1; out=$2; shift 2
java -cp "$(cat target/aar/tools.cp)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -jvm-target 17 \
  -Xskip-metadata-version-check -Xplugin=$(tr : '\n' < target/aar/tools.cp | grep kotlin-android-extensions) \
  -P plugin:org.jetbrains.kotlin.android:package=com.drareren.xiumiedit \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" \
  -P plugin:org.jetbrains.kotlin.android:experimental=true -cp "$cp" -d $out-kotlin "$@"
cp -r $out-kotlin/. $out
