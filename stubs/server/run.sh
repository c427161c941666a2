#!/bin/sh
# Stand-in for the app's server: compiles stubs/server alone and runs it on 127.0.0.1 (port as argument, default 8080).
set -e
cd "$(dirname "$0")"
GSON="$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar"
OUT="${TMPDIR:-/tmp}/freebuy-stubserver"
mkdir -p "$OUT/stubserver"
javac -encoding UTF-8 -cp "$GSON" -d "$OUT" stubserver/*.java
cp stubserver/seed.json "$OUT/stubserver/"
exec java -cp "$OUT:$GSON" stubserver.StubServer "${1:-8080}"
