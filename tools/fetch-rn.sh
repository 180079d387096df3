#!/bin/bash
# React Native: Maven Central does not serve react-native 0.58.6; the npm package holds a Maven
# repository in its android/ folder. This lays that folder in target/rn-repo, which pom.xml names as a
# file:// repository. Run it before maven (Maven cannot fetch a repository of the same module during the build).
# usage: tools/fetch-rn.sh [BASEDIR]
set -euo pipefail
base=${1:-$(cd "$(dirname "$0")/.." && pwd)}
version=0.58.6
repo="$base/target/rn-repo"
[ -f "$repo/com/facebook/react/react-native/$version/react-native-$version.pom" ] && exit 0
mkdir -p "$base/target/rn-pack"
(cd "$base/target/rn-pack" && npm pack --silent "react-native@$version" >/dev/null)
rm -rf "$repo"; mkdir -p "$repo"
tar xzf "$base/target/rn-pack/react-native-$version.tgz" -C "$repo" --strip-components=2 package/android/
rm -rf "$base/target/rn-pack"
echo "fetch-rn: react-native $version in $repo"
