#!/bin/sh
# Start script of the two-tier server, as TSP's ServerManager runs it:
#   starttcserver.sh <server ID> <TC_ROOT> <TC_DATA> <character encoding>
# Here it starts the stand-in server tcserver.TctpTcServer (stubs/java/tcserver) in the background.
# Class path and native library folder: $CLASSPATH and $TCTP_LIBRARY_PATH if set, else the build under
# the project folder (target/classes, target/dependency, target/native).
REPO=$(cd "$(dirname "$0")/../../../.." && pwd)
CP=${CLASSPATH:-"$REPO/target/classes:$REPO/target/dependency/*"}
LIB=${TCTP_LIBRARY_PATH:-"$REPO/target/native"}
LOG="$HOME/TCCS_server_$(id -un).log"
nohup java -cp "$CP" -Djava.library.path="$LIB" -Dfile.encoding="${4:-UTF-8}" tcserver.TctpTcServer "$1" "$3" "$LOG" \
    > "${TMPDIR:-/tmp}/tctp_tcserver_$1.out" 2>&1 &
