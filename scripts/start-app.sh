#!/usr/bin/env bash
# Starts the stand-in note server, then the app: the manifest's launcher activity through the real
# Application under Robolectric (the first-run guide, then the home screen; pictures of both go to target/).
set -euo pipefail
cd "$(dirname "$0")/.."
port=${1:-8765}
java stubs/server/NoteServer.java "$port" &
server=$!
trap 'kill $server' EXIT
mvn -B -q test -Dtest=HomeLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dcloudnote.server="http://127.0.0.1:$port"
