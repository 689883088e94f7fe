// Forge stand-in.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import host.Host;

public enum CapabilityManager {
	INSTANCE;

	/**
	 * Each call injects a new Capability; Forge rejects registering the same type twice.
	 */
	public <T> void register(Class<T> type, Capability.IStorage<T> storage, Callable<? extends T> factory) {
		for (Class<?> modClass : Host.modClasses)
			for (Field field : modClass.getDeclaredFields())
				if (field.isAnnotationPresent(CapabilityInject.class) && field.getAnnotation(CapabilityInject.class).value() == type)
					try {
						field.set(null, new Capability<T>());
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
	}
}
