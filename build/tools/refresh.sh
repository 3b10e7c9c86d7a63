#!/bin/bash
# Recompute build/excluded.txt for the repo in $1 (default .): every source file that compiles is in.
# Then rewrite the README's kept-out table. Usage: build/tools/refresh.sh [repo]
set -u
here=$(cd "$(dirname "$0")" && pwd)
export REPO=$(cd "${1:-.}" && pwd)
cd "$REPO"
mvn -B -q clean generate-sources > target-gen.log 2>&1 || { tail -30 target-gen.log; echo "generate-sources failed"; exit 1; }
rm -f target-gen.log
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt > /dev/null 2>&1
python3 $here/known.py > /dev/null
FRESH=1 python3 $here/prepass.py > target/prepass.log
cp target/excluded_pre.txt build/excluded.txt
rm -f target/c_round_*.txt
for i in $(seq 1 40); do
  mvn -B -o compile > target/c_loop.txt 2>&1
  cp target/c_loop.txt target/c_round_$i.txt
  if grep -q 'BUILD SUCCESS' target/c_loop.txt; then echo "compiles; round $i"; break; fi
  new=$( { grep -oE "^\[ERROR\] file://$REPO/target/src-main/[^:]+" target/c_loop.txt | sed 's|.*/target/src-main/||';
           grep -oE "^\[ERROR\] $REPO/target/src-main/[^:]+\.java" target/c_loop.txt | sed 's|.*/target/src-main/||'; } | sort -u)
  if [ -z "$new" ]; then echo "errors outside src/main/java (stubs?):"; grep -E '^\[ERROR\]' target/c_loop.txt | head -40; exit 1; fi
  echo "round $i: keeping out $(echo "$new" | wc -l) more"
  echo "$new" >> build/excluded.txt
  sort -u build/excluded.txt -o build/excluded.txt
done
python3 $here/reasons.py > /dev/null
python3 - <<'PY'
import os
R=os.environ['REPO']
r=open(R+'/README.md').read()
head=r.split('| file (under src/main/java) | why it is kept out |')[0]
open(R+'/README.md','w').write(head+open(R+'/target/keptout.md').read())
PY
echo "kept out: $(wc -l < build/excluded.txt) files"
