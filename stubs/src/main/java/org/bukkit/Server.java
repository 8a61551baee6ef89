// Stand-in for a Bukkit server (none is served here): the host's part only. It loads plugins/*.jar
// through their plugin.yml, ticks the scheduler 20 times a second, and takes the console lines that
// README.md lists from standard input until stop or the end of input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.bukkit.block.Block;
import org.bukkit.block.Sign;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    final World world = new World("world");
    final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final List<JavaPlugin> plugins = new ArrayList<>();
    private final Map<String, Player> players = new HashMap<>();
    private final Map<String, Block> blocks = new HashMap<>();
    private final CommandSender console = message -> tell("console", message);
    private final File folder;
    private final PrintStream out;

    /** A server in the given folder, with its plug-ins under folder/plugins, printing to out. */
    public Server(File folder, PrintStream out){
        this.folder = folder;
        this.out = out;
        // Each new Server replaces the static one without complaint, which lets a test start a
        // second server in one JVM; Bukkit's own setServer throws once a server is already set.
        Bukkit.server = this;
    }

    public PluginManager getPluginManager(){
        return pluginManager;
    }

    /** Loads the plug-in whose plugin.yml the loader holds, and enables it. */
    public void enable(ClassLoader loader) throws Exception {
        JavaPlugin plugin = JavaPlugin.load(this, loader, new File(folder, "plugins"));
        plugins.add(plugin);
        plugin.onEnable();
        print(plugin.getDataFolder().getName() + " enabled");
    }

    public void print(String line){
        out.println(line);
    }

    /** Prints what a player or the console is told, with the colour codes left out. */
    public void tell(String who, String message){
        // Colour codes are dropped from every message here, whereas a Bukkit server passes them on
        // to the player's client, which shows them as colours.
        print("[" + who + "] " + message.replaceAll("\u00A7.", ""));
    }

    /** Runs one console line; false once it was stop. */
    public boolean handle(String line){
        String[] words = line.trim().split(" +");
        Player player = players.get(words[0]);
        try{
            if(words[0].equals("stop")){
                for(JavaPlugin plugin : plugins){
                    plugin.onDisable();
                    print(plugin.getDataFolder().getName() + " disabled");
                }
                return false;
            }else if(words[0].equals("wait")){
                for(long end = System.currentTimeMillis() + (long) (Double.parseDouble(words[1]) * 1000); System.currentTimeMillis() < end; ){
                    Thread.sleep(50);
                    scheduler.tick();
                }
            }else if(words[0].equals("join")){
                players.put(words[1], new Player(this, words[1], new Location(world, 0, 64, 0), Arrays.asList(words).subList(2, words.length)));
                print(words[1] + " joined at " + world.getName() + " 0 64 0");
            }else if(words[0].startsWith("/")){
                dispatch(console, words, 0);
            }else if(player != null && words[1].startsWith("/")){
                dispatch(player, words, 1);
            }else if(player != null && words[1].equals("move")){
                // The event holds only the player, and the walk below happens whatever the
                // handlers did. Bukkit's PlayerMoveEvent instead carries the from and to
                // locations, and a cancelled move sends the player back.
                pluginManager.callEvent(new PlayerMoveEvent(player));
                player.walk(location(words));
            }else if(player != null && words[1].equals("sign")){
                String[] lines = {"", "", "", ""};
                String[] written = line.trim().split(" +", 6)[5].split("\\|");
                System.arraycopy(written, 0, lines, 0, Math.min(4, written.length));
                pluginManager.callEvent(new SignChangeEvent(player, lines));
                String at = location(words).toString();
                blocks.put(at, new Block(Material.SIGN_POST, new Sign(lines)));
                show(at);
            }else if(player != null && words[1].equals("click") && blocks.containsKey(location(words).toString())){
                String at = location(words).toString();
                pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, blocks.get(at)));
                show(at);
            }else{
                print("Nothing done: " + line + " (no such player or sign; README.md lists the console's words)");
            }
        }catch(InvocationTargetException e){
            print("Error in a plug-in: " + e.getCause());
        }catch(Exception e){
            print("Not understood: " + line + " (" + e + ")");
        }
        return true;
    }

    private void dispatch(CommandSender sender, String[] words, int at){
        String label = words[at].substring(1);
        for(JavaPlugin plugin : plugins){
            if(plugin.getCommand(label) != null){
                plugin.getCommand(label).execute(sender, label, Arrays.copyOfRange(words, at + 1, words.length));
                return;
            }
        }
        sender.sendMessage("Unknown command. Type \"/help\" for help.");
    }

    private Location location(String[] words){
        return new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
    }

    /** Prints the four lines of the sign at that place, its colour codes shown with &. */
    private void show(String at){
        Sign sign = blocks.get(at).getState();
        StringBuilder text = new StringBuilder("Sign at " + at + ":");
        for(int i = 0; i < 4; i++){
            text.append(i == 0 ? " " : " | ").append(sign.getLine(i).replace('\u00A7', '&'));
        }
        print(text.toString());
    }

    /** Takes console lines until stop or the end of input, ticking the scheduler while it waits for them. */
    public void run(BufferedReader in) throws InterruptedException {
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try{
                for(String line; (line = in.readLine()) != null; ){
                    lines.add(line);
                }
            }catch(IOException e){
                print("Console closed: " + e);
            }
            lines.add("stop");
        });
        reader.setDaemon(true);
        reader.start();
        while(true){
            String line = lines.poll(50, TimeUnit.MILLISECONDS);
            if(line == null){
                scheduler.tick();
            }else if(!line.trim().isEmpty() && !handle(line)){
                return;
            }
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new File("."), System.out);
        File[] jars = new File("plugins").listFiles((dir, name) -> name.endsWith(".jar"));
        for(File jar : jars == null ? new File[0] : jars){
            server.enable(new URLClassLoader(new URL[]{jar.toURI().toURL()}, Server.class.getClassLoader()));
        }
        server.run(new BufferedReader(new InputStreamReader(System.in)));
    }
}
