/*
 * Build step run by exec-maven-plugin (generate-sources) as a Java single-file program:
 *   java tools/AndroidResources.java key=value ...
 *
 * 1. unpacks every AAR found in aarFiles/ (copied there by maven-dependency-plugin) into aarDir/<name>/
 * 2. extracts each AAR's classes.jar and libs/*.jar into the classes dir (target/classes), so the
 *    library classes are on the compile and test class path
 * 3. runs Debian's aapt (v1) once over the app's res/ and every library's res/ (app first, so it wins),
 *    generating R.java for the app package and, via --extra-packages, for every library package that has
 *    resources (non-empty R.txt), and the binary resource apk (-F) that Robolectric loads.
 */
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Keeps AAR unpacking, class extraction and the aapt run incremental by comparing file times. Each
 * AAR gets an empty stamp file beside its unpacked folder and another under the classes dir, and a
 * step reruns only when its stamp is missing or older than its source. main parses the key=value
 * arguments, walks the sorted AARs collecting -S folders and extra packages while tracking the
 * newest input time, then skips aapt when R.java and the apk are both at least that new.
 * sanitizeValues rewrites library XML only right after an unpack, and extract does both kinds of
 * unzipping.
 */
public class AndroidResources {
  /**
   * The leading \s keeps names such as xpackage= from matching; the first match in the manifest
   * wins.
   */
  private static final Pattern PACKAGE = Pattern.compile("\\spackage\\s*=\\s*\"([^\"]+)\"");

  public static void main(String[] args) throws Exception {
    Map<String, String> options = new HashMap<>();
    for (String s : args) {
      int i = s.indexOf('=');
      // Splits at the first '=', so a value may itself contain '='; an argument with no '=' makes
      // substring(0, -1) throw.
      options.put(s.substring(0, i), s.substring(i + 1));
    }
    Path aarFiles = Paths.get(req(options, "aarFiles"));
    Path aarDir = Paths.get(req(options, "aarDir"));
    Path classes = Paths.get(req(options, "classes"));
    Path manifest = Paths.get(req(options, "manifest"));
    Path res = Paths.get(req(options, "res"));
    Path assets = Paths.get(req(options, "assets"));
    Path framework = Paths.get(req(options, "framework"));
    Path rDir = Paths.get(req(options, "rDir"));
    Path apk = Paths.get(req(options, "apk"));
    // With no aapt= argument, ProcessBuilder resolves the plain name "aapt" through PATH.
    String aapt = options.getOrDefault("aapt", "aapt");
    String appPackage = packageOf(manifest);

    Files.createDirectories(aarDir);
    Files.createDirectories(classes);
    List<Path> aars = new ArrayList<>();
    if (Files.isDirectory(aarFiles)) {
      try (Stream<Path> s = Files.list(aarFiles)) {
        // Sorting fixes the order of the -S arguments and of --extra-packages from run to run,
        // since Files.list gives no defined order.
        aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
      }
    }

    List<String> resArgs = new ArrayList<>();
    Set<String> extraPackages = new LinkedHashSet<>();
    // Missing paths count as time 0 here, so an absent assets folder never forces a rebuild.
    long newestInput = Math.max(mtime(manifest), Math.max(newest(res), newest(assets)));
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = aarDir.resolve(name);
      Path stamp = aarDir.resolve(name + ".unpacked");
      // Re-unpacks when the stamp is missing or older than the AAR, e.g. stamp at 1000 ms and AAR
      // at 1200 ms. deleteTree first drops files a newer AAR no longer has. The stamp is written
      // last, so an unpack that fails halfway is retried on the next run.
      if (!Files.exists(stamp) || mtime(stamp) < mtime(aar)) {
        deleteTree(dir);
        unzip(aar, dir);
        sanitizeValues(dir.resolve("res"));
        Files.write(stamp, new byte[0]);
      }
      // This stamp lives inside the classes dir, so cleaning target/classes forces re-extraction.
      // It is compared with the unpack stamp, so a re-unpacked AAR also has its jars extracted
      // again.
      Path classesStamp = classes.resolve("META-INF/aar-classes/" + name);
      if (!Files.exists(classesStamp) || mtime(classesStamp) < mtime(stamp)) {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
        Path libs = dir.resolve("libs");
        if (Files.isDirectory(libs)) {
          try (Stream<Path> s = Files.list(libs)) {
            s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
          }
        }
        for (Path jar : jars) unzipClasses(jar, classes);
        Files.createDirectories(classesStamp.getParent());
        Files.write(classesStamp, new byte[0]);
      }
      Path libRes = dir.resolve("res");
      // Only non-empty res folders are passed to aapt as -S.
      if (Files.isDirectory(libRes) && !isEmptyDir(libRes)) {
        resArgs.add("-S");
        resArgs.add(libRes.toString());
      }
      Path rTxt = dir.resolve("R.txt");
      // A library needs a non-empty R.txt and a manifest to get its own R class. The app's own
      // package is skipped, and the set drops libraries that share a package.
      if (Files.exists(rTxt) && Files.size(rTxt) > 0 && Files.exists(dir.resolve("AndroidManifest.xml"))) {
        String pkg = packageOf(dir.resolve("AndroidManifest.xml"));
        if (pkg != null && !pkg.equals(appPackage)) extraPackages.add(pkg);
      }
      // Only the AAR files count as inputs here, not their unpacked or sanitized contents.
      newestInput = Math.max(newestInput, mtime(aar));
    }

