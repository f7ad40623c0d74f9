#!/bin/sh
# Run by Maven in generate-sources: fetches the AARs of build/aars.txt through a POM made here
# (Maven puts no AAR on a class path), jetifies uCrop (built on the old support library), unpacks
# the classes into target/classes (androidx.test's into target/test-classes) and links the
# resources with Debian's aapt into R and target/resources.ap_. tools.cp is the class path of the
# jetifier and of kotlinc.
set -e
T=target; A=$T/aar; GEN=$T/generated-sources/r
dep() { echo "<dependency><groupId>$1</groupId><artifactId>$2</artifactId><version>$3</version>$4</dependency>"; }
if [ ! -f $A/done ]; then
  mkdir -p $A/test
  { echo '<project><modelVersion>4.0.0</modelVersion><groupId>local</groupId><artifactId>aars</artifactId><version>1</version><dependencies>'
    dep org.jetbrains.kotlin kotlin-compiler-embeddable 1.7.22
    dep org.jetbrains.kotlin kotlin-android-extensions 1.7.22
    dep com.android.tools.build.jetifier jetifier-processor 1.0.0-beta10
    while IFS=: read g a v; do
      dep $g $a $v '<type>aar</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
    done < build/aars.txt
    echo '</dependencies></project>'; } > $A/pom.xml
  mvn -q -B -f $A/pom.xml dependency:copy-dependencies -DincludeTypes=aar -Dmdep.stripVersion=true -DoutputDirectory=.
  mvn -q -B -f $A/pom.xml dependency:build-classpath -DincludeTypes=jar -Dmdep.outputFile=tools.cp
  mv $A/monitor.aar $A/test/
  java -cp "$(cat $A/tools.cp)" build/Jetify.java $A/ucrop.aar $A/ucrop-x.aar
  mv $A/ucrop-x.aar $A/ucrop.aar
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
