// Stand-in for the Bukkit API (no Bukkit API is served here): only what bW and the stand-in server call.
package org.bukkit.command;

public class Command {
    private final String usage;
    private CommandExecutor executor;

    public Command(String usage){
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor){
        this.executor = executor;
    }

    /** Runs the executor; when it returns false the sender gets the usage from plugin.yml, as on a server. */
    public void execute(CommandSender sender, String label, String[] args){
        if(executor != null && !executor.onCommand(sender, this, label, args) && usage != null){
            sender.sendMessage(usage);
        }
    }
}
