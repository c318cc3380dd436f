package evrivio.countdown;

import org.bukkit.Bukkit;

import evrivio.Global;
import evrivio.Main;

public class Deathmatch {

	public static int DMt = 60;

	/**
	 * Runs once per second (20 ticks) with no state check. DMt is lowered before the checks, so a
	 * start value of 60 is never announced; the first message shows 50.
	 */
	public void startDeathmatch() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(),
				new Runnable() {

					@Override
					public void run() {
							DMt--;
							if ((DMt == 60) || (DMt == 50) || (DMt == 40)
									|| (DMt == 30) || (DMt == 20)
									|| (DMt == 10) || (DMt == 5)
									|| (DMt == 4) || (DMt == 3)
									|| (DMt == 2) || (DMt == 1)) {
								Bukkit.broadcastMessage(Main.pr
										+ "§aThe Deathmatch in starting in §c"
										+ DMt + " §aSec.");
							}
							// Fires once; after this DMt goes negative and no branch matches
							// again.
							if (DMt == 0) {
								Bukkit.broadcastMessage(Main.pr
										+ "§6The deathmatch Begin all player were sent to deathmatch.");
								Global.winMap.spawnPlayers();
							}
						}
				
				
		}, 0L, 20L);
	}

}
