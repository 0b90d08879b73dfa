/*
 * Handles five chat commands that edit the item in the sending player's hand: renaming it, setting
 * a single lore line, adding an enchantment by numeric id, resetting damage, and listing the
 * commands. onCommand picks the branch by command name, checks that the sender is a player holding
 * something other than air, and reports each outcome by chat message. Name and lore text is built
 * by joining the arguments with spaces and turning the "&" colour codes into chat colours, then
 * written through setName and setLore. Enable and disable are passed on to the StartupFinish
 * instance, which logs them.
 */
package com.github.dorleria.ItemManagement;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

/*
 * Main Class
 */
public class Main extends JavaPlugin {

	/**
	 * Built while this plugin object is constructed, so StartupFinish already holds the plugin
	 * reference before Bukkit calls onEnable.
	 */
	public final StartupFinish sf = new StartupFinish(this);
	
	public void onEnable() {
		sf.enabled(true);
	}
	
	public void onDisable(){
		sf.enabled(false);
	}

	/**
	 * Returning false makes Bukkit show the command's usage text; branches that end without their
	 * own return reach the final return true, so no usage text follows their messages.
	 */
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		//Commands
		if (command.getName().equalsIgnoreCase("rename")) {
			if (sender instanceof Player) {
				Player psend = (Player) sender;
				ItemStack heldItem = psend.getItemInHand();
				StringBuilder sb = new StringBuilder();
				// Joins the arguments with single spaces, so the arguments My and &6Sword become
				// My &6Sword.
				for (int i = 0; i < args.length; i++) {
					if (i > 0) {
						sb.append(" ");
					}
					sb.append(args[i]);
				}

				if (heldItem != null) {

					// Air counts as holding nothing, so it is rejected the same way as a null
					// stack.
					if (heldItem.getType() == Material.AIR) {
						psend.sendMessage("");
						psend.sendMessage(ChatColor.DARK_RED + "You are not holding an item!");
						psend.sendMessage("");
						return false;
					}

					// The text is prefixed with a reset code, then each listed lowercase code is
					// replaced everywhere it appears: &6Sword becomes gold followed by Sword.
					// Codes not listed, such as uppercase &A, stay as literal text.
					if (args.length > 0) {
						// Translate "&x" colour codes into chat colours
						setName(heldItem, (ChatColor.RESET + sb.toString())
						.replace("&1", "" + ChatColor.DARK_BLUE)
						.replace("&2", "" + ChatColor.DARK_GREEN)
						.replace("&3", "" + ChatColor.DARK_AQUA)
						.replace("&4", "" + ChatColor.DARK_RED)
						.replace("&5", "" + ChatColor.DARK_PURPLE)
						.replace("&6", "" + ChatColor.GOLD)
						.replace("&7", "" + ChatColor.GRAY)
						.replace("&8", "" + ChatColor.DARK_GRAY)
						.replace("&9", "" + ChatColor.BLUE)
						.replace("&0", "" + ChatColor.BLACK)
						.replace("&c", "" + ChatColor.RED)
						.replace("&e", "" + ChatColor.YELLOW)
						.replace("&a", "" + ChatColor.GREEN)
						.replace("&b", "" + ChatColor.AQUA)
						.replace("&d", "" + ChatColor.LIGHT_PURPLE)
						.replace("&f", "" + ChatColor.WHITE)
						.replace("&l", "" + ChatColor.BOLD)
						.replace("&r", "" + ChatColor.RESET)
						.replace("&k", "" + ChatColor.MAGIC)
						.replace("&n", "" + ChatColor.UNDERLINE)
						.replace("&o", "" + ChatColor.ITALIC)
						.replace("&m", "" + ChatColor.STRIKETHROUGH));

						psend.sendMessage("");
						psend.sendMessage(ChatColor.GOLD + "The item's name has been changed!");
						psend.sendMessage("");

						return true;
					} else {

						sender.sendMessage("");
						sender.sendMessage("Wrong usage:");
						sender.sendMessage("/rename <name>");
						sender.sendMessage("");

						return false;
					}
				} else {
					psend.sendMessage("");
					psend.sendMessage(ChatColor.DARK_RED + "You are not holding an item!");
					psend.sendMessage("");
					return false;
				}
			}else{
				sender.sendMessage(ChatColor.DARK_RED + "You must be a player to do this!");
			}
		} else if (command.getName().equalsIgnoreCase("relore")){
			if(!(sender instanceof Player)){
				sender.sendMessage(ChatColor.DARK_RED + "You must be a player to do this!");
			} else {
				Player psend = (Player) sender;
				ItemStack heldItem = psend.getItemInHand();
				if(args.length == 0){
					sender.sendMessage("");
					sender.sendMessage("Wrong usage:");
					sender.sendMessage("/relore <lore>");
					sender.sendMessage("");
				} else {
					if(heldItem.getType() != Material.AIR){
						// The new lore holds exactly one line built the same way as a rename, and
						// it replaces all lore the item had.
						List<String> lore = new ArrayList<String>();
						StringBuilder sb = new StringBuilder();
						for(int i=0;i<args.length;i++){
							if(i>0){
								sb.append(" ");
							}
							sb.append(args[i]);
						}
						lore.add((ChatColor.RESET + sb.toString())
						.replace("&1", "" + ChatColor.DARK_BLUE)
						.replace("&2", "" + ChatColor.DARK_GREEN)
						.replace("&3", "" + ChatColor.DARK_AQUA)
						.replace("&4", "" + ChatColor.DARK_RED)
						.replace("&5", "" + ChatColor.DARK_PURPLE)
						.replace("&6", "" + ChatColor.GOLD)
						.replace("&7", "" + ChatColor.GRAY)
						.replace("&8", "" + ChatColor.DARK_GRAY)
						.replace("&9", "" + ChatColor.BLUE)
						.replace("&0", "" + ChatColor.BLACK)
						.replace("&c", "" + ChatColor.RED)
						.replace("&e", "" + ChatColor.YELLOW)
						.replace("&a", "" + ChatColor.GREEN)
						.replace("&b", "" + ChatColor.AQUA)
						.replace("&d", "" + ChatColor.LIGHT_PURPLE)
						.replace("&f", "" + ChatColor.WHITE)
						.replace("&l", "" + ChatColor.BOLD)
						.replace("&r", "" + ChatColor.RESET)
						.replace("&k", "" + ChatColor.MAGIC)
						.replace("&n", "" + ChatColor.UNDERLINE)
						.replace("&o", "" + ChatColor.ITALIC)
						.replace("&m", "" + ChatColor.STRIKETHROUGH));
						setLore(heldItem, lore);
						psend.sendMessage("");
						psend.sendMessage(ChatColor.GOLD + "The item's lore has been changed!");
						psend.sendMessage("");
						return true;
					} else {
						sender.sendMessage("");
						sender.sendMessage(ChatColor.DARK_RED + "You are not holding an item!");
						sender.sendMessage("");
					}
				}
			}
		} else if (command.getName().equalsIgnoreCase("enchant")){
			Integer id = 0;
			Integer lvl = 0;

			if(!(sender instanceof Player)){
				sender.sendMessage(ChatColor.DARK_RED + "You must be a player to do this!");
			} else {
				Player psend = (Player) sender;
				ItemStack heldItem = psend.getItemInHand();
				if(heldItem.getType() == Material.AIR || heldItem.getType() == null){
					sender.sendMessage("");
					sender.sendMessage(ChatColor.DARK_RED + "You are not holding an item!");
					sender.sendMessage("");
				} else {
					// Exactly two arguments are accepted, so the check below always passes once
					// reached.
					if(args.length < 2 || args.length > 2){
						sender.sendMessage("Wrong usage:");
						sender.sendMessage("/enchant <enchantment id> <level>");
					} else {
						if(args.length == 2){
							try {
								// Any exception from parsing or applying the enchantment lands in
								// the catch below, so non-numeric input such as abc and every
								// other failure get the same message.
								id = Integer.parseInt(args[0]);
								lvl = Integer.parseInt(args[1]);

								// The unsafe variant applies the level without the usual limits on
								// level and item type, so level 10 on a sword is kept as given.
								heldItem.addUnsafeEnchantment(Enchantment.getById(id), lvl);
								sender.sendMessage("");
								sender.sendMessage(ChatColor.GOLD + "Enchantment added.");
								sender.sendMessage("");
							} catch(Exception e){
								sender.sendMessage("");
								sender.sendMessage(ChatColor.DARK_RED + "The enchantment id or level is invalid.");
								sender.sendMessage("");
							}
						}
					}
				}
			}
		} else if (command.getName().equalsIgnoreCase("fix")){
			if(sender instanceof Player){
				Player psend = (Player) sender;
				ItemStack heldItem = psend.getItemInHand();
				if(psend.getItemInHand() == null || psend.getItemInHand().getType() == Material.AIR){
					psend.sendMessage("");
					sender.sendMessage(ChatColor.DARK_RED + "You must be holding an item to do this!");
					psend.sendMessage("");
				} else {
					// Only materials with a maximum durability can be repaired; durability counts
					// damage taken, so a sword with 10 damage goes back to 0. Undamaged items and
					// items without durability both get the full-durability message.
					if(heldItem.getType().getMaxDurability() > 0 && heldItem.getDurability() >= 1){
						heldItem.setDurability((short) 0);
						psend.sendMessage("");
						psend.sendMessage(ChatColor.GOLD + "Durability refilled.");
						psend.sendMessage("");
					} else {
						psend.sendMessage("");
						sender.sendMessage(ChatColor.DARK_RED + "This item already has full durability!");
						psend.sendMessage("");
					}
				}
			} else {
				sender.sendMessage(ChatColor.DARK_RED + "You must be a player to do this!");
			}
		} else if (command.getName().equalsIgnoreCase("itemman")) {
			sender.sendMessage("");
			sender.sendMessage(ChatColor.DARK_GREEN + "------ " + ChatColor.GOLD + "Item Management: " + ChatColor.DARK_GREEN + "------");
			sender.sendMessage("");
			sender.sendMessage(ChatColor.GOLD + "/rename" + ChatColor.GREEN + " - " + ChatColor.DARK_RED + "Rename an item.");
			sender.sendMessage(ChatColor.GOLD + "/enchant" + ChatColor.GREEN + " - " + ChatColor.DARK_RED + "Enchant an item.");
			sender.sendMessage(ChatColor.GOLD + "/relore" + ChatColor.GREEN + " - " + ChatColor.DARK_RED + "Give an item a new lore.");
			sender.sendMessage(ChatColor.GOLD + "/fix" + ChatColor.GREEN + " - " + ChatColor.DARK_RED + "Repair an item.");
			sender.sendMessage(ChatColor.GOLD + "/itemman" + ChatColor.GREEN + " - " + ChatColor.DARK_RED + "Show this screen.");
			sender.sendMessage("");
			sender.sendMessage(ChatColor.DARK_GREEN + "----------------------------");
			sender.sendMessage("");
		}
		return true;
	}

	//Functions
	private ItemStack setName(ItemStack is, String newName){
		// getItemMeta hands back a copy, so the new name only takes effect once the meta is
		// written back with setItemMeta; the same stack is returned for chaining.
		ItemMeta im = is.getItemMeta();

		im.setDisplayName(newName);

		is.setItemMeta(im);

		return is;
	}
	
	/**
	 * Overwrites the whole lore with the given list through the same copy-and-write-back steps as
	 * setName.
	 */
	private ItemStack setLore(ItemStack is, List<String> newLore){
		ItemMeta im = is.getItemMeta();
		
		im.setLore(newLore);
		
		is.setItemMeta(im);
		
		return is;
	}
}
