#!/usr/bin/env python3
"""Does for the Maven build what the Android Gradle plugin would: unpacks the AARs' classes onto
the class paths, compiles src/main/res with Debian's aapt into the .ap_ that Robolectric loads,
keeps every id of the checked-in R.java that res defines at its value (public.xml, checked
against aapt's output), and writes the R classes that the AARs' own code reads."""
import glob
import os
import re
import shutil
import subprocess
import sys
import zipfile

BASE = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
TARGET = os.path.join(BASE, "target")
APP_PACKAGE = "ke.co.vivace.portal"
FULL_R_PACKAGE = APP_PACKAGE + ".aapt"
FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"
MANIFEST = os.path.join(BASE, "src/main/AndroidManifest.xml")
APP_RES = os.path.join(BASE, "src/main/res")
R_JAVA = os.path.join(BASE, "src/main/java/ke/co/vivace/portal/R.java")
WORK = os.path.join(TARGET, "aapt")
GEN = os.path.join(TARGET, "generated-sources/aapt")

VALUE_TAGS = {"color": "color", "string": "string", "style": "style", "dimen": "dimen",
              "bool": "bool", "integer": "integer", "array": "array", "string-array": "array",
              "integer-array": "array", "plurals": "plurals"}


def unpack_classes(aar_dir, dest):
    jars = [os.path.join(aar_dir, "classes.jar")] + glob.glob(os.path.join(aar_dir, "libs", "*.jar"))
    for jar in filter(os.path.isfile, jars):
        with zipfile.ZipFile(jar) as z:
            for entry in z.namelist():
                if not entry.endswith("/") and not entry.startswith("META-INF/MANIFEST"):
                    z.extract(entry, dest)


def fix_library_res(res_dir):
    """Rewrites the constructs of newer AAR resources that aapt1 rejects."""
    for path in glob.glob(os.path.join(res_dir, "*", "*.xml")):
        kind = os.path.basename(os.path.dirname(path))
        with open(path, encoding="utf-8") as f:
            text = f.read()
        fixed = text
        if kind.startswith("values"):
            fixed = re.sub(r'<id name="([^"]*)"\s*/>', r'<item type="id" name="\1"/>', fixed)
            fixed = re.sub(r'<attr format="[^"]*" (name="android:[^"]*")', r"<attr \1", fixed)
            fixed = re.sub(r'(<attr name="android:[^"]*") format="[^"]*"', r"\1", fixed)
        else:
            fixed = re.sub(r'"@id/', '"@+id/', fixed)
        if fixed != text:
            with open(path, "w", encoding="utf-8") as f:
                f.write(fixed)


def unpack_aars():
    """Returns the res folders and R packages of the main AARs."""
    res_dirs, packages = [], []
    main = {os.path.basename(p): p for p in glob.glob(os.path.join(TARGET, "aar/main/*.aar"))}
    test = {os.path.basename(p): p for p in glob.glob(os.path.join(TARGET, "aar/test/*.aar"))}
    for name, aar in sorted(main.items()) + sorted((n, p) for n, p in test.items() if n not in main):
        out = os.path.join(WORK, "aars", name[:-4])
        shutil.rmtree(out, ignore_errors=True)
        with zipfile.ZipFile(aar) as z:
            z.extractall(out)
        unpack_classes(out, os.path.join(TARGET, "classes" if name in main else "test-classes"))
        if name not in main:
            continue
        res = os.path.join(out, "res")
        if os.path.isdir(res) and os.listdir(res):
            fix_library_res(res)
            res_dirs.append(res)
        r_txt = os.path.join(out, "R.txt")
        if os.path.isfile(r_txt) and os.path.getsize(r_txt) > 0:
            with open(os.path.join(out, "AndroidManifest.xml"), encoding="utf-8") as f:
                packages.append(re.search(r'package="([^"]+)"', f.read()).group(1))
    return res_dirs, sorted(set(packages))


def checked_in_ids():
    """(type, name) -> value of every field in the checked-in R.java."""
    ids, kind = {}, None
    with open(R_JAVA, encoding="utf-8") as f:
        for line in f:
            m = re.search(r"class (\w+) \{", line)
            if m:
                kind = m.group(1)
            m = re.search(r"int (\w+) = (0x[0-9a-fA-F]+);", line)
            if m and kind != "R":
                ids[(kind, m.group(1))] = m.group(2).lower()
    return ids


