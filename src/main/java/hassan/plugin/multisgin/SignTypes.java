/*
 * Sign kinds; records keep the name, which is read back via valueOf.
 */
package hassan.plugin.multisgin;

public enum SignTypes {
	
	SELL_SIGN,
	AUTOSELL_SIGN,
	BLOCK_SIGN

}
