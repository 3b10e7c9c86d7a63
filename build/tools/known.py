import sys, os
REPO=os.path.abspath(os.environ.get('REPO','.'))
# list known classes (FQN) and packages from class path + target/classes + generated R + JDK
import zipfile, os, sys, subprocess
cp=open(REPO+'/target/cp.txt').read().strip().split(':')
cp.append(os.path.expanduser('~/.m2/repository/org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar'))
classes=set()
def add(name):
    if name.endswith('.class') and 'module-info' not in name:
        classes.add(name[:-6].replace('/','.').replace('$','.'))
for j in cp:
    if j.endswith('.jar') and os.path.exists(j):
        for n in zipfile.ZipFile(j).namelist(): add(n)
for root,_,fs in os.walk(REPO+'/target/classes'):
    for f in fs: add(os.path.relpath(os.path.join(root,f),REPO+'/target/classes'))
for root,_,fs in os.walk(REPO+'/target/generated-sources/r'):
    for f in fs:
        if f=='R.java':
            pkg=os.path.relpath(root,REPO+'/target/generated-sources/r').replace('/','.')
            classes.add(pkg+'.R')
# jdk
out=subprocess.run(['bash','-c','for m in $(java --list-modules | cut -d@ -f1); do jimage list /usr/lib/jvm/java-17-openjdk-amd64/lib/modules 2>/dev/null | head -0; done'],capture_output=True)
open(REPO+'/target/known.txt','w').write('\n'.join(sorted(classes)))
print(len(classes))
