#!/usr/bin/env bash
# Starts the workbench that `mvn verify` materialized (product/target/products), with every project
# bundle and the stand-ins, on $DISPLAY or, when there is none, under its own Xvfb.
# Usage: ./start-workbench.sh [workspace folder] [extra VM arguments, e.g. -Dzenlevik.site=...]
set -eu
cd "$(dirname "$0")"
arch=$(uname -m)
[ "$arch" = arm64 ] && arch=aarch64
p=$PWD/product/target/products/me4s/linux/gtk/$arch
workspace=${1:-$HOME/me4s-workspace}
shift || true
cmd=(java "$@" -jar "$(ls "$p"/plugins/org.eclipse.equinox.launcher_*.jar)" -install "$p" -configuration "$p/configuration"
  -application org.eclipse.ui.ide.workbench -data "$workspace" -pluginCustomization "$PWD/plugin_customization.ini")
if [ -n "${DISPLAY:-}" ]; then
  exec "${cmd[@]}"
fi
exec xvfb-run -a -s "-screen 0 1280x1024x24" "${cmd[@]}"
