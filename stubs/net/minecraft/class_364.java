// stand-in for minecraft's Element: what a screen takes as a child
package net.minecraft;

/**
 * Declares no input methods, unlike Minecraft's Element.
 */
public interface class_364 {
}