    Path rJava = rDir.resolve(appPackage.replace('.', '/')).resolve("R.java");
    // Both outputs must exist and be no older than every input; if either is missing, aapt runs.
    if (Files.exists(apk) && Files.exists(rJava) && mtime(apk) >= newestInput && mtime(rJava) >= newestInput) {
      System.out.println("[android-resources] up to date: " + apk);
      return;
    }

    Files.createDirectories(rDir);
    Files.createDirectories(apk.toAbsolutePath().getParent());
    List<String> cmd = new ArrayList<>();
    cmd.add(aapt);
    cmd.add("package");
    // -f overwrites existing outputs and -m creates package folders under the -J directory.
    // --auto-add-overlay lets the -S folders after the first add resources the earlier ones lack.
    cmd.add("-f");
    cmd.add("-m");
    cmd.add("--auto-add-overlay");
    cmd.add("--no-version-vectors");
    cmd.add("-M");
    cmd.add(manifest.toString());
    cmd.add("-I");
    cmd.add(framework.toString());
    if (Files.isDirectory(res)) {
      cmd.add("-S");
      cmd.add(res.toString());
    }
    // The library folders come after the app's res, keeping the app first in the -S order.
    cmd.addAll(resArgs);
    if (Files.isDirectory(assets)) {
      cmd.add("-A");
      cmd.add(assets.toString());
    }
    cmd.add("-J");
    cmd.add(rDir.toString());
    cmd.add("-F");
    cmd.add(apk.toString());
    if (!extraPackages.isEmpty()) {
      cmd.add("--extra-packages");
      cmd.add(String.join(":", extraPackages));
    }
    System.out.println("[android-resources] " + aars.size() + " AARs; R classes for " + appPackage + " and "
        + extraPackages);
    if (options.containsKey("verbose")) System.out.println(String.join(" ", cmd));
    // inheritIO sends aapt's output to the build log. A non-zero exit code is passed on through
    // System.exit, which fails the build step.
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println("aapt failed (exit " + rc + "): " + String.join(" ", cmd));
      System.exit(rc);
    }
  }

  /**
   * Matches only a self-closing tag; ID_TAG_PAIR covers an empty open/close pair. An id tag with
   * text content matches neither.
   */
  private static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
  private static final Pattern ID_TAG_PAIR = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>");
  /**
   * Matches an opening attr tag up to its first '>'. FORMAT removes the attribute together with
   * its leading whitespace.
   */
  private static final Pattern ATTR_TAG = Pattern.compile("<attr\\b[^>]*>");
  private static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

  /**
   * aapt v1 rejects two things that newer AARs' values*.xml contain:
   *  - the &lt;id name="x"/&gt; tag ("Found tag id where item is expected"): rewritten to &lt;item type="id"/&gt;
   *  - a format= on a framework attribute inside a declare-styleable, e.g. &lt;attr format="float"
   *    name="android:alpha"/&gt; ("Attribute android:alpha has already been defined"): format dropped
   * and, in layouts and other XML files, a forward reference "@id/x" (see below)
   */
  private static void sanitizeValues(Path res) throws IOException {
    // Libraries without a res folder need no rewriting.
    if (!Files.isDirectory(res)) return;
    List<Path> files;
    try (Stream<Path> s = Files.walk(res)) {
      files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    for (Path f : files) {
      String xml = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
      // The parent folder name decides the kind: values, values-v21 and the like all start with
      // "values".
      if (!f.getParent().getFileName().toString().startsWith("values")) {
        // layouts etc.: aapt v1 can't resolve a forward reference "@id/x" to an id declared later
        // ("No resource found that matches the given name"); "@+id/x" declares it if needed
        String out = xml.replace("=\"@id/", "=\"@+id/");
        // Files are rewritten only when a replacement happened.
        if (!out.equals(xml)) Files.write(f, out.getBytes(StandardCharsets.UTF_8));
        continue;
      }
      String out = ID_TAG.matcher(xml).replaceAll("<item type=\"id\" name=\"$1\"/>");
      out = ID_TAG_PAIR.matcher(out).replaceAll("<item type=\"id\" name=\"$1\"/>");
      // Every attr tag is checked, not only those inside declare-styleable. A tag is changed only
      // when it names an android: attribute.
      Matcher m = ATTR_TAG.matcher(out);
      StringBuffer sb = new StringBuffer();
      while (m.find()) {
        String tag = m.group();
        if (tag.contains("name=\"android:")) tag = FORMAT.matcher(tag).replaceAll("");
        // quoteReplacement keeps any $ or backslash in the tag literal in appendReplacement.
        m.appendReplacement(sb, Matcher.quoteReplacement(tag));
      }
      m.appendTail(sb);
      out = sb.toString();
      if (!out.equals(xml)) Files.write(f, out.getBytes(StandardCharsets.UTF_8));
    }
  }

  private static String req(Map<String, String> options, String key) {
    String value = options.get(key);
    // Reports which key=value argument is missing, so the build fails before any files are
    // touched.
    if (value == null) throw new IllegalArgumentException("missing argument " + key + "=...");
    return value;
  }

  private static String packageOf(Path manifest) throws IOException {
    String xml = new String(Files.readAllBytes(manifest), StandardCharsets.UTF_8);
    Matcher m = PACKAGE.matcher(xml);
    return m.find() ? m.group(1) : null;
  }

  private static long mtime(Path p) throws IOException {
    // Returning 0 for a missing path makes an absent stamp always compare as older than its
    // source.
    return Files.exists(p) ? Files.getLastModifiedTime(p).toMillis() : 0L;
  }

  private static long newest(Path dir) throws IOException {
    if (!Files.exists(dir)) return 0L;
    try (Stream<Path> s = Files.walk(dir)) {
      // The walk includes the folder itself; File.lastModified gives 0 for a file it cannot read.
      return s.mapToLong(p -> p.toFile().lastModified()).max().orElse(0L);
    }
  }

  private static boolean isEmptyDir(Path dir) throws IOException {
    try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir)) {
      return !ds.iterator().hasNext();
    }
  }

  private static void deleteTree(Path dir) throws IOException {
    if (!Files.exists(dir)) return;
    try (Stream<Path> s = Files.walk(dir)) {
      // Reverse ordering puts a folder's children, whose paths extend the folder's path, before
      // the folder, so each folder is empty when deleted.
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }

  private static void unzip(Path zip, Path dest) throws IOException {
    extract(zip, dest, false);
  }

  private static void unzipClasses(Path jar, Path dest) throws IOException {
    extract(jar, dest, true);
  }

  private static void extract(Path zip, Path dest, boolean classesOnly) throws IOException {
    Path root = dest.toAbsolutePath().normalize();
    try (InputStream in = Files.newInputStream(zip); ZipInputStream z = new ZipInputStream(in)) {
      ZipEntry e;
      while ((e = z.getNextEntry()) != null) {
        String n = e.getName();
        // For jars, the manifest, signatures and other META-INF entries and module-info.class are
        // not copied into the classes dir. A later jar overwrites same-named files from an earlier
        // one.
        if (classesOnly && (n.startsWith("META-INF/") || n.equals("module-info.class"))) continue;
        Path out = root.resolve(n).normalize();
        // An entry whose normalized path leaves the destination, such as one containing "../",
        // stops extraction with an IOException.
        if (!out.startsWith(root)) throw new IOException("bad zip entry " + n + " in " + zip);
        if (e.isDirectory()) {
          Files.createDirectories(out);
          continue;
        }
        // Parent folders are created per file, since zips may list no directory entries.
        Files.createDirectories(out.getParent());
        try (OutputStream os = Files.newOutputStream(out)) {
          // transferTo copies only the current entry, up to its end.
          z.transferTo(os);
        }
      }
    }
  }
}
