/* Stand-in for Minecraft's delta tracker. */
package net.minecraft;

public class class_9779 {
}
