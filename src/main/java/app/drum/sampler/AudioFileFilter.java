package app.drum.sampler;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts the saved recordings in a kit's folder: plain files, which SampleFiles.saveSequence writes without
 * an extension.
 */
public class AudioFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        // Directories, including any subfolders, are left out; names are not checked at all.
        return file.isFile();
    }
}
