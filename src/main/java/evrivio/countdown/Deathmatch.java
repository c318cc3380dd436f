package evrivio.countdown;

import org.bukkit.Bukkit;

import evrivio.Global;
import evrivio.Main;

public class Deathmatch {

	public static int DeathmatchCounter = 60;

	/**
	 * Runs once per second (20 ticks) with no state check. DeathmatchCounter is lowered before the
	 * checks, so a start value of 60 is never announced; the first message shows 50.
	 */
	public void startDeathmatch() {
		Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getInstance(),
				new Runnable() {

					@Override
					public void run() {
							DeathmatchCounter--;
							if ((DeathmatchCounter == 60) || (DeathmatchCounter == 50) || (DeathmatchCounter == 40)
									|| (DeathmatchCounter == 30) || (DeathmatchCounter == 20)
									|| (DeathmatchCounter == 10) || (DeathmatchCounter == 5)
									|| (DeathmatchCounter == 4) || (DeathmatchCounter == 3)
									|| (DeathmatchCounter == 2) || (DeathmatchCounter == 1)) {
								Bukkit.broadcastMessage(Main.pr
										+ "§aThe Deathmatch in starting in §c"
										+ DeathmatchCounter + " §aSec.");
							}
							// Fires once; after this DeathmatchCounter goes negative and no branch
							// matches again.
							if (DeathmatchCounter == 0) {
								Bukkit.broadcastMessage(Main.pr
										+ "§6The deathmatch Begin all player were sent to deathmatch.");
								Global.winMap.spawnPlayers();
							}
						}
				
				
		}, 0L, 20L);
	}

}
