package hassan.plugin.multisgin.signdata;

import hassan.plugin.multisgin.MultiSign;

import org.bukkit.entity.Player;

public class SignDataUtil
{
	
	public boolean isMultiSign(String location)
	{
		//check if data file contains the sign loc
		if(MultiSign.getInstance().data.containsKey(location))
			return true;
		
		return false;
	}
	
	/**
	 * loc must already be a key in data. No duplicate check is made, so the same UUID can be added
	 * twice.
	 */
	public void addMemberToList(String loc, String uuid)
	{
		MultiSign.getInstance().data.get(loc).getMemberList().add(uuid);
	}
	
	/**
	 * Returns 0 when the player has no limit record yet.
	 */
	public int getPlaced(Player player)
	{
		int placed = 0;
				
		//check if player has used any multi signs
		
		if(MultiSign.getInstance().limitData.containsKey(player.getUniqueId().toString()))
			placed = MultiSign.getInstance().limitData.get(player.getUniqueId().toString()).getLocations().size();
			
		return placed;
	}
	
	
	/**
	 * Every Limits entry overwrites the result, so the last key decides: its Limit if the player
	 * holds its permission, otherwise DefaultLimit.
	 */
	public int getLimit(Player player)
	{
		int limit = MultiSign.getInstance().getConfig().getInt("Settings.DefaultLimit");
		
		for(String limitKey : MultiSign.getInstance().getConfig().getConfigurationSection("Limits").getKeys(false))
		{
			String perm = MultiSign.getInstance().getConfig().getString("Limits." + limitKey + ".Permission");
			
			if(player.hasPermission(perm))
				limit = MultiSign.getInstance().getConfig().getInt("Limits." + limitKey + ".Limit");
			
			//set it to default because this perms doesnt have this perm
			else
				limit = MultiSign.getInstance().getConfig().getInt("Settings.DefaultLimit");
		
		}
		return limit;
	}
	
	/**
	 * Works like getLimit over Boosters: the last key decides, and 1.0 means no boost.
	 */
	public Double getBooster(Player player)
	{
		Double boost = 1.0;
		
		for(String boosterKey : MultiSign.getInstance().getConfig().getConfigurationSection("Boosters").getKeys(false))
		{
			String perm = MultiSign.getInstance().getConfig().getString("Boosters." + boosterKey + ".Permission");
			
			if(player.hasPermission(perm))
				boost = MultiSign.getInstance().getConfig().getDouble("Boosters." + boosterKey + ".Booster");
			
			//set it to default because this perms doesnt have this perm
			else
				boost = 1.0;
		
		}
		return boost;
	}
	
}
