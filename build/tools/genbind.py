#!/usr/bin/env python3
"""Writes binding classes in the style of the hand-written DialogUserEnergyBinding(.Impl) and module
mappers, from specs in specs.py beside it. Usage: genbind.py"""
import os, re, importlib.util, collections
HERE = os.path.dirname(os.path.abspath(__file__))
ROOT = os.path.join(HERE, '..', '..', 'src', 'main', 'java')
spec_mod = importlib.util.spec_from_file_location('specs', os.path.join(HERE, 'specs.py'))
specs = importlib.util.module_from_spec(spec_mod); spec_mod.loader.exec_module(specs)

def camel(name):
    parts = name.split('_')
    return ''.join(p[:1].upper() + p[1:] for p in parts)

def simple(t):
    return t.split('.')[-1].replace('$', '.')

def binding_name(layout):
    return camel(layout) + 'Binding'

def write(path, text):
    os.makedirs(os.path.dirname(path), exist_ok=True)
    open(path, 'w').write(text)

BR_ORDER = ['_all']
for s in specs.BINDINGS:
    for v in s.get('variables', []):
        if v[0] not in BR_ORDER: BR_ORDER.append(v[0])

def gen(s):
    mod = s['module']; layout = s['layout']; name = binding_name(layout)
    views = s.get('views', [])           # (field, id, type)
    variables = s.get('variables', [])   # (name, type)
    clicks = s.get('clicks', [])         # (viewField, variable, method)
    includes = s.get('includes', [])     # (field, layout, module, {includeVar: myVar})
    root_type = s.get('root', 'android.view.View')
    doc = s.get('doc', 'Binding for R.layout.%s.' % layout)
    pkg = mod + '.databinding'
    # an include inside a nested view names that view (the layout tags it "binding_<its index>")
    inc_parent = {i[0]: (i[4] if len(i) > 4 else None) for i in includes}
    inc_types = [(f, binding_name(l), m + '.databinding.' + binding_name(l), l, m, passes) for f, l, m, passes, *_ in includes]
    # ---- abstract binding
    fields = []
    for f, i, t in views:
        fields.append('  @NonNull\n  public final %s %s;\n' % (t, f))
    for f, bn, fq, l, m, p in inc_types:
        fields.append('  @NonNull\n  public final %s %s;\n' % (fq, f))
    varf = ''.join('  @Bindable\n  protected %s %s;\n\n' % (t, n) for n, t in variables)
    ctor_params = ['Object _bindingComponent', 'View _root', 'int _localFieldCount']
    ctor_params += ['%s %s' % (t, f) for f, i, t in views] + ['%s %s' % (fq, f) for f, bn, fq, l, m, p in inc_types]
    assigns = ''.join('    this.%s = %s;\n' % (f, f) for f, i, t in views) + ''.join('    this.%s = %s;\n' % (f, f) for f, *_ in inc_types)
    accessors = ''
    for n, t in variables:
        accessors += '  public abstract void set%s(@Nullable %s %s);\n\n' % (n[0].upper() + n[1:], t, n)
        accessors += '  @Nullable\n  public %s get%s() {\n    return %s;\n  }\n\n' % (t, n[0].upper() + n[1:], n)
    abstract = f'''package {pkg};

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import {mod}.R;

/**
 * {doc}
 */
public abstract class {name} extends ViewDataBinding {{
{chr(10).join(fields)}
{varf}  protected {name}({", ".join(ctor_params)}) {{
    super(_bindingComponent, _root, _localFieldCount);
{assigns}  }}

{accessors}  @NonNull
  public static {name} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {{
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }}

  @NonNull
  @Deprecated
  public static {name} inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {{
    return ViewDataBinding.<{name}>inflateInternal(inflater, R.layout.{layout}, root, attachToRoot, component);
  }}

  @NonNull
  public static {name} inflate(@NonNull LayoutInflater inflater) {{
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }}

  @NonNull
  @Deprecated
  public static {name} inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {{
    return ViewDataBinding.<{name}>inflateInternal(inflater, R.layout.{layout}, null, false, component);
  }}

  public static {name} bind(@NonNull View view) {{
    return bind(view, DataBindingUtil.getDefaultComponent());
  }}

  @Deprecated
  public static {name} bind(@NonNull View view, @Nullable Object component) {{
    return ({name})bind(component, view, R.layout.{layout});
  }}
}}
'''
    abstract = re.sub(r'\n{3,}', '\n\n', abstract)
    if not s.get('impl_only'):
        write(os.path.join(ROOT, pkg.replace('.', '/'), name + '.java'), abstract)
    # ---- impl
    n_inc = len(inc_types)
    total = 1 + n_inc + len(views)
    inc_index = {f: 1 + k for k, (f, *_) in enumerate(inc_types)}
    view_index = {f: 1 + n_inc + k for k, (f, i, t) in enumerate(views)}
    lines = []
    lines.append('package %s;\n' % pkg)
    lines.append('import android.util.SparseIntArray;\nimport android.view.View;\n\nimport androidx.annotation.NonNull;\nimport androidx.annotation.Nullable;\nimport androidx.databinding.ViewDataBinding;\nimport androidx.lifecycle.LifecycleOwner;\n')
    lines.append('import %s.BR;\nimport %s.R;\n' % (mod, mod))
    if clicks: lines.append('import unnamed.ClickListenerHolder;\n')
    impl_iface = ' implements ClickListenerHolder.Listener' if clicks else ''
    # dirty bits: includes first, then variables, then all-bit
    bits = collections.OrderedDict()
    for f, *_ in inc_types: bits['inc:' + f] = len(bits)
    for n, t in variables: bits['var:' + n] = len(bits)
    all_bit = len(bits)
    lines.append('/**\n * Holds the views of R.layout.%s and pushes its variables into them.\n */' % layout)
    lines.append('public class %sImpl extends %s%s {\n' % (name, name, impl_iface))
    lines.append('    @Nullable\n    private static final ViewDataBinding.IncludedLayouts sIncludes;\n    @Nullable\n    private static final SparseIntArray sViewsWithIds;')
    lines.append('    private long mDirtyFlags = -1L;')
    for k, (vf, var, meth) in enumerate(clicks):
        lines.append('    @Nullable\n    private final android.view.View.OnClickListener %sClickListener;' % vf)
    for f in s.get('private_views', []):
        lines.append('    @NonNull\n    private final %s %s;' % (dict((v[0], v[2]) for v in views)[f], f))
    lines.append('    @NonNull\n    private final %s rootView;\n' % root_type)
    lines.append('    static {')
    if inc_types:
        lines.append('        sIncludes = new ViewDataBinding.IncludedLayouts(%d);' % total)
        for parent in dict.fromkeys(inc_parent[x[0]] for x in inc_types):
            group = [x for x in inc_types if inc_parent[x[0]] == parent]
            lines.append('        sIncludes.setIncludes(%d, new String[]{%s},\n                new int[] {%s},\n                new int[] {%s});' % (
                view_index[parent] if parent else 0,
                ', '.join('"%s"' % l for f, bn, fq, l, m, p in group), ', '.join(str(inc_index[f]) for f, *_ in group),
                ', '.join('%s.R.layout.%s' % (m, l) for f, bn, fq, l, m, p in group)))
    else:
        lines.append('        sIncludes = null;')
    lines.append('        sViewsWithIds = new SparseIntArray();')
    for f, i, t in views:
        if f != s.get('root_field') and f not in inc_parent.values():
            lines.append('        sViewsWithIds.put(R.id.%s, %d);' % (i, view_index[f]))
    lines.append('    }\n')
    lines.append('    public %sImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {' % name)
    lines.append('        this(bindingComponent, root, mapBindings(bindingComponent, root, %d, sIncludes, sViewsWithIds));\n    }' % total)
    lines.append('    private %sImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {' % name)
    root_field = s.get('root_field')
    def arg(f):
        if f == root_field:
            return '(%s) bindings[0]' % dict((v[0], v[2]) for v in views)[f]
        if f in inc_index:
            return '(%s) bindings[%d]' % ([x[2] for x in inc_types if x[0] == f][0], inc_index[f])
        return '(%s) bindings[%d]' % (dict((v[0], v[2]) for v in views)[f], view_index[f])
    order = s.get('ctor_order') or ([f for f, i, t in views] + [f for f, *_ in inc_types])
    args = ['bindingComponent', 'root', str(n_inc)] + [arg(f) for f in order]
    lines.append('        super(' + '\n            , '.join(args) + '\n            );')
    for f, *_ in inc_types:
        lines.append('        setContainedBinding(this.%s);' % f)
    for f in s.get('private_views', []):
        lines.append('        this.%s = (%s) bindings[%d];' % (f, dict((v[0], v[2]) for v in views)[f], view_index[f]))
    lines.append('        this.rootView = (%s) bindings[0];\n        this.rootView.setTag(null);\n        setRootTag(root);' % root_type)
    for parent in sorted(set(p for p in inc_parent.values() if p)):
        lines.append('        this.%s.setTag(null);' % parent)
    for k, (vf, var, meth) in enumerate(clicks):
        lines.append('        %sClickListener = new ClickListenerHolder(this, %d);' % (vf, k + 1))
    lines.append('        invalidateAll();\n    }\n')
    lines.append('    @Override\n    public void invalidateAll() {\n        synchronized(this) {\n                mDirtyFlags = 0x%xL;\n        }' % (1 << all_bit))
    for f, *_ in inc_types: lines.append('        %s.invalidateAll();' % f)
    lines.append('        requestRebind();\n    }\n')
    lines.append('    @Override\n    public boolean hasPendingBindings() {\n        synchronized(this) {\n            if (mDirtyFlags != 0) {\n                return true;\n            }\n        }')
    for f, *_ in inc_types: lines.append('        if (%s.hasPendingBindings()) {\n            return true;\n        }' % f)
    lines.append('        return false;\n    }\n')
    lines.append('    @Override\n    public boolean setVariable(int variableId, @Nullable Object variable)  {\n        boolean variableSet = true;')
    first = True
    for n, t in variables:
        box = {'int': 'java.lang.Integer', 'boolean': 'java.lang.Boolean'}.get(t, t)
        lines.append('        %sif (BR.%s == variableId) {\n            set%s((%s) variable);\n        }' % ('' if first else 'else ', n, n[0].upper() + n[1:], box))
        first = False
    lines.append('        %s{\n            variableSet = false;\n        }\n            return variableSet;\n    }\n' % ('' if first else 'else '))
    for n, t in variables:
        cap = n[0].upper() + n[1:]
        lines.append('    @Override\n    public void set%s(@Nullable %s %s) {\n        this.%s = %s;\n        synchronized(this) {\n            mDirtyFlags |= 0x%xL;\n        }\n        notifyPropertyChanged(BR.%s);\n        super.requestRebind();\n    }' % (cap, t, cap, n, cap, 1 << bits['var:' + n], n))
    if inc_types:
        lines.append('\n    @Override\n    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {\n        super.setLifecycleOwner(lifecycleOwner);')
        for f, *_ in inc_types: lines.append('        %s.setLifecycleOwner(lifecycleOwner);' % f)
        lines.append('    }')
    lines.append('\n    @Override\n    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {')
    if inc_types:
        lines.append('        switch (localFieldId) {')
        for k, (f, bn, fq, l, m, p) in enumerate(inc_types):
            lines.append('            case %d :\n                if (fieldId == BR._all) {\n                    synchronized(this) {\n                        mDirtyFlags |= 0x%xL;\n                    }\n                    return true;\n                }\n                return false;' % (k, 1 << bits['inc:' + f]))
        lines.append('        }')
    lines.append('        return false;\n    }\n')
    lines.append('    @Override\n    protected void executeBindings() {\n        long dirtyFlags = 0;\n        synchronized(this) {\n            dirtyFlags = mDirtyFlags;\n            mDirtyFlags = 0;\n        }')
    for f, bn, fq, l, m, passes in inc_types:
        for ivar, myvar in passes.items():
            mask = (1 << bits['var:' + myvar]) | (1 << all_bit)
            lines.append('        if ((dirtyFlags & 0x%xL) != 0) {\n            this.%s.set%s(%s);\n        }' % (mask, f, ivar[0].upper() + ivar[1:], myvar))
    if s.get('custom_exec'):
        def dirty(m):
            mask = 1 << all_bit
            for n in m.group(1).split(','):
                mask |= 1 << bits['var:' + n.strip()]
            return '(dirtyFlags & 0x%xL) != 0' % mask
        lines.append(re.sub(r'DIRTY\(([^)]*)\)', dirty, s['custom_exec'].rstrip('\n')))
    if clicks:
        lines.append('        if ((dirtyFlags & 0x%xL) != 0) {' % (1 << all_bit))
        for vf, var, meth in clicks:
            lines.append('            this.%s.setOnClickListener(%sClickListener);' % (vf, vf))
        lines.append('        }')
    for f, *_ in inc_types: lines.append('        executeBindingsOn(%s);' % f)
    lines.append('    }')
    if clicks:
        vt = dict(variables)
        lines.append('\n    @Override\n    public final void handleClick(int sourceId , android.view.View view) {\n        switch (sourceId) {')
        for k, (vf, var, meth) in enumerate(clicks):
            lines.append('            case %d: {\n                %s handler = %s;\n                if (handler != null) {\n                    handler.%s();\n                }\n                break;\n            }' % (k + 1, vt[var], var, meth))
        lines.append('        }\n    }')
    lines.append('}')
    write(os.path.join(ROOT, pkg.replace('.', '/'), name + 'Impl.java'), '\n'.join(lines) + '\n')

