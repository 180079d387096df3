/*
 * Holds the global debug switch that Logger copies when its class loads.
 */
package app.config;

public class DebugConfig {
	/**
	 * 总开关.
	 */
	public static boolean enabled = true;
}
