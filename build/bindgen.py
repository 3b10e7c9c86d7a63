"""Writes the missing data-binding classes (XxxBinding / XxxBindingImpl) of com.cyvilor.lexiang and
com.cyvilor.cmlive in the generated style of their checked-in siblings, from the specs in
build/bindspecs.py. A class that already exists in src/main/java is never rewritten.
Usage: python3 build/bindgen.py [repo]"""
import os, re, sys
REPO = os.path.abspath(sys.argv[1] if len(sys.argv) > 1 else '.')
sys.path.insert(0, REPO + '/build')
from bindspecs import SPECS

SRC = REPO + '/src/main/java'
VALUES = REPO + '/src/main/res/values/'
IDS = set()
for _f in os.listdir(VALUES):
    if _f.endswith('.xml'):
        _t = open(VALUES + _f).read()
        IDS |= set(re.findall(r'<item\s+(?:type="id"\s+name="(\w+)"|name="(\w+)"\s+type="id")', _t) and
                   [a or b for a, b in re.findall(r'<item\s+(?:type="id"\s+name="(\w+)"|name="(\w+)"\s+type="id")', _t)])
NEW_IDS = set()

SHORT = {
    'TextView': 'android.widget.TextView', 'EditText': 'android.widget.EditText',
    'ImageView': 'android.widget.ImageView', 'CheckBox': 'android.widget.CheckBox',
    'LinearLayout': 'android.widget.LinearLayout', 'FrameLayout': 'android.widget.FrameLayout',
    'RelativeLayout': 'android.widget.RelativeLayout', 'RadioGroup': 'android.widget.RadioGroup',
    'RadioButton': 'android.widget.RadioButton', 'Button': 'android.widget.Button',
    'ScrollView': 'android.widget.ScrollView', 'View': 'android.view.View',
    'Switch': 'android.widget.Switch', 'VideoView': 'android.widget.VideoView',
    'ConstraintLayout': 'androidx.constraintlayout.widget.ConstraintLayout',
    'RecyclerView': 'androidx.recyclerview.widget.RecyclerView',
    'ViewPager': 'androidx.viewpager.widget.ViewPager',
    'NestedScrollView': 'androidx.core.widget.NestedScrollView',
    'TabLayout': 'com.google.android.material.tabs.TabLayout',
    'SmartRefreshLayout': 'com.scwang.smartrefresh.layout.SmartRefreshLayout',
    'PageStateLayout': 'io.github.evnevan.fast4android.arch.widget.PageStateLayout',
}


def fq(t):
    return SHORT.get(t, t)


def simple(t):
    return t.rsplit('.', 1)[-1]


def snake(n):
    return re.sub(r'([A-Z])', lambda m: '_' + m.group(1).lower(), n)


def id_of(field):
    for c in (field, snake(field)):
        if c in IDS:
            return c
    NEW_IDS.add(field)
    return field


def cap(n):
    return n[0].upper() + n[1:]


PRIM = {'boolean': ('false', 'Boolean'), 'int': ('0', 'Integer')}


