/*
 * Rewrites files with the jetifier processor: command-line arguments are read in pairs, input then
 * output, and every pair is transformed in one call with the default configuration.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.HashSet;
import java.util.Set;

/** Rewrites support-library AARs onto androidx: java Jetify.java in.aar out.aar [in.aar out.aar ...] */
public class Jetify {
  public static void main(String[] args) {
    Processor processor = Processor.Companion.createProcessor3(
        ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, true, null);
    Set<FileMapping> files = new HashSet<>();
    // An odd last argument has no partner and is skipped: five arguments give the pairs 0-1 and
    // 2-3.
    for (int i = 0; i + 1 < args.length; i += 2) {
      files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
    }
    processor.transform2(files, true, false);
  }
}
