#!/usr/bin/env python3
"""Rewrite AAR / app res folders (copies under target/) so Debian's aapt (aapt1, Android 10) links them
against framework-res.apk (API 29). Usage: aapt1_compat.py NEWER_ANDROID_ATTRS RES_DIR...

 - drops folders qualified for API 30+ (values-v31, ...): they name framework resources API 29 lacks
 - values: <id name="x"/>                       -> <item type="id" name="x"/>
           <attr format=".." name="android:x"/> -> <attr name="android:x"/>       (in declare-styleable)
           <dimen name="x">30%</dimen>           -> <item type="dimen" format="fraction" name="x">30%</item>
           <attr name="android:lStar"/> etc.     -> removed (aliased in R.java afterwards by android-res.sh)
           <macro name="m">v</macro>             -> removed; every @macro/m in the same res dir -> v (aapt2-only)
 - other xml: "@id/x" -> "@+id/x" (aapt1 can't take a forward reference to an id declared later)
"""
import os, re, shutil, sys

newer_attrs = [a for a in sys.argv[1].split() if a]
V30 = re.compile(r'-v(3\d|[4-9]\d)(-|$)')
MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>\s*', re.S)

def rewrite(path, fn):
    with open(path, encoding='utf-8') as f:
        s = f.read()
    t = fn(s)
    if t != s:
        with open(path, 'w', encoding='utf-8') as f:
            f.write(t)

for res in sys.argv[2:]:
    if not os.path.isdir(res):
        continue
    for d in os.listdir(res):
        if V30.search(d):
            shutil.rmtree(os.path.join(res, d))
    files = [os.path.join(r, n) for r, _, ns in os.walk(res) for n in ns if n.endswith('.xml')]
    macros = {}
    for p in files:
        if os.path.basename(os.path.dirname(p)).startswith('values'):
            with open(p, encoding='utf-8') as f:
                for name, value in MACRO.findall(f.read()):
                    macros[name] = value.strip()
    def inline(s):
        for _ in range(10):  # macros may name macros
            s2 = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros.get(m.group(1), m.group(0)), s)
            if s2 == s:
                break
            s = s2
        return s
    def fix_values(s):
        s = MACRO.sub('', s)
        s = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', s)
        s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', s)
        s = re.sub(r'<dimen\s+name="([^"]+)">\s*([0-9.]+%p?)\s*</dimen>',
                   r'<item type="dimen" format="fraction" name="\1">\2</item>', s)
        for a in newer_attrs:
            s = re.sub(r'<attr\s+name="android:%s"\s*/>' % re.escape(a), '', s)
        return inline(s)
    def fix_other(s):
        return inline(s.replace('"@id/', '"@+id/'))
    for p in files:
        values = os.path.basename(os.path.dirname(p)).startswith('values')
        rewrite(p, fix_values if values else fix_other)
