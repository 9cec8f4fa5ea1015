/*
 * Tests that Updater skips the download when the plugin's version matches the descriptor's, and
 * fetches it when the plugin is older. The descriptor gives version 2.0 and the URI of a
 * three-byte temp file, and the fetched jar is expected at the data folder's path plus .jar.
 */
package me.welbetec.updater;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.logging.Logger;

import org.bukkit.plugin.Plugin;

public class UpdaterTest{

	public void testUpdate() throws Exception{
		File folder = Files.createTempDirectory(null).toFile();
		byte[] bytes = {1, 2, 3};
		Path download = Files.write(Files.createTempFile(null, null), bytes);
		URL update = Files.write(Files.createTempFile(null, null), ("version: 2.0\nbukkit: " + download.toUri()).getBytes()).toUri().toURL();
		new Updater(plugin(folder, "2.0"), update);
		assert !new File(folder + ".jar").exists();
		new Updater(plugin(folder, "1.0"), update);
		assert Arrays.equals(Files.readAllBytes(new File(folder + ".jar").toPath()), bytes);
	}

	private Plugin plugin(File folder, String version){
		return new Plugin(){

			public Server getServer(){
				// The scheduler runs each task at once on the calling thread, so anything the
				// Updater schedules finishes before the asserts.
				return () -> (plugin, task) -> task.run();
			}

			public File getDataFolder(){
				return folder;
			}

			public PluginDescriptionFile getDescription(){
				return () -> version;
			}

			public Logger getLogger(){
				return Logger.getGlobal();
			}
		};
	}
}
