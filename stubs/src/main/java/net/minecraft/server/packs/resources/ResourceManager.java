// Stand-in for Minecraft: the server's resources, read from data/ (then assets/) on the class path.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

public final class ResourceManager {
    private final ClassLoader loader = ResourceManager.class.getClassLoader();

    public Optional<Resource> getResource(Identifier id) {
        return Stream.of("data/", "assets/")
            .map(root -> loader.getResource(root + id.getNamespace() + "/" + id.getPath()))
            .filter(url -> url != null)
            .findFirst()
            .map(Resource::new);
    }

    public Map<Identifier, Resource> listResources(String folder, Predicate<Identifier> filter) {
        Map<Identifier, Resource> found = new TreeMap<>((left, right) -> left.toString().compareTo(right.toString()));
        try {
            for (URL root : Collections.list(loader.getResources("data"))) {
                // Roots inside jars are skipped, so only class path directories are listed; the
                // game's manager also lists resources packed in jar and zip packs.
                if (!"file".equals(root.getProtocol())) {
                    continue;
                }
                Path data = Path.of(root.toURI());
                try (Stream<Path> files = Files.walk(data)) {
                    for (Path file : files.filter(Files::isRegularFile).toList()) {
                        Path relative = data.relativize(file);
                        String path = relative.subpath(1, relative.getNameCount()).toString().replace('\\', '/');
                        Identifier id = Identifier.fromNamespaceAndPath(relative.getName(0).toString(), path);
                        if (path.startsWith(folder + "/") && filter.test(id)) {
                            found.put(id, new Resource(file.toUri().toURL()));
                        }
                    }
                }
            }
        } catch (IOException exception) {
            throw new UncheckedIOException(exception);
        } catch (URISyntaxException exception) {
            throw new IllegalStateException(exception);
        }
        return found;
    }
}
