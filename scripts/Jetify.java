// Rewrites an AAR built on the old support library (the rating dialog) to androidx with the served
// jetifier processor, so its classes and resources use the app's androidx ones.
// Usage: java -cp <jetifier-processor classpath> scripts/Jetify.java <in.aar> <out.aar>
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import java.io.File;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        File in = new File(args[0]);
        File out = new File(args[1]);
        // Skips the rewrite when the output is at least as new as the input, so repeated builds
        // reuse it; a newer input forces a fresh rewrite.
        if (out.exists() && out.lastModified() >= in.lastModified()) {
            return;
        }
        out.getParentFile().mkdirs();
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, false, false, null);
        processor.transform2(Set.of(new FileMapping(in, out)), true, false);
    }
}
