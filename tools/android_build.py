#!/usr/bin/env python3
"""Android part of the Maven build, run by exec-maven-plugin in generate-sources.

Maven puts no AAR on a class path, so this step:
1. unpacks each AAR on the class path: its classes.jar (and libs/*.jar) into target/classes
   (target/test-classes for test-only AARs), its res/ into target/aars/<name>/res; classes and
   layouts of an AAR built against the old support library get their android.support names
   turned into the AndroidX ones (as the Android build's Jetifier does);
2. runs Debian's aapt over the app's res/ and the libraries' res/, which makes R for
   com.vallevik.app and each library package, and the resource package Robolectric loads;
3. writes com/android/tools/test_config.properties, which points Robolectric at them.

usage: android_build.py <project dir> <build dir>
"""
import hashlib
import os
import re
import shutil
import subprocess
import sys
import zipfile

FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk"


def read_classpath(path):
    with open(path) as f:
        return [p for p in f.read().strip().split(os.pathsep) if p]


def fix_values(text):
    # aapt v1 rejects <id name=.../> in values files
    text = re.sub(r"<id\s+name=", '<item type="id" name=', text)
    text = re.sub(r'(<item type="id" name="[^"]*")\s*/>', r"\1/>", text)
    # aapt v1 takes a format on a framework attribute as a second definition
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    # aapt v1 knows no android:lStar (API 31)
    text = re.sub(r'\s*<item name="android:lStar">[^<]*</item>', "", text)
    text = text.replace("android:lStar", "lStar")
    return text


