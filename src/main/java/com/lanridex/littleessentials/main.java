/*
 * Bukkit plugin entry class that loads three feature flags from config.yml, hooks a Vault economy
 * and answers four commands: antidote, LittleEssentials, craft and playerinfo. onEnable stores a
 * static instance, registers the player listener, writes default config when the file is missing
 * and copies the flags into fields. It then calls setupEconomy, or disables the plugin when Vault
 * is absent. onCommand reads those fields and the static econ, so the antidote pricing depends on
 * onEnable having run first.
 */
package com.lanridex.littleessentials;

import java.io.File;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class main extends JavaPlugin {
	/**
	 * Set in onEnable so other classes can reach the running plugin statically.
	 */
	public static main instance;
	/**
	 * Filled only by setupEconomy, when Vault is loaded and an Economy provider is registered;
	 * stays null otherwise.
	 */
	public static Economy econ = null;
	
	/**
	 * Defaults until onEnable overwrites them from config.
	 */
	public boolean JoinSounds = true;
	public boolean JoinParticles = true;
	public boolean LittleEssentialsEconomy = false;
	
	public void onEnable(){	
		// Assigned before the listener is built, so the listener and any static access see a
		// non-null instance.
		instance = this;
		getLogger().info("Plugin Enabled");
		
		getServer().getPluginManager().registerEvents(new playerlistener(instance), instance);
		
		// Defaults are written only when the file is missing; a key absent from both the file and
		// the defaults reads as false through getBoolean.
		File config = new File(getDataFolder() + File.separator + "config.yml");
		if(!config.exists()){
			getConfig().options().copyDefaults(true);
			saveConfig();
		}
		// The if and else-if between them cover both boolean values, so each field always ends up
		// equal to its config entry.
		boolean PlayerJoinSounds = getConfig().getBoolean("PlayerJoinSounds");
		if(PlayerJoinSounds == true){
			JoinSounds = true;
			getLogger().info("PlayerJoinSounds: true");
		}
		else if(PlayerJoinSounds == false){
			JoinSounds = false;
			getLogger().info("PlayerJoinSounds: false");
		}
		  
		boolean PlayerJoinParticles = getConfig().getBoolean("PlayerJoinParticles");
		if(PlayerJoinParticles == true){
			JoinParticles = true;
			getLogger().info("PlayerJoinParticles: true");
		}
		else if(PlayerJoinParticles == false){
			JoinParticles = false;
			getLogger().info("PlayerJoinParticles: false");
		}
		
		boolean EconomyLittleEssentials = getConfig().getBoolean("Economy");
		if(EconomyLittleEssentials == true){
			LittleEssentialsEconomy = true;
			getLogger().info("Economy: true");
		}
		else if(EconomyLittleEssentials == false){
			LittleEssentialsEconomy = false;
			getLogger().info("Economy: false");
		}

		// Without Vault the plugin disables itself even when the Economy option is false; the
		// result of setupEconomy is not checked.
		if (getServer().getPluginManager().getPlugin("Vault") != null) {
		    setupEconomy();
		} else {
		    getServer().getPluginManager().disablePlugin(this);
		}
	}
	
	public void onDisable(){
		getLogger().info("Plugin Disabled");
	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		 // Console and command-block senders are rejected before any label is matched.
		 if(!(sender instanceof Player)){sender.sendMessage("You must be a player"); return true;}
		 Player p = (Player) sender;

		 if(label.equalsIgnoreCase("antidote")){
			 if(p.hasPermission("essentialslittle.antidote")){	 		
		 		// Treated as self when there are no arguments or the single argument resolves to
		 		// the sender, e.g. Steve typing "/antidote Steve"; with two or more arguments
		 		// neither branch below runs.
		 		boolean self = args.length == 0 || (args.length == 1 && p.equals(Bukkit.getServer().getPlayer(args[0])));
		 		if(self){
		 			if(p.hasPotionEffect(PotionEffectType.POISON)){
		 				if(LittleEssentialsEconomy == true){
		 					// Price is reread from config on every use; a missing key gives 0.
		 					int antidoteprice = getConfig().getInt("Prices.Antidote");
		 					if(econ.has(p, antidoteprice)){
		 						// 2880 ticks at 20 ticks per second is 144 seconds of Regeneration
		 						// at amplifier 1 (level II), and hunger is set to 3 whatever it
		 						// was.
		 						p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 2880, 1));
		 						p.setFoodLevel(3);
		 						p.sendMessage(ChatColor.GOLD + "Thank you for bought the antidote, the antidote is working! But now you're hungry!");
		 						
		 					    // Money is taken only after the has() check passed and the effect
		 					    // was applied.
		 					    econ.withdrawPlayer(p, antidoteprice);
		 					}
		 					else{
		 						p.sendMessage(ChatColor.RED + "You need more money");
		 					}
		 				}
		 				else{
		 					p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 2880, 1));
		 					p.setFoodLevel(3);
		 					p.sendMessage(ChatColor.GOLD + "The antidote is working! But now you're hungry!");
		 				}
		 				
		 			}
		 			else{
		 				p.sendMessage(ChatColor.RED + "You aren't poisoned!");
		 			}
		 		}
		 		// Returning false on an offline target makes Bukkit also show the command's usage
		 		// text.
		 		if(args.length == 1 && !self){
		 			Player target = Bukkit.getServer().getPlayer(args[0]);
		 			if(target == null){
		 				p.sendMessage(args[0]+" is not online!");
		 				return false;
		 			}
					if(target.hasPotionEffect(PotionEffectType.POISON)){
						if(LittleEssentialsEconomy == true){
							// When curing someone else, the sender is paid the antidote price
							// instead of charged, and the target pays nothing.
							int antidoteprice = getConfig().getInt("Prices.Antidote");
							target.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 2880, 1));
			 				target.setFoodLevel(3);
			 				p.sendMessage(ChatColor.GOLD + "The antidote is working on "+args[0]+"! But now he's now hungry! By help your friend, you recived money");
			 				target.sendMessage(ChatColor.GOLD + "The antidote is working, thank you "+ p.getName() + "! But now you're hungry!");
			 				
			 				// the helper is rewarded with the antidote price
			 				 econ.depositPlayer(p, antidoteprice);
						}
						// A separate if rather than else, but the flag does not change in between,
						// so exactly one of the two blocks runs.
						if(LittleEssentialsEconomy == false){
							target.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 2880, 1));
			 				target.setFoodLevel(3);
			 				p.sendMessage(ChatColor.GOLD + "The antidote is working on "+args[0]+"! But now he's now hungry!");
			 				target.sendMessage(ChatColor.GOLD + "The antidote is working, thank you "+ p.getName() + "! But now you're hungry!");
						}
					}
					else{
						p.sendMessage(ChatColor.RED + args[0] + " isn't poisoned!");
					}
		 		}
			 }
			 else{
				 p.sendMessage(ChatColor.RED + "I'm sorry, you need more permissions");
			 }
		 }

		 // Shown to any player; no permission is checked.
		 if(label.equalsIgnoreCase("LittleEssentials")){
		 	p.sendMessage(ChatColor.YELLOW + "==========" + ChatColor.WHITE + "LittleEssentials" + ChatColor.YELLOW + "==========");
		 	p.sendMessage(ChatColor.GOLD + "Author: " + ChatColor.GRAY + "SampleMaker");
		 	p.sendMessage(ChatColor.GOLD + "Plugin Name: " + ChatColor.GRAY + "LittleEssentials");
		 	p.sendMessage(ChatColor.GOLD + "Version: " + ChatColor.GRAY + "beta_5.1");
		 	p.sendMessage(ChatColor.GOLD + "Description: " + ChatColor.GRAY + "This plugin adds simple commands and functions");
		 }

		 if(label.equalsIgnoreCase("craft")){
		 	if(p.hasPermission("essentialslittle.craft")){
		 		// The true argument opens the crafting grid without needing a workbench block at
		 		// that location.
		 		p.openWorkbench(p.getLocation(), true);
		 	}
		 	else{
		 		p.sendMessage(ChatColor.RED + "I'm sorry, you need more permissions");
		 	}
		 }
		 
		 if(label.equalsIgnoreCase("playerinfo")){
		 	if(p.hasPermission("essentialslittle.playerinfo")){
		 		// Exactly one argument selects another player; any other count shows the sender's
		 		// own stats.
		 		if(args.length == 1){
		 			Player target = Bukkit.getServer().getPlayer(args[0]);
		 			if(target == null){
		 				sender.sendMessage(args[0]+" is not online!");
		 				return false;
		 			}
		 			p.sendMessage(ChatColor.GRAY + "==========" + ChatColor.GREEN + target.getName() + ChatColor.GRAY + "==========");
                    p.sendMessage(ChatColor.GREEN + "Food level: " + ChatColor.GRAY + target.getFoodLevel());
                    p.sendMessage(ChatColor.GREEN + "Heal level: " + ChatColor.GRAY + target.getHealth());
                    p.sendMessage(ChatColor.GREEN + "Game mode: " + ChatColor.GRAY + target.getGameMode());
                    p.sendMessage(ChatColor.GREEN + "Level: " + ChatColor.GRAY + target.getLevel());
		 		}
		 		else {
                    p.sendMessage(ChatColor.GRAY + "==========" + ChatColor.GREEN + p.getName() + ChatColor.GRAY + "==========");
                    p.sendMessage(ChatColor.GREEN + "Food level: " + ChatColor.GRAY + p.getFoodLevel());
                    p.sendMessage(ChatColor.GREEN + "Heal level: " + ChatColor.GRAY + p.getHealth());
                    p.sendMessage(ChatColor.GREEN + "Game mode: " + ChatColor.GRAY + p.getGameMode());
                    p.sendMessage(ChatColor.GREEN + "Level: " + ChatColor.GRAY + p.getLevel());
                }
		 	}
		 	else{
		 		p.sendMessage(ChatColor.RED +"I'm sorry, you can't do it");
		 	}
		 }
	// Every path except the offline-target cases returns true, so usage text appears only there.
	return true; 
	}
	
	/**
	 * Asks Bukkit's services manager for the Economy provider that Vault registers and reports
	 * whether one was found.
	 */
	private boolean setupEconomy() {
        RegisteredServiceProvider<Economy> rsp = getServer().getServicesManager().getRegistration(Economy.class);
        if (rsp == null) {
            return false;
        }
        econ = rsp.getProvider();
        return econ != null;
	}
}
