#!/usr/bin/env bash
# Installs (when missing) and starts MariaDB and Redis on this machine, then creates the database
# and loads src/main/resources/db/schema.sql into it when it is new. With --fresh it drops the
# database first (CI and tests start from the schema alone).
set -euo pipefail
cd "$(dirname "$0")/.."
DB_NAME=${DB_NAME:-web}
DB_USER=${DB_USER:-webris}
DB_PASS=${DB_PASS:-webris}

if ! command -v mariadbd >/dev/null 2>&1 || ! command -v redis-server >/dev/null 2>&1; then
    export DEBIAN_FRONTEND=noninteractive
    apt-get update -qq
    apt-get install -y -qq mariadb-server redis-server >/dev/null
fi

if ! redis-cli ping >/dev/null 2>&1; then
    redis-server --daemonize yes --bind 127.0.0.1 --port 6379 --save '' --appendonly no
fi

if ! mysqladmin ping --silent >/dev/null 2>&1; then
    mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
    [ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql --datadir=/var/lib/mysql >/dev/null
    (mariadbd-safe --user=mysql --bind-address=127.0.0.1 --lower-case-table-names=0 >/dev/null 2>&1 &)
    for _ in $(seq 60); do mysqladmin ping --silent >/dev/null 2>&1 && break; sleep 1; done
fi
for _ in $(seq 30); do redis-cli ping >/dev/null 2>&1 && break; sleep 1; done

if [ "${1:-}" = "--fresh" ]; then mariadb -uroot -e "DROP DATABASE IF EXISTS \`${DB_NAME}\`"; fi
fresh=$(mariadb -uroot -N -e "SELECT COUNT(*) FROM information_schema.schemata WHERE schema_name='${DB_NAME}'")
mariadb -uroot <<SQL
CREATE DATABASE IF NOT EXISTS \`${DB_NAME}\` DEFAULT CHARACTER SET utf8mb4 COLLATE utf8mb4_general_ci;
CREATE USER IF NOT EXISTS '${DB_USER}'@'localhost' IDENTIFIED BY '${DB_PASS}';
CREATE USER IF NOT EXISTS '${DB_USER}'@'127.0.0.1' IDENTIFIED BY '${DB_PASS}';
GRANT ALL ON \`${DB_NAME}\`.* TO '${DB_USER}'@'localhost';
GRANT ALL ON \`${DB_NAME}\`.* TO '${DB_USER}'@'127.0.0.1';
FLUSH PRIVILEGES;
SQL
if [ "$fresh" = 0 ] && [ -f src/main/resources/db/schema.sql ]; then
    mariadb -uroot "${DB_NAME}" < src/main/resources/db/schema.sql
fi
echo "services: MariaDB database '${DB_NAME}' and Redis are up"
