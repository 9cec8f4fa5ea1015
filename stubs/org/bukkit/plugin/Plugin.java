// Stand-in for Bukkit's Plugin.
package org.bukkit.plugin;

import java.io.File;
import java.util.logging.Logger;

public interface Plugin{

	Server getServer();

	File getDataFolder();

	PluginDescriptionFile getDescription();

	Logger getLogger();

	interface Server{
		BukkitScheduler getScheduler();
	}

	interface BukkitScheduler{
		/**
		 * Returns void here; Bukkit returns a BukkitTask.
		 */
		void runTaskAsynchronously(Plugin plugin, Runnable task);
	}

	interface PluginDescriptionFile{
		String getVersion();
	}
}
