/*
 * Runs the in-game clock that Grace starts. A once-per-second task shows each player a boss-bar
 * timer whose fill is the share of the 1200-second counter left. At zero it switches to RESTART
 * and queues restart(), which sends players to the hub and stops the server ten seconds later.
 */
package evrivio.countdown;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

import evrivio.Main;
import evrivio.game.GameState;
import evrivio.utils.BossHealth;

public class Game {

	public static int counter = 1200;

	public static void startGame() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(),
				new Runnable() {

					@Override
					public void run() {
						if (Main.status == GameState.INGAME) {
							// Splits the seconds into minutes and seconds. For example, 605 gives
							// 10 and 5, shown as 10:05 with a fill of 605/1200, about 0.50. The
							// double keeps that division from truncating to 0.
							int min = counter / 60;
							int sec = counter - 60 * min;
							double remaining = counter;
							for (Player p : Bukkit.getOnlinePlayers()) {
								if (sec < 10)
									BossHealth
											.displayText(p, "§3EvriVio §e| §4InGame §e" + min + "§3:§e0"
													+ sec, remaining / 1200);
								else
									BossHealth
										.displayText(p, "§3EvriVio §e| §4InGame §e" + min + "§3:§e" + sec,
												(remaining / 1200));
							}
							// The 0:00 frame is drawn before this check. Setting RESTART makes
							// every later tick skip this branch.
							if (counter == 0) {
								Main.status = GameState.RESTART;
								Bukkit.broadcastMessage(Main.pr + "§3 he game is over no one . \n" + Main.pr + "§cRestarting...");
								Game.restart();
                                for(Player all : Bukkit.getOnlinePlayers())
                                {
                                	BossHealth.removeText(all);
                                }
							}
							counter--;
							return;
						}
						// The task is never cancelled, so outside INGAME it clears the boss bar
						// every second, including after the game ends.
						for(Player pp : Bukkit.getOnlinePlayers()) {
							BossHealth.removeText(pp);
						}
					}
				}, 0L, 20L);
	}

	public static void restart() {
		// 200 ticks is ten seconds at 20 ticks per second.
		Bukkit.getScheduler().scheduleSyncDelayedTask(Main.getInstance(), new Runnable() {

			@Override
			public void run() {
				for(Player pl : Bukkit.getOnlinePlayers()) {
					pl.performCommand("hub");
				}
				Bukkit.shutdown();

			}

		}, 200);
	}


}
