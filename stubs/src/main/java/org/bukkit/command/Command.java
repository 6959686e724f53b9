// Stand-in for the Bukkit API, written for the plug-ins in this repository: not Bukkit.
package org.bukkit.command;

/**
 * A command declared in a plug-in's plugin.yml. Its executor is the plug-in until setExecutor
 * changes it.
 */
public class Command {
	private final String name;
	private final String usage;
	private CommandExecutor executor;

	public Command(String name, String usage, CommandExecutor executor) {
		this.name = name;
		this.usage = usage;
		this.executor = executor;
	}

	public String getName() {
		return name;
	}

	public void setExecutor(CommandExecutor executor) {
		this.executor = executor;
	}

	/**
	 * Runs the executor; when it returns false the sender gets the usage from plugin.yml.
	 */
	public boolean execute(CommandSender sender, String label, String[] args) {
		boolean handled = executor.onCommand(sender, this, label, args);
		if (!handled && usage != null) {
			sender.sendMessage(usage.replace("<command>", label));
		}
		return handled;
	}
}
