#!/bin/sh
# Android step of the build, run by Maven (generate-sources; $1 = local repository): AAR classes
# -> target/classes, aapt -> R classes + target/res.apk, target/kae.jar. Needs mvn, javac, unzip, aapt.
set -e
mkdir -p target/r; cd target; rm -rf aar
# AARs the app needs and their closure, flat: Maven can't follow AAR dependencies (their POMs omit
# <type>aar</type>). :jar marks a jar; monitor is Robolectric's.
L='androidx.activity:activity:1.2.4
androidx.appcompat:appcompat:1.3.1
androidx.appcompat:appcompat-resources:1.3.1
androidx.arch.core:core-common:2.1.0:jar
androidx.arch.core:core-runtime:2.1.0
androidx.collection:collection:1.1.0:jar
androidx.constraintlayout:constraintlayout:2.1.0
androidx.core:core:1.5.0
androidx.customview:customview:1.0.0
androidx.drawerlayout:drawerlayout:1.0.0
androidx.exifinterface:exifinterface:1.0.0
androidx.fragment:fragment:1.3.6
androidx.lifecycle:lifecycle-common:2.3.1:jar
androidx.lifecycle:lifecycle-livedata-core:2.3.1
androidx.lifecycle:lifecycle-runtime:2.3.1
androidx.lifecycle:lifecycle-viewmodel:2.3.1
androidx.loader:loader:1.0.0
androidx.recyclerview:recyclerview:1.1.0
androidx.savedstate:savedstate:1.1.0
androidx.vectordrawable:vectordrawable:1.1.0
androidx.vectordrawable:vectordrawable-animated:1.1.0
com.github.bumptech.glide:disklrucache:4.11.0:jar
com.github.bumptech.glide:gifdecoder:4.11.0
com.github.bumptech.glide:glide:4.11.0
com.qmuiteam:qmui:2.0.1
androidx.test:monitor:1.8.0'
# kotlin-android-extensions is built for kotlin-compiler-embeddable; jarjar undoes the relocation
K='org.jetbrains.kotlin:kotlin-android-extensions:1.7.21:jar
org.pantsbuild:jarjar:1.7.2:jar
org.ow2.asm:asm:7.0:jar
org.ow2.asm:asm-commons:7.0:jar'
items() { sed -E "s#([^:]+):([^:]+):([^:]+)#<artifactItem><groupId>\1</groupId><artifactId>\2</artifactId><version>\3</version><type>aar</type><outputDirectory>$1</outputDirectory></artifactItem>#;s#aar(</type>.*):jar#jar\1#"; }
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>x</groupId><artifactId>x</artifactId><version>1</version><build><plugins><plugin><artifactId>maven-dependency-plugin</artifactId><version>3.6.1</version><configuration><artifactItems>'
  echo "$L" | items aar; echo "$K" | items kae; echo '</artifactItems></configuration></plugin></plugins></build></project>'; } >aars.xml
mvn -q -Dmaven.repo.local="$1" -f aars.xml dependency:copy
for a in aar/*.aar; do unzip -qo $a -d $a.d; done
for j in aar/*.d/classes.jar aar/*.jar; do unzip -qo $j -d classes; done
# AAR res/ is written for aapt2; make it digestible for Debian's aapt (v1)
find aar -path '*/res/values*/*.xml' -exec sed -i -e 's/<id /<item type="id" /' -e '/name="android:/s/ format="[^"]*"//' {} +
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $(printf -- '-S %s ' aar/*.d/res) \
  -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk -J r -F res.apk \
  --extra-packages $(sed -n 's/.*package="\([^"]*\).*/\1/p' aar/*.d/AndroidManifest.xml | tr '\n' :)
javac -d classes $(find r -name R.java)
echo 'rule org.jetbrains.kotlin.com.intellij.** com.intellij.@1' |
  java -cp 'kae/*' org.pantsbuild.jarjar.Main process /dev/stdin kae/kotlin-android-extensions-1.7.21.jar kae.jar
