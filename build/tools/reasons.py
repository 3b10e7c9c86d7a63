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
