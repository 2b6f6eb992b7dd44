/*
 * Serializable holder for the location strings of the multi signs a player has placed, counted
 * against their limit.
 */
package hassan.plugin.multisgin.signdata;

import java.io.Serializable;
import java.util.List;

public class LimitData implements Serializable
{
	private static final long serialVersionUID = 1L;
	private List<String> locations;
	
	public LimitData(List<String> loc)
	{
		this.locations = loc;
	}
	
	public List<String> getLocations()
	{
		return this.locations;
	}
}