def defined_resources(res_dir):
    """(type, name) of every resource that res_dir defines, names as R fields spell them."""
    found = set()
    for path in glob.glob(os.path.join(res_dir, "*", "*")):
        kind = os.path.basename(os.path.dirname(path)).split("-")[0]
        with open(path, "rb") as f:
            data = f.read()
        text = data.decode("utf-8", "ignore") if path.endswith(".xml") else ""
        if kind == "values":
            for tag, name in re.findall(r'<([\w-]+) name="([^"]+)"', text):
                if tag in VALUE_TAGS:
                    found.add((VALUE_TAGS[tag], name.replace(".", "_")))
            for kind2, name in re.findall(r'<item type="(\w+)" name="([^"]+)"', text):
                found.add((kind2, name))
        else:
            found.add((kind, os.path.splitext(os.path.splitext(os.path.basename(path))[0])[0]))
        found.update(("id", name) for name in re.findall(r"@\+id/(\w+)", text))
    return found


def write_public_xml(res_dir, pinned):
    names = {}
    for path in glob.glob(os.path.join(res_dir, "values*", "*.xml")):
        with open(path, encoding="utf-8") as f:
            for name in re.findall(r'<style name="([^"]+)"', f.read()):
                names[("style", name.replace(".", "_"))] = name
    lines = ['<?xml version="1.0" encoding="utf-8"?>', "<resources>"]
    for (kind, field), value in sorted(pinned.items()):
        if kind == "id":
            lines.append(f'    <item type="id" name="{field}"/>')
        lines.append(f'    <public type="{kind}" name="{names.get((kind, field), field)}" id="{value}"/>')
    lines.append("</resources>")
    with open(os.path.join(res_dir, "values", "public.xml"), "w", encoding="utf-8") as f:
        f.write("\n".join(lines) + "\n")


def write_r_classes(packages):
    """Makes the full R extendable and gives each library package an R that reaches its fields."""
    full = os.path.join(GEN, *FULL_R_PACKAGE.split("."), "R.java")
    with open(full, encoding="utf-8") as f:
        text = f.read().replace("public static final class", "public static class")
    with open(full, "w", encoding="utf-8") as f:
        f.write(text)
    kinds = re.findall(r"public static class (\w+) \{", text)
    for package in packages:
        body = "".join(f"    public static class {k} extends {FULL_R_PACKAGE}.R.{k} {{}}\n" for k in kinds)
        path = os.path.join(GEN, *package.split("."), "R.java")
        os.makedirs(os.path.dirname(path), exist_ok=True)
        with open(path, "w", encoding="utf-8") as f:
            f.write(f"package {package};\n\npublic final class R {{\n{body}}}\n")


def main():
    shutil.rmtree(WORK, ignore_errors=True)
    shutil.rmtree(GEN, ignore_errors=True)
    # supabase-kt keeps its session in java.util.prefs under target/prefs (see the pom's argLine):
    # every build starts with none.
    shutil.rmtree(os.path.join(TARGET, "prefs"), ignore_errors=True)
    os.makedirs(GEN)
    res_dirs, packages = unpack_aars()

    app_res = os.path.join(WORK, "res")
    shutil.copytree(APP_RES, app_res)
    ids = checked_in_ids()
    defined = defined_resources(app_res)
    pinned = {key: value for key, value in ids.items() if key in defined}
    write_public_xml(app_res, pinned)

    target_sdk = re.search(r'targetSdkVersion="(\d+)"', open(MANIFEST, encoding="utf-8").read()).group(1)
    command = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
               "-M", MANIFEST, "-S", app_res]
    for res in res_dirs:
        command += ["-S", res]
    command += ["-I", FRAMEWORK, "--min-sdk-version", "24", "--target-sdk-version", target_sdk,
                "--custom-package", FULL_R_PACKAGE, "-J", GEN, "--output-text-symbols", WORK,
                "-F", os.path.join(WORK, "resources.ap_")]
    subprocess.run(command, check=True)

    with open(os.path.join(WORK, "R.txt"), encoding="utf-8") as f:
        given = {(m[0], m[1]): m[2].lower() for m in re.findall(r"^int (\w+) (\w+) (0x[0-9a-fA-F]+)$", f.read(), re.M)}
    wrong = [f"{k}/{n}: R.java {v}, aapt {given.get((k, n))}" for (k, n), v in sorted(pinned.items()) if given.get((k, n)) != v]
    if wrong:
        sys.exit("aapt did not keep these ids:\n" + "\n".join(wrong))

    write_r_classes(packages)

    config = os.path.join(TARGET, "test-classes/com/android/tools/test_config.properties")
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, "w", encoding="utf-8") as f:
        f.write(f"android_merged_manifest={MANIFEST}\n"
                f"android_resource_apk={os.path.join(WORK, 'resources.ap_')}\n"
                f"android_custom_package={APP_PACKAGE}\n")


if __name__ == "__main__":
    main()
