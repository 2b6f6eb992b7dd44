// Stand-in for EssentialsX's IEssentials.
package com.earth2me.essentials;

import org.bukkit.plugin.Plugin;

public interface IEssentials extends Plugin {
}
