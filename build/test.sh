#!/usr/bin/env bash
# The README's test command: installs the Android resource tools a new machine lacks, then builds
# and runs all tests.
set -euo pipefail
cd "$(dirname "$0")/.."

if ! command -v aapt2 >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update && DEBIAN_FRONTEND=noninteractive apt-get install -y aapt android-framework-res
fi

mvn -B test "$@"
