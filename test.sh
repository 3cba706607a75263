#!/bin/sh
# Builds DBAny and runs its tests: installs Xvfb and MariaDB when missing, starts them,
# loads the sample database (DBAn.sql) and runs mvn -B test.
set -e
cd "$(dirname "$0")"
if ! command -v Xvfb >/dev/null || [ ! -x /usr/sbin/mariadbd ]; then
  apt-get update -qq
  command -v Xvfb >/dev/null || DEBIAN_FRONTEND=noninteractive apt-get install -y -qq xvfb
  [ -x /usr/sbin/mariadbd ] || DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server
fi
if ! mysqladmin ping >/dev/null 2>&1; then
  start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd
  for i in $(seq 30); do mysqladmin ping >/dev/null 2>&1 && break; sleep 1; done
fi
mysql -e "CREATE DATABASE IF NOT EXISTS dbany;
  CREATE USER IF NOT EXISTS 'dbany'@'%' IDENTIFIED BY 'test';
  GRANT ALL ON dbany.* TO 'dbany'@'%';"
mysql dbany < DBAn.sql
if [ -z "$DISPLAY" ]; then
  Xvfb :99 >/dev/null 2>&1 &
  DISPLAY=:99
  export DISPLAY
  sleep 1
fi
mvn -B test
