/*
 * Single-method contract taking a rate plus minimum and maximum ping values.
 */
package net.mcreator.setping.api;

public interface IClientPlayNetHandler {

	void setPing(int rate, int min_ping, int max_ping);

}
