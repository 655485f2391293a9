// Build step run by Maven in generate-sources (java AndroidBuild.java <basedir> <android-all.jar> <framework-res.apk>):
// unpacks the AAR dependencies (classes into target/classes or target/test-classes, resources for aapt),
// runs aapt to make R and resources.ap_, and writes Robolectric's test_config.properties.
import java.io.*;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Drives the Android build step: the list files in target name the AAR dependencies, unpack fills
 * the class folders and collects resource folders and packages, and two aapt runs turn them into
 * the R sources and the resource APK.
 */
public class AndroidBuild {
    /** android attrs newer than framework-res.apk (API 29) that AAR resources use. */
    static final String[] NEWER_ATTRS = {"lStar"};

    /**
     * The order matters: the AARs must be unpacked first to fill resDirs and packages, and the
     * supplement APK must exist before the main aapt run, which includes it with -I. args must
     * hold at least three entries, or an index exception ends the build.
     */
    public static void main(String[] args) throws Exception {
        Path base = Paths.get(args[0]).toAbsolutePath(), target = base.resolve("target");
        String androidAll = args[1], frameworkRes = args[2];
        List<String> mainAars = readList(target.resolve("aar-main.txt"));
        // The test list is copied into an ArrayList because readList can return List.of() or a
        // fixed-size list, neither of which supports removeAll. For example, main [a, b] and test
        // [b, c] leave test [c], so b's classes go only into target/classes.
        List<String> testAars = new ArrayList<>(readList(target.resolve("aar-test.txt")));
        testAars.removeAll(mainAars);
        Path aarDir = target.resolve("aars");
        List<Path> resDirs = new ArrayList<>();
        List<String> packages = new ArrayList<>();
        for (String aar : mainAars) unpack(aar, aarDir, target.resolve("classes"), resDirs, packages);
        // Passing null for resDirs and packages makes unpack stop after copying classes, so
        // test-only AARs never reach aapt.
        for (String aar : testAars) unpack(aar, aarDir, target.resolve("test-classes"), null, null);

        // The supplement is a small resource package named "android" that declares NEWER_ATTRS, so
        // aapt can resolve them even though framework-res.apk lacks them.
        Path supplement = target.resolve("android-supplement");
        Files.createDirectories(supplement.resolve("res/values"));
        Files.writeString(supplement.resolve("AndroidManifest.xml"), "<manifest package=\"android\"/>\n");
        StringBuilder pub = new StringBuilder("<resources>\n");
        // The null parent makes the loader read android.R$attr only from the android-all jar, not
        // from this tool's own classpath.
        try (URLClassLoader loader = new URLClassLoader(new URL[]{new File(androidAll).toURI().toURL()}, null)) {
            Class<?> attr = loader.loadClass("android.R$attr");
            for (String name : NEWER_ATTRS) {
                Field f = attr.getField(name);
                // getInt(null) reads the static id, which is written as 0x plus eight hex digits
                // (1 becomes 0x00000001), so public.xml pins the id the runtime jar uses.
                pub.append(String.format("  <public type=\"attr\" name=\"%s\" id=\"0x%08x\"/>\n", name, f.getInt(null)));
            }
        }
        pub.append("</resources>\n");
        Files.writeString(supplement.resolve("res/values/public.xml"), pub.toString());
        Files.writeString(supplement.resolve("res/values/attrs.xml"), "<resources>\n"
                + Arrays.stream(NEWER_ATTRS).map(n -> "  <attr name=\"" + n + "\" format=\"float\"/>\n").reduce("", String::concat) + "</resources>\n");
        Path supplementApk = target.resolve("android-supplement.apk");
        // -x asks aapt for non-application resource ids, which matches the android-package ids
        // fixed in public.xml.
        run(List.of("aapt", "package", "-f", "-x", "-M", supplement.resolve("AndroidManifest.xml").toString(),
                "-S", supplement.resolve("res").toString(), "-I", frameworkRes, "-F", supplementApk.toString()));

        Path manifest = base.resolve("src/main/AndroidManifest.xml");
        Path rDir = target.resolve("generated-sources/r"), symbols = target.resolve("r-symbols");
        Files.createDirectories(rDir);
        Files.createDirectories(symbols);
        Path apk = target.resolve("resources.ap_");
        // --auto-add-overlay lets a later -S folder add resources that no earlier folder defines;
        // the app's own res comes first.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-I", frameworkRes, "-I", supplementApk.toString(),
                "-S", base.resolve("src/main/res").toString()));
        for (Path res : resDirs) { cmd.add("-S"); cmd.add(res.toString()); }
        cmd.addAll(List.of("-J", rDir.toString(), "--output-text-symbols", symbols.toString(), "-F", apk.toString()));
        // Each AAR package also gets an R class, joined with ':'. The flag is left out when no
        // package was found.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        run(cmd);

        // Robolectric looks up com/android/tools/test_config.properties on the test classpath. The
        // paths written here are absolute because base was made absolute.
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=com.soldeza.flutter\n");
    }

    /**
     * A missing or blank file yields an empty list. Otherwise the text is split on the platform
     * path separator (':' or ';').
     */
    static List<String> readList(Path file) throws IOException {
        String text = Files.exists(file) ? Files.readString(file).trim() : "";
        return text.isEmpty() ? List.of() : Arrays.asList(text.split(File.pathSeparator));
    }

    static void unpack(String aar, Path aarDir, Path classesDir, List<Path> resDirs, List<String> packages) throws IOException {
        Path dir = aarDir.resolve(Paths.get(aar).getFileName().toString());
        // .done is written only after extraction and the XML rewrite, so an interrupted run
        // unpacks the AAR again next time.
        if (!Files.exists(dir.resolve(".done"))) {
            unzip(new FileInputStream(aar), dir, name -> true);
            Path values = dir.resolve("res");
            if (Files.isDirectory(values)) {
                try (var files = Files.walk(values)) {
                    // Only XML files whose parent folder name starts with "values" are visited,
                    // for example values or values-v21.
                    for (Path p : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".xml") && p.getParent().getFileName().toString().startsWith("values"))::iterator) {
                        String xml = Files.readString(p);
                        // Rewrites the short id form: <id name="x"/> becomes <item type="id"
                        // name="x"/>. A file is rewritten only when something changed.
                        String fixed = xml.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                        if (!fixed.equals(xml)) Files.writeString(p, fixed);
                    }
                }
            }
            Files.writeString(dir.resolve(".done"), "");
        }
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) try (var l = Files.list(dir.resolve("libs"))) { l.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
        for (Path jar : jars) {
            // Skips module-info.class, multi-release entries and the jar signature files directly
            // under META-INF, so the merged class folder carries none of them.
            unzip(new FileInputStream(jar.toFile()), classesDir, name -> !name.endsWith("module-info.class")
                    && !name.startsWith("META-INF/versions/") && !name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)"));
        }
        if (resDirs == null) return;
        if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
        Path rtxt = dir.resolve("R.txt");
        // A non-empty R.txt marks an AAR that has resources. Its manifest package is added once,
        // from the first package="…" match.
        if (Files.exists(rtxt) && Files.size(rtxt) > 0) {
            Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
            if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
        }
    }

    interface Filter { boolean keep(String name); }

    /**
     * Skips directory entries and creates parent folders for each file. REPLACE_EXISTING lets a
     * later jar overwrite a class at the same path.
     */
    static void unzip(InputStream in, Path dest, Filter filter) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || !filter.keep(e.getName())) continue;
                Path out = dest.resolve(e.getName()).normalize();
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Merges stderr into stdout and reads all of it before waitFor, so aapt cannot stall on a full
     * pipe. Blank lines and the two entry-count warnings are dropped, and a non-zero exit throws
     * with the full command.
     */
    static void run(List<String> cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes());
        for (String line : out.split("\n")) {
            if (!line.isBlank() && !line.contains("entry count inconsistent") && !line.contains("is beyond type entryCount")) System.out.println(line);
        }
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }
}
