// Stand-in for the Bukkit API's FileConfiguration: a YAML file read and written with SnakeYAML, with defaults behind its values.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

@SuppressWarnings("unchecked")
public class FileConfiguration {
	private final File file;
	private Map<String, Object> values = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	public class Options {
		public Options copyDefaults(boolean value) {
			copyDefaults = value;
			return this;
		}
	}

	public FileConfiguration(File file) {
		this.file = file;
		if (file.exists()) {
			try (Reader reader = Files.newBufferedReader(file.toPath())) {
				Map<String, Object> loaded = new Yaml().load(reader);
				if (loaded != null) {
					this.values = loaded;
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}
	public Options options() {
		return new Options();
	}
	public void addDefault(String path, Object value) {
		this.defaults.put(path, value);
	}
	// A dotted path names nested sections; a path the file lacks falls back to its default.
	private Object get(String path) {
		Object value = this.values;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<String, Object>) value).get(key) : null;
		}
		return value != null ? value : this.defaults.get(path);
	}
	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}
	public int getInt(String path) {
		Object value = get(path);
		// A value in the file that is not a number gives 0 here, whereas Bukkit's getInt then
		// falls back to the default's number.
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}
	public void save() {
		if (this.copyDefaults) {
			for (Map.Entry<String, Object> entry : this.defaults.entrySet()) {
				Map<String, Object> section = this.values;
				String[] keys = entry.getKey().split("\\.");
				for (int i = 0; i < keys.length - 1; i++) {
					section = (Map<String, Object>) section.computeIfAbsent(keys[i], key -> new LinkedHashMap<String, Object>());
				}
				section.putIfAbsent(keys[keys.length - 1], entry.getValue());
			}
		}
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		// Parent folders are created here before writing, so a plugin whose data folder is missing
		// can still save.
		this.file.getParentFile().mkdirs();
		try (Writer writer = Files.newBufferedWriter(this.file.toPath())) {
			new Yaml(options).dump(this.values, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
