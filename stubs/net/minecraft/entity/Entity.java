// Minecraft stand-in.
package net.minecraft.entity;

import host.Host;
import net.minecraft.util.Direction;
import net.minecraftforge.common.capabilities.*;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public class Entity implements ICapabilityProvider {
	private final AttachCapabilitiesEvent<Entity> capabilities = new AttachCapabilitiesEvent<>(this);

	public Entity() {
		Host.post(capabilities);
	}

	@Override
	public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
		// Asks only the first attached provider; Forge consults every attached capability.
		return capabilities.isEmpty() ? LazyOptional.empty() : capabilities.get(0).getCapability(cap, side);
	}
}
