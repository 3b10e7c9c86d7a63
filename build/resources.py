"""aapt step: makes AAR res readable by Debian's aapt1, links them with src/main/res, and writes
R.java for the app's packages (aapt --extra-packages) and for each AAR package (from its R.txt,
with the app's ids, as the Android Gradle plugin does)."""
import glob, os, re, shutil, subprocess, sys

base, framework, app_packages = sys.argv[1:4]
t = os.path.join(base, "target")
res_dirs = [os.path.join(base, "src/main/res")]
ids = set()
aar_packages = {}  # package -> R.txt

for d in sorted(glob.glob(os.path.join(t, "aar", "*"))):
    manifest = os.path.join(d, "AndroidManifest.xml")
    if os.path.exists(manifest):
        m = re.search(r'package="([^"]+)"', open(manifest, encoding="utf-8").read())
        rtxt = os.path.join(d, "R.txt")
        if m and os.path.exists(rtxt) and os.path.getsize(rtxt) > 0:
            aar_packages.setdefault(m.group(1), []).append(rtxt)
    res = os.path.join(d, "res")
    if not os.path.isdir(res) or not os.listdir(res):
        continue
    for f in glob.glob(os.path.join(res, "**", "*.xml"), recursive=True):
        text = open(f, encoding="utf-8").read()
        new = re.sub(r"<id name=(\"[^\"]+\")\s*/>", r'<item type="id" name=\1/>', text)
        new = re.sub(r'(<attr name="android:[^"]+")\s+format="[^"]*"', r"\1", new)
        new = re.sub(r'<attr format="[^"]*" (name="android:[^"]+")', r"<attr \1", new)
        if new != text:
            open(f, "w", encoding="utf-8").write(new)
        ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', new))
    res_dirs.append(res)

for f in glob.glob(os.path.join(base, "src/main/res", "**", "*.xml"), recursive=True):
    ids.update(re.findall(r'@\+id/([A-Za-z0-9_.]+)', open(f, encoding="utf-8").read()))

# aapt1 resolves @id/x per file in compile order: declare every @+id up front
decl = os.path.join(t, "aar", "_ids", "res", "values")
os.makedirs(decl, exist_ok=True)
with open(os.path.join(decl, "ids.xml"), "w") as out:
    out.write("<resources>\n" + "".join(f'  <item type="id" name="{i}"/>\n' for i in sorted(ids)) + "</resources>\n")
res_dirs.append(os.path.dirname(decl))

# aapt1 knows no "navigation" resource type: hand it src/main/res without navigation/ (a mirror of
# links), the graphs as xml resources, and each graph as navigation/<name>, an alias of the xml one,
# so @navigation/x and R.navigation.x resolve as with aapt2
main_res = os.path.join(base, "src/main/res")
nav_dir = os.path.join(main_res, "navigation")
if os.path.isdir(nav_dir):
    mirror = os.path.join(t, "res-main")
    shutil.rmtree(mirror, ignore_errors=True)
    os.makedirs(mirror)
    for sub in sorted(os.listdir(main_res)):
        if sub != "navigation":
            os.symlink(os.path.join(main_res, sub), os.path.join(mirror, sub))
    staged = os.path.join(t, "aar", "_navigation", "res")
    shutil.rmtree(os.path.dirname(staged), ignore_errors=True)
    os.makedirs(os.path.join(staged, "xml"))
    os.makedirs(os.path.join(staged, "values"))
    names = []
    for f in sorted(glob.glob(os.path.join(nav_dir, "*.xml"))):
        shutil.copy(f, os.path.join(staged, "xml"))
        names.append(os.path.splitext(os.path.basename(f))[0])
    with open(os.path.join(staged, "values", "navigation.xml"), "w") as out:
        out.write("<resources>\n" + "".join(
            f'  <item type="navigation" name="{n}">@xml/{n}</item>\n' for n in names) + "</resources>\n")
    res_dirs[0] = mirror
    res_dirs.append(staged)

gen = os.path.join(t, "generated-sources", "r")
cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
       "-M", os.path.join(base, "src/main/AndroidManifest.xml"), "-I", framework,
       "-J", gen, "-F", os.path.join(t, "resources.ap_"),
       "--extra-packages", app_packages, "--output-text-symbols", os.path.join(t, "r-symbols")]
assets = os.path.join(base, "src/main/assets")
if os.path.isdir(assets):
    cmd += ["-A", assets]
for r in res_dirs:
    cmd += ["-S", r]
subprocess.run(cmd, check=True)

# the app's ids, by type and name
values = {}
for line in open(os.path.join(t, "r-symbols", "R.txt"), encoding="utf-8"):
    kind, typ, name, value = line.rstrip("\n").split(" ", 3)
    values[(typ, name)] = (kind, value)

own = set(app_packages.split(":")) | {"com.cyvilor.lexiang"}
for package, rtxts in aar_packages.items():
    if package in own:
        continue
    fields = {}
    for rtxt in rtxts:
        for line in open(rtxt, encoding="utf-8"):
            parts = line.rstrip("\n").split(" ", 3)
            if len(parts) < 4:
                continue
            kind, typ, name, _ = parts
            if (typ, name) in values:
                fields.setdefault(typ, {})[name] = values[(typ, name)]
    out_dir = os.path.join(gen, *package.split("."))
    os.makedirs(out_dir, exist_ok=True)
    with open(os.path.join(out_dir, "R.java"), "w", encoding="utf-8") as out:
        out.write(f"package {package};\n\npublic final class R {{\n")
        for typ in sorted(fields):
            out.write(f"  public static final class {typ} {{\n")
            for name, (kind, value) in sorted(fields[typ].items()):
                if kind == "int[]":
                    out.write(f"    public static final int[] {name} = {value.replace('{', '{ ').replace('}', ' }')};\n")
                else:
                    out.write(f"    public static final int {name} = {value};\n")
            out.write("  }\n")
        out.write("}\n")
