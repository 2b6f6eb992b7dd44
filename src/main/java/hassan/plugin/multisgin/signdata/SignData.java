/*
 * Serializable record of one multi sign: its owner, location string, member list and type name,
 * all set in the constructor.
 */
package hassan.plugin.multisgin.signdata;

import java.io.Serializable;
import java.util.List;

public class SignData implements Serializable
{		
	private static final long serialVersionUID = 1L;
	private String owner,location;
	private List<String> memberList;
	/**
	 * The auto-sell timer parses this with SignTypes.valueOf, so it must be the name of an enum
	 * constant.
	 */
	private String signType;
	
	public SignData(String owner,String location,List<String> memberList,String signType)
	{		
		this.location = location;
		this.owner = owner;
		this.memberList = memberList;
		this.signType = signType;
	}
	
	public String getLocation()
	{
		return this.location;
	}
	
	public String getOwner()
	{
		return this.owner;
	}
	
	public List<String> getMemberList()
	{		
		return this.memberList;
	}
	
	public String getSignType()
	{
		return this.signType;
	}
}
