/*
 * Prepares an Android library build for plain JVM tools: it stages the app's sources, unpacks AAR
 * classes and resources into the Maven output folders, adjusts resource XML so the older aapt
 * accepts it, and runs aapt once to produce R.java and a resource apk. main drives the whole
 * order, and every other method is a helper it calls. Static state links the steps: STUBS must be
 * set before extractJars runs. R_REFS fills up during class extraction and is read once all AARs
 * are done. MACROS builds up across AARs, in list order, and expandMacros reads it. REPORT
 * collects rewrite notes that main writes at the end.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven (exec-maven-plugin, generate-sources) with `java tools/AndroidPrep.java`.
 * Needs only the JDK and Debian's aapt.
 *  1. Unzips classes.jar (and libs/*.jar) of every AAR listed by maven-dependency-plugin:build-classpath
 *     in target/android/aars-main.txt into target/classes, those of aars-test.txt into target/test-classes,
 *     so javac, kotlinc, surefire and exec:java all see them.
 *     An AAR built on the old support library is first turned to AndroidX by the jetifier (on the class path).
 *  2. Extracts each AAR's res/ to target/android/aar-res/NAME and, with --shim, rewrites references
 *     to framework resources that the API 29 framework-res.apk lacks (android:lStar ...).
 *  0. Stages the app's sources (src/main/java and stubs/sdk/, less the files that left-out.txt names) in
 *     target/staged/java, and the tests (src/test/java, likewise) in target/staged/test: javac and kotlinc
 *     see only what is in the build.
 *  3. Runs aapt once: R.java for the app package plus --extra-packages for every AAR with resources,
 *     and the resource apk (target/android/resources.ap_) that Robolectric loads.
 * Class and resource order follow Maven's resolution order (direct dependencies first), which aapt's
 * overlay order (first -S wins) then follows, like AGP's "app > direct libs > transitive libs".
 * Usage: java AndroidPrep.java BASEDIR BUILDDIR APP_PACKAGE FRAMEWORK_APK SHIM(true|false) [LEFT_OUT_LIST]
 */
public class AndroidPrep {
  /**
   * Set by main from BASEDIR before any AAR is read; extractJars resolves against it, so calling
   * extractJars first would throw a NullPointerException.
   */
  static Path STUBS;
  static final Pattern PKG = Pattern.compile("\\bpackage\\s*=\\s*\"([^\"]+)\"");

