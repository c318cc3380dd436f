/*
 * Runs the warm-up countdown that Lobby starts. Each second in WARMUP it shows WarmUpCounter as
 * every player's level and beeps at set seconds. At zero it clears inventories and armor, restores
 * food and health, starts the grace countdown and switches to GRACE.
 */
package evrivio.countdown;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

import evrivio.Main;
import evrivio.game.GameState;

public class WarmUp {
	
	public static int WarmUpCounter = 20;
	
	public static void startWarmUp() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(), new Runnable() {

			@SuppressWarnings("deprecation")
			@Override
			public void run() {
				if (Main.status == GameState.WARMUP) {
					
					for (Player all : Bukkit.getOnlinePlayers()) {
						all.setLevel(WarmUpCounter);
						all.setExp(0.0F);
					}
					
					// The counter is tested before it is lowered, so the first tick announces 20.
					if ((WarmUpCounter == 20) || (WarmUpCounter == 15) || (WarmUpCounter == 10) ||
							(WarmUpCounter == 5) || (WarmUpCounter == 4) || (WarmUpCounter == 3) || (WarmUpCounter == 2) || (WarmUpCounter == 1)) {
						Bukkit.broadcastMessage(Main.pr + "§3The round begins in §e"+WarmUpCounter+" §eSec");
						
						for(Player all : Bukkit.getOnlinePlayers())
							all.playSound(all.getLocation(), Sound.NOTE_BASS, 1.0F, 1.0F);
					}
					
					if(WarmUpCounter == 0) {
					
						
						for (Player all : Bukkit.getOnlinePlayers()) {
							all.getInventory().clear();
							all.getInventory().setHelmet(null);
							all.getInventory().setChestplate(null);
							all.getInventory().setLeggings(null);
							all.getInventory().setBoots(null);

							all.setFoodLevel(20);
							all.setHealth(20.0);
							all.setLevel(0);
							all.setExp(0.0F);
							
							all.playSound(all.getLocation(), Sound.LEVEL_UP, 10.0F, 10.0F);
						}
						
						// Starting Grace
						Grace.startGrace();
						// Grace only counts while the state is GRACE. Its first run comes on a
						// later tick, so setting the state after startGrace() still takes effect
						// in time.
						Main.status = GameState.GRACE;
						Bukkit.broadcastMessage(Main.pr + "The game started.");
					}
					// Lowered after the zero test, so zero is handled once. The task then keeps
					// running but does nothing.
					WarmUpCounter--;
				}
			}
		},0, 20);
	}

}
