#!/bin/bash
# Starts the server stand-in (stubs/server/java/stubserver) on the loopback address:
#   bash stubs/server/run.sh [port=443] [dir=target/stubserver] [api password]
# Port 443 needs root. Compiles with the JDK and the project's Gson (from the local Maven repository).
set -e
cd "$(dirname "$0")/../.."
GSON="${GSON_JAR:-$HOME/.m2/repository/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar}"
[ -f "$GSON" ] || mvn -B -q dependency:get -Dartifact=com.google.code.gson:gson:2.10.1
mkdir -p target/stubserver-classes
javac -encoding UTF-8 -cp "$GSON" -d target/stubserver-classes $(find stubs/server/java -name '*.java')
exec java -cp "target/stubserver-classes:$GSON" stubserver.StubServer "${1:-443}" "${2:-target/stubserver}" "${3:-}"
