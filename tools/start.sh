#!/usr/bin/env bash
# Builds and starts the program in its host (Robolectric): tools/start.sh [--older|--oldest] [ROUTE|ACTIVITY [key=value,...]]
# With no argument: the manifest's application and launcher (--older, --oldest: an older generation's); else the
# ARouter route (e.g. /account/login) or the activity class, with string extras. Prints each screen's visible views
# and saves PNGs under target/start/.
cd "$(dirname "$0")/.."
method=start
case "${1:-}" in --older) method=older; shift;; --oldest) method=oldest; shift;; esac
exec mvn -B -q test -Dtest="StartRunner#$method" -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.target="${1:-}" -Dstart.extras="${2:-}" -DtrimStackTrace=false
