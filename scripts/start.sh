#!/usr/bin/env bash
# Starts the program here: MariaDB and Redis (installed when missing), the schema, the stand-ins
# in stubs/, then the service itself on port 8001.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/services.sh
bash scripts/stubs.sh start
mvn -B -q -ntp -DskipTests package
exec java -jar target/webris-1.0.0.jar "$@"
