#!/bin/sh
# Run by Maven in process-sources with the compile class path as $1: compiles the Kotlin sources
# with the embeddable compiler, which the kotlinx.android.synthetic plugin is built for. kotlinc
# reads no supertypes from classes in its own output folder, which holds the AARs' classes, so it
# writes to a folder of its own, copied in for javac.
set -e
java -cp "$(cat target/aar/tools.cp)" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler -no-stdlib -jvm-target 17 \
  -Xskip-metadata-version-check -Xplugin=$(tr : '\n' < target/aar/tools.cp | grep kotlin-android-extensions) \
  -P plugin:org.jetbrains.kotlin.android:package=com.drareren.xiumiedit \
  -P "plugin:org.jetbrains.kotlin.android:variant=main;$PWD/src/main/res" \
  -P plugin:org.jetbrains.kotlin.android:experimental=true \
  -cp "$1" -d target/kotlin-classes src/main/java stubs target/generated-sources/r
cp -r target/kotlin-classes/. target/classes
