import sys, os
REPO=os.path.abspath(os.environ.get('REPO','.'))
import os, re, sys
sys.argv=['x']
exec(open(os.path.join(os.path.dirname(os.path.abspath(__file__)),'prepass.py')).read().split("excluded=set(")[0])  # reuse defs/files/known
excluded=[l.strip() for l in open(REPO+'/build/excluded.txt') if l.strip()]
exset=set(excluded)
defined_in={}
for f,(pkg,names) in defs.items():
    for n in names: defined_in.setdefault(pkg+'.'+n,f)
import glob
# The first compile error of each file, from the round of the compile loop that kept it out.
first_error={}
for rf in sorted(glob.glob(REPO+'/target/c_round_*.txt'),key=lambda x:int(re.findall(r'(\d+)\.txt',x)[0])):
    for line in open(rf,errors='replace'):
        m=re.match(r'\[ERROR\] (?:file://)?'+re.escape(REPO)+r'/target/src-main/([^:]+):\d+:\d+:? (.*)',line)
        if m and m.group(1) not in first_error: first_error[m.group(1)]=m.group(2).strip()
def compile_reason(f):
    e=first_error.get(f)
    if not e: return None
    m=re.match(r"Unresolved reference '(\w+)'",e)
    if m:
        n=m.group(1)
        where=[g for g,(pkg,names) in defs.items() if n in names and g in exset]
        return ('uses kept-out '+n) if where else ('unresolved '+n)
    return 'error: '+e.split(' Potential')[0].split(' None of the following')[0][:110].replace('|','/')
def reason(f):
    s=files.get(f)
    if s is None: return 'not in src'
    if os.path.basename(f)=='AddAnnounceActivity.2.kt': return 'second half of AddAnnounceActivity, to be merged into it'
    missing=[];kept=[]
    for imp in re.findall(r'^\s*import\s+([\w.]+(?:\.\*)?)',s,re.M):
        if imp.endswith('.*') or imp.startswith(('java.','javax.','kotlin.','android.')): continue
        parts=imp.split('.')
        hit=None
        for i in range(len(parts),1,-1):
            pre='.'.join(parts[:i])
            if pre in known: hit='lib'; break
            if pre in defined_in: hit=defined_in[pre]; break
        if hit=='lib': continue
        if hit is None:
            p='.'.join(parts[:-1])
            if p in kpk and parts[-1][:1].islower(): continue
            missing.append(imp.split('.')[-1] if not imp.startswith('kotlinx.android.synthetic') else 'synthetic views')
        elif hit in exset: kept.append(parts[-1])
    r=[]
    if missing: r.append('missing '+', '.join(sorted(set(missing))[:4]))
    if kept and not missing: r.append('uses kept-out '+', '.join(sorted(set(kept))[:3]))
    if not r and compile_reason(f): r.append(compile_reason(f))
    if not r:
        res=sorted(set(re.findall(r'\bR\.(layout|id|string|color|drawable|mipmap|style|dimen|styleable|array|anim|raw)\b',s)))
        if res: r.append('needs resources (R.'+', R.'.join(res)+')')
        else: r.append('uses missing or kept-out classes of its own package')
    return '; '.join(r)
out=['| file (under src/main/java) | why it is kept out |','|---|---|']
for f in excluded:
    out.append(f'| {f} | {reason(f)} |')
open(REPO+'/target/keptout.md','w').write('\n'.join(out)+'\n')
print(len(out))
