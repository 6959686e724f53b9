// Stand-in for the Bukkit API, written for the plug-ins in this repository: not Bukkit.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Calls each @EventHandler method whose parameter takes the event, LOWEST to MONITOR; within a
 * priority, listeners run in the order they were registered.
 */
public class PluginManager {
	private final List<Handler> handlers = new ArrayList<Handler>();

	private record Handler(EventPriority priority, Listener listener, Method method) {
	}

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			EventHandler annotation = method.getAnnotation(EventHandler.class);
			if (annotation != null && method.getParameterCount() == 1) {
				handlers.add(new Handler(annotation.priority(), listener, method));
			}
		}
	}

	public void callEvent(PlayerEvent event) {
		List<Handler> due = new ArrayList<Handler>();
		for (Handler handler : handlers) {
			if (handler.method().getParameterTypes()[0].isInstance(event)) {
				due.add(handler);
			}
		}
		due.sort(Comparator.comparing(Handler::priority));
		for (Handler handler : due) {
			try {
				handler.method().invoke(handler.listener(), event);
			} catch (InvocationTargetException e) {
				e.getCause().printStackTrace();
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
