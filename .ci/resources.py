#!/usr/bin/env python3
"""Build step, run by pom.xml at process-resources (there is no Android Gradle plugin here).

Unpacks the AARs that Maven copied to target/aar: their classes go to target/classes, their res and
assets to aapt. Debian's aapt (API 29) reads the older resource format only, so each AAR's res is
copied to target/aar-res with what it cannot read rewritten: <id name=".."/> becomes
<item type="id" ../>, macros are put in place, fraction dimens are declared as such, attributes repeated in one styleable are dropped,
android attributes lose the format they may not redefine, ids are declared where layouts use them
first, and values and references that API 29 lacks are left out. aapt then makes the R classes of the app,
of stubs/res, of each AAR and of each R package the code imports, and the resource table
target/collectcenter.ap_; the R classes are compiled into target/classes, and Robolectric's
test_config.properties is written. Kotlin sees the Java files of the build, and only those, through
target/java-roots (links to the files that pom.xml does not exclude, and to stubs/java). Argument: the framework-res.apk that aapt links against."""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = sys.argv[1]
ROOT = os.getcwd()
T = os.path.join(ROOT, 'target')
APP = 'com.hihonor.collectcenter'
for d in ('classes', 'aar-x', 'aar-res', 'test-classes/com/android/tools', 'empty-sourcepath'):
    os.makedirs(os.path.join(T, d), exist_ok=True)
os.makedirs('src/main/res', exist_ok=True)


