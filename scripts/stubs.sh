#!/usr/bin/env bash
# Starts or stops the stand-ins in stubs/ (python3 stubs/server.py) on this machine's loopback.
set -euo pipefail
cd "$(dirname "$0")/.."
mkdir -p stubs/run
case "${1:-start}" in
  start)
    if [ -f stubs/run/pid ] && kill -0 "$(cat stubs/run/pid)" 2>/dev/null; then exit 0; fi
    nohup python3 stubs/server.py > stubs/run/server.log 2>&1 &
    echo $! > stubs/run/pid
    for _ in $(seq 30); do python3 - 2>/dev/null <<'PY' && break || sleep 0.5
import socket; s = socket.create_connection(("127.0.0.1", 18080), 1); s.close()
PY
    done
    ;;
  stop)
    [ -f stubs/run/pid ] && kill "$(cat stubs/run/pid)" 2>/dev/null || true
    rm -f stubs/run/pid
    ;;
esac
