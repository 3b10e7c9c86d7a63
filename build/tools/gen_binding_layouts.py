"""Writes src/main/res/layout/<name>.xml for each layout a checked-in *BindingImpl binds, in the form the
data-binding compiler leaves behind (root tag layout/<name>_0, bound views tagged binding_N, ids from
sViewsWithIds, includes under their parent). Only writes layouts that do not exist yet (unless FORCE)."""
import os, re, sys
REPO=os.path.abspath(sys.argv[1] if len(sys.argv)>1 else '.')
src=REPO+'/src/main/java'
ids=set(open(REPO+'/target/ids.txt').read().split())
FORCE=os.environ.get('FORCE')
def snake(n): return re.sub(r'([A-Z])', lambda m:'_'+m.group(1).lower(), n)
pairs={}
for mod in ['lexiang','cmlive']:
    m=open(f'{src}/com/cyvilor/{mod}/DataBinderMapperImpl.java').read()
    for lay,impl in re.findall(r'"layout/(\w+)_0"\.equals\(tag\)\)\s*\{\s*return new (\w+)\(',m):
        pairs[lay]=(mod,impl)
ROOTISH_ITEM=('item_','itme_','layout_item','layout_','live_item')
def tagname(t):
    for p in ('android.widget.','android.view.','android.webkit.'):
        if t.startswith(p) and t.count('.')==2: return t[len(p):]
    return t
written=[]
for lay,(mod,impl) in sorted(pairs.items()):
    ipath=f'{src}/com/cyvilor/{mod}/databinding/{impl}.java'
    bname=impl[:-4]
    bpath=f'{src}/com/cyvilor/{mod}/databinding/{bname}.java'
    if not os.path.exists(ipath) or not os.path.exists(bpath): continue
    out=f'{REPO}/src/main/res/layout/{lay}.xml'
    if os.path.exists(out) and not FORCE: continue
    s=open(ipath).read(); b=open(bpath).read()
    count=int(re.search(r'mapBindings\([^,]+,\s*root,\s*(\d+)',s).group(1))
    types={}
    for t,i in re.findall(r'\(\s*([\w.]+)\s*\)\s*bindings\[(\d+)\]',s):
        t=t.strip()
        if '.' not in t:
            # resolve simple names through imports
            m=re.search(r'import\s+([\w.]+\.'+t+r');',s)
            t=m.group(1) if m else ('com.cyvilor.%s.databinding.%s'%(mod,t) if t.endswith('Binding') else t)
        types[int(i)]=t
    idof={int(i):n for n,i in re.findall(r'sViewsWithIds\.put\((?:[\w.]*R)\.id\.(\w+),\s*(\d+)\)',s)}
    includes={}  # child index -> (parent index, layout)
    for pi,names,idxs in re.findall(r'setIncludes\((\d+),\s*new String\[\]\s*\{([^}]*)\},\s*new int\[\]\s*\{([^}]*)\}',s):
        for n,ix in zip(re.findall(r'"(\w+)"',names),re.findall(r'\d+',idxs)):
            includes[int(ix)]=(int(pi),n)
    # field names from the Binding constructor, in the order of the super(...) call
    cm=re.search(r'protected\s+'+bname+r'\s*\(([^)]*)\)',b,re.S)
    params=[p.strip().split()[-1] for p in cm.group(1).split(',')[3:]] if cm else []
    sm=re.search(r'super\(\s*bindingComponent,\s*root,\s*\d+\s*((?:,\s*\([^)]*\)\s*bindings\[\d+\]\s*)*)\)',s,re.S)
    field_of={}
    if sm:
        idxs=[int(x) for x in re.findall(r'bindings\[(\d+)\]',sm.group(1))]
        for name,ix in zip(params,idxs): field_of[ix]=name
    def attrs(i,t,root=False):
        a=[]
        vid=idof.get(i)
        if vid is None and i in field_of:
            f=field_of[i]
            vid=f if f in ids else (snake(f) if snake(f) in ids else None)
        if vid: a.append(f'android:id="@id/{vid}"')
        if root: a.append(f'android:tag="layout/{lay}_0"')
        elif i not in idof: a.append(f'android:tag="binding_{i}"')
        simple=t.rsplit('.',1)[-1]
        if root:
            a.append('android:layout_width="match_parent"')
            a.append('android:layout_height="%s"'%('wrap_content' if lay.startswith(ROOTISH_ITEM) else 'match_parent'))
        elif 'Image' in simple or simple=='MiddlewareView' or simple.endswith('MiddlewareView'):
            a+=['android:layout_width="48dp"','android:layout_height="48dp"']
        elif simple in ('View',):
            a+=['android:layout_width="match_parent"','android:layout_height="1dp"']
        else:
            a+=['android:layout_width="match_parent"','android:layout_height="wrap_content"']
        if simple.endswith('LinearLayout') or simple=='LinearLayoutCompat': a.append('android:orientation="vertical"')
        return a
    GROUPS=('Layout','Group','ScrollView','RecyclerView','ViewPager','Pager','Bar','Toolbar','CardView','WebView')
    roott=types.get(0,'android.widget.LinearLayout')
    children={}  # parent index -> list of child indexes
    for i in range(1,count):
        if i in includes: children.setdefault(includes[i][0],[]).append(i)
        else: children.setdefault(0,[]).append(i)
    lines=['<?xml version="1.0" encoding="utf-8"?>']
    def elem(i,depth,root=False):
        ind='    '*depth
        if i in includes:
            l=includes[i][1]
            a=[]
            f=field_of.get(i)
            vid=f if f and f in ids else None
            if vid: a.append(f'android:id="@id/{vid}"')
            a+=['android:layout_width="match_parent"','android:layout_height="wrap_content"',f'layout="@layout/{l}"']
            lines.append(f'{ind}<include '+('\n'+ind+'    ').join(a)+' />')
            return
        t=types.get(i,'android.view.View')
        a=attrs(i,t,root)
        if root: a=['xmlns:android="http://schemas.android.com/apk/res/android"']+a
        kids=children.get(i,[]) if (i!=0 or True) else []
        name=tagname(t)
        if i==0 and kids and not name.endswith('LinearLayout'):
            lines.append(f'{ind}<{name} '+('\n'+ind+'    ').join(a)+'>')
            for k in kids:
                if k in includes and 'ScrollView' not in name: elem(k,depth+1)
            lines.append(f'{ind}    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">')
            for k in kids:
                if not (k in includes and 'ScrollView' not in name): elem(k,depth+2)
            lines.append(f'{ind}    </LinearLayout>')
            lines.append(f'{ind}</{name}>')
        elif kids:
            lines.append(f'{ind}<{name} '+('\n'+ind+'    ').join(a)+'>')
            for k in kids: elem(k,depth+1)
            lines.append(f'{ind}</{name}>')
        else:
            lines.append(f'{ind}<{name} '+('\n'+ind+'    ').join(a)+' />')
    # include parents that are not the root: they hold their includes
    elem(0,0,True)
    open(out,'w').write('\n'.join(lines)+'\n')
    written.append(lay)
print(len(written),'written:',' '.join(written))
