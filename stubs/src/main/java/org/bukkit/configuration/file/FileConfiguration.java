// Stand-in for the server API: a plug-in's config.yml, read and written with SnakeYAML. A key missing
// from the file falls back to the plug-in's bundled default.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Map<String, Object> defaults;
	private final Map<String, Object> values;
	private final Options options = new Options();
	private boolean copyDefaults;

	public FileConfiguration(URL defaults, File file) {
		try {
			this.defaults = read(defaults);
			this.values = file.exists() ? read(file.toURI().toURL()) : new LinkedHashMap<>();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private static Map<String, Object> read(URL url) throws IOException {
		try (InputStream in = url.openStream()) {
			Map<String, Object> map = new Yaml().load(in);
			return map == null ? new LinkedHashMap<>() : map;
		}
	}

	private Object get(String path) {
		// Keys are matched whole; unlike Bukkit, a dotted path does not descend into sections.
		Object value = values.get(path);
		return value != null ? value : defaults.get(path);
	}

	/** The text of the scalar at path, so that a boolean reads "true" or "false". */
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public List<String> getStringList(String path) {
		return get(path) instanceof List<?> list ? list.stream().map(String::valueOf).toList() : List.of();
	}

	public int getInt(String path) {
		// A value that is not a number gives 0 here, where Bukkit falls back to the default's
		// number.
		return get(path) instanceof Number number ? number.intValue() : 0;
	}

	public Options options() {
		return options;
	}

	/** Writes the values to file, creating its folder; with copyDefaults, missing defaults too. */
	public void save(File file) {
		if (copyDefaults) {
			defaults.forEach(values::putIfAbsent);
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try {
			Files.createDirectories(file.getParentFile().toPath());
			Files.writeString(file.toPath(), new Yaml(dumper).dump(values));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public class Options {
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}
}
