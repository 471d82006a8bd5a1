/*
 * Prepares Android library archives for a build that uses aapt 1. main walks the .aar files and
 * calls unzip to explode each archive. It calls unzip again on the archive's classes.jar and on
 * each libs jar, so every class lands in one shared classes directory, then calls rewrite on its
 * res folder. A .done marker written at the end lets later runs skip archives that are already
 * finished.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build helper, run by the pom as a single-file source program:
 *   java UnpackAars.java <aar-dir> <explode-dir> <classes-dir>
 * Unzips each .aar of aar-dir into explode-dir/<name>/, extracts its classes.jar and libs/*.jar
 * into classes-dir, and rewrites the aapt2-only idioms of its res/ that aapt 1 can't read.
 */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path aars = Paths.get(args[0]), explode = Paths.get(args[1]), classes = Paths.get(args[2]);
        Files.createDirectories(classes);
        // The classes directory is created first, so it exists even when there is no archive
        // folder to read.
        if (!Files.isDirectory(aars)) return;
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(aars, "*.aar")) {
            for (Path aar : ds) {
                // Strips only a trailing .aar, so core.aar explodes into explode-dir/core.
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path dir = explode.resolve(name);
                if (Files.exists(dir.resolve(".done"))) continue;
                unzip(Files.newInputStream(aar), dir, null);
                Path jar = dir.resolve("classes.jar");
                // Jars from all archives share one directory and overwrite same-named files, so
                // whichever jar is extracted later wins; manifests are skipped so none is copied
                // in.
                if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes, "META-INF/MANIFEST.MF");
                Path libs = dir.resolve("libs");
                if (Files.isDirectory(libs)) {
                    try (DirectoryStream<Path> ls = Files.newDirectoryStream(libs, "*.jar")) {
                        for (Path l : ls) unzip(Files.newInputStream(l), classes, "META-INF/MANIFEST.MF");
                    }
                }
                Path res = dir.resolve("res");
                if (Files.isDirectory(res)) rewrite(res);
                // Created only after every step above succeeds, so an exception earlier leaves no
                // marker and the archive is redone on the next run.
                Files.createFile(dir.resolve(".done"));
            }
        }
    }

    static void unzip(InputStream in, Path to, String skip) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(in))) {
            ZipEntry e;
            while ((e = zin.getNextEntry()) != null) {
                if (e.getName().equals(skip)) continue;
                Path out = to.resolve(e.getName()).normalize();
                // Entries whose name, once .. segments are resolved, points outside the target
                // directory are skipped rather than written.
                if (!out.startsWith(to)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(zin, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void rewrite(Path res) throws IOException {
        List<Path> files = new ArrayList<>();
        try (java.util.stream.Stream<Path> s = Files.walk(res)) {
            // Paths are collected into a list so the walk is closed before any file is rewritten.
            s.filter(p -> p.toString().endsWith(".xml")).forEach(files::add);
        }
        for (Path p : files) {
            String dir = p.getParent().getFileName().toString();
            String text = new String(Files.readAllBytes(p), "UTF-8"), was = text;
            if (dir.startsWith("values")) {
                // Example: <id name="title"/> becomes <item type="id" name="title"/>; only
                // self-closing tags match.
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                // This pattern and the next cover both attribute orders, so <attr format="enum"
                // name="android:gravity"/> becomes <attr name="android:gravity"/>.
                text = text.replaceAll("<attr format=\"[^\"]*\" name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
                text = text.replaceAll("<attr name=\"(android:[^\"]+)\" format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
            } else if (dir.startsWith("layout")) {
                // Turns each quoted @id/ reference into @+id/, which also declares the id.
                text = text.replace("\"@id/", "\"@+id/");
            }
            // A file is written back only when a pattern changed it.
            if (!text.equals(was)) Files.write(p, text.getBytes("UTF-8"));
        }
    }
}
