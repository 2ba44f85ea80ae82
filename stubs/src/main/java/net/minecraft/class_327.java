/* Stand-in for Minecraft's font. */
package net.minecraft;

public class class_327 {
}