  /**
   * The first four arguments are required. The fifth is true only when it parses as "true" in any
   * case, and the sixth falls back to BASEDIR/left-out.txt.
   */
  public static void main(String[] a) throws Exception {
    Path base = Paths.get(a[0]), build = Paths.get(a[1]);
    STUBS = base.resolve("stubs/sdk");
    String appPkg = a[2];
    String framework = a[3];
    boolean shim = a.length > 4 && Boolean.parseBoolean(a[4]);
    long t0 = System.currentTimeMillis();
    Path leftOut = a.length > 5 ? Paths.get(a[5]) : base.resolve("left-out.txt");
    // Staging runs before the framework apk check, so the staged trees are refreshed even when
    // that check then fails.
    stage(base, build.resolve("staged/java"), leftOut, List.of("src/main/java", "stubs/sdk"));
    stage(base, build.resolve("staged/test"), leftOut, List.of("src/test/java"));
    if (!Files.isRegularFile(Paths.get(framework)))
      throw new IllegalStateException(framework + " missing: run apt-get update && apt-get install -y aapt android-framework-res");

    Path android = build.resolve("android");
    Path aarRes = android.resolve("aar-res");
    // Unlike the class folders, aar-res is wiped on every run, so an AAR that has been removed
    // leaves no resource folder behind.
    deleteTree(aarRes);
    Files.createDirectories(aarRes);
    Path classes = build.resolve("classes"), testClasses = build.resolve("test-classes");

    // Framework names are needed only for rewriting; without the shim the set stays empty and
    // rewrite is never called.
    Set<String> fw = shim ? frameworkNames(framework, android) : Set.of();
    Set<String> shimAttrs = new TreeSet<>();
    List<String> resDirs = new ArrayList<>();
    // Insertion order follows Maven's order, and an AAR package that appears twice is kept once.
    Set<String> allPkgs = new LinkedHashSet<>();
    int nMain = 0, nTest = 0;

    List<Path> mainAars = aarList(android.resolve("aars-main.txt")), testAars = aarList(android.resolve("aars-test.txt"));
    // a changed AAR set (version bump) leaves stale library classes behind: start those folders afresh
    String stamp = mainAars + "\n" + testAars;
    Path stampFile = android.resolve("aars-extracted.txt");
    // The stamp is the two path lists as text, so a changed path, version or order counts as a new
    // set and both class folders are deleted.
    if (!Files.exists(stampFile) || !Files.readString(stampFile).equals(stamp)) {
      deleteTree(classes); deleteTree(testClasses);
      System.out.println("[android-prep] AAR set changed: re-extracting classes");
    }
    Files.createDirectories(classes); Files.createDirectories(testClasses);
    for (Path aar0 : mainAars) {
      nMain++;
      // The returned path is either the original AAR or its converted copy with the same file
      // name, so the resource folder name does not depend on conversion.
      Path aar = jetified(aar0, android.resolve("jetified"));
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      try (ZipFile z = new ZipFile(aar.toFile())) {
        extractJars(z, classes);
        // pkg stays null when the manifest or its package attribute is missing; that AAR's
        // resources are still extracted, but its package never reaches --extra-packages.
        String pkg = null;
        ZipEntry m = z.getEntry("AndroidManifest.xml");
        if (m != null) {
          Matcher mm = PKG.matcher(new String(z.getInputStream(m).readAllBytes(), StandardCharsets.UTF_8));
          if (mm.find()) pkg = mm.group(1);
        }
        // Macros are gathered before this AAR's XML is written, so its own macros and those of
        // earlier AARs can be expanded. A macro that only a later AAR defines stays unexpanded
        // here.
        collectMacros(z);
        boolean hasRes = false;
        Path out = aarRes.resolve(name);
        for (Enumeration<? extends ZipEntry> e = z.entries(); e.hasMoreElements(); ) {
          ZipEntry ze = e.nextElement();
          if (ze.isDirectory() || !ze.getName().startsWith("res/")) continue;
          hasRes = true;
          Path dst = out.resolve(ze.getName());
          Files.createDirectories(dst.getParent());
          byte[] data = z.getInputStream(ze).readAllBytes();
          // Transforms run in a fixed order: macro expansion, then the values-file fixes or the id
          // change, and last the shim rewrite, which therefore sees fully expanded references.
          if (ze.getName().endsWith(".xml") && !MACROS.isEmpty()) data = expandMacros(new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
          if (ze.getName().startsWith("res/values") && ze.getName().endsWith(".xml")) data = aapt1Compat(new String(data, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
          // aapt 2 accepts forward references "@id/x" to an id made later by "@+id/x"; aapt 1 does not
          else if (ze.getName().endsWith(".xml")) data = new String(data, StandardCharsets.UTF_8).replace("=\"@id/", "=\"@+id/").getBytes(StandardCharsets.UTF_8);
          if (shim && ze.getName().endsWith(".xml")) data = rewrite(new String(data, StandardCharsets.UTF_8), fw, shimAttrs, ze.getName()).getBytes(StandardCharsets.UTF_8);
          Files.write(dst, data);
        }
        ZipEntry rtxt = z.getEntry("R.txt");
        // An empty R.txt counts as no resources. getSize returns -1 when the size is unknown, and
        // that counts as present.
        boolean hasR = rtxt != null && rtxt.getSize() != 0;
        if (hasRes) resDirs.add(out.resolve("res").toString());
        // The app package is left out because aapt already builds its R class through
        // --custom-package.
        if ((hasRes || hasR) && pkg != null && !pkg.equals(appPkg)) allPkgs.add(pkg);
      }
    }
    // Test AARs contribute classes only: they are not jetified, their resources are not extracted
    // and their packages are not passed to aapt.
    for (Path aar : testAars) {
      nTest++;
      try (ZipFile z = new ZipFile(aar.toFile())) { extractJars(z, testClasses); }
    }
    // The stamp is written only after every AAR was extracted, so a run that failed part way
    // re-extracts on the next run.
    Files.writeString(stampFile, stamp);
    // R classes only for packages that some code uses: all 40+ would be ~100 MB of R.java for javac
    Set<String> extraPkgs = new LinkedHashSet<>();
    // This scans BASEDIR/src, not the staged trees, so files named in left-out.txt still count as
    // users of an R class.
    Set<String> fromSources = sourceRRefs(base.resolve("src"), allPkgs);
    // R_REFS is complete only at this point, after every main and test AAR has had its classes
    // extracted.
    for (String p : allPkgs) if (fromSources.contains(p) || R_REFS.stream().anyMatch(r -> r.endsWith(p))) extraPkgs.add(p);
    if (shim) {
      // The header is placed first, which is why the message below subtracts one to count only
      // rewrites.
      REPORT.add(0, "shim attrs (android:X -> local attr android_X): " + shimAttrs);
      Files.write(android.resolve("shim-report.txt"), REPORT);
      System.out.println("[android-prep] API 29 shim: " + (REPORT.size() - 1) + " rewrites, see " + android.resolve("shim-report.txt"));
    }
    if (!shimAttrs.isEmpty()) {
      // The shim folder is added last to resDirs, giving it the lowest overlay priority. It
      // declares the local android_X attrs that rewritten styleables point to, with a broad format
      // so any value a style gives them is accepted.
      Path v = aarRes.resolve("zz-api29-shim/res/values");
      Files.createDirectories(v);
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String s : shimAttrs) sb.append("  <attr name=\"android_").append(s).append("\" format=\"float|integer|boolean|color|dimension|reference|string|fraction\"/>\n");
      sb.append("</resources>\n");
      Files.writeString(v.resolve("shim_attrs.xml"), sb.toString());
      resDirs.add(aarRes.resolve("zz-api29-shim/res").toString());
      System.out.println("[android-prep] shimmed missing framework attrs: " + shimAttrs);
    }

    Path gen = build.resolve("generated-sources/aapt");
    deleteTree(gen);
    Files.createDirectories(gen);
    // -f overwrites earlier output, -m creates package folders under -J, and --auto-add-overlay
    // lets later -S folders add resources that the first one lacks.
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-crunch",
        "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
        "-I", framework, "-J", gen.toString(), "-F", android.resolve("resources.ap_").toString(),
        "--custom-package", appPkg));
    Path appRes = base.resolve("src/main/res");
    // App resources go before every AAR folder, so they win in aapt's first -S wins order.
    if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
    for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
    Path assets = base.resolve("src/main/assets");
    if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
    if (!extraPkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", extraPkgs)); }
    // The command is saved, joined with spaces and without quoting, so a failed aapt call can be
    // inspected or rerun by hand.
    Files.writeString(android.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
    int rc;
    try {
      // inheritIO sends aapt's output straight to the Maven console.
      rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
    } catch (IOException e) {
      throw new IllegalStateException("cannot run aapt: apt-get update && apt-get install -y aapt android-framework-res", e);
    }
    if (rc != 0) throw new IllegalStateException("aapt failed with exit code " + rc + "; command in " + android.resolve("aapt-command.txt"));
    // Both counts add one for the app package, which is always generated.
    System.out.printf("[android-prep] %d main AARs (%d with res), %d test AARs, R classes for %d of %d packages, %d ms%n",
        nMain, resDirs.size(), nTest, extraPkgs.size() + 1, allPkgs.size() + 1, System.currentTimeMillis() - t0);
  }

  /** Copy the roots (src/main/java and stubs/sdk/, or src/test/java) into dst, less the files that left-out.txt names (one path a line, # comments). */
  static void stage(Path base, Path dst, Path list, List<String> roots) throws IOException {
    // Entries are paths relative to BASEDIR with forward slashes. Text after # is cut, blank lines
    // are skipped, and a missing list leaves nothing out.
    Set<String> out = new HashSet<>();
    if (Files.exists(list))
      for (String l : Files.readAllLines(list)) { l = l.replaceAll("#.*", "").trim(); if (!l.isEmpty()) out.add(l); }
    deleteTree(dst);
    int n = 0;
    for (String root : roots) {
      Path r = base.resolve(root);
      if (!Files.isDirectory(r)) continue;
      try (var s = Files.walk(r)) {
        // Casting the stream's iterator to Iterable allows a for-each while try-with-resources
        // still closes the walk.
        for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
          // Matching uses the path relative to BASEDIR, such as src/main/java/a/B.java, and
          // backslashes are turned into slashes so the same list works on Windows. The copy uses
          // the path relative to the root, so a/B.java lands directly under dst.
          String rel = base.relativize(f).toString().replace('\\', '/');
          if (out.contains(rel) || !(rel.endsWith(".java") || rel.endsWith(".kt"))) continue;
          Path d = dst.resolve(r.relativize(f));
          Files.createDirectories(d.getParent());
          Files.copy(f, d, StandardCopyOption.REPLACE_EXISTING);
          n++;
        }
      }
    }
    System.out.println("[android-prep] staged " + n + " source files, " + out.size() + " left out (left-out.txt)");
  }

  /** An AAR built on the old support library (its classes use android/support/, none androidx/) as the jetifier turns it to AndroidX, as an Android build does. */
  static Path jetified(Path aar, Path dir) throws IOException {
    // Each inner class file is read as ISO-8859-1, so every byte maps to one char and
    // constant-pool names can be found by plain substring search.
    boolean support = false, androidx = false;
    try (ZipFile z = new ZipFile(aar.toFile())) {
      ZipEntry cj = z.getEntry("classes.jar");
      if (cj == null) return aar;
      try (ZipInputStream in = new ZipInputStream(z.getInputStream(cj))) {
        // The scan stops at the first entry that mentions androidx/, because that alone already
        // rules out conversion.
        for (ZipEntry c; (c = in.getNextEntry()) != null && !androidx; ) {
          String s = new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
          support |= s.contains("android/support/");
          androidx |= s.contains("androidx/");
        }
      }
    }
    // Only AARs that use the support library and never AndroidX are converted; all others are used
    // as they are.
    if (!support || androidx) return aar;
    Path out = dir.resolve(aar.getFileName());
    // An existing converted copy is reused without checking it, so the jetifier runs once per AAR
    // file name.
    if (!Files.exists(out)) {
      Files.createDirectories(dir);
      com.android.tools.build.jetifier.processor.Processor.Companion.createProcessor3(
          com.android.tools.build.jetifier.core.config.ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null)
        .transform2(Set.of(new com.android.tools.build.jetifier.processor.FileMapping(aar.toFile(), out.toFile())), true, false);
      System.out.println("[android-prep] jetified " + aar.getFileName());
    }
    return out;
  }

  /** Extract classes.jar and libs/*.jar content of an AAR into dir. */
  static void extractJars(ZipFile z, Path dir) throws IOException {
    for (Enumeration<? extends ZipEntry> e = z.entries(); e.hasMoreElements(); ) {
      ZipEntry ze = e.nextElement();
      String n = ze.getName();
      // Only classes.jar and jars under libs/ are unpacked; every other entry is skipped.
      if (!(n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar")))) continue;
      try (ZipInputStream in = new ZipInputStream(z.getInputStream(ze))) {
        for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
          String cn = c.getName();
          // Directory entries, module descriptors, multi-release variants, manifests and signature
          // files are skipped, so they are not written into the output folder that all libraries
          // share.
          if (c.isDirectory() || cn.equals("module-info.class") || cn.startsWith("META-INF/versions/")
              || cn.equals("META-INF/MANIFEST.MF") || cn.matches("META-INF/.*\\.(SF|RSA|DSA)")) continue;
          // Entries whose normalized path lands outside dir are skipped.
          Path dst = dir.resolve(cn).normalize();
          if (!dst.startsWith(dir)) continue;
          // a library class that a stand-in in stubs/sdk replaces (its native code cannot run) is left to javac
          if (cn.endsWith(".class") && Files.exists(STUBS.resolve(cn.replaceAll("(\\$.*)?\\.class$", ".java")))) continue;
          Files.createDirectories(dst.getParent());
          byte[] bytes = in.readAllBytes();
          // R references are gathered from every class file that is written.
          if (cn.endsWith(".class")) collectRRefs(bytes);
          Files.write(dst, bytes);
        }
      }
    }
  }

  // packages whose R class some library class uses ("androidx/appcompat/R$styleable" in its constant pool)
  static final Set<String> R_REFS = new HashSet<>();
  /**
   * Group 1 is a slash-separated identifier path followed by /R$ and a lowercase inner class name;
   * androidx/appcompat/R$styleable yields androidx.appcompat.
   */
  static final Pattern R_REF = Pattern.compile("([a-zA-Z_][a-zA-Z0-9_]*(?:/[a-zA-Z_][a-zA-Z0-9_]*)*)/R\\$[a-z]+");

  static void collectRRefs(byte[] classBytes) {
    String s = new String(classBytes, StandardCharsets.ISO_8859_1);
    // This cheap substring check avoids running the regex on the many classes that never mention
    // an R class.
    if (!s.contains("/R$")) return;
    Matcher m = R_REF.matcher(s);
    while (m.find()) R_REFS.add(m.group(1).replace('/', '.'));
  }

  /** Packages P for which the app's own sources mention "P.R" (e.g. com.google.android.material.R.attr.x). */
  static Set<String> sourceRRefs(Path srcRoot, Set<String> candidates) throws IOException {
    // This is a plain substring search for "P.R", so imports and comments count as uses too. A
    // package already found is not tested again.
    Set<String> found = new HashSet<>();
    if (!Files.isDirectory(srcRoot)) return found;
    try (var s = Files.walk(srcRoot)) {
      for (Path p : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".java") || f.toString().endsWith(".kt"))::iterator) {
        String txt = Files.readString(p);
        for (String c : candidates) if (!found.contains(c) && txt.contains(c + ".R")) found.add(c);
      }
    }
    return found;
  }

