#!/usr/bin/env bash
# Starts the program here: MariaDB and Redis (installed when missing), the schema, the stand-ins
# in stubs/, then the service itself on port 8001.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/services.sh
bash scripts/stubs.sh start
exec mvn -B -q -ntp spring-boot:run "$@"
