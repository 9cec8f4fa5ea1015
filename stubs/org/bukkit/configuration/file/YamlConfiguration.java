// Stand-in for Bukkit's YamlConfiguration.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration{

	private Map<?, ?> values;

	public void load(File file) throws IOException, InvalidConfigurationException{
		try (FileReader reader = new FileReader(file)){
			values = new Yaml().load(reader);
		} catch (YAMLException e){
			throw new InvalidConfigurationException(e);
		}
	}

	public String getString(String path){
		// Unlike Bukkit, dotted paths are not followed into nested sections.
		Object value = values.get(path);
		return value == null ? null : value.toString();
	}
}
