// Stand-in for ShopGUIPlus's ShopItem: an item that a shop sells.
package net.brcdev.shopgui.shop;

public class ShopItem {
}
