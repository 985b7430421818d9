package net.robotmedia.billing;

/**
 * Stand-in for the billing library, which can't be had here. It keeps the configuration it is
 * handed and never reports anything as paid.
 */
public final class a_2 {
	public static Object configuration;

	/** Starts afresh, with no configuration. */
	public static void b() {
		configuration = null;
	}

	public static void a(Object config) {
		configuration = config;
	}
}