def framework_names():
    out = subprocess.run(['aapt', 'd', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x[0-9a-f]+ android:(\w+/\w+)', out))


def unpack(aar):
    d = os.path.join(T, 'aar-x', os.path.basename(aar)[:-4])
    if not os.path.exists(os.path.join(d, '.done')):
        shutil.rmtree(d, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(d)
        jars = [os.path.join(d, 'classes.jar')] + glob.glob(os.path.join(d, 'libs', '*.jar'))
        for j in jars:
            if os.path.exists(j):
                with zipfile.ZipFile(j) as z:
                    z.extractall(os.path.join(T, 'classes'),
                                 [n for n in z.namelist() if not n.startswith('META-INF/') or n.endswith('.kotlin_module')])
        open(os.path.join(d, '.done'), 'w').close()
    return d


MACRO = re.compile(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', re.S)
STYLEABLE = re.compile(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', re.S)
ATTR_LINE = re.compile(r'<attr\s+name="([^"]+)"[^>]*?(/>|>.*?</attr>)', re.S)
ANDROID_REF = re.compile(r'[@?]android:(\w+)/(\w+)')
ITEM_ANDROID = re.compile(r'<item\s+name="android:(\w+)"[^>]*?(/>|>.*?</item>)\s*', re.S)
ATTR_ANDROID = re.compile(r'<attr\s+name="android:(\w+)"[^>]*?(/>|>.*?</attr>)\s*', re.S)
TOP_ELEMENT = re.compile(r'(\s*<(\w[\w-]*)\s+name="[^"]+"[^>]*?(?:/>|>.*?</\2>))', re.S)


def sanitize(src, dst, known):
    """Copies one AAR's res folder, rewritten into the format aapt 29 reads."""
    shutil.rmtree(dst, ignore_errors=True)
    os.makedirs(dst)
    macros = {}
    for f in glob.glob(os.path.join(src, 'values*', '*.xml')):
        macros.update({n: v.strip() for n, v in MACRO.findall(open(f, encoding='utf-8').read())})

    def fix_refs(text):
        for _ in range(5):
            text = re.sub(r'@macro/([\w.]+)', lambda m: macros.get(m.group(1), m.group(0)), text)
        return text

    def ok_ref(m):
        return f'{m.group(1)}/{m.group(2)}' in known

    for d in sorted(os.listdir(src)):
        v = re.search(r'-v(\d+)(?:$|-)', d)
        if v and int(v.group(1)) > 29:
            continue
        os.makedirs(os.path.join(dst, d), exist_ok=True)
        for f in os.listdir(os.path.join(src, d)):
            p = os.path.join(src, d, f)
            out = os.path.join(dst, d, f)
            if not f.endswith('.xml'):
                shutil.copy(p, out)
                continue
            text = open(p, encoding='utf-8').read()
            text = MACRO.sub('', text)
            text = fix_refs(text)
            text = re.sub(r'<id\s+name=', '<item type="id" name=', text)
            if d.startswith('values'):
                text = STYLEABLE.sub(lambda m: m.group(1) + dedupe(m.group(2)) + m.group(3), text)
                text = ITEM_ANDROID.sub(lambda m: m.group(0) if f'attr/{m.group(1)}' in known else '', text)
                text = ATTR_ANDROID.sub(lambda m: m.group(0) if f'attr/{m.group(1)}' in known else '', text)
                # a value that points at an android resource that API 29 lacks is left out
                text = TOP_ELEMENT.sub(lambda m: m.group(0) if all(ok_ref(r) for r in ANDROID_REF.finditer(m.group(0))) else '', text)
                text = re.sub(r'<dimen\s+name="([^"]+)">([\d.]+%)</dimen>',
                              r'<item name="\1" type="dimen" format="fraction">\2</item>', text)
                text = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:\w+)"', r'<attr name="\1"', text)
                text = re.sub(r'(<attr\s+name="android:\w+")\s+format="[^"]*"', r'\1', text)
            else:
                text = text.replace('"@id/', '"@+id/')
            if not d.startswith('values') and any(not ok_ref(r) for r in ANDROID_REF.finditer(text)):
                # layouts and drawables: drop attributes naming what API 29 lacks
                text = re.sub(r'\s+android:(\w+)="([^"]*)"',
                              lambda m: '' if f'attr/{m.group(1)}' not in known
                              or any(not ok_ref(r) for r in ANDROID_REF.finditer(m.group(2))) else m.group(0), text)
            open(out, 'w', encoding='utf-8').write(text)


def dedupe(body):
    seen = set()

    def one(m):
        if m.group(1) in seen:
            return ''
        seen.add(m.group(1))
        return m.group(0)
    return ATTR_LINE.sub(one, body)


def java_roots():
    out = os.path.join(T, 'java-roots')
    shutil.rmtree(out, ignore_errors=True)
    excluded = set(re.findall(r'<exclude>([^<]+)</exclude>', open('pom.xml', encoding='utf-8').read()))
    for root in ('src/main/java', 'stubs/java'):
        for dp, _, fs in os.walk(root):
            for f in fs:
                rel = os.path.relpath(os.path.join(dp, f), root)
                if f.endswith('.java') and not (root == 'src/main/java' and rel in excluded):
                    os.makedirs(os.path.join(out, os.path.dirname(rel)), exist_ok=True)
                    os.symlink(os.path.join(ROOT, root, rel), os.path.join(out, rel))


def main():
    java_roots()
    aars = sorted(glob.glob(os.path.join(T, 'aar', '*.aar')))
    dirs = [unpack(a) for a in aars]
    pkgs = set()
    for d in dirs:
        rtxt = os.path.join(d, 'R.txt')
        if os.path.isdir(os.path.join(d, 'res')) or (os.path.exists(rtxt) and os.path.getsize(rtxt)):
            m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read())
            if m:
                pkgs.add(m.group(1))
    for root in ('src/main/java', 'stubs/java'):
        for dp, _, fs in os.walk(root):
            for f in fs:
                if f.endswith(('.java', '.kt')):
                    text = open(os.path.join(dp, f), encoding='utf-8', errors='replace').read()
                    for m in re.finditer(r'^import (?:static )?([a-z][\w.]*)\.R(?:\.|;|$)', text, re.M):
                        pkgs.add(m.group(1))
                    # an R class read by its full name, without an import
                    for m in re.finditer(r'(?<![\w.])((?:com|androidx)\.[a-z][\w.]*?)\.R\.[a-z]+\.\w', text):
                        pkgs.add(m.group(1))
    pkgs.discard(APP)
    # a package whose R class the code holds itself keeps that one (its ids are pinned in public.xml)
    pkgs = {p for p in pkgs if not os.path.exists(os.path.join('src/main/java', *p.split('.'), 'R.java'))}

    res = [os.path.join(ROOT, 'src/main/res')]
    if os.path.isdir('stubs/res'):
        res.append(os.path.join(ROOT, 'stubs/res'))
    inputs = hashlib.md5()
    for r in res + ['src/main/AndroidManifest.xml']:
        for dp, _, fs in os.walk(r) if os.path.isdir(r) else [(os.path.dirname(r), [], [os.path.basename(r)])]:
            for f in sorted(fs):
                p = os.path.join(dp, f)
                inputs.update(f'{p} {os.path.getmtime(p)} {os.path.getsize(p)}\n'.encode())
    inputs.update(' '.join(sorted(pkgs) + [os.path.basename(d) for d in dirs] + [open(__file__).read()]).encode())
    stamp = inputs.hexdigest()

    assets = os.path.join(T, 'assets')
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    for a in ['src/main/assets'] + [os.path.join(d, 'assets') for d in dirs]:
        if os.path.isdir(a):
            shutil.copytree(a, assets, dirs_exist_ok=True)

    stamp_file = os.path.join(T, 'r.stamp')
    apk = os.path.join(T, 'collectcenter.ap_')
    if not (os.path.exists(apk) and os.path.exists(stamp_file) and open(stamp_file).read() == stamp):
        known = framework_names()
        for d in dirs:
            if os.path.isdir(os.path.join(d, 'res')):
                out = os.path.join(T, 'aar-res', os.path.basename(d))
                sanitize(os.path.join(d, 'res'), out, known)
                res.append(out)
        gen = os.path.join(T, 'r-src')
        shutil.rmtree(gen, ignore_errors=True)
        os.makedirs(gen)
        cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-J', gen,
               '-M', 'src/main/AndroidManifest.xml', '-A', assets, '-I', FRAMEWORK, '-F', apk]
        for r in res:
            cmd += ['-S', r]
        if pkgs:
            cmd += ['--extra-packages', ':'.join(sorted(pkgs))]
        r = subprocess.run(cmd, capture_output=True, text=True)
        if r.returncode:
            sys.exit('aapt failed:\n' + r.stderr[-6000:])
        rs = [os.path.join(dp, f) for dp, _, fs in os.walk(gen) for f in fs if f == 'R.java']
        open(os.path.join(T, 'r-files.txt'), 'w').write('\n'.join(rs) + '\n')
        subprocess.run(['javac', '-nowarn', '-encoding', 'UTF-8', '-d', os.path.join(T, 'classes'),
                        '@' + os.path.join(T, 'r-files.txt')], check=True)
        open(stamp_file, 'w').write(stamp)

    open(os.path.join(T, 'test-classes/com/android/tools/test_config.properties'), 'w').write(
        f'android_merged_manifest={ROOT}/src/main/AndroidManifest.xml\n'
        f'android_merged_assets={assets}\n'
        f'android_resource_apk={apk}\n'
        f'android_custom_package={APP}\n')


main()
