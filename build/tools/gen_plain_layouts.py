"""Writes src/main/res/layout/<name>.xml for layouts the code references that have no binding class:
the views the referencing files look up by id, typed as the code casts them, in a vertical LinearLayout."""
import os, re, sys
REPO=os.path.abspath(sys.argv[1] if len(sys.argv)>1 else '.')
src=REPO+'/src/main/java'
files={}
for d,_,fs in os.walk(src):
    for f in fs:
        if f.endswith(('.kt','.java')): files[os.path.join(d,f)]=open(os.path.join(d,f),errors='replace').read()
def camel(l): return ''.join(p[:1].upper()+p[1:] for p in l.split('_'))
allcode='\n'.join(files.values())
layouts={}
for p,s in files.items():
    for l in set(re.findall(r'\bR\.layout\.(\w+)',s)): layouts.setdefault(l,[]).append(p)
synthetic=set(re.findall(r'kotlinx\.android\.synthetic\.main\.(\w+)',allcode))
bindingref=set(re.findall(r'\b(\w+Binding)\b',allcode))
SIMPLE={'View':'View','ViewGroup':'FrameLayout','TextView':'TextView','ImageView':'ImageView','EditText':'EditText','Button':'Button',
 'LinearLayout':'LinearLayout','RelativeLayout':'RelativeLayout','FrameLayout':'FrameLayout','CheckBox':'CheckBox','RadioButton':'RadioButton',
 'RadioGroup':'RadioGroup','ScrollView':'ScrollView','HorizontalScrollView':'HorizontalScrollView','ProgressBar':'ProgressBar','SeekBar':'SeekBar',
 'Switch':'Switch','Space':'Space','WebView':'WebView','ViewStub':'ViewStub','ImageButton':'ImageButton','GridView':'GridView','ListView':'ListView',
 'TextureView':'TextureView','SurfaceView':'SurfaceView','VideoView':'VideoView','Spinner':'Spinner','ViewFlipper':'ViewFlipper','TableLayout':'TableLayout',
 'CompoundButton':'CheckBox','ToggleButton':'ToggleButton','RatingBar':'RatingBar','AbsListView':'ListView','AdapterView':'ListView','Chronometer':'Chronometer'}
ABSTRACT={'androidx.recyclerview.widget.RecyclerView':None}
def resolve(t,s):
    t=t.strip().rstrip('?').split('<')[0]
    if '.' in t: return t
    m=re.search(r'^import\s+([\w.]+\.'+re.escape(t)+r')\b',s,re.M)
    if m: return m.group(1)
    if t in SIMPLE: return SIMPLE[t]
    pkg=re.search(r'^\s*package\s+([\w.]+)',s,re.M)
    # same package class?
    if pkg:
        for p2,s2 in files.items():
            if re.search(r'^package\s+'+re.escape(pkg.group(1))+r'\s*;?\s*$',s2,re.M) and re.search(r'class\s+'+t+r'\b',s2): return pkg.group(1)+'.'+t
    return None
PATS=[r'(?:findViewById|FindViewById|getView|findView|bind)<([\w.?]+)>\(\s*(?:[\w.]*R)\.id\.(\w+)',
      r'val\s+\w+\s*:\s*([\w.?]+)\s*(?:by\s+FindViewById|=\s*[\w.()!?]*findViewById)\(\s*(?:[\w.]*R)\.id\.(\w+)',
      r'findViewById\(\s*(?:[\w.]*R)\.id\.(\w+)\s*\)\s*as\??\s*([\w.]+)',
      r'\(\s*([A-Z][\w.]*)\s*\)\s*[\w.()]*findViewById\(\s*(?:[\w.]*R)\.id\.(\w+)',
      r'\b([A-Z][\w.]*)\s+\w+\s*=\s*[\w.()]*findViewById\(\s*(?:[\w.]*R)\.id\.(\w+)']
def types_in(s):
    out={}
    for i,pat in enumerate(PATS):
        for m in re.finditer(pat,s):
            a,b=m.group(1),m.group(2)
            t,idn=(b,a) if i==2 else (a,b)
            if idn not in out:
                r=resolve(t,s)
                if r: out[idn]=r
    for idn in re.findall(r'\.(?:setText|setTextColor)\(\s*(?:[\w.]*R)\.id\.(\w+)',s): out.setdefault(idn,'TextView')
    for idn in re.findall(r'\.(?:getImageView|setImageResource|setImageUrl)\(\s*(?:[\w.]*R)\.id\.(\w+)',s): out.setdefault(idn,'ImageView')
    return out
def guess(idn):
    for pre,t in (('tv','TextView'),('txt','TextView'),('iv','ImageView'),('img','ImageView'),('et','EditText'),('rv','androidx.recyclerview.widget.RecyclerView'),
                  ('recycler','androidx.recyclerview.widget.RecyclerView'),('ll','LinearLayout'),('rl','RelativeLayout'),('fl','FrameLayout'),('cl','androidx.constraintlayout.widget.ConstraintLayout'),
                  ('btn','Button'),('cb','CheckBox'),('web','WebView')):
        if idn.startswith(pre) and (len(idn)==len(pre) or not idn[len(pre)].islower()): return t
    return 'View'
FORCE=os.environ.get('FORCE')
written=[]
for l,ps in sorted(layouts.items()):
    out=f'{REPO}/src/main/res/layout/{l}.xml'
    if os.path.exists(out) and not FORCE: continue
    if l in synthetic or camel(l)+'Binding' in bindingref: continue
    views={}
    for p in ps:
        s=files[p]
        ty=types_in(s)
        for idn in re.findall(r'\bR\.id\.(\w+)',s):
            if idn in views: continue
            views[idn]=ty.get(idn) or guess(idn)
    lines=['<?xml version="1.0" encoding="utf-8"?>',
           '<LinearLayout xmlns:android="http://schemas.android.com/apk/res/android"',
           '    android:layout_width="match_parent"',
           '    android:layout_height="%s"'%('wrap_content' if l.startswith(('item','itme','layout_item','live_item','adapter')) else 'match_parent'),
           '    android:orientation="vertical">']
    for idn,t in views.items():
        if t in ('android.view.ViewGroup','ViewGroup') : t='FrameLayout'
        if re.search(r'\.[A-Z_]+$',t) and t.split('.')[-1].isupper(): t=guess(idn)
        name=t
        for pfx in ('android.widget.','android.view.','android.webkit.'):
            if t.startswith(pfx) and t.count('.')==2: name=t[len(pfx):]
        simple=name.rsplit('.',1)[-1]
        if 'Image' in simple: size=('48dp','48dp')
        elif simple=='View': size=('match_parent','1dp')
        else: size=('match_parent','wrap_content')
        extra=' android:orientation="vertical"' if simple.endswith('LinearLayout') else ''
        lines.append(f'    <{name} android:id="@id/{idn}" android:layout_width="{size[0]}" android:layout_height="{size[1]}"{extra} />')
    lines.append('</LinearLayout>')
    open(out,'w').write('\n'.join(lines)+'\n')
    written.append(l)
print(len(written),'written')
