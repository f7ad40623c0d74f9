#!/bin/sh
# Run by Maven in generate-sources. Unpacks the AARs that maven-dependency-plugin copied into
# target/aar (classes into target/classes, test ones into target/test-classes), jetifies uCrop,
# which is built on the old support library, then links the resources with Debian's aapt into
# R classes (target/generated-sources/r) and target/resources.ap_ for Robolectric.
set -e
T=target; A=$T/aar; GEN=$T/generated-sources/r
if [ ! -f $A/done ]; then
  mvn -q -f build/jetify.xml dependency:build-classpath -Dmdep.outputFile=jetify.cp
  java -cp "$(cat build/jetify.cp)" build/Jetify.java $A/ucrop.aar $A/ucrop-x.aar
  mv $A/ucrop-x.aar $A/ucrop.aar; rm build/jetify.cp
  for f in $A/*.aar $A/test/*.aar; do
    d=${f%.aar}; out=$T/classes; case $f in $A/test/*) out=$T/test-classes;; esac
    unzip -qo $f -d $d
    for j in $d/classes.jar $d/libs/*.jar; do [ -f $j ] && unzip -qo $j -d $out; done
  done
  # aapt v1 reads neither <id name=>, a format on an android: attr, nor @id/ before its @+id/.
  sed -i -E 's/<id name=/<item type="id" name=/; s/<attr format="[^"]*" name="android:/<attr name="android:/' $A/*/res/values/values.xml
  sed -i 's#"@id/#"@+id/#g' $A/*/res/layout*/*.xml
  touch $A/done
fi
RES=""; PKGS=com.drareren.xiumiedit
for d in $A/*/; do
  [ -f $d/AndroidManifest.xml ] || continue
  [ -d $d/res ] && RES="$RES -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
  [ "$p" = androidx.lifecycle.viewmodel.savedstate ] || PKGS=$PKGS:$p
done
mkdir -p $GEN
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res $RES \
  --extra-packages $PKGS -J $GEN -F $T/resources.ap_
