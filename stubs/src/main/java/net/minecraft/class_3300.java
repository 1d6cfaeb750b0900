// Stand-in for Minecraft's ResourceManager (class_3300): opens "assets/<namespace>/<path>" from the class path.
package net.minecraft;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class class_3300 {
    private final ClassLoader loader;

    public class_3300() {
        ClassLoader context = Thread.currentThread().getContextClassLoader();
        this.loader = context != null ? context : class_3300.class.getClassLoader();
    }

    /** Opens the resource; FileNotFoundException when no such resource is on the class path. */
    public InputStream open(class_2960 id) throws IOException {
        String path = "assets/" + id.getNamespace() + "/" + id.getPath();
        InputStream in = loader.getResourceAsStream(path);
        if (in == null) throw new FileNotFoundException(id + " (" + path + ")");
        return in;
    }
}
