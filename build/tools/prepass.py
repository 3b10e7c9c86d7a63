import sys, os
REPO=os.path.abspath(os.environ.get('REPO','.'))
import os, re, sys
root=REPO+'/src/main/java'
known=set(open(REPO+'/target/known.txt').read().split('\n'))
kpk=set(k.rsplit('.',1)[0] for k in known)
# also all prefixes of packages
allpk=set()
for p in kpk:
    parts=p.split('.')
    for i in range(1,len(parts)+1): allpk.add('.'.join(parts[:i]))
files={}
for d,_,fs in os.walk(root):
    for f in fs:
        if f.endswith(('.kt','.java')):
            p=os.path.join(d,f); files[os.path.relpath(p,root)]=open(p,encoding='utf-8',errors='replace').read()
stubdir=REPO+'/stubs'
extra={}
if os.path.isdir(stubdir):
    for d,_,fs in os.walk(stubdir):
        for f in fs:
            if f.endswith(('.kt','.java')):
                p=os.path.join(d,f); extra[p]=open(p,encoding='utf-8',errors='replace').read()
def decls(src):
    m=re.search(r'^\s*package\s+([\w.]+)',src,re.M)
    pkg=m.group(1) if m else ''
    names=set()
    for mm in re.finditer(r'^(?:[ \t]*)(?:(?:public|private|internal|protected|abstract|open|final|data|sealed|enum|annotation|inner|static|inline|value|fun|const|lateinit|override|@\w+(?:\([^)]*\))?)\s+)*(?:class|interface|object|typealias|@interface|enum)\s+(\w+)',src,re.M):
        names.add(mm.group(1))
    for mm in re.finditer(r'^(?:(?:public|private|internal|inline|const|@\w+(?:\([^)]*\))?)\s+)*(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.<>?, ]+\.)?(\w+)',src,re.M):
        names.add(mm.group(1))
    return pkg,names
srcpk=set()
defs={}
for f,s in list(files.items())+list(extra.items()):
    pkg,names=decls(s); srcpk.add(pkg); defs[f]=(pkg,names)
own=('java.','javax.','kotlin.',)+('com.cyvilor','io.github.evnevan','com.triumen','com.ellenia','com.mqtt','kotlinx.android.synthetic')
excluded=set() if os.environ.get('FRESH') else set(l.strip() for l in open(REPO+'/build/excluded.txt') if l.strip())
def imports(s):
    return re.findall(r'^\s*import\s+([\w.]+(?:\.\*)?)',s,re.M)
changed=True
while changed:
    changed=False
    defined=set()
    for f,(pkg,names) in defs.items():
        if f in excluded: continue
        for n in names: defined.add(pkg+'.'+n)
    activepk=set(defs[f][0] for f in defs if f not in excluded)
    for f,s in files.items():
        if f in excluded: continue
        bad=None
        for imp in imports(s):
            if imp.endswith('.*'):
                p=imp[:-2]
                if p in allpk or p in activepk or p in known: continue
                bad=imp; break
            parts=imp.split('.')
            ok=False
            for i in range(len(parts),1,-1):
                pre='.'.join(parts[:i])
                if pre in known or pre in defined: ok=True; break
            if imp.startswith(('java.','javax.','kotlin.')): ok=True
            if not ok and not imp.startswith(own[3:]):
                # library top-level function?
                p='.'.join(parts[:-1])
                if p in kpk and parts[-1][:1].islower(): ok=True
            if not ok: bad=imp; break
        if bad:
            excluded.add(f); changed=True
            print(f, '<-', bad)
open(REPO+'/target/excluded_pre.txt','w').write('\n'.join(sorted(excluded))+'\n')
print(len(excluded),'of',len(files))
