// Stand-in for Minecraft: note block instruments.
package net.minecraft.world.level.block.state.properties;

public enum NoteBlockInstrument {
    BASS,
    CHIME
}