def binding_java(s):
    mod, lay, b = s['mod'], s['layout'], s['name']
    fields = [v for v in sorted(s['views'], key=lambda v: v[0]) if not v[0].startswith('_')]
    imports = {'android.view.LayoutInflater', 'android.view.View', 'android.view.ViewGroup',
               'androidx.annotation.NonNull', 'androidx.annotation.Nullable',
               'androidx.databinding.DataBindingUtil', 'androidx.databinding.ViewDataBinding',
               'com.cyvilor.%s.R' % mod}
    if s.get('vars'):
        imports.add('androidx.databinding.Bindable')
    for _, t in fields:
        if '.' in fq(t):
            imports.add(fq(t))
    for _, t in s.get('vars', []):
        if '.' in t:
            imports.add(t)
    out = ['package com.cyvilor.%s.databinding;' % mod, '']
    groups = [sorted(i for i in imports if i.startswith(p)) for p in ('android.', 'androidx.')]
    rest = sorted(i for i in imports if not i.startswith(('android.', 'androidx.')))
    for g in groups + [rest]:
        if g:
            out += ['import %s;' % i for i in g] + ['']
    out.append('public abstract class %s extends ViewDataBinding {' % b)
    for n, t in fields:
        out += ['  @NonNull', '  public final %s %s;' % (simple(fq(t)), n), '']
    for n, t in s.get('vars', []):
        out += ['  @Bindable', '  protected %s m%s;' % (simple(t), cap(n)), '']
    params = ''.join(',\n      %s %s' % (simple(fq(t)), n) for n, t in fields)
    out.append('  protected %s(Object _bindingComponent, View _root, int _localFieldCount%s) {' % (b, params))
    out.append('    super(_bindingComponent, _root, _localFieldCount);')
    for n, _ in fields:
        out.append('    this.%s = %s;' % (n, n))
    out += ['  }', '']
    for n, t in s.get('vars', []):
        st = simple(t)
        ann = '' if st in PRIM else '@Nullable '
        out += ['  public abstract void set%s(%s%s %s);' % (cap(n), ann, st, n), '']
        out += (['  @Nullable'] if st not in PRIM else []) + [
            '  public %s get%s() {' % (st, cap(n)), '    return m%s;' % cap(n), '  }', '']
    L = 'R.layout.' + lay
    out += ['''  @NonNull
  public static {B} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static {B} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<{B}>inflateInternal(inflater, {L}, root, attachToRoot, component);
  }

  @NonNull
  public static {B} inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static {B} inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<{B}>inflateInternal(inflater, {L}, null, false, component);
  }

  public static {B} bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static {B} bind(@NonNull View view, @Nullable Object component) {
    return ({B})bind(component, view, {L});
  }
}
'''.replace('{B}', b).replace('{L}', L)]
    return '\n'.join(out)