# Old support-library names and their AndroidX names (internal form), for the classes that the
# libraries on the class path use. Longer names come first.
JETIFIER_MAP = [
    ("android/support/annotation/", "androidx/annotation/"),
    ("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
    ("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"),
    ("android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"),
    ("android/support/v7/widget/CardView", "androidx/cardview/widget/CardView"),
    ("android/support/v7/widget/", "androidx/appcompat/widget/"),
    ("android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"),
    ("android/support/v4/app/NotificationCompat", "androidx/core/app/NotificationCompat"),
    ("android/support/v4/app/NotificationManagerCompat", "androidx/core/app/NotificationManagerCompat"),
    ("android/support/v4/app/JobIntentService", "androidx/core/app/JobIntentService"),
    ("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
    ("android/support/v4/app/DialogFragment", "androidx/fragment/app/DialogFragment"),
    ("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
    ("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"),
    ("android/support/v4/widget/ViewDragHelper", "androidx/customview/widget/ViewDragHelper"),
    ("android/support/v4/widget/PopupWindowCompat", "androidx/core/widget/PopupWindowCompat"),
    ("android/support/v4/content/WakefulBroadcastReceiver", "androidx/legacy/content/WakefulBroadcastReceiver"),
    ("android/support/customtabs/", "androidx/browser/customtabs/"),
    ("android/support/media/ExifInterface", "androidx/exifinterface/media/ExifInterface"),
    ("android/support/v4/util/SimpleArrayMap", "androidx/collection/SimpleArrayMap"),
    ("android/support/v4/content/res/ResourcesCompat", "androidx/core/content/res/ResourcesCompat"),
    ("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
    ("android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat"),
    ("android/support/v4/graphics/ColorUtils", "androidx/core/graphics/ColorUtils"),
    ("android/support/v4/view/animation/PathInterpolatorCompat", "androidx/core/view/animation/PathInterpolatorCompat"),
]


def jetify_text(text):
    for old, new in JETIFIER_MAP:
        text = text.replace(old, new).replace(old.replace("/", "."), new.replace("/", "."))
    return text


def jetify_class(data, name):
    """Rewrites the support-library names in a class file's constant pool. Only the Utf8 entries
    change; everything after the pool refers to entries by index, so it is kept as it is."""
    if b"android/support/" not in data and b"android.support." not in data:
        return data
    count = int.from_bytes(data[8:10], "big")
    out = bytearray(data[:10])
    pos, index = 10, 1
    sizes = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4,
             18: 4, 19: 2, 20: 2}
    while index < count:
        tag = data[pos]
        if tag == 1:
            length = int.from_bytes(data[pos + 1:pos + 3], "big")
            text = data[pos + 3:pos + 3 + length].decode("latin-1")
            if "android/support/" in text or "android.support." in text:
                text = jetify_text(text)
                if "android/support/" in text or "android.support." in text:
                    sys.stderr.write("android_build.py: no AndroidX name for %s in %s\n" % (text, name))
            raw = text.encode("latin-1")
            out += bytes([1]) + len(raw).to_bytes(2, "big") + raw
            pos += 3 + length
        else:
            size = sizes[tag]
            out += data[pos:pos + 1 + size]
            pos += 1 + size
        index += 2 if tag in (5, 6) else 1
    out += data[pos:]
    return bytes(out)


# What an AAR unpacks to depends on the rewrites in this file, so its stamp carries this file's
# hash: after a change to them, every AAR is unpacked again, not kept as older rules wrote it.
with open(os.path.abspath(__file__), "rb") as _script:
    RULES = hashlib.sha1(_script.read()).hexdigest()[:12]


def unpack_aar(aar, build, classes_dir):
    name = os.path.basename(aar)[:-4]
    dest = os.path.join(build, "aars", name)
    stamp = os.path.join(dest, ".unpacked-%s-%s" % (os.path.basename(classes_dir), RULES))
    with zipfile.ZipFile(aar) as z:
        if not os.path.exists(stamp):
            os.makedirs(dest, exist_ok=True)
            for entry in z.namelist():
                if entry == "classes.jar" or (entry.startswith("libs/") and entry.endswith(".jar")):
                    jar = z.extract(entry, dest)
                    with zipfile.ZipFile(jar) as j:
                        # AndroidX libraries keep a few support names on purpose (AIDL interfaces)
                        jetify = not any(m.startswith("androidx/") for m in j.namelist())
                        for member in j.namelist():
                            if member.endswith(".class"):
                                if not jetify:
                                    j.extract(member, classes_dir)
                                    continue
                                target = os.path.join(classes_dir, member)
                                os.makedirs(os.path.dirname(target), exist_ok=True)
                                with open(target, "wb") as f:
                                    f.write(jetify_class(j.read(member), member))
                elif entry.startswith("res/") and not entry.endswith("/"):
                    out = z.extract(entry, dest)
                    if entry.endswith(".xml"):
                        with open(out, encoding="utf-8") as f:
                            text = f.read()
                        if "/values" in entry:
                            text = fix_values(text)
                        else:
                            # aapt v1 wants an id declared before an @id/ reference to it
                            text = text.replace('="@id/', '="@+id/')
                            text = jetify_text(text)
                        with open(out, "w", encoding="utf-8") as f:
                            f.write(text)
                elif entry == "AndroidManifest.xml":
                    z.extract(entry, dest)
            open(stamp, "w").close()
    package = None
    manifest = os.path.join(dest, "AndroidManifest.xml")
    if os.path.exists(manifest):
        with open(manifest, encoding="utf-8") as f:
            m = re.search(r'package="([^"]+)"', f.read())
            package = m.group(1) if m else None
    res = os.path.join(dest, "res")
    return package, (res if os.path.isdir(res) and os.listdir(res) else None)


def main():
    project, build = sys.argv[1], sys.argv[2]
    classes = os.path.join(build, "classes")
    test_classes = os.path.join(build, "test-classes")
    main_cp = read_classpath(os.path.join(build, "classpath-main.txt"))
    test_cp = read_classpath(os.path.join(build, "classpath-test.txt"))

    packages, res_dirs = [], []
    for aar in [p for p in test_cp if p.endswith(".aar")]:
        package, res = unpack_aar(aar, build, classes if aar in main_cp else test_classes)
        if package and aar in main_cp:
            if res:
                res_dirs.append(res)
            packages.append(package)

    gen = os.path.join(build, "generated-sources", "r")
    shutil.rmtree(gen, ignore_errors=True)
    os.makedirs(gen)
    manifest = os.path.join(project, "src", "main", "AndroidManifest.xml")
    apk = os.path.join(build, "resources.ap_")
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
           "-M", manifest, "-I", FRAMEWORK, "-J", gen, "-F", apk,
           "-S", os.path.join(project, "src", "main", "res")]
    for res in res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(project, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    extra = sorted(set(p for p in packages if p != "com.vallevik.app"))
    if extra:
        cmd += ["--extra-packages", ":".join(extra)]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit("aapt failed")

    # Library code reads styleable indexes of android:lStar, which the values now name lStar
    for root, _, files in os.walk(gen):
        for name in files:
            path = os.path.join(root, name)
            with open(path, encoding="utf-8") as f:
                text = f.read()
            aliases = "".join("        public static final int %s_android_lStar = %s;\n" % m
                              for m in re.findall(r"public static final int (\w+)_lStar = (\d+);", text)
                              if not m[0].endswith("_android"))
            if aliases:
                i = text.index("public static final class styleable {")
                i = text.index("\n", i) + 1
                with open(path, "w", encoding="utf-8") as f:
                    f.write(text[:i] + aliases + text[i:])

    config = os.path.join(test_classes, "com", "android", "tools")
    os.makedirs(config, exist_ok=True)
    with open(os.path.join(config, "test_config.properties"), "w") as f:
        f.write("android_merged_manifest=%s\n" % manifest)
        f.write("android_resource_apk=%s\n" % apk)
        if os.path.isdir(assets):
            f.write("android_merged_assets=%s\n" % assets)
        f.write("android_custom_package=com.vallevik.app\n")


main()
