// The stand-in server's console: not a Minecraft server, only what the plug-ins in this repository need.
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;

import org.bukkit.Server;
import org.bukkit.inventory.Recipe;

/**
 * Loads each plug-in jar named on the command line in its own class loader, then reads one
 * console command a line from standard input until "stop" or the end of input. A line that is
 * no console command runs as a server command from the console, such as "ban NAME".
 */
public class Console {

	public static void main(String[] jars) throws Exception {
		Server server = new Server(new File("plugins"));
		for (String jar : jars) {
			server.load(new URLClassLoader(new URL[] { new File(jar).toURI().toURL() }, Console.class.getClassLoader()));
		}
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null && !line.trim().equals("stop")) {
			String[] words = line.trim().split(" +", 3);
			try {
				switch (words[0]) {
				case "join":
					server.join(words[1]);
					break;
				case "quit":
					server.quit(words[1]);
					break;
				case "op":
					server.getOfflinePlayer(words[1]).setOp(true);
					break;
				case "chat":
					server.chat(words[1], words[2]);
					break;
				case "tick":
					server.getScheduler().tick(Long.parseLong(words[1]));
					break;
				case "recipes":
					for (Recipe recipe : server.getRecipes()) {
						System.out.println(recipe);
					}
					break;
				case "":
					break;
				default:
					server.dispatchCommand(server.getConsoleSender(), line);
				}
			} catch (RuntimeException e) {
				System.out.println("Error: " + e);
			}
		}
		server.stop();
	}
}
