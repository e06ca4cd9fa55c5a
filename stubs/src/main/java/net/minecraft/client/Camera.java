// Stand-in for Minecraft: the client's camera; the stand-in host renders nothing.
package net.minecraft.client;

public class Camera {
}
