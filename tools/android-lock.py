#!/usr/bin/env python3
"""Dev-time helper: pins every androidx.* / material / koin artifact in pom.xml's
dependencyManagement (block between <!-- android-lock:begin/end -->) at the HIGHEST
version any node of the dependency graph asks for (Gradle's rule), for both type jar
and type aar (Google POMs reference AARs without <type>). Repeats until stable."""
import re, subprocess, sys
POM = sys.argv[1] if len(sys.argv) > 1 else 'pom.xml'
GROUPS = ('androidx.', 'com.google.android.material', 'io.insert-koin')
# groups AndroidX releases in lock-step (Gradle aligns them through module metadata)
ALIGN = ('androidx.lifecycle', 'androidx.work', 'androidx.room', 'androidx.navigation', 'androidx.fragment', 'androidx.activity', 'androidx.savedstate', 'androidx.sqlite')
def vkey(v):
    return [(0, int(x)) if x.isdigit() else (-1, x) for x in re.split(r'[.-]', v)]
def write(pins):
    p = open(POM).read()
    body = ''.join(
        f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version></dependency>\n'
        f'      <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>aar</type></dependency>\n'
        for (g, a), v in sorted(pins.items()))
    p = re.sub(r'(<!-- android-lock:begin -->\n).*?(\s*<!-- android-lock:end -->)', lambda m: m.group(1) + body.rstrip('\n') + m.group(2), p, flags=re.S)
    open(POM, 'w').write(p)
pins = {}
# start from the pins already in the block (hand fixes survive)
for g, a, v in re.findall(r'<groupId>([^<]+)</groupId><artifactId>([^<]+)</artifactId><version>([^<]+)</version></dependency>', re.search(r'android-lock:begin -->(.*?)<!-- android-lock:end', open(POM).read(), re.S).group(1)):
    pins[(g, a)] = v
for it in range(40):
    r = subprocess.run(['mvn', '-B', '-q', '-f', POM, 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree',
                        '-Dverbose', '-DoutputFile=target/lock-tree.txt'], capture_output=True, text=True)
    out = r.stdout + r.stderr
    m = re.search(r'Could not resolve version conflict among \[(.*?)\] ->', out)
    changed = False
    if m:
        for c in m.group(1).split(', '):
            g, a, t, v = c.split(' -> ')[-1].split(':')[:4]
            for x in re.findall(r'[0-9][0-9A-Za-z.\-]*', v):
                if (g, a) not in pins or vkey(x) > vkey(pins[(g, a)]):
                    pins[(g, a)] = x; changed = True
    elif r.returncode != 0:
        sys.exit(out)
    else:
        for g, a, t, v in re.findall(r'([\w.\-]+):([\w.\-]+):(jar|aar):([^:\s)]+):\w+', open('target/lock-tree.txt').read()):
            if g.startswith(GROUPS) and ((g, a) not in pins or vkey(v) > vkey(pins[(g, a)])):
                pins[(g, a)] = v; changed = True
    for grp in ALIGN:
        vs = [v for (g, a), v in pins.items() if g == grp]
        if vs:
            top = max(vs, key=vkey)
            for k in [k for k in pins if k[0] == grp and pins[k] != top]:
                pins[k] = top; changed = True
    if not changed:
        print(f'stable after {it} rounds, {len(pins)} pins'); break
    write(pins)
