#!/usr/bin/env python3
"""Makes R and the resource APK with Debian's aapt, as the Android Gradle plugin would.

Run by Maven in generate-sources, after maven-dependency-plugin has written the AAR paths to
target/aar-classpath.txt: unpacks each AAR, puts its classes into target/classes, links the app's
res with every AAR's res and assets, writes one R per library package that aliases the app's R,
and writes the test_config.properties that Robolectric reads.
"""
import os
import shutil
import subprocess
import xml.etree.ElementTree as ET
import zipfile

TOP = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(TOP, "target")
APP_PACKAGE = "com.pelvonex.whatsweb"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
ANDROID_NS = "{http://schemas.android.com/apk/res/android}"


def unpack(aar):
    name = os.path.basename(aar)[:-len(".aar")]
    out = os.path.join(TARGET, "aar", name)
    if not os.path.isdir(out):
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
    jars = [os.path.join(out, "classes.jar")]
    libs = os.path.join(out, "libs")
    if os.path.isdir(libs):
        jars += [os.path.join(libs, j) for j in sorted(os.listdir(libs)) if j.endswith(".jar")]
    for jar in jars:
        if os.path.isfile(jar):
            with zipfile.ZipFile(jar) as z:
                for entry in z.namelist():
                    if entry.endswith(".class"):
                        z.extract(entry, os.path.join(TARGET, "classes"))
    return out


def read_symbols(path):
    """R.txt lines: '<java type> <res type> <name> <value>'."""
    symbols = []
    with open(path) as f:
        for line in f:
            parts = line.split(None, 3)
            if len(parts) == 4:
                symbols.append((parts[0], parts[1], parts[2]))
    return symbols


def library_r(aars, app_symbols):
    by_package = {}
    for out in aars:
        r_txt = os.path.join(out, "R.txt")
        manifest = os.path.join(out, "AndroidManifest.xml")
        if not (os.path.isfile(r_txt) and os.path.isfile(manifest)):
            continue
        package = ET.parse(manifest).getroot().get("package")
        if not package or package == APP_PACKAGE:
            continue
        fields = by_package.setdefault(package, set())
        fields.update(s for s in read_symbols(r_txt) if s in app_symbols)
    for package, fields in by_package.items():
        types = {}
        for java_type, res_type, name in fields:
            types.setdefault(res_type, []).append((java_type, name))
        lines = ["package %s;" % package, "", "public final class R {"]
        for res_type in sorted(types):
            lines.append("  public static final class %s {" % res_type)
            for java_type, name in sorted(types[res_type], key=lambda t: t[1]):
                lines.append("    public static final %s %s = %s.R.%s.%s;"
                             % (java_type, name, APP_PACKAGE, res_type, name))
            lines.append("  }")
        lines.append("}")
        path = os.path.join(TARGET, "generated-sources", "r", *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w") as f:
            f.write("\n".join(lines) + "\n")


def main():
    with open(os.path.join(TARGET, "aar-classpath.txt")) as f:
        aars = [p for p in f.read().strip().split(os.pathsep) if p.endswith(".aar")]
    unpacked = [unpack(aar) for aar in aars]

    assets = os.path.join(TARGET, "assets")
    shutil.rmtree(assets, ignore_errors=True)
    os.makedirs(assets)
    res_args = ["-S", os.path.join(TOP, "src", "main", "res")]
    for out in unpacked:
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            res_args += ["-S", res]
        if os.path.isdir(os.path.join(out, "assets")):
            shutil.copytree(os.path.join(out, "assets"), assets, dirs_exist_ok=True)

    r_dir = os.path.join(TARGET, "generated-sources", "r")
    shutil.rmtree(r_dir, ignore_errors=True)
    os.makedirs(r_dir)
    manifest = os.path.join(TOP, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(TARGET, "whatsweb.apk")
    subprocess.run(["aapt", "package", "-f", "-m", "--auto-add-overlay", "-M", manifest,
                    "-I", FRAMEWORK] + res_args +
                   ["-A", assets, "-J", r_dir, "--output-text-symbols", TARGET, "-F", apk],
                   check=True)
    library_r(unpacked, set(read_symbols(os.path.join(TARGET, "R.txt"))))

    config = os.path.join(TARGET, "test-classes", "com", "android", "tools", "test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w") as f:
        f.write("android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n"
                % (manifest, apk, APP_PACKAGE))


if __name__ == "__main__":
    main()
