// Forge stand-in.
package net.minecraftforge.event;

import java.util.ArrayList;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

public class AttachCapabilitiesEvent<T> extends ArrayList<ICapabilityProvider> {
	private final T object;

	public AttachCapabilitiesEvent(T object) {
		this.object = object;
	}

	public T getObject() {
		return object;
	}

	/**
	 * Ignores the key, so duplicate keys pass, unlike Forge, which throws.
	 */
	public void addCapability(ResourceLocation key, ICapabilityProvider provider) {
		add(provider);
	}
}