  /** Names "type/name" of all resources in the framework apk, via `aapt dump resources`. */
  static Set<String> frameworkNames(String apk, Path cacheDir) throws Exception {
    Files.createDirectories(cacheDir);
    Path cache = cacheDir.resolve("framework-names.txt");
    if (!Files.exists(cache)) {
      Process p = new ProcessBuilder("aapt", "dump", "resources", apk).redirectErrorStream(true).start();
      Set<String> names = new TreeSet<>();
      // Captures the lowercase type and the name from dump lines, stored as "attr/lStar".
      Pattern rp = Pattern.compile("resource 0x[0-9a-f]+ android:([a-z]+)/([A-Za-z0-9_.]+)");
      try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
        for (String l; (l = r.readLine()) != null; ) { Matcher m = rp.matcher(l); if (m.find()) names.add(m.group(1) + "/" + m.group(2)); }
      }
      // The process is awaited only after its output is fully read, so a full pipe cannot block
      // it; its exit code is not checked.
      p.waitFor();
      Files.write(cache, names);
    }
    return new HashSet<>(Files.readAllLines(cache));
  }

  // aapt2 <macro name="m3_comp_x">?attr/colorPrimary</macro> (material 1.6+): aapt 1 has no macros, inline them
  static final Map<String, String> MACROS = new HashMap<>();
  static final List<String> REPORT = new ArrayList<>();
  /**
   * The body is matched lazily, and trailing whitespace is consumed so that removing a definition
   * leaves no blank line.
   */
  static final Pattern MACRO_DEF = Pattern.compile("<macro\\s+name=\"([^\"]+)\"[^>]*>([\\s\\S]*?)</macro>\\s*");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");

  static void collectMacros(ZipFile z) throws IOException {
    for (Enumeration<? extends ZipEntry> e = z.entries(); e.hasMoreElements(); ) {
      ZipEntry ze = e.nextElement();
      if (!ze.getName().startsWith("res/values") || !ze.getName().endsWith(".xml")) continue;
      String s = new String(z.getInputStream(ze).readAllBytes(), StandardCharsets.UTF_8);
      if (!s.contains("<macro")) continue;
      Matcher m = MACRO_DEF.matcher(s);
      while (m.find()) MACROS.put(m.group(1), m.group(2).trim());
    }
  }

  static String expandMacros(String xml) {
    // Definitions are removed from the output because aapt 1 rejects the macro element.
    String out = MACRO_DEF.matcher(xml).replaceAll("");
    // Up to five rounds expand macros whose bodies name other macros; @macro/a to @macro/b to
    // ?attr/x takes two. An unknown name is kept as written, so the loop may end with references
    // still in place.
    for (int i = 0; i < 5 && out.contains("@macro/"); i++)
      out = replaceAll(MACRO_REF, out, m -> MACROS.getOrDefault(m.group(1), m.group()));
    return out;
  }

  static final Pattern ID_TAG = Pattern.compile("<id(\\s[^>]*?)/>");
  /**
   * The two alternatives match an android: attr tag whether format comes before or after name.
   */
  static final Pattern ANDROID_ATTR_WITH_FORMAT = Pattern.compile("<attr\\s[^>]*?name=\"android:[^>]*?>|<attr\\s[^>]*?format=[^>]*?name=\"android:[^>]*?>");

  /** Syntax that aapt2-era AARs use and aapt (1) rejects. */
  static String aapt1Compat(String xml) {
    // <id name="x"/> (AGP 7+) -> <item type="id" name="x"/>
    String out = replaceAll(ID_TAG, xml, m -> "<item type=\"id\"" + m.group(1) + "/>");
    // <attr format="dimension" name="android:translationX"/> inside declare-styleable: aapt 1 says "already defined"
    out = replaceAll(ANDROID_ATTR_WITH_FORMAT, out, m -> m.group().replaceAll("\\s+format=\"[^\"]*\"", ""));
    // <dimen name="x">30%</dimen> (aapt 2 stores a fraction) -> aapt 1: "Fraction types not allowed"
    out = DIMEN_FRACTION.matcher(out).replaceAll("<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    return out;
  }

  /**
   * An example rewrite is dimen x of 30% becoming item x of type dimen with format fraction and
   * value 30%; values with %p are matched too.
   */
  static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");
  static final Pattern ATTR_DECL = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>");
  static final Pattern ITEM = Pattern.compile("<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>[\\s\\S]*?</item>)");
  static final Pattern XML_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"([^\"]*)\"");
  static final Pattern REF = Pattern.compile("[@?]\\*?android:(?:([a-z]+)/)?([A-Za-z0-9_.]+)");
  /**
   * Only elements with plain text content match; elements that hold child tags are left alone.
   */
  static final Pattern VALUE_ELEM = Pattern.compile("<(color|dimen|item|integer|bool|string|drawable)\\b[^>]*>([^<]*)</\\1>");

  /**
   * A null type comes from a reference without a type part and is looked up as "attr/name".
   */
  static boolean refMissing(String type, String name, Set<String> fw) {
    if (type == null) type = "attr";
    return !fw.contains(type + "/" + name);
  }

  static boolean hasMissingRef(String s, Set<String> fw) {
    Matcher m = REF.matcher(s);
    while (m.find()) if (refMissing(m.group(1), m.group(2), fw)) return true;
    return false;
  }

  /** Make an AAR's XML link against the API 29 framework: drop or rename what API 29 lacks. */
  static String rewrite(String xml, Set<String> fw, Set<String> shimAttrs, String entry) {
    // Whether a file counts as a values file is decided only by its path inside the AAR.
    boolean values = entry.startsWith("res/values");
    String out = xml;
    if (values) {
      // <declare-styleable><attr name="android:lStar"/>: keep the R.styleable field name by a local attr "android_lStar"
      out = replaceAll(ATTR_DECL, out, m -> {
        if (!refMissing("attr", m.group(1), fw)) return m.group();
        shimAttrs.add(m.group(1));
        return "<attr name=\"android_" + m.group(1) + "\"/>";
      });
      // <item name="android:X"> in styles, where X or its value is missing: drop the item
      out = replaceAll(ITEM, out, m -> {
        // An item is dropped when its attr is missing or when any reference in its value is
        // missing.
        if (!(refMissing("attr", m.group(1), fw) || hasMissingRef(m.group(), fw))) return m.group();
        REPORT.add(entry + ": dropped " + m.group().replaceAll("\\s+", " "));
        return "";
      });
      // <color name="x">@android:color/system_accent1_600</color>: use a neutral literal
      out = replaceAll(VALUE_ELEM, out, m -> {
        if (!hasMissingRef(m.group(2), fw)) return m.group();
        // Only color and dimen get a literal. Other types are kept unchanged and reported as
        // "kept", so a missing reference stays in them.
        String lit = m.group(1).equals("color") ? "#FF808080" : m.group(1).equals("dimen") ? "0dp" : null;
        REPORT.add(entry + ": " + (lit == null ? "kept " : "literal " + lit + " for ") + m.group().replaceAll("\\s+", " "));
        // Every copy of the element's text inside the match is replaced by the literal.
        return lit == null ? m.group() : m.group().replace(m.group(2), lit);
      });
    } else {
      // layouts, colors, drawables...: drop attributes that API 29 does not know or whose value it lacks
      out = replaceAll(XML_ATTR, out, m -> {
        // A missing attr drops the whole attribute. A missing color or dimen value becomes a
        // literal, and any other missing value also drops the attribute. For example,
        // android:textColor="@android:color/x" becomes the literal when color/x is absent.
        boolean attrMissing = refMissing("attr", m.group(1), fw);
        if (!(attrMissing || hasMissingRef(m.group(2), fw))) return m.group();
        String v = m.group(2);
        String lit = attrMissing ? null : v.startsWith("@android:color/") ? "#FF808080" : v.startsWith("@android:dimen/") ? "0dp" : null;
        if (lit != null) {
          REPORT.add(entry + ": literal " + lit + " for" + m.group());
          return m.group().replace("\"" + v + "\"", "\"" + lit + "\"");
        }
        REPORT.add(entry + ": dropped attribute" + m.group());
        return "";
      });
    }
    return out;
  }

  interface Fn { String apply(Matcher m); }

  /**
   * Every produced text is quoted, so a $ or a backslash in the XML is copied literally instead of
   * being read as a group reference.
   */
  static String replaceAll(Pattern p, String s, Fn f) {
    Matcher m = p.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(f.apply(m)));
    m.appendTail(sb);
    return sb.toString();
  }

  /** AAR paths from maven-dependency-plugin:build-classpath output, in Maven's resolution order. */
  static List<Path> aarList(Path file) throws IOException {
    // A missing list file yields an empty list, which still takes part in the stamp comparison.
    if (!Files.exists(file)) return List.of();
    List<Path> out = new ArrayList<>();
    // Entries are split on the platform path separator, and only .aar files are kept; plain jars
    // on the classpath are ignored.
    for (String s : Files.readString(file).trim().split(java.io.File.pathSeparator)) if (s.endsWith(".aar")) out.add(Paths.get(s));
    return out;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    // Paths are sorted in reverse so files go before their parent folders; failed deletions are
    // ignored.
    try (var s = Files.walk(p)) { s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete()); }
  }
}