for s in specs.BINDINGS:
    if not s.get('existing'):
        gen(s)

# module mappers
by_mod = collections.OrderedDict()
for s in specs.BINDINGS:
    by_mod.setdefault(s['module'], []).append(s)
for mod, deps in specs.MAPPERS.items():
    layouts = by_mod.get(mod, [])
    consts = ''.join('  private static final int LAYOUT_%s = %d;\n\n' % (s['layout'].upper().replace('_', ''), k + 1) for k, s in enumerate(layouts))
    lookups = ''.join('    INTERNAL_LAYOUT_ID_LOOKUP.put(%s.R.layout.%s, LAYOUT_%s);\n' % (mod, s['layout'], s['layout'].upper().replace('_', '')) for s in layouts)
    cases = ''.join('''        case  LAYOUT_%s: {
          if ("layout/%s_0".equals(tag)) {
            return new %s.databinding.%sImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for %s is invalid. Received: " + tag);
        }
''' % (s['layout'].upper().replace('_', ''), s['layout'], mod, binding_name(s['layout']), s['layout']) for s in layouts)
    keys = ''.join('      sKeys.put("layout/%s_0", %s.R.layout.%s);\n' % (s['layout'], mod, s['layout']) for s in layouts)
    depl = ''.join('    result.add(new %s());\n' % d for d in deps)
    text = f'''package {mod};

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The data-binding mapper of this module: which binding class each of its layouts has.
 */
public class DataBinderMapperImpl extends DataBinderMapper {{
{consts}  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray({len(layouts)});

  static {{
{lookups}  }}

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {{
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {{
      final Object tag = view.getTag();
      if (tag == null) {{
        throw new RuntimeException("view must have a tag");
      }}
      switch (localizedLayoutId) {{
{cases}      }}
    }}
    return null;
  }}

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {{
    if (views == null || views.length == 0) {{
      return null;
    }}
    return getDataBinder(component, views[0], layoutId);
  }}

  @Override
  public int getLayoutId(String tag) {{
    if (tag == null) {{
      return 0;
    }}
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }}

  @Override
  public String convertBrIdToString(int localId) {{
    return InnerBrLookup.sKeys.get(localId);
  }}

  @Override
  public List<DataBinderMapper> collectDependencies() {{
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>({len(deps)});
{depl}    return result;
  }}

  private static class InnerBrLookup {{
    static final SparseArray<String> sKeys = new SparseArray<String>();

    static {{
      for (java.lang.reflect.Field field : BR.class.getFields()) {{
        try {{
          sKeys.put(field.getInt(null), field.getName());
        }} catch (IllegalAccessException ignored) {{
        }}
      }}
    }}
  }}

  private static class InnerLayoutIdLookup {{
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>({len(layouts)});

    static {{
{keys}    }}
  }}
}}
'''
    write(os.path.join(ROOT, mod.replace('.', '/'), 'DataBinderMapperImpl.java'), text)

# BR in the lowest module, others extend it
brs = ''.join('  public static final int %s = %d;\n\n' % (n, k) for k, n in enumerate(BR_ORDER))
write(os.path.join(ROOT, specs.BR_MODULE.replace('.', '/'), 'BR.java'), f'''package {specs.BR_MODULE};

/**
 * The ids of the data-binding variables of every layout of the app.
 */
public class BR {{
{brs.rstrip()}
}}
''')
for m in specs.MAPPERS:
    if m != specs.BR_MODULE:
        write(os.path.join(ROOT, m.replace('.', '/'), 'BR.java'), f'''package {m};

/**
 * The data-binding variable ids, the same for every module of the app.
 */
public class BR extends {specs.BR_MODULE}.BR {{
}}
''')
print('ok', len(specs.BINDINGS), 'bindings')
