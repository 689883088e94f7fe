// Stand-in for Forge, Minecraft and the Mixin launcher.
package host;

import com.google.gson.Gson;
import com.mojang.brigadier.CommandDispatcher;

import java.io.*;
import java.lang.reflect.*;
import java.nio.file.*;
import java.util.*;
import java.util.concurrent.*;

import net.bytebuddy.agent.ByteBuddyAgent;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.network.play.ClientPlayNetHandler;
import net.minecraft.command.*;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.*;
import net.minecraft.network.play.ServerPlayNetHandler;
import net.minecraft.network.play.client.*;
import net.minecraft.network.play.server.*;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;
import net.minecraftforge.event.*;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.core.config.Configurator;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;

@SuppressWarnings("unchecked")
public class Host extends MixinServiceAbstract implements IGlobalPropertyService {
	public static final List<Class<?>> modClasses = new ArrayList<>();
	private static final List<Method> handlers = new ArrayList<>();
	private static final CommandDispatcher<CommandSource> dispatcher = new CommandDispatcher<>();
	public static String modId;
	public static volatile ServerPlayerEntity player;
	private static int level;
	private static int ticks;
	private static ScheduledExecutorService ticker;
	private static IMixinTransformerFactory transformerFactory;
	private final Map<Object, Object> properties = Collections.synchronizedMap(new HashMap<>());
	private final IClassBytecodeProvider classes = (IClassBytecodeProvider) Proxy.newProxyInstance(Host.class.getClassLoader(), new Class<?>[] {IClassBytecodeProvider.class}, (proxy, method, args) -> {
		ClassNode node = new ClassNode();
		new ClassReader(getResourceAsStream(((String) args[0]).replace('.', '/') + ".class")).accept(node, args.length == 3 ? (Integer) args[2] : 0);
		return node;
	});

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 4);
		Scanner in = new Scanner(System.in);
		while (in.hasNextLine()) {
			type(in.nextLine());
			Thread.sleep(1000);
		}
		Thread.sleep(2000);
		stop();
	}

	public static synchronized void start(int permissionLevel) throws Exception {
		if (modId == null)
			load();
		level = permissionLevel;
		Minecraft.func_71410_x().field_71439_g = new ClientPlayerEntity(new ClientPlayNetHandler(new NetworkManager("client -> server", Host::toServer)));
		player = new ServerPlayerEntity(new ServerPlayNetHandler(new NetworkManager("server -> client", Host::toClient)));
		// Only the server player gets a join event; Minecraft also posts one when the client
		// player joins its world.
		post(new EntityJoinWorldEvent(player, new World()));
		ticker = Executors.newSingleThreadScheduledExecutor();
		ticker.scheduleAtFixedRate(Host::tick, 50, 50, TimeUnit.MILLISECONDS);
	}

	public static void stop() {
		ticker.shutdownNow();
		player.field_71135_a.field_147371_a.close();
		Minecraft.func_71410_x().field_71439_g.field_71174_a.func_147298_b().close();
	}

	public static synchronized void type(String line) {
		if (line.startsWith("console "))
			run(line.substring(8), new CommandSource(null, 4, text -> System.out.println("console: " + text)));
		else
			Minecraft.func_71410_x().field_71439_g.field_71174_a.sendPacket(new CChatMessagePacket(line));
	}

	public static void post(Object event) {
		for (Method handler : handlers)
			if (handler.getParameterTypes()[0].isInstance(event))
				try {
					handler.invoke(null, event);
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
	}

	private static void load() throws Exception {
		Path root = Paths.get(Host.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		for (Path file : (Iterable<Path>) Files.walk(root)::iterator) {
			String name = root.relativize(file).toString();
			if (name.endsWith(".class") && !name.matches("(net/minecraft.*|com/mojang|host)/.*")) {
				Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Host.class.getClassLoader());
				modClasses.add(type);
				if (type.isAnnotationPresent(Mod.class))
					modId = type.getAnnotation(Mod.class).value();
			}
		}
		Configurator.setLevel("net.mcreator", Level.DEBUG);
		MixinBootstrap.init();
		Mixins.addConfiguration(modId + ".mixins.json");
		Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
		gotoPhase.setAccessible(true);
		gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
		IMixinTransformer transformer = transformerFactory.createTransformer();
		ByteBuddyAgent.install().addTransformer((loader, name, type, domain, bytes) -> name.startsWith("net/minecraft/") ? transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes) : null);
		TranslationTextComponent.LANGUAGE.putAll(new Gson().fromJson(new InputStreamReader(Host.class.getResourceAsStream("/assets/" + modId + "/lang/en_us.json"), "UTF-8"), Map.class));
		for (Class<?> type : modClasses) {
			if (type.isAnnotationPresent(Mod.class))
				type.getConstructor().newInstance();
			if (type.isAnnotationPresent(Mod.EventBusSubscriber.class))
				for (Method method : type.getMethods())
					if (method.isAnnotationPresent(SubscribeEvent.class))
						handlers.add(method);
		}
		// Here /kill swaps in a new player on the same connection and posts Clone and join events
		// at once; in Minecraft the player dies and is cloned only when the client asks to
		// respawn.
		dispatcher.register(Commands.func_197057_a("kill").requires(source -> source.func_197034_c(2)).executes(context -> {
			ServerPlayerEntity dead = player;
			player = new ServerPlayerEntity(dead.field_71135_a);
			post(new PlayerEvent.Clone(player, dead));
			post(new EntityJoinWorldEvent(player, new World()));
			return 1;
		}));
		post(new RegisterCommandsEvent(dispatcher));
	}

	private static synchronized void tick() {
		// Posts one PlayerTickEvent per 50 ms tick; Forge posts two per player tick, one for the
		// START phase and one for END.
		post(new TickEvent.PlayerTickEvent(player));
		// Sends a keep-alive every 20 ticks, which is one second; Minecraft's server sends one
		// every 15 seconds.
		if (++ticks % 20 == 0)
			player.field_71135_a.sendPacket(new SKeepAlivePacket(), null);
	}

	private static void run(String command, CommandSource source) {
		try {
			dispatcher.execute(command, source);
		} catch (IllegalArgumentException e) {
			source.output.accept(e.getMessage());
		}
	}

	private static synchronized void toServer(IPacket<?> packet) {
		if (packet instanceof CChatMessagePacket) {
			String text = ((CChatMessagePacket) packet).func_149439_c();
			ServerPlayerEntity sender = player;
			if (text.startsWith("/"))
				run(text.substring(1), new CommandSource(sender, level, line -> sender.field_71135_a.sendPacket(new SChatPacket(line), null)));
			else
				sender.field_71135_a.sendPacket(new SChatPacket("<" + sender.name + "> " + text), null);
		}
	}

	private static void toClient(IPacket<?> packet) {
		if (packet instanceof SKeepAlivePacket)
			Minecraft.func_71410_x().field_71439_g.field_71174_a.sendPacket(new CKeepAlivePacket());
		packet.arrive();
	}

	@Override
	public void offer(IMixinInternal internal) {
		if (internal instanceof IMixinTransformerFactory)
			transformerFactory = (IMixinTransformerFactory) internal;
		super.offer(internal);
	}

	@Override
	public String getName() {
		return "Host";
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public IClassProvider getClassProvider() {
		return null;
	}

	@Override
	public IClassBytecodeProvider getBytecodeProvider() {
		return classes;
	}

	@Override
	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	@Override
	public IClassTracker getClassTracker() {
		return null;
	}

	@Override
	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	@Override
	public Collection<String> getPlatformAgents() {
		return Collections.emptyList();
	}

	@Override
	public IContainerHandle getPrimaryContainer() {
		return new ContainerHandleVirtual(getName());
	}

	@Override
	public InputStream getResourceAsStream(String name) {
		return Host.class.getClassLoader().getResourceAsStream(name);
	}

	@Override
	public IPropertyKey resolveKey(String name) {
		return (IPropertyKey) properties.computeIfAbsent(name, key -> new IPropertyKey() { });
	}

	@Override
	public <T> T getProperty(IPropertyKey key) {
		return (T) properties.get(key);
	}

	@Override
	public void setProperty(IPropertyKey key, Object value) {
		properties.put(key, value);
	}

	@Override
	public <T> T getProperty(IPropertyKey key, T defaultValue) {
		return (T) properties.getOrDefault(key, defaultValue);
	}

	@Override
	public String getPropertyString(IPropertyKey key, String defaultValue) {
		return Objects.toString(properties.get(key), defaultValue);
	}
}
