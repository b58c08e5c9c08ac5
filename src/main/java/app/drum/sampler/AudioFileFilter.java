package app.drum.sampler;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the saved recordings in a kit's folder: plain files, which c.c.b.b.a_2.t writes without
 * an extension.
 */
public class AudioFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file.isFile();
    }
}
