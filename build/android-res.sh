#!/bin/bash
# Run by the pom: puts the AARs' classes on the class paths; aapt makes R.java and the resource apk.
set -euo pipefail
T=target
S=(); P=()
for aar in "$T"/aars/all/*.aar; do
  n=$(basename "$aar" .aar); d="$T/aars/x/$n"
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  if [ -e "$T/aars/main/$n.aar" ]; then dest="$T/classes"; else dest="$T/test-classes"; fi
  mkdir -p "$dest"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$dest"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # Debian's aapt (API 29) knows neither <id name=.../> nor android:lStar, and takes no format on android: attrs.
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"\s*/>#<item type="id" name="\1"/>#g' -e '/<attr name="android:lStar"\/>/d' -e 's#<attr format="[^"]*" name="android:#<attr name="android:#' {} +
    S+=(-S "$d/res")
    P+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${S[@]}" \
  -A src/main/assets \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_" \
  --extra-packages "$(printf '%s\n' "${P[@]}" | sort -u | paste -sd:)"
