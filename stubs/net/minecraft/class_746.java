// stand-in for minecraft's ClientPlayerEntity: the local player
package net.minecraft;

public class class_746 extends class_1297 {
}