def impl_java(s):
    """s['views']: [(field, type)] in the Binding's field order (sorted by name); s['text']: list of
    (field, var, getter, valueType, twoWay) bindings of a TextView/EditText to a LiveData of the
    variable; s['checked']: (field, var, getter) two-way CompoundButton.checked to MutableLiveData<Boolean>."""
    mod, lay, b = s['mod'], s['layout'], s['name']
    root = fq(s.get('root', 'ConstraintLayout'))
    fields = [v for v in sorted(s['views'], key=lambda v: v[0]) if not v[0].startswith('_')]
    texts = s.get('text', [])
    checks = s.get('checked', [])
    exprs = s.get('expr', [])
    bound = []
    for f in [t[0] for t in texts] + [c[0] for c in checks] + [e[0] for e in exprs]:
        if f not in bound:
            bound.append(f)
    slot = {}
    k = 1
    for f in bound:
        slot[f] = k; k += 1
    topbar = None
    if s.get('topbar'):
        topbar = k; k += 1
    for f, _ in s['views']:   # declared (layout) order for the id-only views
        if f not in slot:
            slot[f] = k; k += 1
    count = k
    vtype = dict(s['views'])
    def ref(f):
        return 'mboundView%d' % slot[f] if f.startswith('_') else f
    vars_ = s.get('vars', [])
    lds = [(t[1], t[2], t[3]) for t in texts] + [(c[1], c[2], 'java.lang.Boolean') for c in checks]
    nld = len(lds)
    VARFLAG = {n: 1 << (nld + i) for i, (n, _) in enumerate(vars_)}
    ALL = 1 << (nld + len(vars_))
    out = ['package com.cyvilor.%s.databinding;' % mod, '',
           'import android.util.SparseIntArray;', 'import android.view.View;', '',
           'import androidx.annotation.NonNull;', 'import androidx.annotation.Nullable;',
           'import androidx.databinding.DataBindingComponent;', 'import androidx.databinding.ViewDataBinding;', '',
           'import com.cyvilor.%s.BR;' % mod, 'import com.cyvilor.%s.R;' % mod, '',
           'public class %sImpl extends %s {' % (b, b), '',
           '    @Nullable', '    private static final ViewDataBinding.IncludedLayouts sIncludes;',
           '    @Nullable', '    private static final SparseIntArray sViewsWithIds;', '    static {',
           ]
    if topbar:
        out += ['        sIncludes = new ViewDataBinding.IncludedLayouts(%d);' % count,
                '        sIncludes.setIncludes(0,', '            new String[] {"layout_topbar"},',
                '            new int[] {%d},' % topbar, '            new int[] {R.layout.layout_topbar});']
    else:
        out += ['        sIncludes = null;']
    out += ['        sViewsWithIds = new SparseIntArray();']
    for f, _ in s['views']:
        if f not in bound and not f.startswith('_'):
            out.append('        sViewsWithIds.put(R.id.%s, %d);' % (id_of(f), slot[f]))
    out += ['    }', '    // views', '    @NonNull', '    private final %s mboundView0;' % root]
    if topbar:
        out += ['    @NonNull', '    private final com.cyvilor.cmlive.databinding.LayoutTopbarBinding mboundView%d;' % topbar]
    for f in bound:
        if f.startswith('_'):
            out += ['    @NonNull', '    private final %s %s;' % (fq(vtype[f]), ref(f))]
    # inverse listeners
    for i, (f, var, getter, vt, two) in enumerate(texts):
        if not two:
            continue
        out += ['    // Inverse Binding Event Handlers',
                '    private androidx.databinding.InverseBindingListener %sandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {' % ref(f),
                '        @Override', '        public void onChange() {',
                '            // Inverse of %s.%s().getValue()' % (var, getter),
                '            //         is %s.%s().setValue((java.lang.String) callbackArg_0)' % (var, getter),
                '            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(%s);' % ref(f),
                '            %s %s = m%s;' % (dict(vars_)[var], var, cap(var)),
                '            if (%s != null) {' % var,
                '                androidx.lifecycle.MutableLiveData<java.lang.String> value = %s.%s();' % (var, getter),
                '                if (value != null) {', '                    value.setValue(callbackArg_0);', '                }',
                '            }', '        }', '    };']
    for f, var, getter in checks:
        out += ['    private androidx.databinding.InverseBindingListener %sandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {' % f,
                '        @Override', '        public void onChange() {',
                '            // Inverse of %s.%s().getValue()' % (var, getter),
                '            boolean callbackArg_0 = %s.isChecked();' % f,
                '            %s %s = m%s;' % (dict(vars_)[var], var, cap(var)),
                '            if (%s != null) {' % var,
                '                androidx.lifecycle.MutableLiveData<java.lang.Boolean> value = %s.%s();' % (var, getter),
                '                if (value != null) {', '                    value.setValue(callbackArg_0);', '                }',
                '            }', '        }', '    };']
    out += ['', '    public %sImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {' % b,
            '        this(bindingComponent, root, mapBindings(bindingComponent, root, %d, sIncludes, sViewsWithIds));' % count,
            '    }',
            '    private %sImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {' % b,
            '        super(bindingComponent, root, %d' % nld]
    for f, t in fields:
        out.append('            , (%s) bindings[%d]' % (fq(t), slot[f]))
    out.append('            );')
    for f in bound:
        if f.startswith('_'):
            out.append('        this.%s = (%s) bindings[%d];' % (ref(f), fq(vtype[f]), slot[f]))
        out.append('        this.%s.setTag(null);' % ref(f))
    if topbar:
        out += ['        this.mboundView%d = (com.cyvilor.cmlive.databinding.LayoutTopbarBinding) bindings[%d];' % (topbar, topbar),
                '        setContainedBinding(this.mboundView%d);' % topbar]
    out += ['        this.mboundView0 = (%s) bindings[0];' % root, '        this.mboundView0.setTag(null);',
            '        setRootTag(root);', '        invalidateAll();', '    }', '',
            '    @Override', '    public void invalidateAll() {', '        synchronized(this) {',
            '                mDirtyFlags = 0x%xL;' % ALL, '        }'] + (
            ['        mboundView%d.invalidateAll();' % topbar] if topbar else []) + ['        requestRebind();', '    }', '',
            '    @Override', '    public boolean hasPendingBindings() {', '        synchronized(this) {',
            '            if (mDirtyFlags != 0) {', '                return true;', '            }', '        }'] + (
            ['        if (mboundView%d.hasPendingBindings()) {' % topbar, '            return true;', '        }'] if topbar else []) + [
            '        return false;', '    }', '']
    if topbar:
        out += ['    @Override', '    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {',
                '        super.setLifecycleOwner(lifecycleOwner);', '        mboundView%d.setLifecycleOwner(lifecycleOwner);' % topbar, '    }', '']
    out += [
            '    @Override', '    public boolean setVariable(int variableId, @Nullable Object variable)  {',
            '        boolean variableSet = true;']
    first = True
    for n, t in vars_:
        cast = PRIM[simple(t)][1] if simple(t) in PRIM else t
        out += ['        %sif (BR.%s == variableId) {' % ('' if first else 'else ', n),
                '            set%s((%s) variable);' % (cap(n), cast), '        }']
        first = False
    if vars_:
        out += ['        else {', '            variableSet = false;', '        }']
    else:
        out += ['        variableSet = false;']
    out += ['            return variableSet;', '    }', '']
    for n, t in vars_:
        st = t if simple(t) not in PRIM else simple(t)
        ann = '' if simple(t) in PRIM else '@Nullable '
        out += ['    @Override', '    public void set%s(%s%s %s) {' % (cap(n), ann, st, cap(n)),
                '        this.m%s = %s;' % (cap(n), cap(n)), '        synchronized(this) {',
                '            mDirtyFlags |= 0x%xL;' % VARFLAG[n], '        }',
                '        notifyPropertyChanged(BR.%s);' % n, '        super.requestRebind();', '    }', '']
    out += ['    @Override', '    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {']
    if nld:
        out += ['        if (localFieldId >= 0 && localFieldId < %d && fieldId == BR._all) {' % nld,
                '            synchronized(this) {', '                mDirtyFlags |= 1L << localFieldId;', '            }',
                '            return true;', '        }']
    out += ['        return false;', '    }', '',
            '    @Override', '    protected void executeBindings() {', '        long dirtyFlags = 0;',
            '        synchronized(this) {', '            dirtyFlags = mDirtyFlags;', '            mDirtyFlags = 0;', '        }']
    for i, (f, var, getter, vt, two) in enumerate(texts):
        vt = vt or 'java.lang.String'
        mask = (1 << i) | VARFLAG[var] | ALL
        out += ['        // %s.%s()' % (var, getter),
                '        if ((dirtyFlags & 0x%xL) != 0) {' % mask,
                '            %s %s = m%s;' % (dict(vars_)[var], var, cap(var)),
                '            androidx.lifecycle.LiveData<%s> ld%d = %s != null ? %s.%s() : null;' % (vt, i, var, var, getter),
                '            updateLiveDataRegistration(%d, ld%d);' % (i, i),
                '            %s v%d = ld%d != null ? ld%d.getValue() : null;' % (vt, i, i, i),
                '            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.%s, %s);' % (
                    ref(f), ('v%d' % i) if vt == 'java.lang.String' else ('v%d == null ? null : java.lang.String.valueOf(v%d)' % (i, i))),
                '        }']
    for j, (f, var, getter) in enumerate(checks):
        i = len(texts) + j
        mask = (1 << i) | VARFLAG[var] | ALL
        out += ['        // %s.%s()' % (var, getter),
                '        if ((dirtyFlags & 0x%xL) != 0) {' % mask,
                '            %s %s = m%s;' % (dict(vars_)[var], var, cap(var)),
                '            androidx.lifecycle.LiveData<java.lang.Boolean> ld%d = %s != null ? %s.%s() : null;' % (i, var, var, getter),
                '            updateLiveDataRegistration(%d, ld%d);' % (i, i),
                '            java.lang.Boolean v%d = ld%d != null ? ld%d.getValue() : null;' % (i, i, i),
                '            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.%s, v%d != null && v%d);' % (ref(f), i, i),
                '        }']
    for f, vs, e in exprs:
        mask = ALL
        for v in vs:
            mask |= VARFLAG[v]
        out += ['        if ((dirtyFlags & 0x%xL) != 0) {' % mask,
                '            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.%s, %s);' % (ref(f), e),
                '        }']
    wat = [t[0] for t in texts if t[4]]
    if wat or checks:
        out.append('        if ((dirtyFlags & 0x%xL) != 0) {' % ALL)
        for f in wat:
            out.append('            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.%s, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, %sandroidTextAttrChanged);' % (ref(f), ref(f)))
        for f, _, _ in checks:
            out.append('            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.%s, (android.widget.CompoundButton.OnCheckedChangeListener)null, %sandroidCheckedAttrChanged);' % (ref(f), f))
        out.append('        }')
    if topbar:
        out.append('        executeBindingsOn(mboundView%d);' % topbar)
    out += ['    }', '    // dirty flag', '    private  long mDirtyFlags = 0xffffffffffffffffL;', '    /* flag mapping']
    for i, (var, getter, _) in enumerate(lds):
        out.append('        flag %d (0x%xL): %s.%s()' % (i, 1 << i, var, getter))
    for n, _ in vars_:
        f = VARFLAG[n]
        out.append('        flag %d (0x%xL): %s' % (f.bit_length() - 1, f, n))
    out += ['        flag %d (0x%xL): null' % (ALL.bit_length() - 1, ALL), '    flag mapping end*/', '}', '']
    return '\n'.join(out)


