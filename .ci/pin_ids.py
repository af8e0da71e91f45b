#!/usr/bin/env python3
"""Pins the numeric resource ids that the code holds (holder classes such as unnamed.ViewIds,
LayoutIds, StringResources2 ..., and the R.java files under src/main/java) for every resource that
src/main/res defines: writes src/main/res/values/public.xml. Prints conflicts. Run from the project root
after adding resources (then build). Usage: pin-ids [--report]"""
import glob, os, re, sys, collections
# attr is left out: Debian's aapt (v1) puts attr first, as type 1, whatever public.xml says, so the
# attr ids that the code holds (type 4) cannot be kept; anim (type 1 in the code) holds no code id.
TYPES = {0x02: 'animator', 0x03: 'array', 0x05: 'bool', 0x06: 'color', 0x07: 'dimen',
         0x08: 'drawable', 0x09: 'font', 0x0a: 'id', 0x0b: 'integer', 0x0c: 'interpolator', 0x0d: 'layout',
         0x0f: 'menu', 0x10: 'mipmap', 0x11: 'plurals', 0x12: 'raw', 0x13: 'string', 0x14: 'style',
         0x15: 'transition', 0x16: 'xml'}
FIELD = re.compile(r'\bint\s+(\w+)\s*=\s*(0x7f[0-9a-fA-F]{6}|21[0-9]{8})\s*;')
ids = collections.defaultdict(set)        # (type, name) -> {id}
byid = collections.defaultdict(set)       # id -> {(type, name)}
for f in glob.glob('src/main/java/**/*.java', recursive=True):
    s = open(f, encoding='utf-8', errors='replace').read()
    if '213' not in s and '0x7f' not in s:
        continue
    for m in FIELD.finditer(s):
        v = int(m.group(2), 0)
        if not 0x7f010000 <= v <= 0x7f16ffff:
            continue
        t = TYPES.get((v >> 16) & 0xff)
        if t:
            ids[(t, m.group(1))].add(v)
            byid[v].add((t, m.group(1)))
# what src/main/res defines
defined = set()
VAL = re.compile(r'<(string|color|dimen|bool|integer|attr|style|array|string-array|integer-array|plurals|item|declare-styleable|drawable|fraction)\b([^>]*)>')
for f in glob.glob('src/main/res/values*/*.xml'):
    if f.endswith('public.xml'):
        continue
    s = open(f, encoding='utf-8').read()
    for m in VAL.finditer(s):
        tag, attrs = m.group(1), m.group(2)
        n = re.search(r'\bname="([^"]+)"', attrs)
        if not n:
            continue
        name = n.group(1)
        if tag == 'item':
            t = re.search(r'\btype="([^"]+)"', attrs)
            if not t:
                continue  # an item inside a style or array
            tag = t.group(1)
        tag = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
        if tag == 'declare-styleable':
            continue
        if tag == 'style':
            name = name.replace('.', '_')
        if tag == 'attr' and ':' in name:
            continue
        defined.add((tag, name))
for d in glob.glob('src/main/res/*'):
    base = os.path.basename(d).split('-')[0]
    if base == 'values':
        continue
    for f in glob.glob(d + '/*'):
        defined.add((base, os.path.basename(f).split('.')[0]))
        if f.endswith('.xml'):
            for m in re.finditer(r'@\+id/(\w+)', open(f, encoding='utf-8').read()):
                defined.add(('id', m.group(1)))
out, problems = [], []
style_names = {}
for f in glob.glob('src/main/res/values*/*.xml'):
    for m in re.finditer(r'<style\s+name="([^"]+)"', open(f, encoding='utf-8').read()):
        style_names[m.group(1).replace('.', '_')] = m.group(1)
used = {}
for (t, n) in sorted(defined):
    vs = ids.get((t, n))
    if not vs:
        continue
    if len(vs) > 1:
        problems.append(f'{t}/{n} has several ids in the code: {sorted(hex(v) for v in vs)}')
        continue
    v = next(iter(vs))
    if v in used:
        problems.append(f'{hex(v)} wanted by {t}/{n} and {used[v]}')
        continue
    used[v] = f'{t}/{n}'
    real = style_names.get(n, n) if t == 'style' else n
    out.append(f'    <public type="{t}" name="{real}" id="0x{v:08x}" />')
# Every resource type gets at least one pin, so that aapt gives each type the number the code expects:
# a type with no pin of its own is anchored by one of its resources (from the last build's R) placed
# above every index that the code holds for that type.
pinned_types = {l.split('type="')[1].split('"')[0] for l in out}
rjava = 'target/r-src/com/hihonor/collectcenter/R.java'
if os.path.exists(rjava):
    cur = None
    first = {}
    for line in open(rjava, encoding='utf-8'):
        c = re.search(r'public static final class (\w+) \{', line)
        if c:
            cur = c.group(1)
            continue
        f = re.search(r'public static final int (\w+)=0x', line)
        if f and cur and cur not in first and not (cur == 'style' and '_' in f.group(1)):
            first[cur] = f.group(1)
    rev = {v: k for k, v in TYPES.items()}
    for t, n in sorted(first.items()):
        if t in pinned_types or t not in rev:
            continue
        top = max([v & 0xffff for (tt, nn), vs in ids.items() if tt == t for v in vs] + [-1]) + 1
        v = 0x7f000000 | (rev[t] << 16) | top
        out.append(f'    <public type="{t}" name="{n}" id="0x{v:08x}" />')
# Debian's aapt (v1) takes a public id only for an id declared in values, not one that a layout's
# @+id makes: each pinned id is declared here too.
out += ['    <item type="id" name="%s" />' % re.search(r'name="([^"]+)"', l).group(1) for l in out if 'type="id"' in l]
open('src/main/res/values/public.xml', 'w').write(
    '<?xml version="1.0" encoding="utf-8"?>\n<!-- Pins the resource ids that the code holds as numbers (written by a script from the\n'
    '     holder classes and R.java files; keep in step with them). -->\n<resources>\n' + '\n'.join(out) + '\n</resources>\n')
print(f'{len(out)} ids pinned; {len(ids)} numeric ids known in the code')
for p in problems:
    print('CONFLICT:', p)
if '--report' in sys.argv:
    want = collections.Counter(t for (t, n) in ids)
    print('numeric ids by type:', dict(want))
