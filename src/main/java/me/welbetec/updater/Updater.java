/*
 * Schedules one asynchronous Bukkit task that downloads a YAML descriptor from the given URL into
 * the plugin's data folder as update.yml, loads it and compares its "version" key with the
 * plugin's declared version. When they differ, it streams the file at the descriptor's "bukkit"
 * URL over the plugin jar; otherwise it logs that no update exists. The public fields are assigned
 * from that background task, so they stay null until it has run.
 */
package me.welbetec.updater;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.ReadableByteChannel;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitRunnable;

public class Updater{

	public File updateFile;
	public YamlConfiguration updatecfg;
	
	public Updater(final Plugin main, final URL updateurl){
		// Network and disk work runs off the main server thread so slow downloads do not stall the
		// server.
		main.getServer().getScheduler().runTaskAsynchronously(main, new BukkitRunnable(){

			@Override
			public void run() {

				try {
					
					updateFile = new File(main.getDataFolder().getPath(), "update.yml");
									
					if (updateFile.exists()){
						updateFile.delete();
					}
					
					ReadableByteChannel rbc = Channels.newChannel(updateurl.openStream());
					FileOutputStream fos = new FileOutputStream(main.getDataFolder().getPath() + File.separator + "update.yml");
					
					try {
						// Long.MAX_VALUE as the count puts no practical size limit on the copy.
						fos.getChannel().transferFrom(rbc, 0, Long.MAX_VALUE);
					} finally {
						fos.close();
						rbc.close();
					}
					
					updatecfg = new YamlConfiguration();
					    
					updatecfg.load(updateFile);

					
					// Any inequality triggers a download, not only a newer remote version: remote
					// "1.1" against local "1.2" still replaces the jar.
					if (!updatecfg.getString("version").equals(main.getDescription().getVersion())){
						URL plugindownload = new URL(updatecfg.getString("bukkit"));
						ReadableByteChannel rbc2 = Channels.newChannel(plugindownload.openStream());
						// The plugin jar sits next to its data folder, e.g. plugins/Name.jar
						File pluginJar = new File(main.getDataFolder() + ".jar");

						 
						FileOutputStream fos2 = new FileOutputStream(pluginJar);
						
						try {
							fos2.getChannel().transferFrom(rbc2, 0, Long.MAX_VALUE);
						} finally {
							rbc2.close();
							fos2.close();
						}
						
						main.getLogger().info("Plugin Updated");
					} else {
						main.getLogger().info("No Update Avalible!");
					}
				} catch (IOException | InvalidConfigurationException e) {
					// Failures are only printed, so neither log message appears in that case.
					e.printStackTrace();
				}
			}
			
		});
	}
	
}
