#!/usr/bin/env bash
# Builds and starts the program in its host (Robolectric):
#   tools/start.sh [--user NAME:PASSWORD] [--older|--oldest] [ROUTE|ACTIVITY [key=value,...]]
# With no argument: the manifest's application and launcher (--older, --oldest: an older generation's); else the
# ARouter route (e.g. /account/login) or the activity class, with string extras. Prints each screen's visible views
# and saves PNGs under target/start/. --user signs that user in at the stand-in server first.
cd "$(dirname "$0")/.."
method=start
user=; [ "${1:-}" = --user ] && { user=$2; shift 2; }
case "${1:-}" in --older) method=older; shift;; --oldest) method=oldest; shift;; esac
exec mvn -B -q test -Dtest="StartRunner#$method" -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.target="${1:-}" -Dstart.extras="${2:-}" -Dstart.user="$user" -DtrimStackTrace=false
