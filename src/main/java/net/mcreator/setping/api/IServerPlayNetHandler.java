/*
 * Contract for applying a rate and ping range, and for running delay tasks.
 */
package net.mcreator.setping.api;

public interface IServerPlayNetHandler {

	void setPing(int rate, int min_ping, int max_ping);

	void handleDelayTasks();

}
