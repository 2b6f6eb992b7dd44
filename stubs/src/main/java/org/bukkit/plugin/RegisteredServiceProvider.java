// Stand-in for Bukkit's RegisteredServiceProvider: the server sets the provider when it registers a service.
package org.bukkit.plugin;

public class RegisteredServiceProvider<T> {
	private T provider;

	public T getProvider() { return provider; }
}
