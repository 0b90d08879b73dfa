/*
 * Logs the plugin's name and version when it is enabled or disabled, and on enabling also creates
 * and starts a Metrics object, logging a notice and printing the stack trace if that throws
 * IOException.
 */
package com.github.dorleria.ItemManagement;

import java.io.IOException;
import java.util.logging.Logger;

import org.bukkit.plugin.PluginDescriptionFile;

public class StartupFinish {
	
	/**
	 * Static, so the reference set by the latest constructor call is shared by every instance.
	 */
	public static Main plugin;
	public final Logger logger = Logger.getLogger("Minecraft");
	
	//Constructors
	public StartupFinish(Main instance) {
		plugin = instance;
	}
	
	public void enabled(boolean enabled){
		if(enabled){
			PluginDescriptionFile pdfFile = plugin.getDescription();
			logger.info("["+"ItemMan"+"] "+pdfFile.getName() + " v."+ pdfFile.getVersion() + " has been enabled." );
			try {
			    Metrics metrics = new Metrics(plugin);
			    metrics.start();
			} catch (IOException e) {
			    logger.info("Metrics failed to start up, please contact examplemaker or the mcstats staff with the error below:");
			    e.printStackTrace();
			}
		} else {
			PluginDescriptionFile pdfFile = plugin.getDescription();
			logger.info("["+"ItemMan"+"] "+pdfFile.getName() + " v."+ pdfFile.getVersion() + " has been disabled." );
		}
	}
}
