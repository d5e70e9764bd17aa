#!/usr/bin/env bash
# Builds and runs one build's example: bash examples/run.sh <build folder, e.g. 003_neoforge> [script]
set -e
root="$(cd "$(dirname "$0")/.." && pwd)"
example="$root/examples/${1:?usage: bash examples/run.sh <build folder> [script]}"
script=()
if [ -n "$2" ]; then
    script=("$(realpath "$2")")
fi
(cd "$root" && mvn -q -B -pl "examples/$1" -am package -DskipTests) >&2
exec java -javaagent:"$root/stubs/mixin-runtime/target/mixin-runtime.jar" \
    -cp "$example/target/classes:$(cat "$example/target/classpath.txt")" "$(cat "$example/main.txt")" "${script[@]}"
