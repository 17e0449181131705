/*
 * Reads the int fields of a generated R.java into per-type maps from name to id, then walks each
 * resource directory given after the output path and records which names of each type exist there.
 * It writes a resources file that first declares every id from R. It then adds a public entry
 * carrying R's numeric id for each R field that has a matching resource, so fields with no
 * matching resource are left out. Output follows the order of R.java.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * 构建步骤：写出一个 values 文件，为 res 目录中定义的每个资源指定已提交的 com.lanrelin.main.R 中的 id，
 * 使 aapt 编译出的资源与该 R 一致。
 * 用法：java GenPublic.java R.java out.xml resDir...
 */
public class GenPublic {
  private static final Pattern CLASS = Pattern.compile("public static final class (\\w+)");
  private static final Pattern FIELD = Pattern.compile("public static final int (\\w+) = (-?\\d+);");
  /**
   * string-array and integer-array are listed before string because otherwise string would match
   * first, stop at the hyphen, and report the wrong tag.
   */
  private static final Pattern VALUE = Pattern.compile(
      "<(string-array|integer-array|string|array|color|dimen|style|attr|bool|integer|plurals|item)\\b[^>]*?\\bname=\"([^\"]+)\"([^>]*)>");
  private static final Pattern TYPE_ATTR = Pattern.compile("\\btype=\"(\\w+)\"");
  private static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)");

  public static void main(String[] args) throws IOException {
    Map<String, Map<String, Integer>> r = readR(Paths.get(args[0]));
    Map<String, Map<String, String>> defined = new LinkedHashMap<>();
    for (int i = 2; i < args.length; i++) {
      scanRes(Paths.get(args[i]), defined);
    }
    StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    // Declaring every R id as an id item makes it exist even when no layout creates it with @+id.
    for (String name : r.getOrDefault("id", Map.of()).keySet()) {
      out.append("  <item type=\"id\" name=\"").append(name).append("\"/>\n");
    }
    // The ids just declared count as defined, so each one also gets a public entry below.
    for (String name : r.getOrDefault("id", Map.of()).keySet()) {
      defined.computeIfAbsent("id", k -> new LinkedHashMap<>()).put(name, name);
    }
    for (Map.Entry<String, Map<String, Integer>> type : r.entrySet()) {
      Map<String, String> names = defined.getOrDefault(type.getKey(), Map.of());
      for (Map.Entry<String, Integer> e : type.getValue().entrySet()) {
        // The key is the R field name; the value written is the resource's own name, so a style
        // Theme.Main in XML is emitted under that name for the R field Theme_Main.
        if (names.containsKey(e.getKey())) {
          // %08x prints the int's 32-bit pattern, so 2130837504 becomes 0x7f020000 and -1 becomes
          // 0xffffffff.
          out.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n",
              type.getKey(), names.get(e.getKey()), e.getValue()));
        }
      }
    }
    out.append("</resources>\n");
    // The path is made absolute so that a bare file name still has a parent directory to create.
    Files.createDirectories(Paths.get(args[1]).toAbsolutePath().getParent());
    Files.write(Paths.get(args[1]), out.toString().getBytes(StandardCharsets.UTF_8));
  }

  private static Map<String, Map<String, Integer>> readR(Path file) throws IOException {
    Map<String, Map<String, Integer>> r = new LinkedHashMap<>();
    String type = null;
    for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
      Matcher c = CLASS.matcher(line);
      if (c.find()) {
        type = c.group(1);
        continue;
      }
      Matcher f = FIELD.matcher(line);
      // Fields seen before any class line are skipped, as is the styleable class. FIELD only
      // accepts values written as decimal literals.
      if (type != null && !type.equals("styleable") && f.find()) {
        r.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(f.group(1), Integer.parseInt(f.group(2)));
      }
    }
    return r;
  }

  private static void scanRes(Path dir, Map<String, Map<String, String>> defined) throws IOException {
    // An argument that is not a directory adds nothing and raises no error.
    if (!Files.isDirectory(dir)) {
      return;
    }
    List<Path> files = new ArrayList<>();
    try (Stream<Path> s = Files.walk(dir)) {
      s.filter(Files::isRegularFile).forEach(files::add);
    }
    for (Path f : files) {
      String folder = f.getParent().getFileName().toString();
      // The type is the folder name up to its first hyphen, and the name is the file name up to
      // its first dot, so drawable-hdpi/ic_star.9.png gives type drawable and name ic_star.
      String type = folder.contains("-") ? folder.substring(0, folder.indexOf('-')) : folder;
      String file = f.getFileName().toString();
      String name = file.contains(".") ? file.substring(0, file.indexOf('.')) : file;
      boolean xml = file.endsWith(".xml");
      // Files that are not XML get empty text, so their contents are never scanned for values or
      // @+id.
      String text = xml ? new String(Files.readAllBytes(f), StandardCharsets.UTF_8) : "";
      if (!type.equals("values")) {
        defined.computeIfAbsent(type, k -> new LinkedHashMap<>()).put(name, name);
      } else {
        Matcher v = VALUE.matcher(text);
        while (v.find()) {
          String tag = v.group(1);
          Matcher t = TYPE_ATTR.matcher(v.group(0));
          // An item takes its type from its own type attribute and is skipped if it has none. Both
          // array tags map to array.
          String vt = tag.equals("item") ? (t.find() ? t.group(1) : null)
              : tag.endsWith("array") ? "array" : tag;
          if (vt != null) {
            // Dots become underscores so the key matches the R field name, while the name as
            // written is kept for output.
            defined.computeIfAbsent(vt, k -> new LinkedHashMap<>()).put(v.group(2).replace('.', '_'), v.group(2));
          }
        }
      }
      // Every XML file is scanned here, values files included, so each @+id/name adds an id.
      Matcher id = NEW_ID.matcher(text);
      while (id.find()) {
        defined.computeIfAbsent("id", k -> new LinkedHashMap<>()).put(id.group(1), id.group(1));
      }
    }
  }
}