def main():
    only = set()
    for s in SPECS:
        for f, _ in s['views']:
            if not f.startswith('_'):
                id_of(f)
    # ids no values file declares: the layouts declare them (@+id), see order_layouts
    open('/tmp/binding_new_ids.txt', 'w').write('\n'.join(sorted(NEW_IDS)) + '\n')
    for s in SPECS:
        if only and s['name'] not in only:
            continue
        d = '%s/com/cyvilor/%s/databinding/' % (SRC, s['mod'])
        bp, ip = d + s['name'] + '.java', d + s['name'] + 'Impl.java'
        if not os.path.exists(bp) or os.environ.get('REGEN'):
            if not s.get('keep_binding'):
                open(bp, 'w').write(binding_java(s))
        if not os.path.exists(ip) or os.environ.get('REGEN'):
            if not s.get('keep_impl'):
                open(ip, 'w').write(impl_java(s))


if __name__ == '__main__' and not (len(sys.argv) > 2 and sys.argv[2] == 'order'):
    main()


def order_layouts():
    """Puts the children of each written layout in the order the spec lists its views (the top bar
    include first), as the generator of layouts writes them in slot order."""
    for s in SPECS:
        p = '%s/src/main/res/layout/%s.xml' % (REPO, s['layout'])
        if not os.path.exists(p):
            continue
        lines = open(p).read().split('\n')
        # the container: the root, or the vertical LinearLayout the generator puts under a non-linear root
        start = None
        for i, l in enumerate(lines):
            if l.startswith('    <LinearLayout android:layout_width="match_parent" android:layout_height="wrap_content" android:orientation="vertical">'):
                start, ind = i + 1, '        '
        if start is None:
            start = next((i for i, l in enumerate(lines) if l.startswith('    <')), None)
            if start is None:
                continue
            ind = '    '
        end = max(i for i, l in enumerate(lines) if l.startswith(ind[:-4] + '</')) if ind != '    ' else len(lines) - 2
        blocks, cur = [], None
        for l in lines[start:end]:
            if l.startswith(ind + '<'):
                cur = [l]; blocks.append(cur)
            elif cur is not None:
                cur.append(l)
        if not blocks:
            continue
        order = {f: n for n, (f, _) in enumerate(s['views'])}
        slots = {}
        def key(b):
            t = '\n'.join(b)
            if 'layout="@layout/layout_topbar"' in t:
                return -1
            m = re.search(r'android:id="@id/(\w+)"', t)
            if m:
                for f in order:
                    if id_of(f) == m.group(1) if not f.startswith('_') else False:
                        return order[f]
            m = re.search(r'android:tag="binding_(\d+)"', t)
            if m:   # a view without id: the n-th anonymous bound view of the spec
                bound = []
                for f in [t[0] for t in s.get('text', [])] + [c[0] for c in s.get('checked', [])] + [e[0] for e in s.get('expr', [])]:
                    if f not in bound:
                        bound.append(f)
                return order[bound[int(m.group(1)) - 1]]
            return 2000
        blocks.sort(key=key)
        lines[start:end] = [l for b in blocks for l in b]
        t = '\n'.join(lines)
        # ids no values file declares are declared here, where the view carries them
        t = re.sub(r'android:id="@id/(\w+)"', lambda m: 'android:id="@%sid/%s"' % ('+' if m.group(1) not in IDS else '', m.group(1)), t)
        open(p, 'w').write(t)


if __name__ == '__main__' and len(sys.argv) > 2 and sys.argv[2] == 'order':
    order_layouts()
