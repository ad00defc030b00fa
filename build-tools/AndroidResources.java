// Build step for an Android app built by Maven without the Android SDK (run with the JDK's single-file
// source launcher:  java build-tools/AndroidResources.java key=value ...).  Pure JDK, no dependencies.
//
//  1. unzips every AAR that maven-dependency-plugin copied (aars=DIR, testAars=DIR) into work/NAME/;
//     its classes.jar (and libs/*.jar) go to classes=DIR (testClasses=DIR for test-only AARs);
//  2. makes each AAR's res/ readable by Debian's aapt (v1, framework-res of API fwApi):
//       <id name=..>            -> <item type="id" name=..>
//       <macro> (aapt2 only)    -> inlined at every @macro/NAME and dropped
//       res dirs for -vNN > fwApi  -> dropped (they use framework resources aapt cannot see)
//       android:X attrs / items / styleable entries unknown to framework-res -> dropped
//       duplicate <attr> in one <declare-styleable> -> dropped
//  3. runs  aapt package  over app res (first, highest priority) + all AAR res (--auto-add-overlay),
//     writing R.java for the app package and every AAR package (--extra-packages) and the resources apk;
//  4. writes Robolectric's com/android/tools/test_config.properties (testConfig=FILE);
//  5. copies the source roots (sources=DIR:DIR) into filtered=DIR, less the files named in excludes=
//     (paths relative to the project, one a line), so that kotlinc, kapt and javac see one filtered tree.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidResources {
  /**
   * Holds the key=value arguments that main parses; every later step reads its paths and settings
   * from here, and a repeated key keeps its last value.
   */
  static Map<String, String> opt = new HashMap<>();
  static Set<String> fw = new HashSet<>();          // "attr/name", "color/name", ... of framework-res
  /**
   * Maps a macro name to its trimmed body, gathered from every AAR before any file is rewritten;
   * if two AARs define the same name, the later one wins.
   */
  static Map<String, String> macros = new HashMap<>();
  /**
   * The highest -vNN resource qualifier that is kept (29 unless fwApi= is given).
   */
  static int fwApi;
  static final Pattern PKG = Pattern.compile("package=\"([^\"]+)\"");
  /**
   * Group 1 is the resource type and group 2 the name, so "?android:attr/colorAccent" gives "attr"
   * and "colorAccent"; it matches both @ references and ? theme references.
   */
  static final Pattern ANDROID_REF = Pattern.compile("[@?]android:(?:\\+)?([a-z-]+)/([A-Za-z0-9_.]+)");
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  /**
   * Only a -vNN at the end of the directory name counts, so "drawable-v23" yields 23.
   */
  static final Pattern API_QUAL = Pattern.compile("-v(\\d+)$");
  /**
   * Counts removed elements and attributes for the summary line; removed macros are not counted.
   */
  static int dropped;
  static Map<String, Integer> runtimeAttrs = new HashMap<>();      // android.R.attr of the android-all jar
  /**
   * Keys use the R field form of the styleable name (dots become underscores), and the inner
   * TreeMap keeps the extra attrs in name order.
   */
  static Map<String, Map<String, Integer>> styleableExtras = new TreeMap<>(); // styleable -> android attr -> id
  /**
   * Per styleable, the R field suffixes of the attrs that stay; patchStyleable uses them to tell
   * its own index fields apart from those of a styleable whose name only starts the same way.
   */
  static Map<String, List<String>> styleableAttrs = new HashMap<>();

  public static void main(String[] args) throws Exception {
    long t0 = System.currentTimeMillis();
    // Each argument is split at its first '='; an argument with no '=' throws, because indexOf
    // returns -1.
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    fwApi = Integer.parseInt(opt.getOrDefault("fwApi", "29"));
    // Source filtering happens before the up-to-date check, so the filtered tree is rebuilt on
    // every run.
    if (opt.containsKey("filtered")) filterSources();
    Path work = Paths.get(opt.get("work"));
    Path stamp = work.resolve(".stamp");
    List<Path> inputs = new ArrayList<>();
    // Missing options and missing paths are skipped, so with no inputs at all newest stays 0.
    for (String k : List.of("aars", "testAars", "res", "assets", "manifest", "self", "pom")) {
      String v = opt.get(k); if (v == null) continue;
      Path p = Paths.get(v); if (!Files.exists(p)) continue;
      try (Stream<Path> s = Files.walk(p)) { s.filter(Files::isRegularFile).forEach(inputs::add); }
    }
    long newest = 0;
    for (Path p : inputs) newest = Math.max(newest, Files.getLastModifiedTime(p).toMillis());
    // The work is skipped only when the stamp is no older than every input and the apk and both
    // .aar-classes markers exist; the test config is still rewritten on this path.
    if (Files.exists(stamp) && Files.getLastModifiedTime(stamp).toMillis() >= newest
        && Files.exists(Paths.get(opt.get("apk"))) && Files.exists(Paths.get(opt.get("classes"), ".aar-classes"))
        && Files.exists(Paths.get(opt.get("testClasses"), ".aar-classes"))) {
      System.out.println("[android-resources] up to date");
      writeTestConfig();
      return;
    }
    // The framework is read before the work directory is wiped, so if framework-res cannot be read
    // the previous unpacked tree is left alone.
    loadFramework();
    // Wiping work means AARs that were dropped from the dependencies leave no res or manifest
    // behind.
    deleteTree(work);
    Files.createDirectories(work);

    List<Path> mainAars = listAars(opt.get("aars"));
    List<Path> testAars = listAars(opt.get("testAars"));
    List<String[]> libs = new ArrayList<>();  // {package, resDir}
    // Only main AARs supply packages and res; for test AARs the returned package and res dir are
    // discarded and only their classes are kept.
    for (Path aar : mainAars) libs.add(unpack(aar, work, Paths.get(opt.get("classes"))));
    for (Path aar : testAars) unpack(aar, work, Paths.get(opt.get("testClasses")));
    // These empty markers are what the up-to-date check looks for. testClasses is created
    // explicitly because no test AAR may have written to it.
    Files.writeString(Paths.get(opt.get("classes"), ".aar-classes"), "");
    Files.createDirectories(Paths.get(opt.get("testClasses")));
    Files.writeString(Paths.get(opt.get("testClasses"), ".aar-classes"), "");

    // macros are global: collect from all AARs before rewriting any file
    for (String[] l : libs) if (l[1] != null) collectMacros(Paths.get(l[1]));
    List<String> resDirs = new ArrayList<>();
    LinkedHashSet<String> pkgs = new LinkedHashSet<>();
    for (String[] l : libs) {
      // The app's own package is left out because aapt already writes its R from the manifest; the
      // other packages keep the sorted AAR order.
      if (l[0] != null && !l[0].equals(opt.get("package"))) pkgs.add(l[0]);
      if (l[1] != null) {
        // The rewritten copy goes into a sibling res-aapt directory, and the AAR's original res is
        // left untouched.
        Path src = Paths.get(l[1]), dst = src.resolveSibling("res-aapt");
        fixRes(src, dst);
        resDirs.add(dst.toString());
      }
    }

    Path gen = Paths.get(opt.get("gen"));
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = Paths.get(opt.get("apk"));
    Files.createDirectories(apk.getParent());
    // -f overwrites an existing apk, and -m puts each R.java under its package path inside the -J
    // directory.
    List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "--no-version-vectors",
        "--min-sdk-version", opt.getOrDefault("minSdk", "21"),
        "--target-sdk-version", opt.getOrDefault("targetSdk", "35"),
        "-M", opt.get("manifest"), "-I", opt.get("framework")));
    if (opt.containsKey("res") && Files.isDirectory(Paths.get(opt.get("res")))) { cmd.add("-S"); cmd.add(opt.get("res")); }
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    if (opt.containsKey("assets") && Files.isDirectory(Paths.get(opt.get("assets")))) { cmd.add("-A"); cmd.add(opt.get("assets")); }
    // extraPackages is colon-separated, and the LinkedHashSet drops any package an AAR already
    // contributed.
    for (String p : opt.getOrDefault("extraPackages", "").split(":")) if (!p.isBlank()) pkgs.add(p.trim());
    if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
    cmd.add("-J"); cmd.add(gen.toString());
    cmd.add("-F"); cmd.add(apk.toString());
    // inheritIO sends aapt's diagnostics straight to the build log.
    Process pr = new ProcessBuilder(cmd).inheritIO().start();
    int rc = pr.waitFor();
    if (rc != 0) throw new RuntimeException("aapt failed (" + rc + "): " + String.join(" ", cmd));
    // R classes are compiled into the same classes directory that holds the AAR jars' contents.
    compileR(gen, Paths.get(opt.get("classes")));
    writeTestConfig();
    // The stamp is written last, so a failure at any earlier step leaves no fresh stamp and the
    // next run does the whole job again.
    Files.writeString(stamp, String.valueOf(System.currentTimeMillis()));
    // The +1 counts the app package, whose R is not in pkgs.
    System.out.printf("[android-resources] %d AARs (+%d test), %d res dirs, %d R packages, %d framework-unknown entries dropped, %d ms%n",
        mainAars.size(), testAars.size(), resDirs.size(), pkgs.size() + 1, dropped, System.currentTimeMillis() - t0);
  }

  static List<Path> listAars(String dir) throws IOException {
    // A null or missing directory gives an empty list. Sorting fixes the order of unpacking and of
    // the -S overlays from run to run.
    if (dir == null || !Files.isDirectory(Paths.get(dir))) return List.of();
    try (Stream<Path> s = Files.list(Paths.get(dir))) {
      return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
  }

  /** Unzips one AAR; returns {package, resDir or null}. */
  static String[] unpack(Path aar, Path work, Path classesOut) throws IOException {
    // Each AAR is unpacked into work/NAME, where NAME is its file name without .aar.
    String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
    Path dir = work.resolve(name);
    Files.createDirectories(dir);
    String pkg = null;
    try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
      for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
        if (e.isDirectory()) continue;
        String n = e.getName();
        // Nested jars are read straight from the AAR stream. NonClosing stops the inner stream
        // from closing the outer one, and jars from all AARs merge into one directory, where a
        // later class file replaces an earlier one with the same path.
        if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
          unzipTo(new ZipInputStream(new NonClosing(zin)), classesOut);
        } else if (n.startsWith("res/") || n.equals("AndroidManifest.xml") || n.equals("R.txt")) {
          Path out = dir.resolve(n).normalize();
          // Entries whose path would resolve outside the AAR's directory are skipped.
          if (!out.startsWith(dir)) continue;
          Files.createDirectories(out.getParent());
          Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
    Path mf = dir.resolve("AndroidManifest.xml");
    if (Files.exists(mf)) {
      // The package is the first package="..." found in the manifest text; if there is none, pkg
      // stays null and the AAR adds no extra package.
      Matcher m = PKG.matcher(Files.readString(mf));
      if (m.find()) pkg = m.group(1);
    }
    Path res = dir.resolve("res");
    boolean hasRes = false;
    // res counts only if it holds at least one regular file; otherwise null is returned, and the
    // directory is neither rewritten nor passed to aapt.
    if (Files.isDirectory(res)) try (Stream<Path> s = Files.walk(res)) { hasRes = s.anyMatch(Files::isRegularFile); }
    return new String[] {pkg, hasRes ? res.toString() : null};
  }

  static void unzipTo(ZipInputStream zin, Path out) throws IOException {
    for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
      // Each jar's META-INF/MANIFEST.MF is skipped, and entries resolving outside out are ignored
      // below.
      if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
      Path f = out.resolve(e.getName()).normalize();
      if (!f.startsWith(out)) continue;
      Files.createDirectories(f.getParent());
      Files.copy(zin, f, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  static class NonClosing extends FilterInputStream {
    NonClosing(InputStream in) { super(in); }
    @Override public void close() {}
  }

  static void loadFramework() throws Exception {
    Process p = new ProcessBuilder(opt.getOrDefault("aapt", "aapt"), "dump", "resources", opt.get("framework"))
        .redirectErrorStream(true).start();
    // A dump line such as "spec resource 0x... android:attr/foo:" adds "attr/foo" to fw.
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z-]+/[A-Za-z0-9_.]+):");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String line; (line = r.readLine()) != null; ) {
        Matcher m = spec.matcher(line);
        if (m.find()) fw.add(m.group(1));
      }
    }
    // A non-zero exit, or output with no spec lines, stops the build here.
    if (p.waitFor() != 0 || fw.isEmpty()) throw new RuntimeException("cannot read " + opt.get("framework"));
    if (opt.containsKey("androidAll")) {   // attrs newer than framework-res (e.g. android:lStar) still get their ids
      // The null parent means the class is looked up only in the android-all jar and the bootstrap
      // classes; it is loaded without being initialized, and each public static int field is read
      // by name.
      try (java.net.URLClassLoader cl = new java.net.URLClassLoader(
          new java.net.URL[] {Paths.get(opt.get("androidAll")).toUri().toURL()}, null)) {
        for (java.lang.reflect.Field f : Class.forName("android.R$attr", false, cl).getFields())
          runtimeAttrs.put(f.getName(), f.getInt(null));
      }
    }
  }

  // ---------- resource rewriting ----------
  static DocumentBuilder db() throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    // Without namespace awareness, "android:foo" stays a plain attribute name with its prefix, and
    // the startsWith("android:") tests depend on that.
    f.setNamespaceAware(false);
    f.setExpandEntityReferences(true);
    return f.newDocumentBuilder();
  }

  static void collectMacros(Path res) throws Exception {
    try (Stream<Path> s = Files.walk(res)) {
      // Only XML files directly inside a values* directory are considered, and a plain text search
      // skips parsing any file that has no <macro.
      for (Path f : s.filter(p -> p.getParent().getFileName().toString().startsWith("values")
          && p.toString().endsWith(".xml")).collect(Collectors.toList())) {
        if (!Files.readString(f).contains("<macro")) continue;
        Document d = db().parse(f.toFile());
        NodeList nl = d.getElementsByTagName("macro");
        for (int i = 0; i < nl.getLength(); i++) {
          Element e = (Element) nl.item(i);
          macros.put(e.getAttribute("name"), e.getTextContent().trim());
        }
      }
    }
  }

  static String inlineMacros(String v) {
    for (int depth = 0; depth < 10 && v.contains("@macro/"); depth++) {
      Matcher m = MACRO_REF.matcher(v);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String r = macros.get(m.group(1));
        // A reference to a macro that no AAR defines stops the build.
        if (r == null) throw new RuntimeException("unknown macro " + m.group(1));
        // quoteReplacement makes $ and \ in a macro body literal text rather than group
        // references.
        m.appendReplacement(sb, Matcher.quoteReplacement(r));
      }
      m.appendTail(sb);
      v = sb.toString();
    }
    return v;
  }

  /** true if the value names an android: resource that framework-res lacks. */
  static boolean unknownAndroidRef(String v) {
    Matcher m = ANDROID_REF.matcher(v);
    while (m.find()) {
      String type = m.group(1);
      // Whenever the value contains @+android:id/, every android id reference in it is skipped as
      // known.
      if (type.equals("id") && v.contains("@+android:id/")) continue;
      if (!fw.contains(type + "/" + m.group(2))) return true;
    }
    return false;
  }

  static boolean unknownAndroidAttr(String qname) {
    // Names outside the android: prefix always give false; substring(8) removes "android:", so
    // "android:lStar" is checked as "attr/lStar".
    return qname.startsWith("android:") && !fw.contains("attr/" + qname.substring(8));
  }

  static void fixRes(Path src, Path dst) throws Exception {
    List<Path> files;
    try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    for (Path f : files) {
      String dirName = f.getParent().getFileName().toString();
      Matcher q = API_QUAL.matcher(dirName);
      // With fwApi 29, values-v31 and drawable-v31 are skipped whole, while values-v28 is kept.
      if (q.find() && Integer.parseInt(q.group(1)) > fwApi) continue;   // e.g. values-v31
      Path out = dst.resolve(src.relativize(f));
      Files.createDirectories(out.getParent());
      // Only .xml files are parsed; images and other files are copied byte for byte.
      if (!f.toString().endsWith(".xml")) { Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING); continue; }
      Document d = db().parse(f.toFile());
      // values* files get element-level fixes, and every other XML (layout, drawable, color ...)
      // gets attribute fixes, applied recursively.
      if (dirName.startsWith("values")) fixValues(d); else fixElement(d.getDocumentElement());
      Transformer t = TransformerFactory.newInstance().newTransformer();
      t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
      try (OutputStream os = Files.newOutputStream(out)) { t.transform(new DOMSource(d), new StreamResult(os)); }
    }
  }

  /**
   * Returns a snapshot of the element children, so callers can remove or replace children while
   * they loop.
   */
  static List<Element> children(Element e) {
    List<Element> l = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) l.add((Element) n);
    return l;
  }

  static void drop(Node n) { n.getParentNode().removeChild(n); dropped++; }

  static void fixValues(Document d) {
    Element root = d.getDocumentElement();
    for (Element e : children(root)) {
      String tag = e.getTagName();
      // Macro definitions are removed here because their bodies have already been inlined
      // everywhere.
      if (tag.equals("macro")) { root.removeChild(e); continue; }
      if (tag.equals("id")) {             // aapt1 knows only <item type="id">
        Element item = d.createElement("item");
        item.setAttribute("type", "id");
        item.setAttribute("name", e.getAttribute("name"));
        item.setTextContent(e.getTextContent());
        root.replaceChild(item, e);
        continue;
      }
      if (tag.equals("declare-styleable")) {
        Set<String> seen = new HashSet<>();
        // Converted to the R field form so that the key matches the array name in R.java, which
        // patchStyleable searches for.
        String sname = e.getAttribute("name").replace('.', '_');
        for (Element a : children(e)) {
          String n = a.getAttribute("name");
          // HashSet.add returns false for a name already seen, so only the first declaration is
          // kept.
          if (!seen.add(n)) { drop(a); continue; }
          if (unknownAndroidAttr(n)) {
            // An attr that framework-res lacks but android-all knows is remembered with its id, so
            // that patchStyleable can add it back to the compiled array; it is dropped from the
            // XML either way.
            Integer id = runtimeAttrs.get(n.substring(8));
            if (id != null) styleableExtras.computeIfAbsent(sname, k -> new TreeMap<>()).put(n.substring(8), id);
            drop(a);
            continue;
          }
          // Records the R suffix, for example "android:textSize" becomes "android_textSize".
          styleableAttrs.computeIfAbsent(sname, k -> new ArrayList<>()).add(n.replace(':', '_').replace('.', '_'));
          if (n.startsWith("android:")) {   // framework attrs must not be re-declared with a format
            a.removeAttribute("format");
            while (a.getFirstChild() != null) a.removeChild(a.getFirstChild());
          }
        }
        continue;
      }
      // A top-level android: attr unknown to framework-res is dropped.
      if (tag.equals("attr") && unknownAndroidAttr(e.getAttribute("name"))) { drop(e); continue; }
      if (tag.equals("style")) {
        String parent = e.getAttribute("parent");
        // A parent given without @, such as "android:Theme.X", is checked as
        // "@android:style/Theme.X"; an unknown parent is cleared to empty instead of dropping the
        // whole style.
        if (!parent.isEmpty() && parent.contains("android:") && unknownAndroidRef(parent.startsWith("@") ? parent : "@" + parent.replace("android:", "android:style/"))) {
          e.setAttribute("parent", "");
        }
        for (Element it : children(e)) {
          String v = inlineMacros(it.getTextContent());
          // An item is dropped if it sets an unknown android attr or if its inlined value
          // references an unknown android resource; otherwise the inlined value is written back.
          if (unknownAndroidAttr(it.getAttribute("name")) || unknownAndroidRef(v)) { drop(it); continue; }
          if (!v.equals(it.getTextContent())) it.setTextContent(v);
        }
        continue;
      }
      // For example <dimen name="w">50%</dimen> becomes an item of type dimen with format
      // fraction.
      if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {   // aapt1: fraction only via item
        Element item = d.createElement("item");
        item.setAttribute("type", "dimen");
        item.setAttribute("format", "fraction");
        item.setAttribute("name", e.getAttribute("name"));
        item.setTextContent(e.getTextContent().trim());
        root.replaceChild(item, e);
        continue;
      }
      // plain values (color, dimen, string, item, array, ...)
      String v = e.getTextContent();
      String nv = inlineMacros(v);
      // The check covers the full text, including nested items, so an array holding one unknown
      // android reference is dropped as a whole.
      if (unknownAndroidRef(nv)) { drop(e); continue; }
      // Text is replaced only on leaf elements, since setTextContent would delete any child
      // elements.
      if (!nv.equals(v) && children(e).isEmpty()) e.setTextContent(nv);
      for (Element it : children(e)) {      // arrays, plurals
        String iv = it.getTextContent(), inv = inlineMacros(iv);
        if (!inv.equals(iv) && children(it).isEmpty()) it.setTextContent(inv);
      }
    }
  }

  /**
   * Collects attribute names first and removes them after the loop, because removing from the
   * NamedNodeMap while indexing through it would shift the indices.
   */
  static void fixElement(Element e) {
    NamedNodeMap attrs = e.getAttributes();
    List<String> remove = new ArrayList<>();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      String v = inlineMacros(a.getValue());
      if (unknownAndroidAttr(a.getName()) || unknownAndroidRef(v)) remove.add(a.getName());
      else {
        // For example "@id/title" becomes "@+id/title", which declares the id where it is used.
        if (v.startsWith("@id/")) v = "@+id/" + v.substring(4);  // aapt1: no forward @id references
        if (!v.equals(a.getValue())) a.setValue(v);
      }
    }
    for (String r : remove) { e.removeAttribute(r); dropped++; }
    for (Element c : children(e)) fixElement(c);
  }

  static final Pattern JAVADOC = Pattern.compile("(?s)/\\*.*?\\*/");

  /** Strips comments, adds styleable entries for attrs newer than framework-res, compiles all R.java to classes. */
  static void compileR(Path gen, Path classes) throws Exception {
    List<Path> rs;
    try (Stream<Path> s = Files.walk(gen)) { rs = s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList()); }
    for (Path r : rs) {
      String t = JAVADOC.matcher(Files.readString(r)).replaceAll("");
      // Every styleable with extras is tried in every R.java, because the same styleable appears
      // in the app's R and in each extra package's R; where its array is absent, the text stays
      // unchanged.
      for (Map.Entry<String, Map<String, Integer>> se : styleableExtras.entrySet()) t = patchStyleable(t, se.getKey(), se.getValue());
      Files.writeString(r, t);
    }
    javax.tools.JavaCompiler jc = javax.tools.ToolProvider.getSystemJavaCompiler();
    try (javax.tools.StandardJavaFileManager fm = jc.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
      // The output goes straight into the classes directory, with no debug info, targeting Java 8.
      List<String> o = List.of("-d", classes.toString(), "-g:none", "-nowarn", "-encoding", "UTF-8", "--release", "8");
      if (!jc.getTask(null, fm, null, o, null, fm.getJavaFileObjectsFromPaths(rs)).call())
        throw new RuntimeException("javac of R.java failed");
    }
  }

  /**
   * Merges the extra attr ids into styleable s and renumbers its index fields. With old array {5,
   * 9} and extra lStar = 7, the array becomes {5, 7, 9}, s_android_lStar = 1 is added, the field
   * that held index 1 (id 9) becomes 2, and index 0 stays 0.
   */
  static String patchStyleable(String t, String s, Map<String, Integer> extras) {
    Matcher am = Pattern.compile("public static final int\\[\\] " + Pattern.quote(s) + " = \\{([^}]*)\\};").matcher(t);
    // Without the array declaration the text is returned unchanged.
    if (!am.find()) return t;
    List<Integer> old = new ArrayList<>();
    // Integer.decode reads the 0x-prefixed hex entries; empty pieces from an empty array are
    // skipped.
    for (String x : am.group(1).split(",")) { x = x.trim(); if (!x.isEmpty()) old.add(Integer.decode(x)); }
    List<Integer> ids = new ArrayList<>(old);
    ids.addAll(extras.values());
    // Every index below is a position in this sorted list, so old fields are looked up through
    // their former id, not their former index.
    Collections.sort(ids);
    String arr = ids.stream().map(i -> String.format("0x%08x", i)).collect(Collectors.joining(", "));
    StringBuilder out = new StringBuilder(t.substring(0, am.start()))
        .append("public static final int[] ").append(s).append(" = { ").append(arr).append(" };");
    for (Map.Entry<String, Integer> x : extras.entrySet())
      out.append("\n        public static final int ").append(s).append("_android_").append(x.getKey())
         .append(" = ").append(ids.indexOf(x.getValue())).append(";");
    String rest = t.substring(am.end());
    // Only the text after the array is searched, and each match is an index field with a plain
    // decimal value.
    Matcher fm = Pattern.compile("(public static final int " + Pattern.quote(s) + "_(\\w+) = )(\\d+);").matcher(rest);
    StringBuffer sb = new StringBuffer();
    while (fm.find()) {
      int oldIdx = Integer.parseInt(fm.group(3));
      String field = fm.group(2);
      // only fields of this styleable (not of one whose name merely starts with s_)
      boolean mine = oldIdx < old.size() && styleableAttrs.getOrDefault(s, List.of()).contains(field);
      // Fields that are not this styleable's are written back unchanged.
      String rep = mine ? fm.group(1) + ids.indexOf(old.get(oldIdx)) + ";" : fm.group(0);
      fm.appendReplacement(sb, Matcher.quoteReplacement(rep));
    }
    fm.appendTail(sb);
    return out.append(sb).toString();
  }

  static void writeTestConfig() throws IOException {
    String tc = opt.get("testConfig");
    // Without testConfig= this does nothing; the paths it writes are absolute.
    if (tc == null) return;
    Path p = Paths.get(tc);
    Files.createDirectories(p.getParent());
    Files.writeString(p,
        "android_merged_manifest=" + Paths.get(opt.get("manifest")).toAbsolutePath() + "\n"
        + "android_resource_apk=" + Paths.get(opt.get("apk")).toAbsolutePath() + "\n"
        + "android_custom_package=" + opt.get("package") + "\n");
  }

  static void filterSources() throws IOException {
    Path base = Paths.get(opt.get("pom")).getParent();
    Set<String> excludes = new HashSet<>();
    // excludes is split on any whitespace, so newline-separated and space-separated entries both
    // work.
    for (String l : opt.getOrDefault("excludes", "").split("\\s+")) if (!l.isBlank()) excludes.add(l.trim());
    Path out = Paths.get(opt.get("filtered"));
    deleteTree(out);
    Files.createDirectories(out);
    int n = 0;
    for (String root : opt.get("sources").split(":")) {
      Path r = Paths.get(root);
      if (!Files.isDirectory(r)) continue;
      List<Path> files;
      try (Stream<Path> s = Files.walk(r)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
      for (Path f : files) {
        // Each exclude is removed once it matches, so whatever is left afterwards names files that
        // were never found; matching uses the platform's path separator relative to the pom's
        // directory.
        if (excludes.remove(base.relativize(f).toString())) continue;
        Path dst = out.resolve(r.relativize(f));
        Files.createDirectories(dst.getParent());
        // COPY_ATTRIBUTES keeps modification times. Because REPLACE_EXISTING is not given, two
        // roots holding the same relative path make the copy throw.
        Files.copy(f, dst, StandardCopyOption.COPY_ATTRIBUTES);
        n++;
      }
    }
    if (!excludes.isEmpty()) throw new RuntimeException("build.excludes names files that do not exist: " + excludes);
    System.out.printf("[android-resources] %d source files in %s%n", n, out);
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order puts children before their parents, so every directory is already empty when
      // it is deleted.
      for (Path x : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(x);
    }
  }
}
