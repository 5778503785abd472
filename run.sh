#!/usr/bin/env bash
# bash run.sh test:  builds the app and runs every test.
# bash run.sh start: starts the backend stand-in on loopback and launches the app under Robolectric.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res
fi
case "${1:-test}" in
    test)
        mvn -B -ntp test
        ;;
    start)
        port=${CX_PORT:-8089}
        mkdir -p target
        python3 stubs/backend/server.py "$port" 2>target/backend.log &
        backend=$!
        trap 'kill $backend' EXIT
        until (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null; do sleep 0.2; done
        mvn -B -ntp -q test-compile exec:exec -Dcx.server="http://127.0.0.1:$port/" \
            -Dcx.screenshot="$PWD/target/home.png"
        ;;
    *)
        echo "usage: bash run.sh [test|start]" >&2
        exit 2
        ;;
esac
