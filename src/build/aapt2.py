#!/usr/bin/env python3
"""Resources and AAR classes for the Maven build (exec-maven-plugin, generate-sources).

1. Each AAR copied by maven-dependency-plugin is unzipped; its classes.jar and libs/*.jar go
   into target/classes (test AARs into target/test-classes), so that every compiler sees them.
   A .kotlin_module with metadata 1.9 or newer is dropped: Kotlin 1.7 can't read it.
2. Debian's aapt2 compiles each AAR's res and src/main/res, and links them against the API 29
   framework-res with the ids pinned in src/main/aapt2-stable-ids.txt.
3. R.java for the app and for its other packages (EXTRA_PACKAGES) comes from aapt2; each
   library's R holds the symbols of its own R.txt, with the values that the link gave them.
Usage: aapt2.py BASEDIR TARGET APP_PACKAGE
"""
import os
import re
import struct
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
# The app's other R packages (the technician app, the common code, the city search): same ids.
EXTRA_PACKAGES = "com.bradano.thirtyminTechnician:com.bradano.common:org.pelnolia.location"


def unzip_classes(jar, dest):
    with zipfile.ZipFile(jar) as z:
        for name in z.namelist():
            if name.endswith("/"):
                continue
            data = z.read(name)
            if name.endswith(".kotlin_module") and len(data) >= 12:
                major, minor = struct.unpack(">ii", data[4:12])
                if (major, minor) >= (1, 9):
                    continue
            path = os.path.join(dest, name)
            os.makedirs(os.path.dirname(path), exist_ok=True)
            with open(path, "wb") as f:
                f.write(data)


def explode(aar_dir, exploded, classes):
    libs = []
    if not os.path.isdir(aar_dir):
        return libs
    for aar in sorted(os.listdir(aar_dir)):
        if not aar.endswith(".aar"):
            continue
        out = os.path.join(exploded, aar[:-4])
        with zipfile.ZipFile(os.path.join(aar_dir, aar)) as z:
            z.extractall(out)
        jars = [os.path.join(out, "classes.jar")]
        if os.path.isdir(os.path.join(out, "libs")):
            jars += [os.path.join(out, "libs", j) for j in sorted(os.listdir(os.path.join(out, "libs")))
                     if j.endswith(".jar")]
        for jar in jars:
            if os.path.isfile(jar):
                unzip_classes(jar, classes)
        libs.append(out)
    return libs


def manifest_package(path):
    with open(path, encoding="utf-8") as f:
        return re.search(r'package="([^"]+)"', f.read()).group(1)


def read_symbols(path):
    """R.txt lines keyed by (type, name)."""
    symbols = {}
    with open(path, encoding="utf-8") as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return symbols


def write_r(package, wanted, linked, gen):
    by_type = {}
    for key in wanted:
        if key in linked:
            by_type.setdefault(key[0], []).append((key[1],) + linked[key])
    folder = os.path.join(gen, *package.split("."))
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "R.java"), "w", encoding="utf-8") as f:
        f.write(f"package {package};\n\npublic final class R {{\n")
        for rtype in sorted(by_type):
            f.write(f"  public static final class {rtype} {{\n")
            for name, jtype, value in sorted(by_type[rtype]):
                if jtype == "int[]":
                    value = "{" + value.strip("{} ") + "}"
                f.write(f"    public static final {jtype} {name} = {value};\n")
            f.write("  }\n")
        f.write("}\n")


def main(basedir, target, app_package):
    exploded = os.path.join(target, "aar", "exploded")
    libs = explode(os.path.join(target, "aar", "main"), exploded, os.path.join(target, "classes"))
    explode(os.path.join(target, "aar", "test"), os.path.join(exploded, "test"),
            os.path.join(target, "test-classes"))

    work = os.path.join(target, "aapt")
    gen = os.path.join(target, "generated-sources", "aapt")
    os.makedirs(work, exist_ok=True)
    os.makedirs(gen, exist_ok=True)
    # Dependencies before dependents: in this era a library's R.txt holds its dependencies' too.
    res_libs = sorted((l for l in libs if os.path.isdir(os.path.join(l, "res"))
                       and os.listdir(os.path.join(l, "res"))),
                      key=lambda l: os.path.getsize(os.path.join(l, "R.txt"))
                      if os.path.isfile(os.path.join(l, "R.txt")) else 0)
    flats = []
    for lib in res_libs + [basedir]:
        res = os.path.join(lib, "res") if lib != basedir else os.path.join(basedir, "src", "main", "res")
        flat = os.path.join(work, os.path.basename(lib) + ".flata")
        subprocess.run(["aapt2", "compile", "--dir", res, "-o", flat], check=True)
        flats.append(flat)
    cmd = ["aapt2", "link", "-I", FRAMEWORK,
           "--manifest", os.path.join(basedir, "src", "main", "AndroidManifest.xml"),
           "--min-sdk-version", "21", "--target-sdk-version", "29", "--auto-add-overlay",
           "--stable-ids", os.path.join(basedir, "src", "main", "aapt2-stable-ids.txt"),
           "--java", gen, "--extra-packages", EXTRA_PACKAGES, "--output-text-symbols", os.path.join(work, "R.txt"),
           "-o", os.path.join(work, "resources.ap_")]
    if os.path.isdir(os.path.join(basedir, "src", "main", "assets")):
        cmd += ["-A", os.path.join(basedir, "src", "main", "assets")]
    for flat in flats:
        cmd += ["-R", flat]
    subprocess.run(cmd, check=True)

    linked = read_symbols(os.path.join(work, "R.txt"))
    for lib in libs:
        rtxt = os.path.join(lib, "R.txt")
        if os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
            package = manifest_package(os.path.join(lib, "AndroidManifest.xml"))
            if package != app_package:
                write_r(package, read_symbols(rtxt), linked, gen)


if __name__ == "__main__":
    main(*sys.argv[1:4])
