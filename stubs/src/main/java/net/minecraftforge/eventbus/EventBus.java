// Stand-in for the game (Minecraft/Forge/brigadier): Forge's event bus: @SubscribeEvent methods of registered classes (static) and objects (instance), by priority. Not the real code.
package net.minecraftforge.eventbus;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public class EventBus implements IEventBus {
	private record Listener(EventPriority priority, boolean receiveCanceled, Class<?> type, Type generic, Object target, Method method) {
	}

	private final List<Listener> listeners = new ArrayList<>();
	private final Set<Object> registered = Collections.newSetFromMap(new IdentityHashMap<>());

	@Override
	public void register(Object target) {
		if (!registered.add(target))
			return;
		boolean isClass = target instanceof Class<?>;
		for (Method method : (isClass ? (Class<?>) target : target.getClass()).getMethods()) {
			SubscribeEvent subscribe = method.getAnnotation(SubscribeEvent.class);
			// A @SubscribeEvent method whose static-ness does not match the registration is
			// silently skipped here. Forge's bus throws IllegalArgumentException for such a method
			// instead.
			if (subscribe == null || Modifier.isStatic(method.getModifiers()) != isClass)
				continue;
			Class<?>[] params = method.getParameterTypes();
			if (params.length != 1 || !Event.class.isAssignableFrom(params[0]))
				throw new IllegalArgumentException("Method " + method + " has @SubscribeEvent annotation, but requires " + params.length + " arguments.  Event handler methods must require a single argument of an Event subtype.");
			Type generic = method.getGenericParameterTypes()[0] instanceof ParameterizedType p ? p.getActualTypeArguments()[0] : null;
			method.setAccessible(true);
			listeners.add(new Listener(subscribe.priority(), subscribe.receiveCanceled(), params[0], generic, isClass ? null : target, method));
		}
		listeners.sort(Comparator.comparing(Listener::priority));
	}

	@Override
	public boolean post(Event event) {
		for (Listener listener : List.copyOf(listeners)) {
			if (!listener.type.isInstance(event) || event.isCanceled() && !listener.receiveCanceled)
				continue;
			if (event instanceof GenericEvent<?> g && listener.generic instanceof Class<?> && g.getGenericType() != listener.generic)
				continue;
			try {
				listener.method.invoke(listener.target, event);
			} catch (InvocationTargetException e) {
				if (e.getCause() instanceof RuntimeException r)
					throw r;
				if (e.getCause() instanceof Error r)
					throw r;
				throw new RuntimeException(e.getCause());
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return event.isCancelable() && event.isCanceled();
	}
}
